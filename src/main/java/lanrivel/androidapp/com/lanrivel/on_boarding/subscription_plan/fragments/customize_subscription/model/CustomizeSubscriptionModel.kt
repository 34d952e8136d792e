/*
 * Builds the ordered row models for a subscription customization list and keeps the user's choices
 * in one shared form object. One data class plays both roles: rows are tagged by
 * customizeSubscriptionViewType, plus innerFieldViewType where rows share a view type, while the
 * companion's modelToSubmit gathers selections across builds.
 * createCustomizeSubscriptionRecyclerModel assembles rows on Dispatchers.Default in a fixed order
 * (plan header, tabs, tab rows, eSIM, terms, addons), prefilling from an existing order's first
 * subscription and mirroring preselections into modelToSubmit. updateViewsBasedOnTabSelected swaps
 * the tab rows in place from index 2, relying on that order, and checkForInput validates
 * modelToSubmit.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model

import android.content.Context
import android.telephony.euicc.EuiccManager
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.AddonModel
import com.galnolix.cocoontemplate.database.PlanModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.TabsCustomView
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderMobileSubscriptionsModel
import lanrivel.androidapp.com.lanrivel.utils.Constant

/**
 * One instance is either a single row or the form state held in modelToSubmit. For a row, only the
 * fields that match its customizeSubscriptionViewType (and innerFieldViewType) are filled and the
 * rest are null or defaults. The builders below pass selectedNumberType = null explicitly, so the
 * NumberTypeModel() default only applies to callers that omit it. selectedAddonsIds defaults to an
 * empty list, but most rows are given null; only addon dropdown rows carry the shared selection
 * list. documentTypeForTerms stays 0 except on the terms row.
 */
