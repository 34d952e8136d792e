/*
 * Turns a JSON array of add-on objects into a list of AddonSelectedModel, one per element in array
 * order. Each model reads AddonName, AddonId and AddonPrice with the org.json opt defaults.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class AddonSelectedModel(jsonObject: JSONObject?) : Serializable {

    var addOnName: String? = jsonObject?.optString("AddonName")
    var addOnId: Long? = jsonObject?.optLong("AddonId")
    var addOnPrice: Double? = jsonObject?.optDouble("AddonPrice")

    companion object {
        fun parseAndSaveSelectedAddOns(jsonArray: JSONArray?): MutableList<AddonSelectedModel> {
            val addons = mutableListOf<AddonSelectedModel>()
            // A null array throws here because of !!, and an empty array gives an empty list. A
            // non-object element yields a model whose fields are all null.
            for (item in 0 until jsonArray!!.length()) {
                addons.add(AddonSelectedModel(jsonArray.optJSONObject(item)))
            }
            return addons
        }
    }
}
