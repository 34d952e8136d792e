/*
 * Holds the extra data attached to a notification, read from a JSON object: the type, the Msisdn
 * field, and one chosen value stored either as a parsed date or as a string. The no-arg
 * constructor gives the empty default a notification keeps when it has no MessageData.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.model

import com.galnolix.cocoontemplate.utilities.Utilities
import java.io.Serializable
import org.json.JSONObject

class MessageDataModel: Serializable {
    var type = ""
    var otherValue = ""
    var msisdn = ""
    var date: Long = -1

    constructor(jsonObject: JSONObject){
        type = jsonObject.optString("type")
        msisdn = jsonObject.optString("Msisdn")
        val key: String? = handleTheMessageDataForAllPossibleNotification(type,jsonObject)
        if(key != null && key == "Date"){
            date = Utilities.parseIsoDate(jsonObject.optString(key))
        }else if(key != null && key != "Date"){
            otherValue = jsonObject.optString(key)
        }
    }

    // Picks the JSON key that holds this notification's value, or "" if none applies
    private fun handleTheMessageDataForAllPossibleNotification(type: String, typeName: JSONObject): String? {
        // The checks run top to bottom and the first match wins, so an object with both InvoiceNo
        // and Date keys yields InvoiceNo and leaves date at -1.
        return when {
            typeName.has("InvoiceNo") || (type == "NotificationInvoice") -> "InvoiceNo"
            typeName.has("OfferId") || (type == "NotificationSpecialOffer") -> "OfferId"
            typeName.has("Date") || (type == "NotificationCalendar") -> "Date"
            else -> ""
        }
    }

    constructor()

    companion object{
        fun parseAndSaveTheMessageData(jsonObject: JSONObject): MessageDataModel {
            return MessageDataModel(jsonObject)
        }
    }
}
