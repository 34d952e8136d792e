/*
 * Collects a pair built for the customize-subscription screen. The second item replaces the owner
 * fragment's model and the first is loaded into its adapter. After that, the progress dialog is
 * hidden. If the adapter is null, the list load is skipped but the dialog is still hidden.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import kotlinx.coroutines.flow.FlowCollector

import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CustomizeSubscriptionModel

class PlanAndModelCollector(private val owner: CustomizeSubscriptionFragment) :
    FlowCollector<Pair<MutableList<CustomizeSubscriptionModel>, CustomizeSubscriptionModel>> {
    override suspend fun emit(value: Pair<MutableList<CustomizeSubscriptionModel>, CustomizeSubscriptionModel>) {
        owner.let {
            it.customizeSubscriptionModel = value.second
            it.adapter?.loadData(value.first)
            it.hideProgressDialog()
        }
    }
}

fun prepareRecyclerCollector(owner: CustomizeSubscriptionFragment) = PlanAndModelCollector(owner)
