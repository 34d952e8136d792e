/*
 * Puts the given title and details into an intent under the "title" and "details" keys. The
 * extension applies this through also, so it returns the same intent for chaining.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import android.content.Intent

class GenericInformationIntentSetup (
    private val title : String,
    private val details : String
        ) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.apply {
            putExtra("title", title)
            putExtra("details", details)
        }
    }
}

fun Intent.startGenericInformationAction(title: String, details: String) = also(GenericInformationIntentSetup(title, details))
