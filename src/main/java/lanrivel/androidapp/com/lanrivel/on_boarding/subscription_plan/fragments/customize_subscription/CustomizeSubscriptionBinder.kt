package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import android.view.View
import lanrivel.androidapp.com.lanrivel.databinding.FragmentCustomizeSubscriptionBinding

/**
 * Creates the typed binding of the fragment from its root view.
 */
internal object CustomizeSubscriptionBinder : (View) -> FragmentCustomizeSubscriptionBinding {
    /**
     * Fails at runtime if the view was not inflated from this fragment's layout.
     */
    override fun invoke(view: View): FragmentCustomizeSubscriptionBinding =
        FragmentCustomizeSubscriptionBinding.bind(view)
}
