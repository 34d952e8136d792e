/*
 * Turns a JSON array of notifications into NotificationModel objects, each built by the JSONObject
 * constructor, which also parses any nested MessageData into a MessageDataModel. The list that
 * parseAndSave returns is sorted newest first by creationDate, and the single-object overload
 * always returns null. The no-arg constructor leaves every field at its default.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.model

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.utilities.Utilities
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class NotificationModel: CocoonAsyncParser1.ListParser<NotificationModel>, Serializable {
    var messageId: Long = -1
    var creationDate: Long = -1
    var messageTitle: String = ""
    var messageBody: String = ""
    var messageData: MessageDataModel = MessageDataModel()
    var applicationStatus: Int = 0

    constructor(jsonObject: JSONObject){
        // optLong gives 0 when MessageId is missing or not numeric.
        messageId = jsonObject.optLong("MessageId")
        creationDate = Utilities.parseIsoDateTime(jsonObject.optString("CreationDate"))
        applicationStatus = jsonObject.optInt("ApplicationStatus")
        messageTitle = jsonObject.optString("MessageTitle")
        messageBody = jsonObject.optString("MessageBody")
        // isNull is true both when MessageData is absent and when it is JSON null; in either case
        // messageData keeps its empty default.
        parseAndSaveMessageData(if(jsonObject.isNull("MessageData")) null else jsonObject.optJSONObject("MessageData"))
    }

    constructor()

    override fun parseAndSave(jsonArray: JSONArray?, vararg args: String?): MutableList<NotificationModel> {
        val notificationList: MutableList<NotificationModel> = mutableListOf()
        val size = jsonArray?.length()!!
        if(size > 0){
            for (position in 0 until size) {
                notificationList.add(NotificationModel(jsonArray?.optJSONObject(position)!!))
            }
        }
        // Sorting runs after every item is parsed; for example, creation times 5, 9 and 7 come out
        // as 9, 7, 5.
        notificationList.sortByDescending { notificationModel -> notificationModel.creationDate }
        return notificationList
    }

    override fun parseAndSave(jsonObject: JSONObject?, vararg args: String?): MutableList<NotificationModel>? = null

    private fun parseAndSaveMessageData(jsonObject: JSONObject?){
        if(jsonObject != null){
            messageData = MessageDataModel.parseAndSaveTheMessageData(jsonObject)
        }
    }
}
