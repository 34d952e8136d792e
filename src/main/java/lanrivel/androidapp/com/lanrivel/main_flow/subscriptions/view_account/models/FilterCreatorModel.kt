/*
 * Holds one filter row: the shown name, the category key sent to the server, a selection flag, an
 * icon resource id and the row layout kind. It is Parcelable so it can be passed between
 * components. The companion object is both the Parcelable CREATOR and the factory for the default
 * filter list. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models

import android.os.Parcel
import android.os.Parcelable
import com.galnolix.cocoontemplate.application.CocoonApplication
import lanrivel.androidapp.com.lanrivel.R

data class FilterCreatorModel(
    var categoiesName: String,
    var categoryPostServerName: String,
    var select: Boolean,
    var drawable: Int,
    var listView: ListView
) :
    Parcelable {


    /**
     * The ordinal is used both as the RecyclerView view type and as the parcel value, so
     * reordering the constants changes both.
     */
    enum class ListView {
        ALL_SELECTION, SINGLE_SELECTION
    }

    companion object CREATOR : Parcelable.Creator<FilterCreatorModel> {

        /**
         * Builds five rows, all selected at the start: index 0 is the ALL_SELECTION "select all"
         * row, followed by calls, data, SMS and MMS. Names are localized strings read through
         * CocoonApplication.getInstance(), so the application must already exist. The server keys
         * come from the constants below, and calls map to "VOICE".
         */
        fun createFilterView(): MutableList<FilterCreatorModel> {
            val list: MutableList<FilterCreatorModel> = java.util.ArrayList()

            list.add(
                0, FilterCreatorModel(
                    CocoonApplication.getInstance().getString(R.string.select_all), ALL,
                    true,
                    R.drawable.ic_all_list,
                    ListView.ALL_SELECTION
                )
            )

            list.add(
                1, FilterCreatorModel(
                    CocoonApplication.getInstance().getString(R.string.calls),
                    CALL,
                    true,
                    R.drawable.ic_phone_call_icon,
                    ListView.SINGLE_SELECTION
                )
            )

            list.add(
                2,
                FilterCreatorModel(
                    CocoonApplication.getInstance().getString(R.string.data),
                    DATA,
                    true,
                    R.drawable.ic_cellular_network_icon,
                    ListView.SINGLE_SELECTION
                )
            )

            list.add(
                3, FilterCreatorModel(
                    CocoonApplication.getInstance().getString(R.string.sms),
                    SMS,
                    true,
                    R.drawable.ic_messaging_icon,
                    ListView.SINGLE_SELECTION
                )
            )

            list.add(
                4,
                FilterCreatorModel(
                    CocoonApplication.getInstance().getString(R.string.mms),
                    MMS,
                    true,
                    R.drawable.ic_mms_diferent_color,
                    ListView.SINGLE_SELECTION
                )
            )

            return list
        }

        override fun createFromParcel(parcel: Parcel): FilterCreatorModel {
            return FilterCreatorModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterCreatorModel?> {
            return arrayOfNulls(size)
        }

        /**
         * These values are used as categoryPostServerName. BULKSMS is not used by
         * createFilterView.
         */
        const val ALL = "ALL"
        const val BULKSMS = "BULKSMS"
        const val SMS = "SMS"
        const val CALL = "VOICE"
        const val MMS = "MMS"
        const val DATA = "DATA"

    }

    /**
     * Reads the fields in the order writeToParcel writes them. The Boolean comes back from a byte,
     * where non-zero means true. ListView is rebuilt from its ordinal, so an out-of-range value
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        ListView.values()[parcel.readInt()]
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoiesName)
        parcel.writeString(categoryPostServerName)
        parcel.writeByte(if (select) 1 else 0)
        parcel.writeInt(drawable)
        parcel.writeInt(listView.ordinal)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
