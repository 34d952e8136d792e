/*
 * Holds the result of a transferred-number check parsed from one JSON object, including two lists
 * of provider service descriptions, and plugs into CocoonAsyncParser1 through its ObjectParser
 * interface. The no-arg constructor supplies defaults, and the JSON constructor starts from them
 * and then overwrites each field. parseAndSave for an object delegates to that constructor.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

data class CheckTransferredNumberModel(
    var numberDonor: Int,
    var recordSignature: String,
    var reasonCode: Int,
    var responsecode: Int,
    var errorMessage: String,
    var clientMessage: String,
    var currentProviderServiceTypeDescriptionsList : MutableList<CurrentProviderServiceTypeDescriptionModel>,
    var currentProviderServiceTypePortabilityDescriptionList : MutableList<CurrentProviderServiceTypePortabilityDescriptionModel>
):CocoonAsyncParser1.ObjectParser<CheckTransferredNumberModel>, Serializable {
    /**
     * These defaults of -1 and empty strings survive only when the JSON constructor receives null.
     */
    constructor() : this(-1, "", -1, -1, "", "", arrayListOf(), arrayListOf())
    constructor(jsonObject: JSONObject?):this(){
        jsonObject?.let{
            // optInt and optString return 0 and an empty string for absent keys, so a missing
            // NumberDonor becomes 0, not the -1 default.
            this.numberDonor = jsonObject.optInt("NumberDonor")
            this.recordSignature = jsonObject.optString("RecordSignature")
            this.reasonCode = jsonObject.optInt("ReasonCode")
            // The JSON key ResponseCode is stored in the field spelled responsecode.
            this.responsecode = jsonObject.optInt("ResponseCode")
            this.errorMessage = jsonObject.optString("ErrorMessage")
            this.clientMessage = jsonObject.optString("ClientMessage")
            // A missing or non-array value yields a null array here, which the companion parser
            // turns into an empty list.
            this.currentProviderServiceTypeDescriptionsList = CurrentProviderServiceTypeDescriptionModel.parseAndSaveCurrentProviderServiceTypeDescription(jsonObject.optJSONArray("CurrentProviderServiceTypeDescriptions"))
            this.currentProviderServiceTypePortabilityDescriptionList = CurrentProviderServiceTypePortabilityDescriptionModel.parseAndSaveCurrentProviderServicePortabilityDescription(jsonObject.optJSONArray("CurrentProviderServiceTypePortabilityDescriptions"))
        }
    }
    override fun parseAndSave(jsonObject: JSONObject?, information: Array<String>?): CheckTransferredNumberModel {
        return CheckTransferredNumberModel(jsonObject)
    }

    /**
     * Only the single-object overload builds a model; the array form returns null.
     */
    override fun parseAndSave(jsonArray: JSONArray?, information: Array<out String>?): CheckTransferredNumberModel? {
        return null
    }
}
