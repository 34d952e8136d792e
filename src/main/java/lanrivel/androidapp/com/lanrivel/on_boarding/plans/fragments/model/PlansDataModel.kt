/*
 * Turns packages, with their promotions and plans, into a flat list of plan rows for a plans
 * screen, each row tagged with a price display type and a concatenated details text. On the
 * best-deals tab, plans are first cut to at most three per promotion by upgradeOrder. The combined
 * rows are then cut again to the three lowest overall. Rows for a main-activity tab get one extra
 * indicator row appended at the end.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.model

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.PackageModel
import com.galnolix.cocoontemplate.database.PlanModel
import com.galnolix.cocoontemplate.database.PromotionModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import lanrivel.androidapp.com.lanrivel.R

data class PlansDataModel(
    var plansModel: PlanModel,
    val packageId: Long,
    val promotionId: Long,
    var details: String,
    var priceType: PriceType,
    var planViewType: PlanViewType
) {

    /**
     * In the shown code, NONE is given only to the indicator row.
     */
    enum class PriceType {
        PRICE, Y_MONTH, PRICE_AND_STRIKE, NONE
    }

    enum class PlanViewType {
        PLAN, LAST_POSTIION_INDICATOR
    }

    companion object {
        /**
         * Walks package, then promotion, then the plans kept by checkForTabsTypes, so rows follow
         * that nesting order before filterFinalPlanModelList may reorder them.
         */
        fun createThePlansModel(
            isComingFromMainActivityTab: Boolean = false,
            packageModelList: List<PackageModel>, packageNameOrTabName: String
        ): MutableList<PlansDataModel> {
            val finalPlansModelList = mutableListOf<PlansDataModel>()
            val plansDataModels = mutableListOf<PlansDataModel>()



            packageModelList.forEach { packageModel ->

                packageModel.promotionModelList.forEach { promotionModel: PromotionModel ->

                    checkForTabsTypes(promotionModel.planModelList, packageNameOrTabName).forEach { planModel ->

                        planModel.run {

                            // Price wins over months: price 9.99 with yMonths 12 gives PRICE,
                            // price 0.0 with yMonths 12 gives Y_MONTH, and price 0.0 with yMonths
                            // 0 gives PRICE_AND_STRIKE.
                            val priceType = when {
                                price != 0.0 -> PriceType.PRICE
                                yMonths > 0 -> PriceType.Y_MONTH
                                else -> PriceType.PRICE_AND_STRIKE
                            }

                            // Details are joined with no separator, so "A" and "B" become "AB",
                            // and a plan with none of the three passing the check gets an empty
                            // string.
                            var planDetails = ""

                            if (isNotEmptyOrNullOrNullString(details1)) {
                                planDetails = planDetails + details1
                            }
                            if (isNotEmptyOrNullOrNullString(details2)) {
                                planDetails = planDetails + details2
                            }
                            if (isNotEmptyOrNullOrNullString(details3)) {
                                planDetails = planDetails + details3
                            }

                            val plansDataModel = PlansDataModel(
                                planModel,
                                packageModel.id,
                                promotionModel.id,
                                planDetails,
                                priceType,
                                PlanViewType.PLAN
                            )
                            plansDataModels.add(plansDataModel)
                        }
                    }


                }
            }

            // The indicator row is added after filtering, so the top-three cut never counts or
            // drops it and it is always the last row.
            if (isComingFromMainActivityTab) {
                finalPlansModelList.addAll(
                    filterFinalPlanModelList(
                        plansDataModels,
                        packageNameOrTabName
                    )
                )
                // The -1 ids and the empty PlanModel mark the row as not belonging to any package
                // or promotion.
                finalPlansModelList.add(
                    PlansDataModel(
                        PlanModel(),
                        -1,
                        -1,
                        "",
                        PriceType.NONE,
                        PlanViewType.LAST_POSTIION_INDICATOR
                    )
                )
            } else {
                finalPlansModelList.addAll(
                    filterFinalPlanModelList(
                        plansDataModels,
                        packageNameOrTabName
                    )
                )
            }
            return finalPlansModelList
        }

        // The best deals tab keeps only the plans with the lowest upgrade order.
        private fun checkForTabsTypes(
            plansModelList: List<PlanModel>, packageNameOrTabName: String
        ): List<PlanModel> {

            var returnedList: List<PlanModel> = plansModelList

            // The tab name is compared with the string resource text, so the match depends on the
            // current locale's value of best_deals.
            if (packageNameOrTabName == CocoonApplication.getInstance()
                    .getString(R.string.best_deals)
            ) {

                returnedList = returnedList.run {
                    // With more than three plans, only the three lowest upgradeOrder values are
                    // kept, in upgradeOrder order.
                    if (size > 3) {
                        sortedBy { it.upgradeOrder }.subList(0, 3).toMutableList()
                    } else {
                        // With three or fewer, every plan is kept but reordered by planName.
                        // Because sortedBy is stable, equal names keep their upgradeOrder order.
                        val subList = sortedBy { it.upgradeOrder }.subList(0, size)
                        subList.sortedBy { it.planName }.toMutableList()
                    }
                }
            }

            return returnedList
        }

        private fun filterFinalPlanModelList(
            plansModelList: MutableList<PlansDataModel>, packageNameOrTabName: String
        ): MutableList<PlansDataModel> {

            // For other tabs, the same list instance is returned unchanged.
            var returnedList = plansModelList

            if (packageNameOrTabName == CocoonApplication.getInstance()
                    .getString(R.string.best_deals)
            ) {

                returnedList = returnedList.run {
                    // For example, promotions yielding 3 and 2 rows give 5 rows, of which the 3
                    // lowest upgradeOrder values remain. The stable sort leaves ties in their
                    // earlier order.
                    sortedBy { it.plansModel.upgradeOrder }.subList(0, minOf(size, 3)).toMutableList()
                }
            }

            return returnedList
        }
    }
}
