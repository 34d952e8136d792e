/*
 * Holds one offered phone number with its category code and record signature, read from JSON the
 * same way as NumberTypeModel. The array overload of parseAndSave turns each element into a model,
 * and the object overload returns null.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

data class RandomNumbersModel
    @JvmOverloads
    constructor(
        var number: String = "",
        var categoryCode: String = "",
        var recordSignature: String = ""
    ) : CocoonAsyncParser1.ListParser<RandomNumbersModel>, Serializable {

    // An absent key gives an empty string, which matches the primary constructor's defaults.
    constructor(jsonObject: JSONObject) : this() {
        number = jsonObject.optString("Number")
        categoryCode = jsonObject.optString("CategoryCode")
        recordSignature = jsonObject.optString("RecordSignature")
    }


    override fun parseAndSave(
        jsonArray: JSONArray?,
        args: Array<String>?
    ): List<RandomNumbersModel> {
        val list = ArrayList<RandomNumbersModel>()
        // A null array gives an empty list.
        if (jsonArray != null) {
            val len = jsonArray.length()
            for (i in 0 until len) {
                val jsonObject = jsonArray.optJSONObject(i)
                val model = RandomNumbersModel(jsonObject)
                list.add(model)
            }

        }
        return list
    }

    override fun parseAndSave(jsonObject: JSONObject?, args: Array<String>): List<RandomNumbersModel>? {
        return null
    }
}
