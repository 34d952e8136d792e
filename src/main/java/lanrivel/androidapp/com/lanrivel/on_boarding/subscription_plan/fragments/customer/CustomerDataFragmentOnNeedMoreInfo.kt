package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import android.content.Intent

/**
 * Fills the intent extras of the more info screen with an empty title and details
 */
internal object CustomerDataFragmentOnNeedMoreInfo : Function1<Intent, Unit> {
    /**
     * Both extras are always set, so the screen finds the keys present.
     */
    override fun invoke(intent: Intent) {
        intent.putExtra("title", "")
        intent.putExtra("details", "")
    }
}
