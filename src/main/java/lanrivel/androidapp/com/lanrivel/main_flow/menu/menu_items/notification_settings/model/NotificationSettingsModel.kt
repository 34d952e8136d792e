/*
 * Holds one notification setting read from a JSON object, and turns a JSON array of such objects
 * into a list of them. Fields whose keys are absent stay empty strings, because optString returns
 * "" for a missing key.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings.model

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import org.json.JSONArray
import org.json.JSONObject

class NotificationSettingsModel : CocoonAsyncParser1.ListParser<NotificationSettingsModel> {
    var key = ""
    var vals = ""
    var title = ""
    var description = ""

    constructor()

    constructor(jsonObject: JSONObject) {
        key = jsonObject.optString("Key")
        vals = jsonObject.optString("Val")
        title = jsonObject.optString("Title")
        description = jsonObject.optString("Description")
    }

    override fun parseAndSave(jsonArray: JSONArray?, args: Array<String>): List<NotificationSettingsModel?>? {
        val list = ArrayList<NotificationSettingsModel?>()
        // A null array throws here, and the args are not read.
        for (i in 0 until jsonArray!!.length()) {
            list.add(NotificationSettingsModel(jsonArray.optJSONObject(i)))
        }
        return list
    }

    override fun parseAndSave(jsonObject: JSONObject?, args: Array<String>): List<NotificationSettingsModel?>? {
        // A single JSON object yields null, not a list.
        return null
    }


}
