/*
 * Reads an order document's ids, type, original file name and content type from JSON. The
 * companion function parses a JSONArray of such objects into a list, keeping array order.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

class OrderDocumentModel(jsonObject:JSONObject): Serializable {

    var orderDocumentId: Long? = null
    var orderId: Long? = null
    var docType: Int? = null
    var originalName: String? = null
    var contentType: String? = null
    var orderDocumentCreationDate: Long? = null

    /**
     * The opt getters return org.json fallback values for absent keys instead of throwing, so
     * these five fields are always set to non-null values.
     */
    init {
        this.orderDocumentId = jsonObject.optLong("OrderDocumentId")
        this.orderId = jsonObject.optLong("OrderId")
        this.docType = jsonObject.optInt("DocType")
        this.originalName = jsonObject.optString("OriginalName")
        this.contentType = jsonObject.optString("ContentType")
    }



    companion object {
        fun parseAndSaveOrderDocumentsModel(jsonArray: JSONArray): MutableList<OrderDocumentModel> {
            val list = mutableListOf<OrderDocumentModel>()
            val listSize = jsonArray.length()
            // An empty array skips the loop and gives an empty list; the list returned is mutable,
            // so callers can add to it.
            if (listSize > 0) {
                for (i in 0 until listSize) {
                    val orderDocumentModel = OrderDocumentModel(jsonArray.optJSONObject(i))
                    list.add(orderDocumentModel)
                }
            }
            return list
        }
    }

}
