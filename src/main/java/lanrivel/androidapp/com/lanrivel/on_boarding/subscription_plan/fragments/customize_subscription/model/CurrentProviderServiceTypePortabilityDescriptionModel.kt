/*
 * Holds a service type code and its portability description, built from JSON objects. The
 * companion function turns a JSON array into a mutable list with one model per element, kept in
 * array order.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

data class CurrentProviderServiceTypePortabilityDescriptionModel
    @JvmOverloads
    constructor(
        var serviceType: Int = -1,
        var description: String = ""
    ) : Serializable {

    // Missing keys give 0 and an empty string from optInt and optString, so a missing ServiceType
    // ends up as 0, not the -1 default.
    constructor(jsonObject: JSONObject) : this() {
        serviceType = jsonObject.optInt("ServiceType")
        description = jsonObject.optString("Description")
    }

    companion object{
        fun parseAndSaveCurrentProviderServicePortabilityDescription(jsonArray: JSONArray?) : MutableList<CurrentProviderServiceTypePortabilityDescriptionModel> {
            val list = ArrayList<CurrentProviderServiceTypePortabilityDescriptionModel>()
            // A null array gives an empty list, not null.
            if (jsonArray != null) {
                val len = jsonArray.length()
                for (i in 0 until len) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    val model = CurrentProviderServiceTypePortabilityDescriptionModel(jsonObject)
                    list.add(model)
                }
            }
            return list
        }
    }
}
