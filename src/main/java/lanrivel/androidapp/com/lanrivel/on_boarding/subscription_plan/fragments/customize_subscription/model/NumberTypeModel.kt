/*
 * Describes a number category by code, description, type and VAT-inclusive price, and parses JSON
 * into these objects. The array overload of parseAndSave builds one model per element in order.
 * The object overload returns null, so only array input gives results.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

data class NumberTypeModel
    @JvmOverloads
    constructor(
        var categoryCode: String = "",
        var description: String = "",
        var numberType: Int = -1,
        var priceWithVat: Long = -1
    ) : CocoonAsyncParser1.ListParser<NumberTypeModel>, Serializable {

    // Missing keys give empty strings and 0 here, not the -1 defaults of the primary constructor.
    constructor(jsonObject: JSONObject) : this() {
        categoryCode = jsonObject.optString("CategoryCode")
        description = jsonObject.optString("Description")
        numberType = jsonObject.optInt("NumberType")
        priceWithVat = jsonObject.optLong("PriceWithVat")
    }


    // This is an instance method, so a caller needs some instance, such as a default-constructed
    // one. That instance's own fields are not read.
    override fun parseAndSave(
        jsonArray: JSONArray?,
        args: Array<String>?
    ): List<NumberTypeModel> {
        val list = ArrayList<NumberTypeModel>()
        if (jsonArray != null) {
            val len = jsonArray.length()
            for (i in 0 until len) {
                val jsonObject = jsonArray.optJSONObject(i)
                val model = NumberTypeModel(jsonObject)
                list.add(model)
            }

        }
        return list
    }

    override fun parseAndSave(jsonObject: JSONObject?, args: Array<String>): List<NumberTypeModel>? {
        return null
    }
}
