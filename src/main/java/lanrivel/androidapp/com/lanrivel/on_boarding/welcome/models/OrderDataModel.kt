/*
 * Builds an order snapshot from a JSON response that holds two objects, "Order" and
 * "OrderComputedValues". Scalar fields are copied straight from them. Nested documents, mobile
 * subscriptions, customer and Ixsafen data are handed to each model's own static parse function.
 * The JSON constructor does all of this work. The parseAndSave overrides let an instance act as a
 * CocoonAsyncParser1.ObjectParser that returns a new OrderDataModel for each parsed object.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.OrderDocumentModel

class OrderDataModel: CocoonAsyncParser1.ObjectParser<OrderDataModel>, Serializable {

    /**
     * Passes an empty JSONObject, so "Order" and "OrderComputedValues" are both absent and every
     * scalar field ends up null; the customer and Ixsafen parsers are still called, with null.
     */
    constructor() : this(JSONObject())

    /**
     * These properties have no initializer, so every constructor must assign them; the no-argument
     * constructor does so by delegating to the JSON one.
     */
    var orderId: Long?

    var orderCode: String?

    var orderStatus: Int?

    var language: Int?

    var statusName: String?

    var statusDescription: String?

    var orderAmount: Double?

    var isIxsafenStepRequired:Boolean?

    var orderCustomerModel:OrderCustomerModel? = null

    var orderIxsafen: IxsafenModel? = null

    var orderDocumentsModelList: MutableList<OrderDocumentModel>? = null

    var orderMobileSubscriptionsModelList: List<OrderMobileSubscriptionsModel>? = null

    var creationDate: Long? = null

    constructor(jsonObject: JSONObject?){

        // When a key is present but its value is missing, the org.json opt getters give defaults
        // (0, empty string, NaN, false) instead of null; a field is null only when the enclosing
        // object is absent.
        val orderJSON = jsonObject?.optJSONObject("Order")
        orderId = orderJSON?.optLong("OrderId")
        orderCode = orderJSON?.optString("OrderCode")
        orderStatus = orderJSON?.optInt("OrderStatus")
        language = orderJSON?.optInt("Language")

        val orderComputedValuesJSON = jsonObject?.optJSONObject("OrderComputedValues")
        statusName = orderComputedValuesJSON?.optString("StatusName")
        statusDescription = orderComputedValuesJSON?.optString("StatusDescription")
        orderAmount = orderComputedValuesJSON?.optDouble("OrderAmount")
        isIxsafenStepRequired =  orderComputedValuesJSON?.optBoolean("IsIxsafenStepRequired")

        // Documents are read from "OrderComputedValues", while subscriptions, customer and Ixsafen
        // are read from "Order".
        val orderDocumentsDataModelList = orderComputedValuesJSON?.optJSONArray("OrderDocuments")
        // The list is assigned only when the array exists; otherwise it stays null rather than
        // empty.
        parseAndSaveOrderDocument(orderDocumentsDataModelList)

        val mobileSubscriptionsDataModelList = orderJSON?.optJSONObject("OrderService")?.optJSONArray("OrderMobileSubscriptions")
        parseAndSaveOrderMobileSubscriptions(mobileSubscriptionsDataModelList)

        val orderCustomerDataModel = orderJSON?.optJSONObject("OrderCustomer")
        // Unlike documents and subscriptions, customer and Ixsafen parsing always runs, even for a
        // null object, so these fields take whatever the factories return for null.
        parseAndSaveOrderCustomer(orderCustomerDataModel)

        val orderIxsafenDataModel = orderJSON?.optJSONObject("OrderIxsafen")
        parseAndSaveOrderIxsafen(orderIxsafenDataModel)


    }

    private fun parseAndSaveOrderMobileSubscriptions(jsonArray: JSONArray?){
        if(jsonArray != null) {
            orderMobileSubscriptionsModelList = OrderMobileSubscriptionsModel.parseAndSaveOrderMobileSubscriptionsModel(jsonArray)
        }
    }

    private fun parseAndSaveOrderCustomer(jsonObject: JSONObject?){
            orderCustomerModel = OrderCustomerModel.parseAndSaveCustomerData(jsonObject)
    }

    private fun parseAndSaveOrderIxsafen(jsonObject: JSONObject?){
        orderIxsafen =  IxsafenModel.parseAndSaveIxsafenResponse(jsonObject)
    }

    private fun parseAndSaveOrderDocument(orderDocumentJsonArray: JSONArray?){

        if(orderDocumentJsonArray != null) {
            orderDocumentsModelList = OrderDocumentModel.parseAndSaveOrderDocumentsModel(orderDocumentJsonArray)
        }
    }

    /**
     * The args parameter is ignored; a null object gives null, anything else gives a freshly
     * parsed instance.
     */
    override fun parseAndSave(jsonObject: JSONObject?, args: Array<out String>?): OrderDataModel? {
        return if (jsonObject == null) {
            null
        } else{
            OrderDataModel(jsonObject)
        }
    }

    /**
     * Arrays are not parsed by this class: this overload returns null for any input.
     */
    override fun parseAndSave(jsonArray: JSONArray?, args: Array<out String>?): OrderDataModel? {
        return null
    }

}