data class CustomizeSubscriptionModel(

    var spinnerTitle: String?,
    var planModel: PlanModel?,
    var selectedNumberType: NumberTypeModel? = NumberTypeModel(),
    var numberTypeList: List<NumberTypeModel>?,
    var selectedRandomNumber: RandomNumbersModel?,
    var randomNumberList: List<RandomNumbersModel>?,
    var addonModel: AddonModel?,
    var addonModelList: List<AddonModel>?,
    var isAddonSelected: Boolean = false,
    var selectedAddonsIds: MutableList<Long>? = mutableListOf(),
    var transferredNumberSpinnerModel: TransferredNumberSpinnerModel?,
    var selectedTransferredNumber: String? = null,
    var selectedPortabilityCode: String? = null,
    var checkBoxValueTerms: Boolean = false,
    var checkBoxValuePrivacy: Boolean = false,
    var documentTypeForTerms: Int = 0,
    var esimModel: EsimModel? = null,
    var selectedTabViewType: TabsCustomView.TabViewType? = null,
    var innerFieldViewType: InnerFieldViewType? = null,
    var customizeSubscriptionViewType: CustomizeSubscriptionViewType

) : Serializable {

    /**
     * Creates the empty form state used by modelToSubmit: tab GET_NEW_NUMBER, view type NONE, no
     * selections, an empty addon id list and an eSIM model with an empty option list and the
     * physical SIM label. It reads string resources through CocoonApplication.getInstance(), so it
     * needs that instance to exist when it is called, which includes the moment the companion
     * object is first touched.
     */
    constructor() : this(
        spinnerTitle = null,
        planModel = null,
        selectedNumberType = null,
        numberTypeList = null,
        selectedRandomNumber = null,
        randomNumberList = null,
        addonModel = null,
        addonModelList = null,
        isAddonSelected = false,
        selectedAddonsIds = mutableListOf(),
        transferredNumberSpinnerModel = null,
        esimModel = EsimModel(
            mutableListOf(),
            CocoonApplication.getInstance().getString(R.string.select_type_of_sim),
            CocoonApplication.getInstance().getString(R.string.physical_sim),
            0,
            1
        ),
        selectedTabViewType = TabsCustomView.TabViewType.GET_NEW_NUMBER,
        customizeSubscriptionViewType = CustomizeSubscriptionViewType.NONE
    )

    /**
     * Holds the list builders, the tab-switch and validation helpers and the state they share:
     * modelToSubmit and the lazily chosen eSIM option array. Every builder writes into
     * modelToSubmit as a side effect, so the order in which builders run decides which values it
     * ends up with.
     */
    companion object {
        // Same value as the literal 0 branch of the upgradeType when in groupAddOnBasedOns; that
        // when compares against the literals, so a change here must be made there as well.
        const val CHECK_BOX_UPGRADE_TYPE_VALUE = 0
        // Same value as the literal 2 branch of the upgradeType when in groupAddOnBasedOns; both
        // places must be kept in step by hand.
        const val DROP_DOWN_LIST_VALUE = 2

        // One instance for the whole process, created when the companion object is first used.
        // Each build and the Keep-my-number path overwrite only some of its fields, so anything
        // not reassigned, such as the terms and privacy checkbox values or
        // selectedPortabilityCode, keeps what an earlier build or the UI put there. The flow emits
        // this same object, not a copy, so the collector and later builds share it.
        val modelToSubmit: CustomizeSubscriptionModel =
            CustomizeSubscriptionModel()

        // categoryCode that the number type dropdown preselects when no order supplies its own
        // category code; it is compared with equality, so it must match
        // NumberTypeModel.categoryCode exactly.
        const val DEFAULT_NUMBER_TYPE_VALUE = "Mob-Regular-Regular_MSISDN"

        // Chosen once, on first read in createEsimModel, and then cached for the life of the
        // process. On API 28 and above it asks EuiccManager whether embedded SIM support is
        // enabled and picks the array that includes the my-device option only when it is; below
        // API 28 the other array is always used. A later change of the device's eUICC state is not
        // seen because of the lazy cache.
        @Suppress("DEPRECATION")
        private val listWithEsimOptions by lazy {
            // The EuiccManager service is only offered by the platform from API 28, so the system
            // service lookup stays inside this branch.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                val euiccManager: EuiccManager =
                    CocoonApplication.getInstance().applicationContext.getSystemService(
                        Context.EUICC_SERVICE
                    ) as EuiccManager
                // isEnabled reports whether embedded subscriptions can be used right now; when it
                // is false the option list leaves out the my-device entry.
                if (euiccManager.isEnabled) {
                    CocoonApplication.getInstance().resources
                        .getStringArray(R.array.esim_options_include_my_device)
                } else {
                    CocoonApplication.getInstance().resources
                        .getStringArray(R.array.esim_options_without_my_device)
                }
            } else {
                CocoonApplication.getInstance().resources
                    .getStringArray(R.array.esim_options_without_my_device)
            }
        }

        // Returns a cold flow that, on each collection, builds the full row list and emits it
        // exactly once together with modelToSubmit. Rows are appended in this order: plan header
        // at index 0, tabs at index 1, the rows of the selected tab from index 2, then eSIM, terms
        // (only with a plan) and the addon section. Besides building rows it mutates
        // modelToSubmit, randomNumbersModel (the order's own number may be appended) and, on the
        // Keep-my-number path, checkTransferredNumber and the order's first subscription.
        fun createCustomizeSubscriptionRecyclerModel(
            planModel: PlanModel?,
            orderDataModel: OrderDataModel?,
            numberTypeModel: List<NumberTypeModel>,
            randomNumbersModel: MutableList<RandomNumbersModel>,
            checkTransferredNumber: CheckTransferredNumberModel,
            isGetNewNumberTabSelected: Boolean
        ): Flow<Pair<MutableList<CustomizeSubscriptionModel>, CustomizeSubscriptionModel>> {

            // The block runs again for each collector, so collecting twice repeats every side
            // effect, including another append to randomNumbersModel when the order carries a
            // mobile number.
            return flow {

                // Every helper called below appends to this one list and returns it, so all later
                // rows land after the rows already added.
                val customizeSubscriptionList = arrayListOf<CustomizeSubscriptionModel>()

                // Only the first mobile subscription of the order is used for prefilling; any
                // further subscriptions are ignored here. Null order or an empty list gives null,
                // which later paths treat as no order.
                val orderMobileSubscriptionModel =
                    orderDataModel?.orderMobileSubscriptionsModelList?.firstOrNull()
                // Built before any row so the eSIM row added later carries the order's SIM type
                // preselection, or the physical SIM default when there is no order subscription.
                val esimModel = createEsimModel(orderMobileSubscriptionModel)

//              Add in the beginning of the list the plans information
                customizeSubscriptionList.add(
                    CustomizeSubscriptionModel(
                        spinnerTitle = null,
                        planModel = planModel,
                        selectedNumberType = null,
                        numberTypeList = null,
                        selectedRandomNumber = null,
                        randomNumberList = null,
                        addonModel = null,
                        addonModelList = null,
                        selectedAddonsIds = null,
                        transferredNumberSpinnerModel = null,
                        customizeSubscriptionViewType = CustomizeSubscriptionViewType.PLAN_TOP_VIEW
                    )
                )

//              Add Tabs custom view to our list
                val customizeSubscriptionListForTabSelected = if (isGetNewNumberTabSelected) {

                    // Both branches return the list they were given, so
                    // customizeSubscriptionListForTabSelected is the same object as
                    // customizeSubscriptionList and the rows added after this if land behind the
                    // tab rows.
                    modelToSubmit.selectedTabViewType = TabsCustomView.TabViewType.GET_NEW_NUMBER

//                  Add the tabs view --->  Get a new number || Transfer my number
                    customizeSubscriptionList.add(
                        CustomizeSubscriptionModel(
                            spinnerTitle = null,
                            planModel = planModel,
                            selectedNumberType = null,
                            numberTypeList = null,
                            selectedRandomNumber = null,
                            randomNumberList = null,
                            addonModel = null,
                            addonModelList = null,
                            selectedAddonsIds = null,
                            transferredNumberSpinnerModel = null,
                            selectedTabViewType = TabsCustomView.TabViewType.GET_NEW_NUMBER,
                            customizeSubscriptionViewType = CustomizeSubscriptionViewType.TABS_VIEW
                        )
                    )

//                  Add each specific view for each case
                    getViewsForGetNewNumberTab(
                        customizeSubscriptionList,
                        orderDataModel,
                        numberTypeModel,
                        randomNumbersModel
                    )

                } else {

                    // Records the transfer tab in the shared form state before its rows are built,
                    // so checkForInput callers and the collector see the tab that this list was
                    // built for.
                    modelToSubmit.selectedTabViewType = TabsCustomView.TabViewType.KEEP_MY_NUMBER

//                  Add the tabs view --->  Get a new number || Transfer my number
                    customizeSubscriptionList.add(
                        CustomizeSubscriptionModel(
                            spinnerTitle = null,
                            planModel = planModel,
                            selectedNumberType = null,
                            numberTypeList = null,
                            selectedRandomNumber = null,
                            randomNumberList = null,
                            addonModel = null,
                            addonModelList = null,
                            selectedAddonsIds = null,
                            transferredNumberSpinnerModel = null,
                            selectedTabViewType = TabsCustomView.TabViewType.KEEP_MY_NUMBER,
                            customizeSubscriptionViewType = CustomizeSubscriptionViewType.TABS_VIEW
                        )
                    )

//                  Add each specific view for each case
                    getViewsForKeepMyNumberTab(
                        customizeSubscriptionList,
                        orderDataModel,
                        checkTransferredNumber
                    )

                }

//              Add the eSIM options type tab to the list
                customizeSubscriptionListForTabSelected.add(
                    CustomizeSubscriptionModel(
                        spinnerTitle = null,
                        planModel = null,
                        selectedNumberType = null,
                        numberTypeList = null,
                        selectedRandomNumber = null,
                        randomNumberList = null,
                        addonModel = null,
                        addonModelList = null,
                        selectedAddonsIds = null,
                        transferredNumberSpinnerModel = null,
                        esimModel = esimModel,
                        customizeSubscriptionViewType = CustomizeSubscriptionViewType.ESIM
                    )
                )

                // The terms row is added only when a plan is given and takes the plan's
                // documentTypeForTerms; with a null plan the list goes straight from the eSIM row
                // to the addon section.
                planModel?.let {

//                  Add the terms and conditions
                    customizeSubscriptionListForTabSelected.add(
                        CustomizeSubscriptionModel(
                            spinnerTitle = null,
                            planModel = null,
                            selectedNumberType = null,
                            numberTypeList = null,
                            selectedRandomNumber = null,
                            randomNumberList = null,
                            addonModel = null,
                            addonModelList = null,
                            selectedAddonsIds = null,
                            transferredNumberSpinnerModel = null,
                            documentTypeForTerms = planModel.documentTypeForTerms,
                            customizeSubscriptionViewType = CustomizeSubscriptionViewType.TERMS_AND_CONDITIONS
                        )
                    )

                }

//              Add checkbox or drop down list addons item
                val customizeSubscriptionListAddonsChecked =
                    getAddons(customizeSubscriptionListForTabSelected, planModel, orderDataModel)

                // The second element is the shared modelToSubmit instance, so edits the collector
                // makes to it also affect the next build and the validation in checkForInput.
                emit(Pair(customizeSubscriptionListAddonsChecked, modelToSubmit))

            }
                .flowOn(Dispatchers.Default)
        }

        /**
         * This function executes the creation of the esim dropdown list based on the order model
         */
        private fun createEsimModel(orderMobileSubscriptionModel: OrderMobileSubscriptionsModel?): EsimModel {

            // A three-entry option list selects the my-device label and any other size selects the
            // other-device label; this label is what the eSIM branch below looks up in the option
            // list.
            val myDeviceString = if (listWithEsimOptions.size == 3) {
                CocoonApplication.getInstance().getString(R.string.esim_for_my_device)
            } else {
                CocoonApplication.getInstance().getString(R.string.esim_for_other_device)
            }

            // With no order subscription the eSIM row falls back to the physical SIM label with
            // fixed positional arguments 0 and 1.
            return if (orderMobileSubscriptionModel == null) {
                EsimModel(
                    listWithEsimOptions.toMutableList(),
                    CocoonApplication.getInstance().getString(R.string.select_type_of_sim),
                    CocoonApplication.getInstance().getString(R.string.physical_sim),
                    0,
                    1
                )
            } else {
                // simType is compared with the two codes from Constant.SimTypesCodes; only an
                // exact match picks a branch.
                when {
                    // The position is the index of the physical SIM label within the option array;
                    // if the array has no entry equal to that label, indexOf yields -1.
                    orderMobileSubscriptionModel.simType == Constant.SimTypesCodes.PHYSICAL_SIM_CODE -> {
                        EsimModel(
                            listWithEsimOptions.toMutableList(),
                            CocoonApplication.getInstance().getString(R.string.select_type_of_sim),
                            CocoonApplication.getInstance().getString(R.string.physical_sim),
                            listWithEsimOptions.toMutableList().indexOf(
                                CocoonApplication.getInstance()
                                    .getString(R.string.physical_sim)
                            ),
                            1
                        )
                    }

                    // The preselected text is whichever device label was chosen above, and its
                    // position is found by indexOf in the option array, giving -1 when that label
                    // is not one of the entries.
                    orderMobileSubscriptionModel.simType == Constant.SimTypesCodes.ESIM_CODE -> {
                        EsimModel(
                            listWithEsimOptions.toMutableList(),
                            CocoonApplication.getInstance().getString(R.string.select_type_of_sim),
                            myDeviceString,
                            listWithEsimOptions.toMutableList().indexOf(
                                myDeviceString
                            ),
                            2
                        )
                    }

                    else -> {

                        // Any other or null simType gets the same values as the no-order case.
                        EsimModel(
                            listWithEsimOptions.toMutableList(),
                            CocoonApplication.getInstance().getString(R.string.select_type_of_sim),
                            CocoonApplication.getInstance().getString(R.string.physical_sim),
                            0,
                            1
                        )
                    }
                }
            }
        }

        /**
         * This functions sets up each specific view for Get a new number pressed
         */
        private fun getViewsForGetNewNumberTab(
            customizeSubscriptionList: MutableList<CustomizeSubscriptionModel>,
            orderDataModel: OrderDataModel?,

            numberTypeModelList: List<NumberTypeModel>,
            randomNumbersModelList: MutableList<RandomNumbersModel>
        ): MutableList<CustomizeSubscriptionModel> {

            // No order subscription to prefill from: the number type row preselects the default
            // category and the random number row preselects the first number, or a new empty
            // RandomNumbersModel when the list is empty.
            if (!checkIfOrderMobileSubscriptionModelIsNotNull(orderDataModel)) {

//              Add the following views --->  1st "Numbers" //  2nd "Random numbers"
//              Add the drop down list for selecting number type
                customizeSubscriptionList.add(
                    CustomizeSubscriptionModel(
                        spinnerTitle = CocoonApplication.getInstance()
                            .getString(R.string.select_number_type) +
                                CocoonApplication.getInstance()
                                    .getString(R.string.mandatory_field_indicator),
                        planModel = null,
                        selectedNumberType = numberTypeModelList.firstOrNull { eachField -> eachField.categoryCode == DEFAULT_NUMBER_TYPE_VALUE },
                        numberTypeList = numberTypeModelList,
                        selectedRandomNumber = null,
                        randomNumberList = null,
                        addonModel = null,
                        addonModelList = null,
                        selectedAddonsIds = null,
                        transferredNumberSpinnerModel = null,
                        selectedTransferredNumber = null,
                        customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                        innerFieldViewType = InnerFieldViewType.NUMBER_TYPE
                    )
                )

//              Add the drop down list for the available random numbers
                customizeSubscriptionList.add(
                    CustomizeSubscriptionModel(
                        spinnerTitle = CocoonApplication.getInstance()
                            .getString(R.string.select_number) +
                                CocoonApplication.getInstance()
                                    .getString(R.string.mandatory_field_indicator),
                        planModel = null,
                        selectedNumberType = null,
                        numberTypeList = null,
                        selectedRandomNumber = if (randomNumbersModelList.isNotEmpty()) randomNumbersModelList.first() else RandomNumbersModel(),
                        randomNumberList = randomNumbersModelList,
                        addonModel = null,
                        addonModelList = null,
                        selectedAddonsIds = null,
                        transferredNumberSpinnerModel = null,
                        selectedTransferredNumber = null,
                        customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                        innerFieldViewType = InnerFieldViewType.RANDOM_NUMBER
                    )
                )

//              Setup first the default value for drop down lists numberType and randomNumber
                if (numberTypeModelList.isNotEmpty()) {
                    // modelToSubmit takes the DEFAULT_NUMBER_TYPE_VALUE entry that the row shows.
                    // With an empty list, modelToSubmit keeps its previous value.
                    modelToSubmit.selectedNumberType =
                        numberTypeModelList.firstOrNull { eachField -> eachField.categoryCode == DEFAULT_NUMBER_TYPE_VALUE }
                }

                // Only a non-empty list updates the form state; with an empty list
                // modelToSubmit.selectedRandomNumber keeps whatever an earlier build or the UI
                // left there, even though the row shows an empty RandomNumbersModel.
                if (randomNumbersModelList.isNotEmpty()) {
                    modelToSubmit.selectedRandomNumber =
                        randomNumbersModelList.first()
                }

                // The rows for this tab are the number type dropdown followed by the random number
                // dropdown, two rows in total at indices 2 and 3.
                return customizeSubscriptionList
            } else {

                // The check above returned true, so the list is non-null and has at least one
                // element when first() is called.
                val orderMobileSubscriptionModel =
                    orderDataModel?.orderMobileSubscriptionsModelList!!.first()

                // A category code stored on the order wins over the default; the dropdown
                // preselects the entry whose categoryCode equals it, or nothing when the list has
                // no such entry.
                if (orderMobileSubscriptionModel.numberCategoryCode != null) {

//              Add the drop down list for selecting number type
                    customizeSubscriptionList.add(
                        CustomizeSubscriptionModel(
                            spinnerTitle = CocoonApplication.getInstance()
                                .getString(R.string.select_number_type) +
                                    CocoonApplication.getInstance()
                                        .getString(R.string.mandatory_field_indicator),
                            planModel = null,
                            selectedNumberType = numberTypeModelList.firstOrNull { eachField ->
                                eachField.categoryCode == orderMobileSubscriptionModel.numberCategoryCode
                            },
                            numberTypeList = numberTypeModelList,
                            selectedRandomNumber = null,
                            randomNumberList = null,
                            addonModel = null,
                            addonModelList = null,
                            selectedAddonsIds = null,
                            transferredNumberSpinnerModel = null,
                            selectedTransferredNumber = null,
                            customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                            innerFieldViewType = InnerFieldViewType.NUMBER_TYPE
                        )
                    )

                    // Mirrors the row's preselection into the form state; this can be null when
                    // the order's category code is not in numberTypeModelList.
                    modelToSubmit.selectedNumberType = numberTypeModelList.firstOrNull { eachField ->
                        eachField.categoryCode == orderMobileSubscriptionModel.numberCategoryCode
                    }

                } else {

//              Add the drop down list for selecting number type
                    customizeSubscriptionList.add(
                        CustomizeSubscriptionModel(
                            spinnerTitle = CocoonApplication.getInstance()
                                .getString(R.string.select_number_type) +
                                    CocoonApplication.getInstance()
                                        .getString(R.string.mandatory_field_indicator),
                            planModel = null,
                            selectedNumberType = numberTypeModelList.firstOrNull { eachField -> eachField.categoryCode == DEFAULT_NUMBER_TYPE_VALUE },
                            numberTypeList = numberTypeModelList,
                            selectedRandomNumber = null,
                            randomNumberList = null,
                            addonModel = null,
                            addonModelList = null,
                            selectedAddonsIds = null,
                            transferredNumberSpinnerModel = null,
                            selectedTransferredNumber = null,
                            customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                            innerFieldViewType = InnerFieldViewType.NUMBER_TYPE
                        )
                    )

                    // Takes the default-category entry that the row above shows, or null when
                    // there is none.
                    modelToSubmit.selectedNumberType = numberTypeModelList.firstOrNull { eachField -> eachField.categoryCode == DEFAULT_NUMBER_TYPE_VALUE }

                }

//              Check if mobileNumber is null
                if (orderMobileSubscriptionModel.mobileNumber != null) {

                    // The order already holds a number, so a random number entry is rebuilt from
                    // it instead of taking the first offered number.
                    val randomNumberModel = RandomNumbersModel()

                    // The stored number is passed through addCountryCode before it becomes the
                    // entry's number, so the dropdown shows that transformed value.
                    orderMobileSubscriptionModel.mobileNumber?.let { mobileNumber ->
                        randomNumberModel.number = mobileNumber.addCountryCode()
                    }

                    // Category code and record signature are copied only when present; a null on
                    // the order leaves the RandomNumbersModel default in place.
                    orderMobileSubscriptionModel.numberCategoryCode?.let { categoryCode ->
                        randomNumberModel.categoryCode = categoryCode
                    }

                    orderMobileSubscriptionModel.recordSignatureGetNumber?.let { recordSignature ->
                        randomNumberModel.recordSignature = recordSignature
                    }

                    // Appends to the caller's list object, which is also the row's option list, so
                    // the order's number becomes a selectable option; every build through this
                    // branch appends one more entry.
                    randomNumbersModelList.add(randomNumberModel)

//              Add the drop down list for the available random numbers
                    customizeSubscriptionList.add(
                        CustomizeSubscriptionModel(
                            spinnerTitle = CocoonApplication.getInstance()
                                .getString(R.string.select_number) +
                                    CocoonApplication.getInstance()
                                        .getString(R.string.mandatory_field_indicator),
                            planModel = null,
                            selectedNumberType = null,
                            numberTypeList = null,
                            selectedRandomNumber = randomNumberModel,
                            randomNumberList = randomNumbersModelList,
                            addonModel = null,
                            addonModelList = null,
                            selectedAddonsIds = null,
                            transferredNumberSpinnerModel = null,
                            selectedTransferredNumber = null,
                            customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                            innerFieldViewType = InnerFieldViewType.RANDOM_NUMBER
                        )
                    )

                    // The form state points at the same instance that the row preselects and that
                    // sits at the end of the option list.
                    modelToSubmit.selectedRandomNumber = randomNumberModel
                } else {
//              Add the drop down list for the available random numbers
                    customizeSubscriptionList.add(
                        CustomizeSubscriptionModel(
                            spinnerTitle = CocoonApplication.getInstance()
                                .getString(R.string.select_number) +
                                    CocoonApplication.getInstance()
                                        .getString(R.string.mandatory_field_indicator),
                            planModel = null,
                            selectedNumberType = null,
                            numberTypeList = null,
                            selectedRandomNumber = if (randomNumbersModelList.isNotEmpty()) randomNumbersModelList.first() else RandomNumbersModel(),
                            randomNumberList = randomNumbersModelList,
                            addonModel = null,
                            addonModelList = null,
                            selectedAddonsIds = null,
                            transferredNumberSpinnerModel = null,
                            selectedTransferredNumber = null,
                            customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                            innerFieldViewType = InnerFieldViewType.RANDOM_NUMBER
                        )
                    )

//              Setup first the default value for drop down lists numberType and randomNumber
                    if (randomNumbersModelList.isNotEmpty()) {
                        // As in the no-order branch, an empty list leaves the previous
                        // selectedRandomNumber in the form state untouched.
                        modelToSubmit.selectedRandomNumber =
                            randomNumbersModelList.first()
                    }
                }

                // The rows for this tab are again exactly two, number type then random number,
                // which is the count the tab-switch helpers remove.
                return customizeSubscriptionList
            }
        }

        /**
         * Returns a boolean whether this orderDataModel is populated with models or not
         */
        private fun checkIfOrderMobileSubscriptionModelIsNotNull(orderDataModel: OrderDataModel?): Boolean {
            // True only when the order and its subscription list are both non-null and the list
            // has at least one element; a null order, a null list or an empty list all give false.
            return if (orderDataModel?.orderMobileSubscriptionsModelList != null) {
                orderDataModel.orderMobileSubscriptionsModelList!!.size > 0

            } else {
                false
            }
        }

        /**
         * This functions sets up each specific view to the specific tag selected (Keep my number)
         */
        private fun getViewsForKeepMyNumberTab(
            customizeSubscriptionList: MutableList<CustomizeSubscriptionModel>,
            orderDataModel: OrderDataModel?,
            checkTransferredNumber: CheckTransferredNumberModel
        ): MutableList<CustomizeSubscriptionModel> {

            // With an order subscription, the transfer rows are prefilled from it; without one,
            // the three empty rows after this block are added instead.
            if (checkIfOrderMobileSubscriptionModelIsNotNull(orderDataModel)) {

                // The enclosing check guarantees a non-null, non-empty list, so first() has an
                // element.
                val orderMobileSubscriptionModel =
                    orderDataModel?.orderMobileSubscriptionsModelList!!.first()

                // One spinner model is shared by the provider row, the portability row and
                // modelToSubmit, so a selection written through one of them is seen by all three.
                val transferredNumberSpinnerModel =
                    TransferredNumberSpinnerModel()

//              Add in the top the edit text view to get the phone number
                orderMobileSubscriptionModel.mobileNumber?.let { mobilePhoneNumber ->

                    customizeSubscriptionList.add(
                        CustomizeSubscriptionModel(
                            spinnerTitle = CocoonApplication.getInstance()
                                .getString(R.string.enter_current_number) +
                                    CocoonApplication.getInstance()
                                        .getString(R.string.mandatory_field_indicator),
                            planModel = null,
                            selectedNumberType = null,
                            numberTypeList = mutableListOf(),
                            selectedRandomNumber = null,
                            randomNumberList = mutableListOf(),
                            addonModel = null,
                            addonModelList = mutableListOf(),
                            isAddonSelected = false,
                            selectedAddonsIds = null,
                            transferredNumberSpinnerModel = null,
                            selectedTransferredNumber = mobilePhoneNumber,
                            checkBoxValuePrivacy = false,
                            customizeSubscriptionViewType = CustomizeSubscriptionViewType.SINGLE_TEXT_INPUT_LAYOUT,

                            innerFieldViewType = InnerFieldViewType.CURRENT_NUMBER
                        )
                    )

//              Add the current mobile number to the selectedTransferredNumber for later use upon user's input given
                    modelToSubmit.selectedTransferredNumber = mobilePhoneNumber
                }

//              Add the transferred number (recordSignature) to the order model and the type of number (donor) to the check model
                orderMobileSubscriptionModel.recordSignatureCheckTranferedNumber =
                    checkTransferredNumber.recordSignature ?: ""
                // Writes in both directions: the line above stores the check's record signature on
                // the order subscription (empty string when null), and this line stores the
                // order's donor on the caller's checkTransferredNumber, with 0 when the order has
                // none.
                checkTransferredNumber.numberDonor =
                    orderMobileSubscriptionModel.numberDonor ?: 0

                // The spinner model holds the caller's checkTransferredNumber object itself, so
                // the donor just written is visible through it.
                transferredNumberSpinnerModel.checkTransferredNumberModel = checkTransferredNumber

                // Stays null when no provider description matches the order's service type.
                var descriptionValue: CurrentProviderServiceTypeDescriptionModel? = null

//              Iterate in order to find the correct String value of the serviceType
                for (j in checkTransferredNumber.currentProviderServiceTypeDescriptionsList) {
                    // The order's service type is converted with toInt before comparing; when it
                    // is null the comparison is against null and no entry matches.
                    if (j.serviceType == orderMobileSubscriptionModel.mobileCurrentServiceType?.toInt()) {
                        descriptionValue = j
                        // The first matching entry wins; later entries with the same serviceType
                        // are never considered.
                        break
                    }
                }

//              Add the serviceType description to the model in order to preselect it
                transferredNumberSpinnerModel.selectedValue = descriptionValue?.description ?: ""

                // With a match this is its position in the description list; with no match
                // descriptionValue is null, indexOf returns -1 and selectedValue above is the
                // empty string.
                transferredNumberSpinnerModel.selectedPosition =
                    checkTransferredNumber.currentProviderServiceTypeDescriptionsList.indexOf(
                        descriptionValue
                    )

                // The form state now references the same spinner model that the provider and
                // portability rows get below.
                modelToSubmit.transferredNumberSpinnerModel = transferredNumberSpinnerModel

                modelToSubmit.transferredNumberSpinnerModel!!.checkTransferredNumberModel.recordSignature =
                    checkTransferredNumber.recordSignature

                // Copied as is, so a null portability code on the order clears the form's earlier
                // value.
                modelToSubmit.selectedPortabilityCode =
                    orderMobileSubscriptionModel.portabilityCode

                // The provider dropdown receives the prefilled spinner model, so it opens with the
                // matched description preselected at selectedPosition.
                customizeSubscriptionList.add(
                    CustomizeSubscriptionModel(
                        spinnerTitle = CocoonApplication.getInstance()
                            .getString(R.string.select_current_provider_subscription_type) +
                                CocoonApplication.getInstance()
                                    .getString(R.string.mandatory_field_indicator),
                        planModel = null,
                        selectedNumberType = null,
                        numberTypeList = mutableListOf(),
                        selectedRandomNumber = null,
                        randomNumberList = mutableListOf(),
                        addonModel = null,
                        addonModelList = mutableListOf(),
                        selectedAddonsIds = null,
                        transferredNumberSpinnerModel = transferredNumberSpinnerModel,
                        selectedTransferredNumber = null,
                        customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                        innerFieldViewType = InnerFieldViewType.PROVIDERS
                    )
                )

//              Add the edit text view to get the Portability code
                customizeSubscriptionList.add(
                    CustomizeSubscriptionModel(
                        spinnerTitle = CocoonApplication.getInstance()
                            .getString(R.string.portability_code),
                        planModel = null,
                        selectedNumberType = null,
                        numberTypeList = mutableListOf(),
                        selectedRandomNumber = null,
                        randomNumberList = mutableListOf(),
                        addonModel = null,
                        addonModelList = mutableListOf(),
                        isAddonSelected = false,
                        selectedAddonsIds = null,
                        transferredNumberSpinnerModel = transferredNumberSpinnerModel,
                        selectedTransferredNumber = null,
                        selectedPortabilityCode = orderMobileSubscriptionModel.portabilityCode,
                        checkBoxValuePrivacy = false,
                        customizeSubscriptionViewType = CustomizeSubscriptionViewType.PORTABILITY_NUMBER,

                        innerFieldViewType = InnerFieldViewType.PORTABILITY_CODE
                    )
                )

                // With an order there are two or three rows here: the current number input only
                // when the order has a mobile number, then provider and portability code. The
                // current number row comes first, so the rows start at index 2 as the tab-switch
                // helpers expect.
                return customizeSubscriptionList
            }

//              The order is null --> Add in the top the edit text view to get the phone number
            customizeSubscriptionList.add(
                CustomizeSubscriptionModel(
                    spinnerTitle = CocoonApplication.getInstance()
                        .getString(R.string.enter_current_number) +
                            CocoonApplication.getInstance()
                                .getString(R.string.mandatory_field_indicator),
                    planModel = null,
                    selectedNumberType = null,
                    numberTypeList = mutableListOf(),
                    selectedRandomNumber = null,
                    randomNumberList = mutableListOf(),
                    addonModel = null,
                    addonModelList = mutableListOf(),
                    isAddonSelected = false,
                    selectedAddonsIds = null,
                    transferredNumberSpinnerModel = null,
                    selectedTransferredNumber = null,
                    checkBoxValuePrivacy = false,
                    customizeSubscriptionViewType = CustomizeSubscriptionViewType.SINGLE_TEXT_INPUT_LAYOUT,

                    innerFieldViewType = InnerFieldViewType.CURRENT_NUMBER
                )
            )

//          Add the service provider list
            customizeSubscriptionList.add(
                CustomizeSubscriptionModel(
                    spinnerTitle = CocoonApplication.getInstance()
                        .getString(R.string.select_current_provider_subscription_type) +
                            CocoonApplication.getInstance()
                                .getString(R.string.mandatory_field_indicator),
                    planModel = null,
                    selectedNumberType = null,
                    numberTypeList = mutableListOf(),
                    selectedRandomNumber = null,
                    randomNumberList = mutableListOf(),
                    addonModel = null,
                    addonModelList = mutableListOf(),
                    selectedAddonsIds = null,
                    transferredNumberSpinnerModel = null,
                    selectedTransferredNumber = null,
                    customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                    innerFieldViewType = InnerFieldViewType.PROVIDERS
                )
            )

//          Add the portability number
            customizeSubscriptionList.add(
                CustomizeSubscriptionModel(
                    spinnerTitle = CocoonApplication.getInstance()
                        .getString(R.string.portability_code),
                    planModel = null,
                    selectedNumberType = null,
                    numberTypeList = mutableListOf(),
                    selectedRandomNumber = null,
                    randomNumberList = mutableListOf(),
                    addonModel = null,
                    addonModelList = mutableListOf(),
                    isAddonSelected = false,
                    selectedAddonsIds = null,
                    transferredNumberSpinnerModel = null,
                    selectedTransferredNumber = null,
                    selectedPortabilityCode = null,
                    checkBoxValuePrivacy = false,
                    customizeSubscriptionViewType = CustomizeSubscriptionViewType.PORTABILITY_NUMBER,

                    innerFieldViewType = InnerFieldViewType.PORTABILITY_CODE
                )
            )

            // Without an order the three transfer rows carry no preset values or spinner model,
            // and modelToSubmit's transfer fields are not touched, so they keep values from
            // earlier builds or user input.
            return customizeSubscriptionList
        }

        /**
         * Collects the ids of the plan addons that the order has selected and adds the addon views
         * (CheckBox or DropDownList) to the list based on them.
         */
        private fun getAddons(
            customizeSubscriptionList: MutableList<CustomizeSubscriptionModel>,
            planModel: PlanModel?,
            orderDataModel: OrderDataModel?
        ): MutableList<CustomizeSubscriptionModel> {

            // With no order subscriptions, no addon is preselected (nor kept from an earlier plan),
            // but all plan addon rows are still added.
            if (!checkIfOrderMobileSubscriptionModelIsNotNull(orderDataModel)) {

                // The same empty list object goes into modelToSubmit and into every addon dropdown
                // row, so changes made through any of them are shared.
                val selectedAddOnsIds = mutableListOf<Long>()
                modelToSubmit.selectedAddonsIds = selectedAddOnsIds
                // All plan addons still get rows; none start checked and no dropdown has a
                // preselected addon because the id list is empty.
                return groupAddOnBasedOns(
                    customizeSubscriptionList,
                    planModel,
                    selectedAddOnsIds = selectedAddOnsIds
                )
            }
            // The enclosing check has already ensured the subscription list is non-empty, so
            // first() finds an element.
            orderDataModel?.orderMobileSubscriptionsModelList?.first()?.let { order ->

                if (order.addonsList != null) {

                    // Holds the ids of plan addons that the order lists, in plan order.
                    val selectedAddOnsIds = mutableListOf<Long>()
                    // With a null plan or a plan without an addon list, the id list stays empty
                    // but the order's addons still lead to groupAddOnBasedOns below.
                    planModel?.addonModelList?.let { allAddonsList ->
//                  Iterate in order to find the addons that has been selected
                        allAddonsList.forEach { addons ->

                            order.addonsList!!.forEach { selectedAddons ->

                                if (addons.id == selectedAddons.addOnId) {
                                    // A plan addon whose id appears twice in the order's addon
                                    // list is added twice, and order addons absent from the plan
                                    // are skipped. For example, plan ids [10, 11, 12] and order
                                    // addOnIds [11, 99] give [11].
                                    selectedAddOnsIds.add(addons.id!!)
                                }
                            }
                        }
                    }

//              Add the selected addon list to the CustomizeSubscriptionModel
                    modelToSubmit.selectedAddonsIds = selectedAddOnsIds

//              Add checkbox or drop down list addons item
                    return groupAddOnBasedOns(
                        customizeSubscriptionList,
                        planModel, selectedAddOnsIds
                    )
                }

                // Reached when the order's addonsList is null. No title, checkbox or dropdown rows
                // are added, and modelToSubmit.selectedAddonsIds is set to an empty list.
                modelToSubmit.selectedAddonsIds = mutableListOf()
                // The addon rows are left out in this case, so the list ends with the terms or
                // eSIM row.
                return customizeSubscriptionList
            }

            return customizeSubscriptionList
        }

        /**
         * Groups Addon Based On groupId
         */
        private fun groupAddOnBasedOns(
            customizeSubscriptionList: MutableList<CustomizeSubscriptionModel>,
            planModel: PlanModel?,
            selectedAddOnsIds: MutableList<Long>
        ): MutableList<CustomizeSubscriptionModel> {

            // Distinct group ids of dropdown addons, kept in the order in which they first appear
            // in the plan.
            val addonsBasedOnGroupIdList = arrayListOf<Int>()

            // Counts every plan addon, not only the checkbox or dropdown ones, so the title row
            // appears whenever the plan has any addon, even if none of them produces a row.
            val dropDownListCount = planModel?.addonModelList?.size ?: 0

//              Create an array list in order to store all the groupIds and then use them to fill
//              the drop down list
//              Add the title in the beginning of the group addons (if dropDownListList is greater than zero)
            if (dropDownListCount > 0) {

                // The title row goes in before any addon row, so it sits directly above the
                // checkboxes and dropdowns.
                customizeSubscriptionList.add(
                    CustomizeSubscriptionModel(
                        spinnerTitle = null,
                        planModel = null,
                        selectedNumberType = null,
                        numberTypeList = null,
                        selectedRandomNumber = null,
                        randomNumberList = null,
                        addonModel = null,
                        addonModelList = null,
                        selectedAddonsIds = null,
                        transferredNumberSpinnerModel = null,
                        selectedTransferredNumber = null,
                        customizeSubscriptionViewType = CustomizeSubscriptionViewType.TITLE_SECTION
                    )
                )
            }

//              UpgradeType 0 is CheckBox
//              UpgradeType 2 is DropDownList
//              Other upgrade types are not shown
            planModel?.addonModelList?.let { allAddOns ->
                allAddOns.forEach { eachAddon ->
                    when (eachAddon.upgradeType) {
                        // Each checkbox addon gets its own row, added in plan order, checked when
                        // its id is in selectedAddOnsIds.
                        0 -> {

//                      Implement CheckBoxes
                            customizeSubscriptionList.add(
                                addAddonAsCheckbox(eachAddon, selectedAddOnsIds)
                            )
                        }

                        // Dropdown addons are not added here; only their group id is recorded, and
                        // one dropdown per group is added after all checkboxes.
                        2 -> {

//                      Implement condition based drop down list for addons

//                      Check if this groupId has been already added
                            val t =
                                addonsBasedOnGroupIdList.filter { addOnBasedOnAddonList -> addOnBasedOnAddonList == eachAddon.groupId }
                            // Skips group ids that are already recorded. For example, dropdown
                            // addons with groupIds [5, 7, 5] produce the group list [5, 7] and so
                            // two dropdown rows.
                            if (t.isEmpty()) {
                                addonsBasedOnGroupIdList.add(eachAddon.groupId)
                            }
                        }
                    }
                }
            }

//          Add one drop down list per groupId, preselecting the addon of the group that is selected
            addonsBasedOnGroupIdList.forEach { eachAddonBasedOnGroupId ->

                val magentaCloudDropDownList = AddonModel.queryAddon(eachAddonBasedOnGroupId.toLong())

                // The options come from AddonModel.queryAddon with the group id as a Long, not
                // from the plan's addon list.
                var selectedAddon: AddonModel? = null

                // Each selected id that matches an option replaces the previous match, so the last
                // selected id present in the group wins. For example, selected ids [3, 8] with
                // options [8, 3] end with the addon whose id is 8; with no match the dropdown has
                // no preselection.
                selectedAddOnsIds.forEach { eachSelectedAddonId ->
                    selectedAddon = magentaCloudDropDownList.firstOrNull { eachAddonBasedOnGivenGroupId ->
                        eachAddonBasedOnGivenGroupId.id == eachSelectedAddonId
                    } ?: selectedAddon
                }

                // Every dropdown row shares the selectedAddOnsIds list object with the others and
                // with modelToSubmit.
                customizeSubscriptionList.add(
                    CustomizeSubscriptionModel(
                        spinnerTitle = null,
                        planModel = null,
                        selectedNumberType = null,
                        numberTypeList = null,
                        selectedRandomNumber = null,
                        randomNumberList = null,
                        addonModel = selectedAddon,
                        addonModelList = magentaCloudDropDownList,
                        isAddonSelected = false,
                        selectedAddonsIds = selectedAddOnsIds,
                        transferredNumberSpinnerModel = null,
                        selectedTransferredNumber = null,
                        customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                        innerFieldViewType = InnerFieldViewType.ADDONS
                    )
                )
            }
            // Resulting order: optional title, checkbox rows in plan order, then one dropdown row
            // per group in the order the groups first appear.
            return customizeSubscriptionList
        }

        /**
         * Returns a checkbox model for the given addon, checked if its id is among the selected ids
         */
        private fun addAddonAsCheckbox(
            addOn: AddonModel,
            selectedAddOnsIds: MutableList<Long>?
        ): CustomizeSubscriptionModel {

            // True when any selected id equals the addon's id; an addon with a null id or a null
            // selection list is never checked.
            val isAddonSelected: Boolean = selectedAddOnsIds?.let { selectedAddOns ->
                selectedAddOns.filter { selectedAddOnId ->
                    if (addOn.id != null) {
                        selectedAddOnId == addOn.id!!
                    } else {
                        false
                    }
                }.isNotEmpty()
            } ?: false

            // The checkbox row holds the addon itself and its checked state, but not the shared
            // selection list.
            return CustomizeSubscriptionModel(
                spinnerTitle = null,
                planModel = null,
                selectedNumberType = null,
                numberTypeList = null,
                selectedRandomNumber = null,
                randomNumberList = null,
                addonModel = addOn,
                addonModelList = null,
                isAddonSelected = isAddonSelected,
                selectedAddonsIds = null,
                transferredNumberSpinnerModel = null,
                selectedTransferredNumber = null,
                customizeSubscriptionViewType = CustomizeSubscriptionViewType.CHECK_BOX
            )
        }

        // Edits the caller's adapter list in place and returns the same list, replacing the tab
        // rows that start at index 2. It expects the plan header and tabs at indices 0 and 1, as
        // createCustomizeSubscriptionRecyclerModel builds them, and does not update modelToSubmit.
        fun updateViewsBasedOnTabSelected(
            adapterList: MutableList<CustomizeSubscriptionModel>,
            numberTypeList: List<NumberTypeModel>,
            randomNumberList: List<RandomNumbersModel>,
            isGetNewNumberSelected: Boolean,
        ): MutableList<CustomizeSubscriptionModel> {

            // true rebuilds the new-number rows, false the transfer rows; the flag must name the
            // tab being switched to.
            return if (isGetNewNumberSelected) {
                modifyListForGetNewNumberTab(adapterList, numberTypeList, randomNumberList)
            } else {
                modifyListForTransferNumberTab(adapterList)
            }
        }

        /**
         * Modify the list to help show transfer number (keep my number)
         */
        private fun modifyListForTransferNumberTab(
            adapterList: MutableList<CustomizeSubscriptionModel>
        ): MutableList<CustomizeSubscriptionModel> {

            // Two removals at the same index drop two consecutive rows, because the second row
            // shifts down to 2. For example, [header, tabs, type, random, esim, ...] becomes
            // [header, tabs, esim, ...]; the list needs at least four rows or removeAt throws.
            adapterList.removeAt(2) // Remove Number Type Spinner
            adapterList.removeAt(2) // Remove Random Number Spinner

            // Searches the whole list, and when a portability row exists, removes the row at index
            // 2. Coming from the three transfer rows, [header, tabs, current, providers,
            // portability, esim] shrinks to [header, tabs, portability, esim], then the
            // portability row at index 2 goes too.
            val innerCustomizeSubscriptionModel = adapterList.firstOrNull { it.innerFieldViewType == InnerFieldViewType.PORTABILITY_CODE}
            innerCustomizeSubscriptionModel?.let {
                adapterList.removeAt(2)
            }

            // The three transfer rows are inserted at fixed indices 2, 3 and 4, so they keep the
            // order current number, provider, portability above the eSIM row.
            adapterList.add(
                2,
                CustomizeSubscriptionModel(
                    spinnerTitle = CocoonApplication.getInstance()
                        .getString(R.string.enter_current_number) +
                            CocoonApplication.getInstance()
                                .getString(R.string.mandatory_field_indicator),
                    planModel = null,
                    selectedNumberType = null,
                    numberTypeList = mutableListOf(),
                    selectedRandomNumber = null,
                    randomNumberList = mutableListOf(),
                    addonModel = null,
                    addonModelList = mutableListOf(),
                    selectedAddonsIds = null,
                    transferredNumberSpinnerModel = null,
                    customizeSubscriptionViewType = CustomizeSubscriptionViewType.SINGLE_TEXT_INPUT_LAYOUT,

                    innerFieldViewType = InnerFieldViewType.CURRENT_NUMBER
                )
            ) // Add current number input
            // Unlike the prefilled build, this provider row has no spinner model, so no service
            // type is preselected.
            adapterList.add(
                3,
                CustomizeSubscriptionModel(
                    spinnerTitle = CocoonApplication.getInstance()
                        .getString(R.string.select_current_provider_subscription_type) +
                            CocoonApplication.getInstance()
                                .getString(R.string.mandatory_field_indicator),
                    planModel = null,
                    selectedNumberType = null,
                    numberTypeList = mutableListOf(),
                    selectedRandomNumber = null,
                    randomNumberList = mutableListOf(),
                    addonModel = null,
                    addonModelList = mutableListOf(),
                    selectedAddonsIds = null,
                    transferredNumberSpinnerModel = null,
                    customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                    innerFieldViewType = InnerFieldViewType.PROVIDERS
                )
            )
            // The portability row also starts empty, with no spinner model and no preset code.
            adapterList.add(
                4,
                CustomizeSubscriptionModel(
                    spinnerTitle = CocoonApplication.getInstance()
                        .getString(R.string.portability_code),
                    planModel = null,
                    selectedNumberType = null,
                    numberTypeList = mutableListOf(),
                    selectedRandomNumber = null,
                    randomNumberList = mutableListOf(),
                    addonModel = null,
                    addonModelList = mutableListOf(),
                    selectedAddonsIds = null,
                    transferredNumberSpinnerModel = null,
                    customizeSubscriptionViewType = CustomizeSubscriptionViewType.PORTABILITY_NUMBER,

                    innerFieldViewType = InnerFieldViewType.PORTABILITY_CODE
                )
            ) // Add Portability Code

            // Returns the list with three transfer rows from index 2, the same positions the
            // new-number switch expects to remove.
            return adapterList
        }

        /**
         * Modify the list to help show the sections for new number
         */
        private fun modifyListForGetNewNumberTab(
            adapterList: MutableList<CustomizeSubscriptionModel>,
            numberTypeList: List<NumberTypeModel>,
            randomNumberList: List<RandomNumbersModel>
        ): MutableList<CustomizeSubscriptionModel> {

            // Removes the current number input and the row after it; in a list built for the
            // transfer tab the second one is the provider dropdown.
            adapterList.removeAt(2) // Remove current number input
            adapterList.removeAt(2)

            // Only a remaining portability row triggers a third removal at index 2; when coming
            // from the two new-number rows, none exists, so only two rows are removed.
            val innerCustomizeSubscriptionModel = adapterList.firstOrNull { it.innerFieldViewType == InnerFieldViewType.PORTABILITY_CODE}
            innerCustomizeSubscriptionModel?.let {
                adapterList.removeAt(2)
            }

            // The new number type row preselects the default category, not any code from an order,
            // and modelToSubmit.selectedNumberType is left as it was.
            adapterList.add(
                2,
                CustomizeSubscriptionModel(
                    spinnerTitle = CocoonApplication.getInstance()
                        .getString(R.string.select_number_type) +
                            CocoonApplication.getInstance()
                                .getString(R.string.mandatory_field_indicator),
                    planModel = null,
                    selectedNumberType = numberTypeList.firstOrNull { eachField -> eachField.categoryCode == DEFAULT_NUMBER_TYPE_VALUE },
                    numberTypeList = numberTypeList,
                    selectedRandomNumber = null,
                    randomNumberList = null,
                    addonModel = null,
                    addonModelList = null,
                    selectedAddonsIds = null,
                    transferredNumberSpinnerModel = null,
                    selectedTransferredNumber = null,
                    customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                    innerFieldViewType = InnerFieldViewType.NUMBER_TYPE
                )
            )
            // Preselects the first offered number, or a new empty RandomNumbersModel when the list
            // is empty; the form state's selectedRandomNumber is not changed.
            adapterList.add(
                3,
                CustomizeSubscriptionModel(
                    spinnerTitle = CocoonApplication.getInstance()
                        .getString(R.string.select_number) +
                            CocoonApplication.getInstance()
                                .getString(R.string.mandatory_field_indicator),
                    planModel = null,
                    selectedNumberType = null,
                    numberTypeList = null,
                    selectedRandomNumber = randomNumberList.firstOrNull() ?: RandomNumbersModel(),
                    randomNumberList = randomNumberList,
                    addonModel = null,
                    addonModelList = null,
                    selectedAddonsIds = null,
                    transferredNumberSpinnerModel = null,
                    selectedTransferredNumber = null,
                    customizeSubscriptionViewType = CustomizeSubscriptionViewType.DROP_DOWN_LIST,

                    innerFieldViewType = InnerFieldViewType.RANDOM_NUMBER
                )
            )

            // Returns the list with the two new-number rows at indices 2 and 3, matching what the
            // transfer switch removes.
            return adapterList
        }

        /**
         * Checks that the terms are accepted and the inputs needed for the selected tab are filled
         */
        fun checkForInput(modelToSubmit: CustomizeSubscriptionModel, isNewNumberTabSelected: Boolean): Boolean {

            //  Check if terms and conditions are checked
            if (modelToSubmit.checkBoxValuePrivacy && modelToSubmit.checkBoxValueTerms) {

//              Check if all the inputs are filled
                if (modelToSubmit.selectedNumberType != null && modelToSubmit.selectedRandomNumber != null && isNewNumberTabSelected) {
                    // On the new-number tab both the number type and the random number must be
                    // non-null in the form state; nothing about their content is checked.
                    return true
                } else if (modelToSubmit.selectedTransferredNumber.isNotEmptyOrNullOrNullString() && modelToSubmit.selectedTransferredNumber?.length == 8 && !isNewNumberTabSelected) {
                    // On the transfer tab only the current number is checked: it must pass
                    // isNotEmptyOrNullOrNullString and be exactly 8 characters long. For example
                    // "12345678" passes and "1234567" fails. Provider and portability code are not
                    // looked at.
                    return true
                }
            }
            // Also reached whenever either the terms or the privacy checkbox is false, whatever
            // the other inputs are.
            return false
        }

    }

    /**
     * Tells apart rows that share a view type, most of all the several DROP_DOWN_LIST rows, and
     * lets the tab-switch helpers find the portability row.
     */
    enum class InnerFieldViewType(val value: String) {
        /**
         * Number type dropdown; options in numberTypeList, choice in selectedNumberType.
         */
        NUMBER_TYPE(value = "number_type"),

        /**
         * Random number dropdown; options in randomNumberList, choice in selectedRandomNumber.
         */
        RANDOM_NUMBER(value = "random_number"),

        /**
         * One dropdown per addon group; options in addonModelList, choice in addonModel, with the
         * shared selectedAddonsIds.
         */
        ADDONS(value = "addons"),

        /**
         * Current provider dropdown; its data and preselection live in
         * transferredNumberSpinnerModel.
         */
        PROVIDERS(value = "providers"),

        /**
         * Text input for the number to transfer; a prefilled value comes in
         * selectedTransferredNumber.
         */
        CURRENT_NUMBER(value = "current_number"),

        /**
         * Portability code input; its presence is what both tab-switch helpers search for before
         * removing a third row.
         */
        PORTABILITY_CODE(value = "portability_code"),
        ESIM(value = "esim")
    }


    /**
     * This enum class describes all the possible view that may occur from the different customizeSubscriptionFromApi types
     */
    enum class CustomizeSubscriptionViewType {
        /**
         * Always the first row, at index 0, carrying the plan.
         */
        PLAN_TOP_VIEW,
        /**
         * Always the second row, at index 1; selectedTabViewType tells which tab is shown.
         */
        TABS_VIEW,
        /**
         * Used for the current number input on the transfer tab.
         */
        SINGLE_TEXT_INPUT_LAYOUT,
        /**
         * One per addon with upgradeType 0; its checked state is isAddonSelected.
         */
        CHECK_BOX,
        /**
         * Shared by number type, random number, provider and addon rows; innerFieldViewType tells
         * them apart.
         */
        DROP_DOWN_LIST,
        /**
         * Added above the addon rows whenever the plan lists at least one addon.
         */
        TITLE_SECTION,
        /**
         * Present only when a plan is given; carries documentTypeForTerms.
         */
        TERMS_AND_CONDITIONS,
        /**
         * Portability code input on the transfer tab.
         */
        PORTABILITY_NUMBER,
        /**
         * Set only by the no-arg constructor, so it marks the form state rather than a row.
         */
        NONE,
        /**
         * eSIM choice row, added right after the tab rows with the esimModel built from the order.
         */
        ESIM
    }

}
