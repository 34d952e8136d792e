/*
 * Drives the subscription customisation step: it loads a plan, the existing order, the number
 * categories and a batch of random numbers in a fixed chain, builds the recycler view rows from
 * them and then keeps one CustomizeSubscriptionModel in step with every choice made in the list.
 * Remote calls go out through RequestForCustomizeSubscription and GetOrderData and come back
 * through onResponse, which dispatches on the url to a handler whose parsed result starts the next
 * request, so the load order is plan, order, number types, random numbers, then list. Each row
 * callback copies the new value both into the adapter item and into customizeSubscriptionModel,
 * and many of them re-send the next-button check after a half-second delay. Submission is started
 * by a local broadcast, received only between onResume and onPause, which validates the chosen
 * number and portability code before building the JSON to send; a successful update response
 * stores the chosen tab and number type and broadcasts success.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.AddonModel
import com.galnolix.cocoontemplate.database.PlanModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.generic_data.GenericData
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout
import lanrivel.androidapp.com.lanrivel.custom_views.SpinnerCustomView
import lanrivel.androidapp.com.lanrivel.custom_views.TabsCustomView
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentCustomizeSubscriptionBinding
import lanrivel.androidapp.com.lanrivel.extensions.getDp
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.adapter.CustomizeSubscriptionAdapter
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CheckTransferredNumberModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CustomizeSubscriptionModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.NumberTypeModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.RandomNumbersModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.TransferredNumberSpinnerModel
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.activity.GenericInformationActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.privacy_terms.PrivacyTermsActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.Utils
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

/**
 * Serves as the single listener for every row type of CustomizeSubscriptionAdapter: tabs,
 * spinners, check boxes, text inputs and the adapter's own callbacks all land here, which is why
 * initAdapter passes this fragment five times, once per listener role.
 */
