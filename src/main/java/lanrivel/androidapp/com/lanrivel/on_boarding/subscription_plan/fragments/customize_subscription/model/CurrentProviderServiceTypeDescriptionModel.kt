/*
 * Maps JSON entries that carry ServiceType and Description keys into serializable models, one per
 * array element, through the companion parser.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

data class CurrentProviderServiceTypeDescriptionModel(var serviceType: Int, var description: String):Serializable {

    constructor(): this(-1, "")
    /**
     * Absent keys give 0 and an empty string, which replace the -1 and empty defaults from the
     * no-arg constructor.
     */
    constructor(jsonObject: JSONObject): this(){
        this.serviceType = jsonObject.optInt("ServiceType")
        this.description = jsonObject.optString("Description")
    }

    companion object {
        // Builds one model per object in the array; a null array gives an empty list
        fun parseAndSaveCurrentProviderServiceTypeDescription(jsonArray: JSONArray?): MutableList<CurrentProviderServiceTypeDescriptionModel> {
            val currentProviderServiceTypeDescriptionsList : MutableList<CurrentProviderServiceTypeDescriptionModel> = arrayListOf()
            if (jsonArray != null) {
                for (index in 0 until jsonArray.length()){
                    // Each element must be a JSON object. Otherwise optJSONObject returns null,
                    // and that null fails the non-null parameter check of the JSONObject
                    // constructor.
                    currentProviderServiceTypeDescriptionsList.add(CurrentProviderServiceTypeDescriptionModel(jsonArray.optJSONObject(index)))
                }
            }
            return currentProviderServiceTypeDescriptionsList
        }
    }
}
