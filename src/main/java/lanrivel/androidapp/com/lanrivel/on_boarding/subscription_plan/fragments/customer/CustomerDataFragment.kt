/*
 * Builds, checks and submits the order's customer form, then decides how the order step ends. Each
 * time the page is shown, GetOrderData fills the adapter; every edit, pick or upload goes back
 * through checkForInput, which tells the controller whether Next may be enabled. Next arrives as a
 * local broadcast and sends CheckPoint 3 through UpdateOrderData. Both requests answer through
 * onResponse, which routes by URL, and the flags isCheckingPhoneValidation and
 * isSendingIxsafenCheckPoint tell apart the two replies each URL can carry. The resulting order of
 * calls is submit, then a GetOrderData reload, then either a broadcast to the controller or the
 * Ixsafen token, SDK and check point, followed by a broadcast.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import android.app.Activity
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.image.ImagePicker
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.galnolix.cocoontemplate.utilities.Utilities
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.PhotographBillingCustomView
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.UpdateOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.adapters.SubscriptionPlanViewPager
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.activities.SelectedCustomerDataListActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.adapters.CustomerDataAdapter
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.DropDownModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.SelectionNameAndId
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.activity.GenericInformationActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.privacy_terms.PrivacyTermsActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.IxsafenSDKHelper
import com.galnolix.cocoontemplate.network.Urls

/**
 * Order step 2, the customer details. The form is built from the stored order each time the page
 * is shown, and Next (a controller broadcast) sends it as CheckPoint 3. Afterwards the order is
 * read again: a mobile number the server has not validated yet goes on to the phone verification
 * page, while a validated one runs the Ixsafen identity check here and skips that page.
 */
