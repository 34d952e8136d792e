/*
 * Builds the order-update request body for the customize-subscription step as a cold flow that
 * emits one JSONObject. The body is read from the fragment and its customizeSubscriptionModel when
 * the flow is collected, not when it is created. It nests one mobile subscription under Order,
 * OrderService and OrderMobileSubscriptions. The number fields depend on the selected tab:
 * new-number details or transfer details. jsonObjectFlowBlock forwards this single emission into
 * another flow's collector.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import com.galnolix.cocoontemplate.database.PackageModel
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.custom_views.TabsCustomView
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CurrentProviderServiceTypeDescriptionModel

internal class CustomizeSubscriptionJsonFlow(private val fragment: CustomizeSubscriptionFragment) {

    /**
     * Each collection rebuilds the JSON, so later changes to the fragment's selections show up in
     * the next request.
     */
    fun invoke() = flow {
        emit(JSONObject().also { json ->
            json.put("CheckPoint", CustomizeSubscriptionFragment.CUSTOMIZE_SUBSCRIPTION_CHECKPOINT)
            // The API key here and the order code below must both be non-null, or the !! throws
            // while the flow is being collected.
            json.put("DeviceToken", SecurePrefsUtils.instance()?.fApiKey!!)
            json.put("Order", JSONObject().also            { orderJson ->
                orderJson.put("OrderCode", SSharedPreference.orderCode!!)
                orderJson.put("OrderService", JSONObject().also            { orderService ->
                    orderService.put("OrderMobileSubscriptions", JSONArray().also            { orderMobileSubscriptionArray ->
                        orderMobileSubscriptionArray.put(JSONObject().also            { orderMobileSubscription ->
                            orderMobileSubscription.put("OrderPackagePromoPlan", JSONObject().also            { orderPackagePromoPlan ->
                                orderPackagePromoPlan.put("Package", JSONObject().also            { pack ->
                                    pack.put("PackageId", fragment.packageId)
                                    pack.put("PackageInfoId", PackageModel.getPackageById(fragment.packageId).packageInfoId) })
                                orderPackagePromoPlan.put("Promotion", JSONObject().put("PromotionId", fragment.promotionId))
                                orderPackagePromoPlan.put("Plan", JSONObject().also            { plan ->
                                    plan.put("PlanId", fragment.planId)
                                    // A null selectedAddonsIds leaves Addons as an empty array
                                    // rather than dropping the key.
                                    plan.put("Addons", JSONArray().also            { addons ->
                                        fragment.customizeSubscriptionModel.selectedAddonsIds?.forEach { id -> addons.put(JSONObject().put("AddonId", id)) }
                                    })
                                })
                            })
                            // Only GET_NEW_NUMBER sends a chosen new number; every other tab type
                            // is handled as a transfer of an existing number.
                            if (fragment.customizeSubscriptionModel.selectedTabViewType == TabsCustomView.TabViewType.GET_NEW_NUMBER) {
                                // With org.json, putting a null value removes the key, so unset
                                // selections are left out of the body instead of being sent as
                                // null.
                                orderMobileSubscription.put("MobileNumber", fragment.customizeSubscriptionModel.selectedRandomNumber?.number)
                                orderMobileSubscription.put("NumberCategoryCode", fragment.customizeSubscriptionModel.selectedNumberType?.categoryCode)
                                orderMobileSubscription.put("RecordSignatureGetNumber", fragment.customizeSubscriptionModel.selectedRandomNumber?.recordSignature)
                            } else {
                                orderMobileSubscription.put("MobileNumber", fragment.customizeSubscriptionModel.selectedTransferredNumber?.addCountryCode())
                                orderMobileSubscription.put("NumberDonor", fragment.checkTransferredNumber.numberDonor)
                                orderMobileSubscription.put("RecordSignatureCheckTranferedNumber", fragment.checkTransferredNumber.recordSignature)
                                // Takes the service type of the description at the spinner's
                                // selected position. With no spinner model the value is null and
                                // the key is left out.
                                orderMobileSubscription.put("MobileCurrentServiceType", fragment.customizeSubscriptionModel.transferredNumberSpinnerModel?.let { transferredNumberSpinnerModel -> ((fragment.customizeSubscriptionModel.transferredNumberSpinnerModel!!.checkTransferredNumberModel.currentProviderServiceTypeDescriptionsList.get(transferredNumberSpinnerModel.selectedPosition)) as CurrentProviderServiceTypeDescriptionModel).serviceType })
                                orderMobileSubscription.put("PortabilityCode", fragment.customizeSubscriptionModel.selectedPortabilityCode)
                            }
                            // The number type follows the same branch: 3 for a new number, 1 for a
                            // transfer.
                            orderMobileSubscription.put("MobileNumberType", if (fragment.customizeSubscriptionModel.selectedTabViewType == TabsCustomView.TabViewType.GET_NEW_NUMBER) 3 else 1)
                            orderMobileSubscription.put("SimType", fragment.customizeSubscriptionModel.esimModel?.simType)
                        })
                    })
                    // JSONObject.NULL, unlike a Kotlin null, keeps the key and serialises it as an
                    // explicit JSON null.
                    orderService.put("OrderCustomer", JSONObject.NULL)
                })
            })
        })
    }
}

/**
 * Emits the request body from inside another flow's builder, using a fresh
 * CustomizeSubscriptionJsonFlow on each call.
 */
internal suspend fun FlowCollector<JSONObject>.jsonObjectFlowBlock(fragment: CustomizeSubscriptionFragment) = emitAll(CustomizeSubscriptionJsonFlow(fragment).invoke())