class CustomizeSubscriptionFragment :
    CocoonFragment(),
    TabsCustomView.TabCustomViewInterface,
    SpinnerCustomView.OnSpinnerCustomViewListener,
    CheckBoxLayout.OnCheckListener,
    CustomizeSubscriptionAdapter.OnCustomizeSubscriptionAdapterListener,
    TextInputLayoutCustomView.OnTextInputLayoutListener {
    /**
     * The *_KEY strings name Bundle entries for state saving, extras, or preference entries:
     * MOBILE_NUMBER_TYPE_KEY and IS_BOUGHT_NUMBER_KEY are written after a successful update, and
     * SELECTED_PORTABILITY_SERVICE_KEY when a provider service type is picked.
     */
    companion object {
        //Keys to save and restore
        const val MOBILE_NUMBER_TYPE_KEY = "mobile_number_type_key"
        const val IS_BOUGHT_NUMBER_KEY = "is_bought_number_key"
        const val SELECTED_FRAGMENT_KEY = "selected_fragment_key"
        const val ADAPTER_LIST_KEY = "adapter_list_key"
        const val MODEL_TO_SUBMIT_KEY = "model_to_submit_key"
        const val SELECTED_PORTABILITY_SERVICE_KEY = "selected_portability_service_key"

        const val CUSTOMIZE_SUBSCRIPTION_CHECKPOINT = 2

        //Mobile number types of the order
        const val TRANSFERRED_NUMBER_KEY = 1
        /**
         * Compared with mobileNumberType of the order's first subscription: 1 (the constant above)
         * makes handleRandomNumberResponse set isComingFromPreselect, and 3 makes
         * prepareDataForRecyclerView pass useAddons as true.
         */
        const val BOUGHT_NUMBER_KEY = 3

        const val PORTABILITY_PREPAID_OPTIONS = 1
    }

    /**
     * Rebuilt by initAdapter on view creation and again on state restore; row callbacks treat
     * adapter.adapterList as the current rows, so most handlers refresh adapterList from it before
     * editing.
     */
    var adapter: CustomizeSubscriptionAdapter? = null

    /**
     * Filled from the GET_NEW_MSISDN_CATEGORIES response; searched by categoryCode for the regular
     * default and by description after a user pick.
     */
    private var numberCategoryTypesList: List<NumberTypeModel> = arrayListOf()
    /**
     * Replaced whole by each accepted GET_RANDOM_NUMBERS response; its first entry becomes the
     * number to submit.
     */
    private var randomNumberList: MutableList<RandomNumbersModel> = arrayListOf()
    private var isComingFromWelcomeActivity = false                                                 //Check where the Fragment is called
    /**
     * The value that is validated and submitted: selection handlers mirror their change here as
     * well as into the adapter item, and it is saved and restored under MODEL_TO_SUBMIT_KEY.
     */
    var customizeSubscriptionModel = CustomizeSubscriptionModel()
    private var adapterList: List<CustomizeSubscriptionModel>? = null                               //Items shown in the recycler view
    private var adapterPosition = -1                                                               //Position of the item that triggered the last change
    private var tabViewType: TabsCustomView.TabViewType = TabsCustomView.TabViewType.GET_NEW_NUMBER //Selected tab
    var checkTransferredNumber = CheckTransferredNumberModel()                                    //THE DATA OF THE TRANSFERRED NUMBER RESPONSE
    private var orderDataModel: OrderDataModel? = OrderDataModel()                                 //THE DATA OF THE GET ORDER REQUEST RESPONSE
    private var isNumberSelectionAndPrivacyPolicy = false                                          //Skips the first number type reload after a number selection or a legal document
    private var shouldAllowToGoThroughEmptyPath = false
    private var isComingFromPreselect = false                                                      //Set when the order already has a transferred number
    /**
     * The three ids fall back to -1 when the arguments hold no value; within this class only
     * planId is used, to load the plan.
     */
    var packageId: Long = -1
    var planId: Long = -1                                                                          //THE PASSED PLAN ID YOU COME FROM
    var promotionId: Long = -1
    private var planModel: PlanModel? = null                                                       //The plan loaded for the passed plan id
    private var isGettingCallForUpdateValues = false                                               //True when the random numbers only update the existing list
    private var isFirstTime = true                                                                 //First number type selection
    /**
     * Keeps only the digits of each inserted piece of text: returning null accepts the input
     * unchanged, otherwise the digits-only text replaces it. Pasting "12a-34" has end - start = 6
     * but 4 digits, so "1234" is inserted; typing "7" passes as is.
     */
    private val filter: InputFilter by lazy {
        InputFilter { source, start, end, _, _, _ ->
            val digits = source.subSequence(start, end).filter { it.isDigit() }
            if (digits.length == end - start) null else digits
        }
    }
    private var legalDocumentIntentResult: ActivityResultLauncher<Intent>? = null                  //Launcher for the legal documents screen that returns the updated list
    private var selectedNumberType = ""                                                            //Description of the selected number type

    private var hasTransferredNumberChanged = false                                                //Set when the transferred number is checked again after an edit
    /**
     * True when the number sent for checking differs from tempTransferredNumber;
     * handleTransferredNumberChanged then clears the portability code in the model and in the row.
     */
    private var isTempNumberChange = false

    /**
     * The binding delegate reads from the fragment's view, so the binding is only touched from
     * view callbacks such as initAdapter.
     */
    private val binding by viewBinding(FragmentCustomizeSubscriptionBinding::bind)

    private var tempTransferredNumber = ""                                                         //Mobile number of the existing order

    private var isCheckNumberCalled = false

    var refreshHandler = Handler()                                                                 //Handler for the delayed adapter refreshes

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_customize_subscription, container, false)

    /**
     * The legal document launcher is registered before initViewAndData, so it exists before any
     * row can call onLegal.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initLegalDocumentIntentResult()
        initViewAndData(savedInstanceState)
    }

    /**
     * Logs the screen each time the fragment resumes. The submit receiver is registered here and
     * removed in onPause with the same object, so a submit broadcast reaches this fragment only
     * while it is resumed.
     */
    override fun onResume() {
        super.onResume()

        FirebaseAnalyticsLogEvent().setLogEvent("Customize Subscription", this::class.java.simpleName)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            executeRequestToUpdateCustomizeSubscription,
            IntentFilter("make_request_for_customize_subscription_key")
        )
    }

    /**
     * Drops pending refreshes posted on refreshHandler, then unregisters the submit receiver
     * registered in onResume.
     */
    override fun onPause() {
        super.onPause()
        refreshHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(executeRequestToUpdateCustomizeSubscription)
    }

    /**
     * adapterList is stored only when it is an ArrayList; for any other list type the safe cast
     * yields null and no rows are saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(SELECTED_FRAGMENT_KEY, tabViewType)
        outState.putSerializable(ADAPTER_LIST_KEY, adapterList as? ArrayList<CustomizeSubscriptionModel>?)
        outState.putSerializable(MODEL_TO_SUBMIT_KEY, customizeSubscriptionModel)

        super.onSaveInstanceState(outState)
    }

    /**
     * Runs after onViewCreated, so a restore replaces the adapter made there with a new one filled
     * from the saved rows. Because initViewAndData skips the remote load when a saved state
     * exists, these rows are the only data the restored screen gets. MODEL_TO_SUBMIT_KEY is read
     * with a hard cast, so the restore relies on onSaveInstanceState having written it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            tabViewType = (it.getSerializable(SELECTED_FRAGMENT_KEY) as? TabsCustomView.TabViewType)
                ?: TabsCustomView.TabViewType.GET_NEW_NUMBER

            adapterList =
                it.getSerializable(ADAPTER_LIST_KEY) as? List<CustomizeSubscriptionModel>

            customizeSubscriptionModel =
                it.getSerializable(MODEL_TO_SUBMIT_KEY) as CustomizeSubscriptionModel

            initAdapter()
            adapterList?.let {
                adapter?.loadData(it)
            }
        }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * The order matters: the next-button check is queued first but fires 500 ms later, the
     * arguments are read before the plan id is used, the adapter exists before any response
     * arrives, and the remote chain runs only on a fresh start.
     */
    private fun initViewAndData(savedInstanceState: Bundle?) {
        checkDataToSubmit()
        getIntentData()
        initListeners()
        initAdapter()

        if (savedInstanceState == null) queryForSpecificPlanData()
    }

    /**
     * Passes this fragment for each of the adapter's five listener parameters and attaches the new
     * adapter to the recycler view at once.
     */
    private fun initAdapter() {
        adapter =
            CustomizeSubscriptionAdapter(this, this, this, this, this).also {
                binding.customizeSubscriptionRecyclerView.adapter = it
            }
    }

    private fun initListeners() = Unit

    /**
     * Reads the plan, package and promotion ids and the source flag from the arguments; each falls
     * back to -1 or false when the arguments are absent.
     */
    private fun getIntentData() {
        planId = arguments?.getLong("plan_id_to_fragments_key", -1) ?: -1

        packageId =
            arguments?.getLong("package_id_to_fragments_key", -1) ?: -1

        promotionId = arguments?.getLong("promotion_id_to_fragments_key", -1) ?: -1

        isComingFromWelcomeActivity = arguments?.getBoolean("source_activity_key", false) ?: false
    }

    /**
     * Shows the progress dialog, which stays until a later handler or notifyAdapter hides it. The
     * order request waits for the plan callback, so planModel is set before the rows are built.
     */
    private fun queryForSpecificPlanData() {                                                       //If we just start here we need to get the plan's data
        showProgressDialog()
        getPlanByIdAsync(planId) { planModelReceived ->
            planModel = planModelReceived
            executeGetOrderRequest()
        }
    }

    /**
     * Returns the launched Job; the listener receives whatever fetchPlanById hands back, null
     * included.
     */
    fun getPlanByIdAsync(
        planId: Long,
        listener: GenericData<PlanModel?>
    ): Job = launch {
        fetchPlanById(planId) { result ->
            listener.invoke(result)
        }
    }

    /**
     * The answer comes back through onResponse under GET_NEW_MSISDN_CATEGORIES and is handled by
     * handleNumberTypeResponse.
     */
    private fun executeRequestToGetNumberTypesFromRemote() {                                        //Executes the Request of the number types
        RequestForCustomizeSubscription.executeNumberTypeFromRemote(this)
    }

    private fun executeRequestToGetRandomNumbers(                                                 //Requests the random numbers of the selected number category
        numberTypeList: List<NumberTypeModel>,                                                      //Number types to search the category in
        selectedCategoryType: String?,                                                              //Description of the selected category, null for the regular one
        isGettingCallForUpdateValues: Boolean                                                       //True when only the existing list should be updated
    ) {
        // Stored so that handleRandomNumberResponse, which runs later, knows whether to patch the
        // current rows or build them from scratch.
        this.isGettingCallForUpdateValues = isGettingCallForUpdateValues

        // A null category means the initial load, so the regular category is picked by its fixed
        // categoryCode; otherwise the category is found by the description shown in the spinner,
        // and the first match is used.
        if (selectedCategoryType == null) {
            val categoryCode = numberTypeList
                .filter { it.categoryCode == "Mob-Regular-Regular_MSISDN" }[0]

            RequestForCustomizeSubscription.executeGetRandomNumbersFromRemote(
                this,
                categoryCode.categoryCode
            )
        } else {
            val categoryCode =
                numberTypeList.filter { it.description == selectedCategoryType }[0]

            RequestForCustomizeSubscription.executeGetRandomNumbersFromRemote(
                this,
                categoryCode.categoryCode
            )
        }
    }

    /**
     * GetOrderData reports back through onResponse with the GET_ORDER_DATA url.
     */
    private fun executeGetOrderRequest() {
        GetOrderData.requestForGetOrderData(this)
    }

    private fun executeRequestToCheckTransferredNumber(givenMobileNumber: String) {             //Executes the Requests TO Check the transferred's number's providers
        RequestForCustomizeSubscription.executeCheckTransferedNumberFromRemote(
            this,
            givenMobileNumber
        )
    }

    private fun saveSelectedNumberTabToSharePreference() {                                          //Saves the selected tab and number type
        PrefsUtils.instance().saveBooleanToPrefs(                                                   //Is Bought
            IS_BOUGHT_NUMBER_KEY,
            customizeSubscriptionModel.selectedTabViewType == TabsCustomView.TabViewType.GET_NEW_NUMBER
        )
        customizeSubscriptionModel.selectedNumberType?.description?.let {                           //Mobile Number Type
            SSharedPreference.saveStringIntoSSharedPreference(
                MOBILE_NUMBER_TYPE_KEY,
                it
            )
        }
    }

    /**
     * Routes each successful response by its url; a url not listed is ignored. Each handler starts
     * the next request of the chain itself, so no step runs unless the one before it parsed a
     * result.
     */
    override fun onResponse(
        data: String?,
        url: String?
    ) {
        when (url) {
            Urls.GET_ORDER_DATA -> handleGetOrderDataResponse(data)
            Urls.GET_RANDOM_NUMBERS -> handleRandomNumberResponse(data)
            Urls.CHECK_TRANSFERED_NUMBER -> handleCheckTransferredNumberResponse(data)
            Urls.UPDATE_ORDER_DATA -> handleUpdateSubscriptionCustomerDataResponse(data)
            Urls.ESIM_COMPATIBILITY -> handleEsimCompatibilityResponse(data)
            Urls.GET_NEW_MSISDN_CATEGORIES -> handleNumberTypeResponse(data)
        }
    }

    /**
     * Any failed call hides the progress dialog and shows the message mapped by HandleErrorMessage
     * with an empty title; no next request is sent, so the load chain stops at that step.
     */
    override fun onError(
        status: Int,
        message: String?
    ) {
        super.onError(status, message)
        hideProgressDialog()

        showAlertDialog(
            "",
            HandleErrorMessage
                .getErrorMessage(
                    this,
                    message
                ),
            null
        )
    }

    private fun handleGetOrderDataResponse(data: String?) {
        addCompletableFuture(
            CocoonAsyncParser1(
                OrderDataModel::class.java,
                JSONObject(data),
                CocoonAsyncParser1.ObjectResultListener {
                    orderDataModel = it
                    // An empty subscription list gives no first item. A null list or a null number
                    // turns into the text "null" through toString().
                    tempTransferredNumber =
                        orderDataModel?.orderMobileSubscriptionsModelList?.firstOrNull()?.mobileNumber.toString()

                    // Number types are requested only after the order is stored, since
                    // handleRandomNumberResponse and prepareDataForRecyclerView later read
                    // orderDataModel.
                    executeRequestToGetNumberTypesFromRemote()
                }
            )
        )
    }

    /**
     * Reads the "Categories" array; a null parse result ends the chain without building the rows.
     * On success the regular category's numbers are fetched as a full build, with the update flag
     * false.
     */
    private fun handleNumberTypeResponse(data: String?) {
        addCompletableFuture(
            CocoonAsyncParser1(
                NumberTypeModel::class.java,
                JSONObject(data).optJSONArray("Categories"),
                CocoonAsyncParser1.ResultListener {
                    if (it != null) {
                        numberCategoryTypesList = it
                        executeRequestToGetRandomNumbers(it, null, false)
                    }
                }
            )
        )
    }

    /**
     * Reads the "Numbers" array and sets the submit defaults first, so both the update path and
     * the full build see a selected number.
     */
    private fun handleRandomNumberResponse(data: String?) {
        addCompletableFuture(
            CocoonAsyncParser1(
                RandomNumbersModel::class.java,
                JSONObject(data).optJSONArray("Numbers"),
                CocoonAsyncParser1.ResultListener {
                    if (it != null) {
                        randomNumberList = it
                        setDefaultNumberTypeAndNumberIntoModelForSubmission()

                        if (isGettingCallForUpdateValues) {
                            // the parser answers off the main thread; the list is changed on it
                            launch { updateAdapterListAfterNumberTypeChanged() }
                        } else {
                            // Preselect is set only when the order's first subscription is of type
                            // 1 and carries a number; in every other case the flag keeps its
                            // earlier value.
                            if (orderDataModel != null) {
                                if (!(orderDataModel?.orderMobileSubscriptionsModelList.isNullOrEmpty()) &&
                                    orderDataModel?.orderMobileSubscriptionsModelList?.first()?.mobileNumberType == TRANSFERRED_NUMBER_KEY &&
                                    orderDataModel?.orderMobileSubscriptionsModelList?.first()?.mobileNumber != null
                                ) {
                                    isComingFromPreselect = true
                                }
                            }
                            prepareDataForRecyclerView()
                        }
                    }
                }
            )
        )
    }

    /**
     * The progress dialog is hidden before parsing, so it is gone even when the parse yields null
     * and nothing else happens.
     */
    private fun handleCheckTransferredNumberResponse(data: String?) {
        hideProgressDialog()
        addCompletableFuture(
            CocoonAsyncParser1(
                CheckTransferredNumberModel::class.java,
                JSONObject(data),
                CocoonAsyncParser1.ObjectResultListener {
                    // the parser answers off the main thread; the list is changed on it
                    if (it != null) launch {
                        checkTransferredNumber = it

                        // Three outcomes: a number the user just sent rebuilds the provider rows;
                        // with a preselected order number the whole list is built; otherwise the
                        // providers are added to the existing rows at fixed positions.
                        if (hasTransferredNumberChanged) {
                            handleTransferredNumberChanged()
                        } else {
                            if (isComingFromPreselect) {
                                prepareDataForRecyclerView()
                            } else {
                                addProviderDetailsIntoAdapterList(it)
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Clears the flag first so the next check response takes the ordinary path. One spinner model
     * is built with the first provider service type preselected; its selectedPosition resolves to
     * 0, since indexOf finds the first element at index 0. The same model instance goes to the
     * submit model and to the first PROVIDERS and PORTABILITY_CODE rows, so a later spinner edit
     * on one shows in all.
     */
    private fun handleTransferredNumberChanged() {
        hasTransferredNumberChanged = false

        adapterList?.let { adapterList ->
            val transferredNumberSpinnerModel = TransferredNumberSpinnerModel().apply {
                checkTransferredNumberModel = checkTransferredNumber
                selectedValue =
                    checkTransferredNumber.currentProviderServiceTypeDescriptionsList.first().description
                        ?: ""
                selectedPosition =
                    checkTransferredNumber.currentProviderServiceTypeDescriptionsList.indexOf(
                        checkTransferredNumber.currentProviderServiceTypeDescriptionsList.first()
                    )
            }

            customizeSubscriptionModel.transferredNumberSpinnerModel =
                transferredNumberSpinnerModel

            customizeSubscriptionModel.transferredNumberSpinnerModel!!.checkTransferredNumberModel!!.recordSignature =
                checkTransferredNumber.recordSignature

            // A number other than the order's own invalidates the earlier portability code, in
            // the model and in the list item alike.
            if (isTempNumberChange) {
                customizeSubscriptionModel.selectedPortabilityCode = ""
            }

            // firstOrNull means a list without such a row is left as it is.
            adapterList.firstOrNull { it.innerFieldViewType == CustomizeSubscriptionModel.InnerFieldViewType.PROVIDERS }
                ?.also {
                    it.transferredNumberSpinnerModel = transferredNumberSpinnerModel
                }

            adapterList.firstOrNull { it.innerFieldViewType == CustomizeSubscriptionModel.InnerFieldViewType.PORTABILITY_CODE }
                ?.also {
                    it.transferredNumberSpinnerModel = transferredNumberSpinnerModel
                    if (isTempNumberChange) {
                        it.selectedPortabilityCode = ""
                    }
                }
        }

        // Notifies even when adapterList is null; the progress dialog was already hidden when the
        // response arrived.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Success needs a ResponseCode equal to CallParams.SUCCESS_RESPONSE_CODE and an ErrorMessage
     * that is JSON null or absent; on any other answer nothing is saved and no success broadcast
     * is sent.
     */
    private fun handleUpdateSubscriptionCustomerDataResponse(data: String?) {
        if (JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE &&
            JSONObject(data).isNull("ErrorMessage")
        ) {
            saveSelectedNumberTabToSharePreference()
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("request_response_success_key"))
        }
    }

    /**
     * Takes the current rows from the adapter and puts one new spinner model on the items at index
     * 3 and 4, fixed positions unlike the type search in handleTransferredNumberChanged. The
     * submit model gets the same instance, preset to position 0 and the first provider service
     * type's description.
     */
    private fun addProviderDetailsIntoAdapterList(checkTransferredNumber: CheckTransferredNumberModel) {
        adapterList = adapter?.adapterList

        adapterList?.let { adapterList ->
            val transferredNumberSpinnerModel = TransferredNumberSpinnerModel()
                .apply {
                    checkTransferredNumberModel = checkTransferredNumber
                }

            adapterList[3]
                .apply {
                    this.transferredNumberSpinnerModel = transferredNumberSpinnerModel
                }

            adapterList[4]
                .apply {
                    this.transferredNumberSpinnerModel = transferredNumberSpinnerModel
                }

            customizeSubscriptionModel.transferredNumberSpinnerModel =
                transferredNumberSpinnerModel

            customizeSubscriptionModel.transferredNumberSpinnerModel?.apply {
                this.selectedPosition = 0
                this.selectedValue =
                    this.checkTransferredNumberModel!!.currentProviderServiceTypeDescriptionsList[0].description
            }

            // notifyAdapter also hides the progress dialog shown for the check request.
            notifyAdapter()
        }
    }

    ///Sets the regular number type, if none is selected, and the first random number
    private fun setDefaultNumberTypeAndNumberIntoModelForSubmission() {                     //So that there is a value to submit even if the user makes no changes
        if (customizeSubscriptionModel.selectedNumberType == null) {
            customizeSubscriptionModel.selectedNumberType =
                numberCategoryTypesList.firstOrNull { it.categoryCode == "Mob-Regular-Regular_MSISDN" }
        }

        // first() needs a non-empty batch. This runs on every random number response, so each new
        // batch resets the number to submit to its first entry, also after a number type change.
        customizeSubscriptionModel.selectedRandomNumber = randomNumberList.first()
    }

    /**
     * Runs in the fragment's coroutine scope. useAddons is true when there is no order, no
     * subscription in it, or its first subscription is of type 3; a type 1 order gives false. The
     * built rows are collected by prepareRecyclerCollector.
     */
    private fun prepareDataForRecyclerView() = launch {                                         //Builds the recycler view items from the loaded data
        val useAddons: Boolean = if (orderDataModel != null) {
            if (!(orderDataModel?.orderMobileSubscriptionsModelList.isNullOrEmpty())) {
                orderDataModel?.orderMobileSubscriptionsModelList?.first()?.mobileNumberType == BOUGHT_NUMBER_KEY
            } else {
                true
            }
        } else {
            true
        }

        CustomizeSubscriptionModel.createCustomizeSubscriptionRecyclerModel(
            this@CustomizeSubscriptionFragment.planModel,
            orderDataModel,
            numberCategoryTypesList,
            randomNumberList,
            checkTransferredNumber,
            useAddons
        ).collect(prepareRecyclerCollector(this@CustomizeSubscriptionFragment))
    }

    /**
     * Relies on the random number row directly following the number type row: with the number type
     * at adapterPosition 5, the type is set on item 5 and the new numbers on item 6, whose
     * selection resets to the first number. adapterPosition was set by handleNumberTypeSelection.
     */
    private fun updateAdapterListAfterNumberTypeChanged() {                                         //Updates the number type item and the random numbers below it
        adapterList?.let {
            it[adapterPosition].selectedNumberType =
                numberCategoryTypesList.firstOrNull { it.description == selectedNumberType }
            it[adapterPosition + 1].randomNumberList = randomNumberList
            it[adapterPosition + 1].selectedRandomNumber = randomNumberList.first()
            notifyAdapter()
        }
    }

    private fun setNumberToAdapterList(mobileNumber: String) {
        adapterList = adapter?.adapterList
        adapterList?.let {
            it[2].selectedTransferredNumber = mobileNumber
            customizeSubscriptionModel.selectedTransferredNumber = mobileNumber
        }
    }

    /**
     * Hides the progress dialog with every refresh, which is how the requests that showed it end
     * their wait.
     */
    fun notifyAdapter() {
        hideProgressDialog()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Opens the generic information screen with the given title and body text.
     */
    private fun startGenericInformationActivity(
        title: String,
        details: String
    ) {
        Intent(context, GenericInformationActivity::class.java)
            .startGenericInformationAction(title, details)
            .also {
                startActivity(it)
            }
    }

    /**
     * Joins details1 to details3 in order with no separator, skipping any that
     * isNotEmptyOrNullOrNullString rejects: "A", null and "C" give "AC"; a null plan gives an
     * empty string.
     */
    private fun getTheDetails(planModel: PlanModel?): String {
        var details = ""

        if (planModel?.details1.isNotEmptyOrNullOrNullString()) {
            details += planModel?.details1
        }
        if (planModel?.details2.isNotEmptyOrNullOrNullString()) {
            details += planModel?.details2
        }
        if (planModel?.details3.isNotEmptyOrNullOrNullString()) {
            details += planModel?.details3
        }

        return details
    }

    /**
     * Posts, 500 ms later, a broadcast whose extra tells whether customizeSubscriptionModel passes
     * checkForInput for the current tab, with true for GET_NEW_NUMBER. Each call queues its own
     * check, so several quick calls send several broadcasts, each reading the model as it is when
     * it fires. The context check skips the send if the fragment is detached by then.
     */
    private fun checkDataToSubmit() {
        Handler().apply {
            postDelayed(                                                                            //Delay the start until the screen is loaded
                {
                    context?.let {
                        LocalBroadcastManager.getInstance(it)
                            .sendBroadcast(
                                Intent("notify_to_enable_the_next_button_broadcast_receiver_key")
                                    .putExtra(
                                        "confirm_to_enable_next_button_key",
                                        CustomizeSubscriptionModel
                                            .checkForInput(
                                                customizeSubscriptionModel,
                                                customizeSubscriptionModel.selectedTabViewType ==
                                                    TabsCustomView.TabViewType.GET_NEW_NUMBER
                                            )
                                    )
                            )
                    }
                },
                500
            )
        }.also {
            addHandler(it)
        }
    }

    /**
     * When opened from the welcome activity the plans list is started as a new activity; otherwise
     * a back press leaves this screen.
     */
    override fun onChangePlan() {
        if (isComingFromWelcomeActivity) {
            Intent(context, ServicePlansActivity::class.java)
                .onChangePlanAction()
                .also {
                    startActivity(it)
                }
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onViewDetails(planModel: PlanModel) {
        startGenericInformationActivity(
            planModel.planName,
            getTheDetails(planModel)
        )
    }

    /**
     * Marks the tab on the row and on the submit model, rebuilds the rows for that tab and
     * refreshes; the cast expects the adapter's list to be mutable. The next-button check runs
     * again because checkForInput takes the tab into account.
     */
    override fun onTabs(
        tabViewType: TabsCustomView.TabViewType,
        adapterPosition: Int
    ) {
        adapterList = adapter?.adapterList

        adapterList?.let {
            it[adapterPosition].selectedTabViewType = tabViewType
            customizeSubscriptionModel.selectedTabViewType = tabViewType

            /// Rebuilds the adapter list for the selected tab
            adapterList =
                CustomizeSubscriptionModel.updateViewsBasedOnTabSelected(
                    it as MutableList<CustomizeSubscriptionModel>,
                    numberCategoryTypesList,
                    randomNumberList,
                    tabViewType == TabsCustomView.TabViewType.GET_NEW_NUMBER
                )

            notifyAdapter()
            checkDataToSubmit()
        }
    }

    /**
     * Dispatches by the row tag, which matches an InnerFieldViewType value; any other tag is
     * ignored.
     */
    override fun onSpinnerSelectedValue(
        tag: String,
        selectedValue: String,
        spinnerSelectedPosition: Int,
        adapterPosition: Int
    ) {
        when (tag) {
            CustomizeSubscriptionModel.InnerFieldViewType.NUMBER_TYPE.value ->
                handleNumberTypeSelection(selectedValue, adapterPosition, spinnerSelectedPosition)

            CustomizeSubscriptionModel.InnerFieldViewType.RANDOM_NUMBER.value ->
                handleRandomNumberSelection(selectedValue, adapterPosition)

            CustomizeSubscriptionModel.InnerFieldViewType.ADDONS.value ->
                handleAddOnsSelection(selectedValue, adapterPosition, spinnerSelectedPosition)

            CustomizeSubscriptionModel.InnerFieldViewType.PROVIDERS.value ->
                handleProvideSelection(selectedValue, adapterPosition, spinnerSelectedPosition)

            CustomizeSubscriptionModel.InnerFieldViewType.ESIM.value ->
                handleEsimSelection(selectedValue, adapterPosition, spinnerSelectedPosition)
        }
    }

    /**
     * Keeps the current rows and position and sets isNumberSelectionAndPrivacyPolicy before
     * opening the legal screen, which receives the whole list, the row position, the tag value and
     * the term code; the answer comes back through legalDocumentIntentResult.
     */
    override fun onLegal(
        tagValue: String,
        termCode: Int,
        customizeSubscriptionModel: List<CustomizeSubscriptionModel>,
        adapterPosition: Int
    ) {
        adapterList = customizeSubscriptionModel
        this.adapterPosition = adapterPosition
        isNumberSelectionAndPrivacyPolicy = true

        legalDocumentIntentResult?.launch(
            Intent(requireContext(), PrivacyTermsActivity::class.java)
                .putExtra("adapter_list_keys", customizeSubscriptionModel as ArrayList<CustomizeSubscriptionModel>)
                .putExtra("adapter_position_key", adapterPosition)
                .putExtra("tag_value_key", tagValue)
                .putExtra("tag", termCode)
        )
    }

    private fun handlePortabilityCode(textValue: String) {
        adapterList = adapter?.adapterList
        adapterList?.let {
            val position =
                it.indexOfFirst { it.innerFieldViewType == CustomizeSubscriptionModel.InnerFieldViewType.PORTABILITY_CODE }
            it[position].selectedPortabilityCode = textValue
            customizeSubscriptionModel.selectedPortabilityCode = textValue
        }
    }

    /**
     * Only stores the rows and the code; no refresh or next-button check is triggered here.
     */
    override fun onPortabilityChanged(
        customizeSubscriptionModel: List<CustomizeSubscriptionModel>,
        portabilityCode: String
    ) {
        adapterList = customizeSubscriptionModel
        this.customizeSubscriptionModel.selectedPortabilityCode = portabilityCode
    }

    /**
     * With shouldMakeRequest the number is checked remotely, and isTempNumberChange is false only
     * when the order's own number is sent again, so its portability code is kept. Otherwise the
     * first PROVIDERS row gets an empty spinner model and the list refreshes a second later.
     */
    override fun makeRequestForCheckTranseferredNumber(
        transferredNumber: String,
        customizeSubscriptionModel: List<CustomizeSubscriptionModel>,
        shouldMakeRequest: Boolean
    ) {
        adapterList = customizeSubscriptionModel
        this.customizeSubscriptionModel.selectedTransferredNumber = transferredNumber

        if (shouldMakeRequest) {
            hasTransferredNumberChanged = true
            isTempNumberChange = transferredNumber != tempTransferredNumber
            executeRequestToCheckTransferredNumber(transferredNumber)
            checkDataToSubmit()
        } else {                                                                                    //Clears the providers of the first providers item
            adapter?.adapterList?.let {
                it.filter { it.innerFieldViewType == CustomizeSubscriptionModel.InnerFieldViewType.PROVIDERS }[0].transferredNumberSpinnerModel =
                    TransferredNumberSpinnerModel()
            }
            checkDataToSubmit()

            // The refresh runs one second later on refreshHandler. onPause removes it if the fragment
            // pauses first.
            refreshHandler.postDelayed({
                adapter?.notifyDataSetChanged()
            }, 1000)
        }
    }

    /**
     * Sets the picked category on the submit model and asks for numbers of that category in update
     * mode. Only the very first callback reads isNumberSelectionAndPrivacyPolicy: if it is set
     * then, no request is made and the flag is cleared; every later callback always requests.
     */
    private fun handleNumberTypeSelection(
        selectedValue: String,
        adapterPosition: Int,
        spinnerSelectedPosition: Int
    ) {
        adapterList = adapter?.adapterList
        this.adapterPosition = adapterPosition

        adapterList?.let { list ->
            list[adapterPosition].numberTypeList?.let {
                customizeSubscriptionModel.selectedNumberType =
                    it[spinnerSelectedPosition]
                selectedNumberType =
                    "${customizeSubscriptionModel.selectedNumberType?.description}"

                if (isFirstTime) {
                    isFirstTime = false

                    if (!isNumberSelectionAndPrivacyPolicy) {
                        showProgressDialog()
                        executeRequestToGetRandomNumbers(
                            list[adapterPosition].numberTypeList!!,
                            customizeSubscriptionModel.selectedNumberType?.description,
                            true
                        )
                    } else {
                        isNumberSelectionAndPrivacyPolicy = false
                    }
                } else {
                    showProgressDialog()
                    executeRequestToGetRandomNumbers(
                        list[adapterPosition].numberTypeList!!,
                        customizeSubscriptionModel.selectedNumberType?.description,
                        true
                    )
                }
            }
        }
    }

    /**
     * Sets isNumberSelectionAndPrivacyPolicy so that a first number type callback after a number
     * pick does not refetch. The pick is matched by number text; when nothing matches, null is
     * stored on both the row and the submit model.
     */
    private fun handleRandomNumberSelection(
        selectedValue: String,
        adapterPosition: Int
    ) {
        isNumberSelectionAndPrivacyPolicy = true
        hideProgressDialog()

        adapterList = adapter?.adapterList
        adapterList?.let {
            it[adapterPosition].selectedRandomNumber =
                it[adapterPosition].randomNumberList?.firstOrNull { it.number == selectedValue }
            customizeSubscriptionModel.selectedRandomNumber =
                it[adapterPosition].randomNumberList?.firstOrNull { it.number == selectedValue }

            notifyAdapter()
        }
    }

    /**
     * Looks up the add-on at the spinner position, loads its data by name in the fragment's scope
     * and hands it to addOnsSelectionListener with the rows and position; nothing happens when the
     * row has no add-on list or the add-on has no name.
     */
    private fun handleAddOnsSelection(
        selectedValue: String,
        adapterPosition: Int,
        spinnerSelectedPosition: Int
    ) {
        adapterList = adapter?.adapterList
        adapterList?.let { adapterList ->
            adapterList[adapterPosition]
                .addonModelList?.get(spinnerSelectedPosition)
                ?.addonName?.let { addOnName ->
                    getDataForSelectedAddon(addOnName, addOnsSelectionListener(adapterList, adapterPosition, this))
                }
        }
    }

    /**
     * Stores position and text on the row's spinner model, which is then shared with the submit
     * model. The serviceType of the provider service type whose description matches the text is
     * saved to preferences; when nothing matches, nothing is saved.
     */
    private fun handleProvideSelection(
        selectedValue: String,
        adapterPosition: Int,
        spinnerSelectedPosition: Int
    ) {
        adapterList = adapter?.adapterList
        adapterList?.let { adapterList ->
            adapterList[adapterPosition].transferredNumberSpinnerModel?.apply {
                this.selectedPosition = spinnerSelectedPosition
            }
            adapterList[adapterPosition].transferredNumberSpinnerModel?.apply {
                this.selectedValue = selectedValue
            }

            customizeSubscriptionModel.transferredNumberSpinnerModel = adapterList[adapterPosition].transferredNumberSpinnerModel

            customizeSubscriptionModel.transferredNumberSpinnerModel?.checkTransferredNumberModel?.currentProviderServiceTypeDescriptionsList?.firstOrNull {
                it.description == selectedValue
            }?.apply {
                PrefsUtils.instance().saveIntegerToPrefs(SELECTED_PORTABILITY_SERVICE_KEY, this.serviceType)
            }
        }
    }

    /**
     * simType is 1 for the physical SIM text and 2 for any other choice, on the row and on the
     * submit model alike; the submit model changes only if its esimModel exists. Choosing the
     * other-device eSIM then opens the IMEI dialog.
     */
    private fun handleEsimSelection(
        selectedValue: String,
        adapterPosition: Int,
        spinnerSelectedPosition: Int
    ) {
        adapterList = adapter?.adapterList
        adapterList?.let {
            it[adapterPosition].esimModel?.selectedValue = selectedValue
            it[adapterPosition].esimModel?.selectedPosition = spinnerSelectedPosition
            it[adapterPosition].esimModel?.simType = if (selectedValue == getString(R.string.physical_sim)) 1 else 2

            customizeSubscriptionModel.esimModel?.selectedValue = selectedValue
            customizeSubscriptionModel.esimModel?.selectedPosition = spinnerSelectedPosition
            customizeSubscriptionModel.esimModel?.simType = if (selectedValue != getString(R.string.physical_sim)) 2 else 1
        }

        checkIfNeedsToShowDialogForIMEICheck(selectedValue)
    }

    private fun checkIfNeedsToShowDialogForIMEICheck(selectedValue: String) {
        if (selectedValue == getString(R.string.esim_for_other_device)) {
            showDialogForIMEINumberValidation()
        }
    }

    private fun closeKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
    }

    //// Shows the portability code details of the selected provider service type
    override fun onPortabilityDetailsClicked(transferredNumberSpinnerModel: TransferredNumberSpinnerModel?) {
        // Finds the portability description whose serviceType equals that of the provider service
        // type at the spinner's selectedPosition. A toast asks for the number and provider when
        // the spinner model or its check data is missing, and also when no description matches,
        // because run then yields null.
        transferredNumberSpinnerModel
            ?.checkTransferredNumberModel?.run {

                currentProviderServiceTypePortabilityDescriptionList
                    ?.firstOrNull {
                        it.serviceType == currentProviderServiceTypeDescriptionsList[transferredNumberSpinnerModel.selectedPosition].serviceType
                    }?.description?.also {
                        startGenericInformationActivity(
                            this@CustomizeSubscriptionFragment.getString(R.string.portability_code),
                            it
                        )
                    }
            } ?: showToast(this@CustomizeSubscriptionFragment.getString(R.string.please_first_set_your_current_mobile_number_and_select_the_correct_provider_service_type))
    }

    /**
     * Toggles the row's add-on flag and adds or removes the add-on id in the submit model's ids;
     * switching on then off leaves the ids as before.
     */
    override fun onCheckClicked(
        tag: String,
        adapterPosition: Int
    ) {
        adapterList = adapter?.adapterList
        adapterList?.let {
            it[adapterPosition].isAddonSelected = !it[adapterPosition].isAddonSelected
            if (it[adapterPosition].isAddonSelected) {
                customizeSubscriptionModel.selectedAddonsIds?.add(it[adapterPosition].addonModel?.id!!)
            } else {
                customizeSubscriptionModel.selectedAddonsIds?.remove(it[adapterPosition].addonModel?.id!!)
            }
            notifyAdapter()
        }
    }

    override fun onCheckedBoxDetails(addonModel: AddonModel) {
        startGenericInformationActivity(addonModel.addonName, addonModel.addonDetails)
    }

    override fun onCheckOtherDeviceIfSupportEsim() {
        showDialogForIMEINumberValidation()
    }

    /**
     * The field runs the digit filter first and then the 8 character limit, in array order, so a
     * pasted "1234abcd5678" becomes "12345678". The Check button starts the compatibility request
     * only for exactly 8 characters, and the dialog is not cancelable.
     */
    private fun showDialogForIMEINumberValidation() {
        val input = EditText(requireActivity())
        input.filters = arrayOf(
            filter,
            InputFilter.LengthFilter(8)
        )
        input.inputType = InputType.TYPE_CLASS_NUMBER

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val linearLayout = LinearLayout(requireActivity())
        linearLayout.setPadding(
            TypedValue().getDp(21f),
            0,
            TypedValue().getDp(35f),
            0
        )
        linearLayout.addView(input, lp)

        val dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.esim_support_for_other_device))
                .setMessage(
                    getString(R.string.on_the_device_you_want_to_check_dial_n_6_enter_the_first_8_digit_of_the_imei_n_number_you_will_get_here)
                )
                .setPositiveButton(getString(R.string.check)) { dialog, _ ->
                    val inputIMEI = input.text.toString()
                    if (inputIMEI.isNotEmptyOrNullOrNullString() && inputIMEI.length == 8) {
                        showProgressDialog()
                        executeRequestToCheckGivenIMEI(inputIMEI)
                        dialog.dismiss()
                    } else {
                        showToastLong(
                            requireContext()
                                .getString(R.string.please_type_valid_imei_number)
                        )
                    }
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->

                    dialog.dismiss()
                }

        dialog
            .setView(linearLayout)
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * The answer comes back through onResponse under ESIM_COMPATIBILITY.
     */
    private fun executeRequestToCheckGivenIMEI(inputIMEI: String) {
        RequestForCustomizeSubscription.executeESimCompatibilityFromRemote(this, inputIMEI)
    }

    /**
     * A null body only hides the progress dialog. Otherwise IsEsimCompatible, false when missing,
     * picks a plain result dialog or one with a single acknowledge button.
     */
    private fun handleEsimCompatibilityResponse(data: String?) {
        hideProgressDialog()
        if (data != null) {
            if (JSONObject(data)
                    .optBoolean("IsEsimCompatible")
            ) {
                showAlertDialog(
                    getString(R.string.esim_support_check_result_on_other_device),
                    getString(R.string.your_other_device_supports_esim),
                    null
                )
            } else {
                showAlertDialogWithButton(
                    getString(R.string.esim_support_for_other_device),
                    getString(R.string.your_other_device_does_not_support_esim_message),
                    getString(R.string.i_understand),
                    null
                )
            }
        }
    }

    /**
     * listener runs with whatever fetchSelectedAddonData delivers, inside the fragment's coroutine
     * scope.
     */
    private fun getDataForSelectedAddon(addOnName: String, listener: (AddonModel) -> Unit) = launch {
        fetchSelectedAddonData(addOnName) { result ->
            listener.invoke(result)
        }
    }

    /**
     * The returned intent must carry the rows under ADAPTER_LIST_KEY, read with a hard cast. The
     * tag from the terms screen picks which box is ticked on the first TERMS_AND_CONDITIONS row
     * and on the submit model: the privacy tag ticks privacy, and any other value, null included,
     * ticks terms. The rows are then reloaded into the adapter and the next-button check runs
     * again.
     */
    private fun initLegalDocumentIntentResult() {
        legalDocumentIntentResult =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                result?.let {
                    val list = it.data?.getSerializableExtra(ADAPTER_LIST_KEY) as MutableList<CustomizeSubscriptionModel>
                    adapterList = list

                    val tagString = it.data?.getStringExtra("tag_value_from_terms_key")

                    list
                        .firstOrNull {
                            it.customizeSubscriptionViewType == CustomizeSubscriptionModel.CustomizeSubscriptionViewType.TERMS_AND_CONDITIONS
                        }
                        .also { customizeSubscriptionModel ->
                            when (tagString) {
                                CustomerDataModel.CustomerInnerViewType.PRIVACY_KEY.value -> {
                                    customizeSubscriptionModel?.checkBoxValuePrivacy = true
                                    this.customizeSubscriptionModel.checkBoxValuePrivacy = true
                                }
                                else -> {
                                    customizeSubscriptionModel?.checkBoxValueTerms = true
                                    this.customizeSubscriptionModel.checkBoxValueTerms = true
                                }
                            }
                        }

                    adapterList?.let {
                        adapter?.loadData(it)
                    }

                    checkDataToSubmit()
                }
            }
    }

    /**
     * Builds the JSON in jsonObjectFlowBlock on Dispatchers.Default; flowOn moves only the
     * upstream, so listener gets each emitted object in the collecting coroutine's context.
     */
    private fun createJSONObjectToSubmitData(listener: (JSONObject) -> Unit) = launch {
        flow<JSONObject> {
            jsonObjectFlowBlock(this@CustomizeSubscriptionFragment)
        }
            .flowOn(Dispatchers.Default)
            .collect { listener(it) }
    }

    private val executeRequestToUpdateCustomizeSubscription =
        object : BroadcastReceiver() {
            // The number is the transferred one if set, else the selected random number. A number
            // failing Utils.mobileNumberValidation once its country code is removed, or no number
            // at all, shows the same error. The portability code is demanded only when it is
            // empty, a provider spinner model exists and Utils.selectedServiceIsNotPTLPAYG returns
            // true.
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                val mobileNumber =
                    customizeSubscriptionModel.selectedTransferredNumber
                        ?: customizeSubscriptionModel.selectedRandomNumber?.number

                val portabilityCode = customizeSubscriptionModel.selectedPortabilityCode

                if (mobileNumber != null) {
                    if (!Utils.mobileNumberValidation(mobileNumber.removeCountryCodeFromMsisdn())) {
                        showAlertDialog(
                            "",
                            getString(R.string.mobile_number_validation_error_message),
                            null
                        )
                        return
                    }

                    if (!portabilityCode.isNotEmptyOrNullOrNullString() &&
                        customizeSubscriptionModel.transferredNumberSpinnerModel != null &&
                        Utils.selectedServiceIsNotPTLPAYG(
                            portabilityCode!!,
                            customizeSubscriptionModel.transferredNumberSpinnerModel!!
                        )
                    ) {
                        showAlertDialog("", getString(R.string.you_should_provide_portability_code), null)

                        return
                    }

                    // Only after both checks pass is the JSON built and handed to
                    // onReceiveSubmitListener; the UPDATE_ORDER_DATA answer comes back through
                    // onResponse.
                    createJSONObjectToSubmitData(onReceiveSubmitListener(this@CustomizeSubscriptionFragment))
                } else {
                    showAlertDialog(
                        "",
                        getString(R.string.mobile_number_validation_error_message),
                        null
                    )
                }
            }
        }
}