class CustomerDataFragment : CocoonFragment(), CustomerDataAdapter.CustomerDataAdapterInterface,
    ImagePicker.ImageListener {

    /**
     * The binding is read only from onViewCreated on, where it hands the list its adapter.
     */
    private val binding by viewBinding(bindingFunction)

    /**
     * The plan the order is for; the form reads the terms document type from it.
     */
    var planId: Long = -1

    /**
     * Holds the form rows and stays null until onViewCreated, so every use goes through a safe
     * call.
     */
    var customerDataAdapter: CustomerDataAdapter? = null

    /**
     * Assigned in handleSdkToken; onActivityResult reads it for the Ixsafen request code, so that
     * result can only be handled after a token has arrived.
     */
    private lateinit var ixsafenSDKHelper: IxsafenSDKHelper

    /**
     * Set while the order is read again after CheckPoint 3, so the GetOrderData reply decides the
     * next step instead of rebuilding the form.
     */
    private var isCheckingPhoneValidation = false

    /**
     * Set while the Ixsafen check point is sent, so its UpdateOrderData reply ends the step.
     */
    private var isSendingIxsafenCheckPoint = false

    /**
     * The tag and row position are saved when a picker or document screen opens and read when its
     * result comes back, because the result callbacks carry nothing else that tells them which row
     * to change.
     */
    private var photoBillingTag = ""
    private var photoBillingAdapterPosition = 0
    private var legalTag = ""
    private var legalAdapterPosition = 0
    /**
     * Stays -1 until a citizenship is picked; it is sent to the selection screen and updated from
     * what that screen returns.
     */
    private var selectedCitizenshipPosition = -1

    companion object {
        /**
         * onResponse compares the reply URL with these two constants to pick a handler.
         */
        private const val ORDER_DATA_URL = Urls.GET_ORDER_DATA
        private const val UPDATE_ORDER_DATA_URL = Urls.UPDATE_ORDER_DATA
        /**
         * The number is saved under this preference key for the verification page to read.
         */
        private const val PHONE_TO_VERIFY_KEY = "phone_to_verify_key"
    }

    /**
     * Citizenship and street picks come back with a copy of the form list, which replaces the
     * adapter's list.
     */
    private val selectionIntentResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without data is ignored and the form stays unchanged.
            result.data?.let { handleSelectionResult(it) }
        }
    }

    /**
     * An accepted document ticks its box in the form.
     */
    private val legalDocumentIntentResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // getOrNull means a position that no longer exists in the list changes nothing; a tag
            // that is neither privacy nor terms also leaves both boxes unticked.
            customerDataAdapter?.getTheCustomerData()?.getOrNull(legalAdapterPosition)?.let {
                if (legalTag == CustomerDataModel.CustomerInnerViewType.PRIVACY_KEY.value) it.checkBoxValuePrivacy = true
                else if (legalTag == CustomerDataModel.CustomerInnerViewType.TERMS_KEY.value) it.checkBoxValueTerms = true
            }
            customerDataAdapter?.notifyItemChanged(legalAdapterPosition)
        }
    }

    /**
     * Receives the broadcast only between onResume and onPause, when it is registered.
     */
    private val makeRequestForCustomerData = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            submitCustomerData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to -1 when there are no arguments or the key is missing.
        planId = arguments?.getLong(SubscriptionPlanViewPager.PLAN_ID_TO_FRAGMENTS_KEY, -1) ?: -1
        // Starts with no rows; the rows arrive once order data is loaded.
        customerDataAdapter = CustomerDataAdapter(mutableListOf(), this)
        binding.customerDataList.adapter = customerDataAdapter
    }

    /**
     * The pager marks the shown page as menu visible; the form is loaded then, because page 1
     * is created while the previous step is still open.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // setMenuVisibility can run before the view exists, and loading then would have no list to
        // fill. It runs again each time the page is shown, so the form is rebuilt from the stored
        // order.
        if (menuVisible && view != null) {
            loadOrderData()
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsLogEvent().setLogEvent("Customer Data", this::class.java.simpleName)
        // Only the resumed page, the one shown, answers the controller's Next.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            makeRequestForCustomerData,
            IntentFilter(SubscriptionPlanControllerActivity.MAKE_REQUEST_FOR_CUSTOMER_DATA_KEY)
        )
    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume, so a page that is not shown never reacts to Next.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(makeRequestForCustomerData)
    }

    override fun onDestroyView() {
        customerDataAdapter?.stopHandler()
        super.onDestroyView()
    }

    private fun loadOrderData() {
        // Cleared so the reply rebuilds the form, even if an earlier phone check ended half way.
        isCheckingPhoneValidation = false
        showProgressDialog()
        GetOrderData.requestForGetOrderData(this)
    }

    /**
     * Tells the controller whether Next may be enabled.
     */
    fun checkForInput(customerDataModelList: List<CustomerDataModel>) {
        // The extra comes from the same CustomerDataModel.checkForInput rule that
        // submitCustomerData applies, so Next is enabled only for a form that will actually be
        // sent.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
            Intent("notify_to_enable_the_next_button_broadcast_receiver_key")
                .putExtra("confirm_to_enable_next_button_key", CustomerDataModel.checkForInput(customerDataModelList))
        )
    }

    override fun onResponse(data: String?, url: String?) {
        // Replies for any other URL are dropped.
        when (url) {
            ORDER_DATA_URL -> handleGetOrderDataResponse(data)
            UPDATE_ORDER_DATA_URL -> handleUpdateOrderDataResponse(data)
        }
    }

    private fun handleGetOrderDataResponse(data: String?) {
        // data is parsed as JSON before the parser starts, so a reply that is not JSON throws
        // here; the empty array passes no extra varargs.
        addCompletableFuture(
            CocoonAsyncParser1(
                OrderDataModel::class.java, JSONObject(data),
                CocoonAsyncParser1.ObjectResultListener { orderDataModel: OrderDataModel? ->
                    // The parser answers off the main thread, so the result is handled in this
                    // fragment's main scope.
                    launch {
                        when {
                            // A reply that can't be parsed hides the progress dialog and leaves
                            // the form as it was.
                            orderDataModel == null -> hideProgressDialog()
                            isCheckingPhoneValidation -> continueAfterCustomerData(orderDataModel)
                            else -> {
                                // The list is built off the main thread and handed to the adapter
                                // by CustomerDataFragmentHandleOrderData.
                                createData(orderDataModel, CustomerDataFragmentHandleOrderData(this@CustomerDataFragment))
                                hideProgressDialog()
                            }
                        }
                    }
                }, *arrayOfNulls(0)
            )
        )
    }

    /**
     * A number not yet validated is verified on the next page, which also runs Ixsafen. A validated
     * one skips that page, so Ixsafen runs here.
     */
    private fun continueAfterCustomerData(orderDataModel: OrderDataModel) {
        // Cleared first, so the next GetOrderData reply builds the form again.
        isCheckingPhoneValidation = false
        // Comparing with true sends a missing customer or a missing flag down the not-validated
        // branch, to the verification page.
        if (orderDataModel.orderCustomerModel?.mobileValidation == true) {
            // The progress dialog stays up here; handleSdkToken hides it once a token arrives.
            GetIxsafenSdkToken.getIxsafenSDKToken(this, CustomerDataFragmentIxsafenResponseHandler(this, orderDataModel))
        } else {
            hideProgressDialog()
            // false makes the controller move on to the phone verification page.
            notifyControllerForSuccess(false)
        }
    }

    private fun handleUpdateOrderDataResponse(data: String?) {
        // The reply body is not read; any success for the Ixsafen check point ends the step with
        // the number counted as validated.
        if (isSendingIxsafenCheckPoint) {
            isSendingIxsafenCheckPoint = false
            hideProgressDialog()
            notifyControllerForSuccess(true)
        } else {
            // CheckPoint 3 is stored; the order is read again to learn whether the number is
            // validated.
            isCheckingPhoneValidation = true
            GetOrderData.requestForGetOrderData(this)
        }
    }

    private fun notifyControllerForSuccess(isPhoneNumberValidated: Boolean) {
        // For example, a validated number that has passed Ixsafen sends true here, and the
        // controller skips the verification page.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
            Intent(SubscriptionPlanControllerActivity.REQUEST_RESPONSE_SUCCESS_KEY)
                .putExtra(SubscriptionPlanControllerActivity.IS_PHONE_NUMBER_VALIDATED, isPhoneNumberValidated)
        )
    }

    private fun submitCustomerData() {
        // Returns without a request or a dialog when there is no adapter yet or the form fails the
        // input check.
        val customerDataModelList = customerDataAdapter?.getTheCustomerData() ?: return
        if (!CustomerDataModel.checkForInput(customerDataModelList)) return
        // first needs a customer details row in the list and throws if none exists.
        val customerDetails = customerDataModelList.first { it.customerViewType == CustomerDataModel.CustomerViewType.CUSTOMER_DETAILS_VIEW }
        // The verification page reads the number to verify from here.
        SSharedPreference.saveStringIntoSSharedPreference(PHONE_TO_VERIFY_KEY, customerDetails.mobileNumber ?: "")
        showProgressDialog()
        // Cleared so the UpdateOrderData reply is handled as the CheckPoint 3 reply and starts the
        // reload.
        isSendingIxsafenCheckPoint = false
        UpdateOrderData.requestForUpdateOrderData(createCustomerDataCheckPoint(customerDataModelList), this)
    }

    /**
     * Builds {"CheckPoint":3,"DeviceToken":…,"Order":{"OrderCode":…,"OrderCustomer":{…}}} with the
     * keys GetOrderData returns the customer under. With "same address" ticked, the billing address
     * is sent as the shipping address too.
     */
    private fun createCustomerDataCheckPoint(customerDataModelList: List<CustomerDataModel>): JSONObject {
        val customerDetails = customerDataModelList.first { it.customerViewType == CustomerDataModel.CustomerViewType.CUSTOMER_DETAILS_VIEW }
        // The billing row must exist; the shipping row is optional.
        val billing = customerDataModelList.first { it.customerViewType == CustomerDataModel.CustomerViewType.BILLING_ADDRESS_VIEW }
        val shipping = customerDataModelList.firstOrNull { it.customerViewType == CustomerDataModel.CustomerViewType.SHIPPING_ADDRESS_VIEW }

        val invoiceAddress = createAddressJson(
            billing.selectAddressBilling, billing.selectCityBilling, billing.addressTypeBilling,
            billing.houseBuildingNumberBilling, billing.buildingNameBilling, billing.blockNumberBilling,
            billing.shopNumberBilling, billing.flatNumberBilling
        )
        // When the box is ticked or no shipping row exists, both keys hold the same invoice
        // JSONObject instance, e.g. {"StreetId":12,…} appears as both InvoiceAddress and
        // ShippingAddress.
        val shippingAddress = if (billing.shippingAddressSameBilling || shipping == null) invoiceAddress
        else createAddressJson(
            shipping.selectAddressShipping, shipping.selectCityShipping, shipping.addressTypeShipping,
            shipping.houseBuildingNumberShipping, shipping.buildingNameShipping, shipping.blockNumberShipping,
            shipping.shopNumberShipping, shipping.flatNumberShipping
        )

        // In org.json, put with a null value removes the key, so fields the user left empty are
        // not sent at all.
        val orderCustomer = JSONObject()
            .put("FirstName", customerDetails.firstName)
            .put("LastName", customerDetails.lastName)
            .put("MobileNumber", customerDetails.mobileNumber)
            .put("Email", customerDetails.email)
            .put("RegistrationIdType", CustomerDataModel.getDocumentIdByName(customerDetails.documentType?.selectedValue))
            .put("RegistrationId", customerDetails.documentNumber)
            .put("CitizenshipId", customerDetails.citizensShip?.id)
            .put("DateOfBirth", customerDetails.birthDate)
            .put("SameInvoiceShippingAddress", billing.shippingAddressSameBilling)
            .put("PromotionalFlagEmail", customerDetails.promotionViaEmail)
            .put("PromotionalFlagSms", customerDetails.promotionViaSMS)
            .put("InvoiceAddress", invoiceAddress)
            .put("ShippingAddress", shippingAddress)

        val order = JSONObject()
            .put("OrderCode", SSharedPreference.getOrderCode())
            .put("OrderCustomer", orderCustomer)

        return JSONObject()
            .put("CheckPoint", 3)
            .put("DeviceToken", SecurePrefsUtils.instance()?.getFApiKey()!!)
            .put("Order", order)
    }

    /**
     * City is sent as its code, the index used by CustomerDataModel.getCityIdByCityName.
     */
    private fun createAddressJson(
        street: SelectionNameAndId?, city: DropDownModel?, addressType: DropDownModel?,
        streetNumber: String?, buildingName: String?, blockNumber: String?, shopNumber: String?, flatNumber: String?
    ): JSONObject = JSONObject()
        .put("PostalCode", street?.postalCode)
        .put("StreetId", street?.id)
        .put("StreetName", street?.name)
        .put("StreetNumber", streetNumber)
        .put("City", CustomerDataModel.getCityIdByCityName(city?.selectedValue))
        .put("BuildingName", buildingName)
        .put("BlockNumber", blockNumber)
        .put("ShopNumber", shopNumber)
        .put("AddressUadType", addressType?.selectedValue)
        .put("FlatNumber", flatNumber)

    /**
     * optString gives "" for a missing key. The applicant id is saved before Ixsafen is launched,
     * because the check point sent afterwards reads it.
     */
    fun handleSdkToken(data: String?, registrationIdType: Int) {
        // A null reply is read as "{}", and optString then yields "" for both token and applicant
        // id.
        val sdkToken = JSONObject(data ?: "{}").optString("SdkToken")
        val applicantId = JSONObject(data ?: "{}").optString("ApplicantId")
        // Saved before the SDK starts, because createIxsafenCheckPoint builds the later check
        // point from it.
        SSharedPreference.saveApplicantId(applicantId)
        ixsafenSDKHelper = IxsafenSDKHelper(sdkToken, registrationIdType, this)
        // The work is posted to the UI thread; when the fragment has no activity the block doesn't
        // run, so neither the dialog nor the SDK launch is touched.
        this.activity?.runOnUiThread {
            hideProgressDialog()
            ixsafenSDKHelper.startActivityForResultsHelper()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code separates Ixsafen results from the image picker's results.
        if (requestCode == IxsafenSDKHelper.IXSAFEN_REQUEST_CODE) {
            ixsafenSDKHelper.ixsafen.handleActivityResult(
                resultCode,
                data,
                object : Ixsafen.IxsafenResultListener {
                    override fun userCompleted(captures: Captures) {
                        showProgressDialog()
                        // The flag is set before the request, so its reply ends the step instead
                        // of starting a reload.
                        isSendingIxsafenCheckPoint = true
                        UpdateOrderData.requestForUpdateOrderData(
                            IxsafenSDKHelper.createIxsafenCheckPoint(),
                            this@CustomerDataFragment
                        )
                    }

                    override fun onError(exception: IxsafenException) {
                        // Only an alert is shown; the step stays open, and Next starts the check
                        // again.
                        showAlertDialog(
                            "",
                            HandleErrorMessage.getErrorMessage(this@CustomerDataFragment, exception.message),
                            null
                        )
                    }

                    // Leaving Ixsafen keeps the user on this page, where Next starts again.
                    override fun userExited(exitCode: ExitCode) {
                    }
                }
            )
        } else {
            // Every other request code goes to ImagePicker, with this fragment as its listener.
            ImagePicker.onActivityResultFragment(requestCode, resultCode, data, this, this)
        }
        // super still runs for both kinds of result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        // Any failed request clears both flags, so the next reply is read as a plain form load or
        // as CheckPoint 3.
        isCheckingPhoneValidation = false
        isSendingIxsafenCheckPoint = false
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    // ------------------------------------ CustomerDataAdapterInterface ------------------------------------

    /**
     * The birth date is kept as yyyy-MM-dd, the form GetOrderData returns and the adapter shows.
     */
    override fun onDateBirth(customerDataModel: CustomerDataModel) {
        // The picker opens on today's date unless a stored birth date parses.
        val calendar = Calendar.getInstance(Locale.US)
        customerDataModel.birthDate?.let {
            val birthDate = Utilities.parseIsoDate(it)
            // parseIsoDate returns -1 for a date it can't read, and the calendar then keeps today.
            if (birthDate != -1L) calendar.timeInMillis = birthDate
        }
        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                customerDataModel.birthDate = Utilities.formatIsoDate(
                    Utilities.convertDateToMillisecond(month, dayOfMonth, year)
                )
                // The whole list is redrawn, and Next is checked again with the new date.
                customerDataAdapter?.notifyDataSetChanged()
                customerDataAdapter?.getTheCustomerData()?.let { checkForInput(it) }
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    override fun onSelectCitizenship(customerDataModelList: MutableList<CustomerDataModel>, adapterPosition: Int) {
        // Citizenship uses the same selection screen as streets, told apart only by the
        // CITIZENSHIP tag.
        startSelection(CustomerDataModel.CustomerInnerViewType.CITIZENSHIP.value, customerDataModelList, adapterPosition)
    }

    override fun onCheckForDataFromListener(customerDataModelList: MutableList<CustomerDataModel>) {
        checkForInput(customerDataModelList)
    }

    override fun onSelectAddress(tag: String, customerDataModelList: MutableList<CustomerDataModel>, adapterPosition: Int) {
        startSelection(tag, customerDataModelList, adapterPosition)
    }

    private fun startSelection(tag: String, customerDataModelList: MutableList<CustomerDataModel>, adapterPosition: Int) {
        // The rows go as an ArrayList copy; the screen sends back its own copy, which replaces the
        // adapter's list in handleSelectionResult.
        selectionIntentResult.launch(
            Intent(requireContext(), SelectedCustomerDataListActivity::class.java)
                .putExtra("adapter_list_keys", ArrayList(customerDataModelList))
                .putExtra("adapter_position_key", adapterPosition)
                .putExtra("tag_value_key", tag)
                .putExtra("citizenship_selected_position_back_key", selectedCitizenshipPosition)
        )
    }

    /**
     * A street pick also sets the city from the postal code's city code, and moves the focus to
     * the street number of that address.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleSelectionResult(data: Intent) {
        // A missing list or one of the wrong type ends handling, and the form stays unchanged.
        val customerDataModelList = data.getSerializableExtra(SelectedCustomerDataListActivity.ADAPTER_LIST_KEY) as? MutableList<CustomerDataModel> ?: return
        val adapterPosition = data.getIntExtra("adapter_position_key", 0)
        val selectedName = data.getStringExtra(SelectedCustomerDataListActivity.SELECTED_NAME_VALUE_KEY) ?: ""
        val selectedId = data.getLongExtra(SelectedCustomerDataListActivity.SELECTED_ID_VALUE_KEY, 0L)
        // The picked street's city code is turned into an index into the city drop-down's list,
        // which sets both the position and the shown value below.
        val cityIndex = CustomerDataModel.getCityIndexFromList(data.getIntExtra(SelectedCustomerDataListActivity.SELECTED_CITY_CODE_KEY, 0))
        val postalCode = data.getStringExtra(SelectedCustomerDataListActivity.POSTAL_CODE_KEY) ?: ""
        // The position indexes the returned copy, not the adapter's current list.
        val customerDataModel = customerDataModelList[adapterPosition]

        when (data.getStringExtra(SelectedCustomerDataListActivity.TAG_ADDRESS_KEY)) {
            CustomerDataModel.CustomerInnerViewType.CITIZENSHIP.value -> {
                selectedCitizenshipPosition = data.getIntExtra(SelectedCustomerDataListActivity.SELECTED_CITIZENSHIP_VALUE_POSITION_KEY, -1)
                // A citizenship pick has no postal code, so it gets an empty one.
                customerDataModel.citizensShip = SelectionNameAndId(selectedName, selectedId, "")
                customerDataAdapter?.loadTheData(customerDataModelList)
            }
            CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_BILLING.value -> {
                customerDataModel.selectAddressBilling = SelectionNameAndId(selectedName, selectedId, postalCode)
                customerDataModel.selectCityBilling?.apply {
                    selectedPosition = cityIndex
                    selectedValue = listData[cityIndex]
                }
                // The billing flag moves the focus to the billing street number; the shipping
                // branch uses its own flag.
                customerDataAdapter?.loadTheData(customerDataModelList, shouldAutoFocuseNextView = true)
            }
            CustomerDataModel.CustomerInnerViewType.SELECT_ADDRESS_SHIPPING.value -> {
                customerDataModel.selectAddressShipping = SelectionNameAndId(selectedName, selectedId, postalCode)
                customerDataModel.selectCityShipping?.apply {
                    selectedPosition = cityIndex
                    selectedValue = listData[cityIndex]
                }
                customerDataAdapter?.loadTheData(customerDataModelList, shouldAutoFocuseNextShippingView = true)
            }
        }
        // Runs after every result, including a tag that matched no branch and loaded nothing.
        customerDataAdapter?.getTheCustomerData()?.let { checkForInput(it) }
    }

    override fun onPhotoBilling(tag: String, customerDataModelList: MutableList<CustomerDataModel>, adapterPosition: Int) {
        // The tag chooses which of the row's two file fields the picked file fills.
        photoBillingTag = tag
        photoBillingAdapterPosition = adapterPosition
        ImagePicker.chooseFromGalleryOrCameraFragmentOrAnyFile(this)
    }

    /**
     * The picked file is kept by its URI and shown by its name, under the bill the picker was
     * opened for.
     */
    override fun onImagePickedBinary(uri: String?, requestCode: Int) {
        // A cancelled pick delivers no URI and changes nothing.
        if (uri == null) return
        val customerDataModel = customerDataAdapter?.getTheCustomerData()?.getOrNull(photoBillingAdapterPosition) ?: return
        val fileName = getFileName(Uri.parse(uri))
        // Any tag other than PHOTO_BILLING fills the utility bill fields, e.g. a utility tag
        // stores the URI in utilityPhotoBilling and its name in utilityPhotoBillingFileName.
        if (photoBillingTag == PhotographBillingCustomView.PHOTO_BILLING) {
            customerDataModel.photoBilling = uri
            customerDataModel.fileName = fileName
        } else {
            customerDataModel.utilityPhotoBilling = uri
            customerDataModel.utilityPhotoBillingFileName = fileName
        }
        customerDataAdapter?.notifyItemChanged(photoBillingAdapterPosition)
        customerDataAdapter?.getTheCustomerData()?.let { checkForInput(it) }
    }

    private fun getFileName(uri: Uri): String {
        // The content resolver is asked for the display name; use closes the cursor, and with no
        // row or a null name the URI's last path segment is used instead, or "" when that is
        // missing too.
        requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0) ?: ""
        }
        return uri.lastPathSegment ?: ""
    }

    override fun onNeedMoreInfo() {
        // The intent goes through CustomerDataFragmentOnNeedMoreInfo before the screen starts.
        startActivity(Intent(requireContext(), GenericInformationActivity::class.java).also(CustomerDataFragmentOnNeedMoreInfo))
    }

    override fun onLegal(tagValue: String, termCode: Int, customerDataModelList: MutableList<CustomerDataModel>, adapterPosition: Int) {
        // The tag and position are kept for legalDocumentIntentResult, and the term code goes to
        // the document screen as its "tag" extra.
        legalTag = tagValue
        legalAdapterPosition = adapterPosition
        legalDocumentIntentResult.launch(
            Intent(requireContext(), PrivacyTermsActivity::class.java).putExtra("tag", termCode)
        )
    }
}
