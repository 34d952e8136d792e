/*
 * Turns the fragment into a JSON callback. Each request body is passed, together with the
 * fragment, to UpdateOrderData.requestForUpdateOrderData.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.UpdateOrderData

internal class CustomizeSubscriptionUpdateListener(
    private val fragment: CustomizeSubscriptionFragment
) : (JSONObject) -> Unit {

    override fun invoke(json: JSONObject) {
        UpdateOrderData.requestForUpdateOrderData(json, fragment)
    }
}

/**
 * Builds a new listener on each call.
 */
internal fun onReceiveSubmitListener(fragment: CustomizeSubscriptionFragment) = CustomizeSubscriptionUpdateListener(fragment)
