/*
 * Replaces an intent's flags with new task plus clear task, dropping any flags set earlier. The
 * extension returns the same intent for chaining.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import android.content.Intent

object TaskFlagsIntentSetup : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}

fun Intent.onChangePlanAction() = also(TaskFlagsIntentSetup)
