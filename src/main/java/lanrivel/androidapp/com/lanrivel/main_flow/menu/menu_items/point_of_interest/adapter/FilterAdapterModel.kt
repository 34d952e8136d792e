/*
 * Holds one map filter entry and converts it to and from JSON and a Parcel. writeToParcel writes
 * id, name and the selection byte in the order the Parcel constructor reads them back, so the two
 * must change together.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

data class FilterAdapterModel(var poiTypeId: Int, var name: String, var isSelected: Boolean) :Parcelable{
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this(0, "", true) {
        poiTypeId = jsonObject.optInt("id")
        name = jsonObject.optString("name")
        // Unlike the opt calls above, getBoolean throws JSONException when "isSelected" is missing
        // or not a boolean, which ends parsing in HelperMapPoint.getMapFilterSettings.
        isSelected = jsonObject.getBoolean("isSelected")
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(poiTypeId)
        parcel.writeString(name)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterAdapterModel> {
        override fun createFromParcel(parcel: Parcel): FilterAdapterModel {
            return FilterAdapterModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterAdapterModel?> {
            return arrayOfNulls(size)
        }
    }
}
