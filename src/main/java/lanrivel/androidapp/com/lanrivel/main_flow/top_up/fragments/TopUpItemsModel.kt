/*
 * Turns top-up item entries from JSON into TopUpItemsModel objects sorted for display. Each
 * instance fills its fields from the JSONObject in init, reading absent keys with the opt
 * defaults. The array overload of parseAndSave builds one model per element and orders them by
 * MobileTopUpItemType, then by PriceWithVat. The object overload returns null.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.fragments

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1

import org.json.JSONArray
import org.json.JSONObject

data class TopUpItemsModel(var jsonObject: JSONObject = JSONObject()) :
    CocoonAsyncParser1.ListParser<TopUpItemsModel> {

    var shortCode = ""
    var description = ""
    var priceWithVat = 0.0
    var mobileTopUpItemType = 0

    init {
        jsonObject.apply {
            shortCode = optString("ShortCode")
            description = optString("Description")
            // optDouble yields NaN when the key is missing or not numeric.
            priceWithVat = optDouble("PriceWithVat")
            mobileTopUpItemType = optInt("MobileTopUpItemType")
        }
    }

    override fun parseAndSave(jsonArray: JSONArray?, vararg args: String?): List<TopUpItemsModel> {
        val list = mutableListOf<TopUpItemsModel>()
        var i = 0
        // A null array throws here; an empty array skips the loop and returns an empty list.
        val length = jsonArray?.length()!!
        if (length > 0) {
            do {
                val topUpItemModel = TopUpItemsModel(jsonArray.optJSONObject(i))
                list.add(topUpItemModel)
            } while (++i < length)
        }
        // For example, type 1 at 5.0 sorts before type 1 at 10.0, which sorts before type 2 at
        // 1.0.
        return list.sortedWith(compareBy(
            { it.mobileTopUpItemType },
            { it.priceWithVat }
        )).toMutableList()
    }

    override fun parseAndSave(jsonObject: JSONObject?, vararg args: String?): List<TopUpItemsModel>? {
        return null
    }
}
