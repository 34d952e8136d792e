/*
 * A flow collector that skips null emissions and passes each non-null JSONObject to the listener,
 * in the collecting coroutine.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class JsonSubmitCollector(
    private val listener: (json: JSONObject) -> Unit
) : FlowCollector<JSONObject?> {
    override suspend fun emit(json: JSONObject?) {
        json?.let { safeJson ->
            listener.invoke(safeJson)
        }
    }
}
