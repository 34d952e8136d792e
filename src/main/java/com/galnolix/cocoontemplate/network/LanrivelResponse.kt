/*
 * Wraps one server JSON reply, reading its error message, response code and reason code once when
 * it is built.
 */
package com.galnolix.cocoontemplate.network

import org.json.JSONObject

class LanrivelResponse constructor(jsonObject: JSONObject) {

    var errorMessage: String = ""
    var responseCode: ResponseCode?
    var reasonCode: ReasonCode?
    val jsonObject: JSONObject

    init {
        this.jsonObject = jsonObject
        if (jsonObject.isNull(CallParams.ERROR_MESSAGE)) {
            errorMessage = ""
        } else {
            jsonObject.optString(CallParams.ERROR_MESSAGE)
        }
        errorMessage = if (jsonObject.isNull(CallParams.ERROR_MESSAGE)) "" else jsonObject.optString(CallParams.ERROR_MESSAGE)
        // optInt gives 0 when the key is missing, which maps to FAILURE; any number outside -1 to
        // 1 makes ResponseCode.from throw.
        responseCode = ResponseCode.from(jsonObject.optInt(CallParams.RESPONSE_CODE))
        val code = ReasonCode.from(jsonObject.optInt(CallParams.REASON_CODE))
        // A reason number with no matching constant falls back to None.
        reasonCode = if (code != null) ReasonCode.from(jsonObject.optInt(CallParams.REASON_CODE)) else ReasonCode.None
        // With no message, the reason name is used instead, so reason 4 gives "SessionExpired".
        if (errorMessage.isEmpty()) errorMessage = "$reasonCode"
    }

    fun success(): Boolean {
        return responseCode == ResponseCode.SUCCESS
    }
}
