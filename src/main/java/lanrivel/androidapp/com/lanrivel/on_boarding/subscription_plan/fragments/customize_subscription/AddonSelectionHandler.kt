/*
 * Handles the choice of one addon for a single row of the customize-subscription list. The handler
 * is bound to one row index. When it runs, it drops that row's addon ids from the owner's selected
 * ids and adds the chosen addon's id. It then stores the addon on the row and refreshes the
 * adapter.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import com.galnolix.cocoontemplate.database.AddonModel

import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CustomizeSubscriptionModel

class AddonSelectionHandler(
    private val adapterList: List<CustomizeSubscriptionModel>,
    private val adapterPosition: Int,
    private val owner: CustomizeSubscriptionFragment,

    ) :
    Function1<AddonModel, Unit> {


    /**
     * If the row's addon list or the selected ids are null, the removal and the add are skipped.
     * Even then, the row's addon is still set and the adapter is still notified.
     */
    override fun invoke(selectedAddon: AddonModel) {
        // Drop any previously selected addon of this group before adding the new one
        adapterList[adapterPosition].addonModelList?.forEach { addonModel ->
            val alreadyAddedAddon =
                owner.customizeSubscriptionModel.selectedAddonsIds?.firstOrNull() {
                    it == addonModel.id
                }

            alreadyAddedAddon?.let {
                owner.customizeSubscriptionModel.selectedAddonsIds?.remove(it)
            }
        }

        owner.let {
            it.customizeSubscriptionModel.selectedAddonsIds?.add(selectedAddon.id)

            adapterList[adapterPosition].addonModel = selectedAddon
            owner.notifyAdapter()
        }
    }

}

/**
 * The row index is fixed when the handler is created, so it must still point at the same row when
 * the handler is invoked.
 */
fun addOnsSelectionListener(adapterList: List<CustomizeSubscriptionModel>, adapterPosition: Int, owner: CustomizeSubscriptionFragment) =
    AddonSelectionHandler(adapterList, adapterPosition, owner)
