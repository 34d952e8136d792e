/*
 * Sends Firebase Analytics events: setLogEvent records a screen view tagged with the given screen
 * name and class, and setClicksEvents records a bare named event with no parameters.
 */
package lanrivel.androidapp.com.lanrivel.utils

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsLogEvent {

    private val firebaseAnalytics = Firebase.analytics
    fun setLogEvent(
        screenName: String,
        className: String
    ) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, className)
        }
    }

    fun setClicksEvents(eventName: String) {
        // This reads Firebase.analytics again rather than using the field, and the empty block
        // adds no parameters.
        Firebase.analytics.logEvent(eventName) {
        }
    }
}
