/*
 * Looks up one addon by name and hands it to a callback. The query runs on Dispatchers.Default via
 * flowOn, while the listener runs in the collecting coroutine's context.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import com.galnolix.cocoontemplate.database.AddonModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class AddonDataLoader(
    private val addonName: String,
    private val listener: (model: AddonModel) -> Unit
) {
    suspend fun load() {
        // A null query result ends the load without calling the listener.
        flow {
            emit(AddonModel.queryAddonByName(addonName))
        }.flowOn(Dispatchers.Default)
            .collect { addonModel ->
                addonModel?.let { safeAddonModel ->
                    listener.invoke(safeAddonModel)
                }
            }
    }
}

internal suspend fun fetchSelectedAddonData(addonName: String, listener: (model: AddonModel) -> Unit) = AddonDataLoader(addonName, listener).load()
