/*
 * Wraps one JSON response in an IxsafenModel that reads CheckId, ApplicantId, ApplicationId,
 * SdkToken and Status as strings. A missing key gives an empty string, and a null object gives
 * null.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models

import java.io.Serializable
import org.json.JSONObject

class IxsafenModel(jsonObject: JSONObject?) : Serializable {
    var checkId: String? = jsonObject?.optString("CheckId")
    var applicantId: String? = jsonObject?.optString("ApplicantId")
    var applicationId: String? = jsonObject?.optString("ApplicationId")
    /**
     * Never filled from the JSON, so it stays null until a caller sets it.
     */
    var creationDateTime: Long? = null
    var sdkToken: String? = jsonObject?.optString("SdkToken")
    var status: String? = jsonObject?.optString("Status")

    companion object : Serializable {
        fun parseAndSaveIxsafenResponse(jsonObject: JSONObject?): IxsafenModel {
            return IxsafenModel(jsonObject)
        }
    }
}
