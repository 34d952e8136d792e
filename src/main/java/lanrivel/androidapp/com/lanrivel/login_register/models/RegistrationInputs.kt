/*
 * Holds the registration form's fields, including both password entries and the credential
 * checkbox, as a Parcelable so they can be passed between Android components. The six strings are
 * written first, then the Boolean as a single byte.
 */
package lanrivel.androidapp.com.lanrivel.login_register.models

import android.os.Parcel
import android.os.Parcelable

data class RegistrationInputs( var firstName: String,
                               var lastName  : String,
                               var phone        : String,
                               var email       : String,
                               var firstPassword: String,
                               var secondPassword: String,
                               var isCredentialChecked: Boolean)
    : Parcelable {
    /**
     * Reads must match writeToParcel exactly; swapping two reads would silently exchange values
     * such as the two passwords.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(firstPassword)
        parcel.writeString(secondPassword)
        // The Boolean travels as a byte: true writes 1 and false writes 0, and the reading
        // constructor maps any non-zero byte back to true.
        parcel.writeByte(if (isCredentialChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<RegistrationInputs> {
        override fun createFromParcel(parcel: Parcel): RegistrationInputs {
            return RegistrationInputs(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationInputs?> {
            return arrayOfNulls(size)
        }
    }
}
