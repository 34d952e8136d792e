/*
 * Holds a street's id, name and language read from a JSON object, and turns a JSON array into a
 * list of streets for CocoonAsyncParser1.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.model

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1

import org.json.JSONArray
import org.json.JSONObject

class StreetModel(jsonObject: JSONObject?): CocoonAsyncParser1.ListParser<StreetModel> {
    var id: Long? = -1L
    var name: String? = null
    var language: Int? = null

    /**
     * Missing keys take the org.json opt fallbacks; a null object leaves all three fields null,
     * replacing the -1 start value of id.
     */
    init {
        this.id = jsonObject?.optLong("Id")
        this.name = jsonObject?.optString("Name")
        this.language = jsonObject?.optInt("Language")
    }

    constructor(): this(JSONObject())

    override fun parseAndSave(jsonArray: JSONArray?, args: Array<out String>): List<StreetModel> {
        val list = mutableListOf<StreetModel>()
        val count: Int? = jsonArray?.length()
        count!!
        if (count > 0) {
            for (i in 0 until count) {
                // An element that is not an object gives a null JSONObject, so that StreetModel
                // has all fields null.
                list.add(StreetModel(jsonArray?.optJSONObject(i)))
            }
        }
        return list
    }

    override fun parseAndSave(jsonObject: JSONObject?, args: Array<out String>): List<StreetModel>? {
        return null
    }


}
