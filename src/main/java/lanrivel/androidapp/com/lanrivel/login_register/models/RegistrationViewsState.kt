/*
 * A parcelable holder for a phone number and two checkbox flags, written to and rebuilt from a
 * Parcel in a fixed order.
 */
package lanrivel.androidapp.com.lanrivel.login_register.models

import android.os.Parcel
import android.os.Parcelable

data class RegistrationViewsState
    (
        val phoneNum: String,
        val termsCheck: Boolean,
        val privacyCheck: Boolean) : Parcelable {



    // Reads must follow writeToParcel's order: the string first, then two bytes where any nonzero
    // byte means true. A null string throws at the `!!`.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNum)
        parcel.writeByte(if (termsCheck) 1 else 0)
        parcel.writeByte(if (privacyCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The Parcel framework uses this CREATOR to rebuild instances and arrays.
    companion object CREATOR : Parcelable.Creator<RegistrationViewsState> {
        override fun createFromParcel(parcel: Parcel): RegistrationViewsState {
            return RegistrationViewsState(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationViewsState?> {
            return arrayOfNulls(size)
        }
    }
}
