/*
 * Carries the name, email, phone number and one-time code entered during registration between
 * Android components as a Parcelable, writing and reading the five strings in one fixed order.
 */
package lanrivel.androidapp.com.lanrivel.login_register.models

import android.os.Parcel
import android.os.Parcelable

data class RegistrationConfirmOtp( var firstName: String,
                                   var lastName  : String,
                                   var email       : String,
                                   var phoneNumber: String,
                                   var otp : String)
    : Parcelable {
    /**
     * Reads must follow the order writeToParcel writes; the !! holds because only non-null Strings
     * are ever written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion has to be named CREATOR so Android can find it when rebuilding the object from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RegistrationConfirmOtp> {
        override fun createFromParcel(parcel: Parcel): RegistrationConfirmOtp {
            return RegistrationConfirmOtp(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationConfirmOtp?> {
            return arrayOfNulls(size)
        }
    }
}
