/*
 * Turns a raw error string from a failed request into text fit to show the user. Both overloads
 * apply the same rules and differ only in where strings are read: from the passed activity or from
 * the CocoonApplication instance. A null message gives something_went_wrong, and a message equal
 * to the check_your_internet text is returned as it is. Otherwise the message is parsed as JSON
 * and its ClientMessage is returned when present and not null, else something_went_wrong.
 */
package lanrivel.androidapp.com.lanrivel.utils

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment

import org.json.JSONException
import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R

object HandleErrorMessage {


    fun getErrorMessage(cocoonActivity: CocoonActivity, message: String?): String =

        try {
            message?.let {
                it.let {
                    if (it == cocoonActivity.getString(R.string.check_your_internet)) {
                        cocoonActivity.getString(R.string.check_your_internet)
                    } else {
                        // Example: {"ClientMessage":"Card declined"} yields "Card declined", while
                        // {"Error":1} falls back to something_went_wrong.
                        if (!JSONObject(it).isNull("ClientMessage") && JSONObject(it).has(
                                "ClientMessage"
                            )
                        ) JSONObject(
                            it
                        ).optString("ClientMessage")
                        else cocoonActivity.getString(
                            R.string.something_went_wrong
                        )
                    }
                }
            } ?: cocoonActivity.getString(R.string.something_went_wrong)

        } catch (e: JSONException) {
            // Reached when the message is not valid JSON, e.g. a plain "timeout" text, which gives
            // an_error_occured instead.
            cocoonActivity.getString(R.string.an_error_occured)
        }


    fun getErrorMessage(cocoonFragment: CocoonFragment, message: String?): String =

        try {
            message?.let {
                it.let {
                    if (it == CocoonApplication.getInstance()
                            .getString(R.string.check_your_internet)
                    ) {
                        CocoonApplication.getInstance().getString(R.string.check_your_internet)
                    } else {
                        if (!JSONObject(it).isNull("ClientMessage") && JSONObject(it).has(
                                "ClientMessage"
                            )
                        ) JSONObject(
                            it
                        ).optString("ClientMessage")
                        else CocoonApplication.getInstance().getString(
                            R.string.something_went_wrong
                        )
                    }
                }
            } ?: CocoonApplication.getInstance().getString(R.string.something_went_wrong)

        } catch (e: JSONException) {
            CocoonApplication.getInstance().getString(R.string.an_error_occured)
        }


}
