/*
 * Shows one subscriber's postpaid bills: a current-month card with a pay button, and a list of
 * earlier bills for a date range. On view creation and on every resume it requests bills for
 * msisdn through RequestBillInfo. The reply arrives in onResponse and is parsed by
 * CocoonAsyncParser1, after which the card and the list are reloaded from BillDataRecordModel
 * queries run on Dispatchers.Default. The range lives in startDate, endDate, twoMonthAgo and
 * isFiltered, which is saved across recreation and replaced when FilterActivity returns. Paying
 * opens InvoiceBillPayActivity or a payment web page, depending on the stored payment method.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.database.BillDataRecordModel
import com.galnolix.cocoontemplate.database.BillInfoModel
import com.galnolix.cocoontemplate.database.MembersModel
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.galnolix.cocoontemplate.utilities.Utilities
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.LanrivelApplication
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentMyBillsBinding
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.filter_date_activity.FilterActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.InvoiceBillPayActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.activities.MyBillDetailsActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.adapter.BillAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models.MyBillAndMemberData
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage

/**
 * Receives view clicks and bill taps from BillAdapter; onResponse and onError are overrides
 * supplied through HelperFragment.
 */
class MyBillsFragment : HelperFragment(), View.OnClickListener, BillAdapter.OnBillListener {
    private val binding : FragmentMyBillsBinding by viewBinding(FragmentMyBillsBinding::bind)
    /**
     * Mirrors the last value given to setMenuVisibility and is kept in the saved-instance bundle.
     */
    private var isThisFragmentVisibleToUser = false
    /**
     * Stays null until initFilterIntentResult runs; while null, startFilterActivity does nothing
     * because of the safe call.
     */
    private var filterIntentResult: ActivityResultLauncher<Intent>? = null
    /**
     * False selects the startDate to twoMonthAgo window for the list; it becomes true only after
     * FilterActivity returns two valid dates.
     */
    var isFiltered = false
    var twoMonthAgo = 0L
    var msisdn = ""
    private var isComingFromWelcomeFragmentBillingButton = false
    /**
     * -1 marks "no date"; initViewAndData replaces it with real bounds, and filter results may
     * bring -1 back.
     */
    var startDate : Long = -1
    var endDate : Long = -1
    var isMainUser = false
    /**
     * Set in initCurrentMonth; with no current bill it becomes the text "null" because toString is
     * called on a null invoiceId.
     */
    var currentMonthInvoiceId = ""
    /**
     * Invoice id passed in by a notification, empty when the fragment was opened some other way.
     */
    private var invoiceNumber = ""
    /**
     * Set when a bills response arrives and cleared once the notification bill has been opened, so
     * that deep link waits for fresh data and fires only once.
     */
    private var isRequestFinishedWithUpdateData = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_bills, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults are set first and then overwritten by any saved state, so a restored filter
        // range wins over the six-month default.
        initViewAndData()
        onRestoreSaveInstance(savedInstanceState)
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Account details - My Bills", javaClass.simpleName)
        super.onResume()
        // Clears any alert left over, then re-requests bills each time the fragment resumes, for
        // example after coming back from the payment or details screen.
        hideAlertDialog()
        getBillInfo()
    }

    private fun onRestoreSaveInstance(savedInstanceState: Bundle?) {
        if(savedInstanceState != null){
            isThisFragmentVisibleToUser = savedInstanceState.getBoolean(IS_VISIBLE_USER_HINT_BILL)
            startDate = savedInstanceState.getLong(START_DATE_MY_BILL)
            endDate = savedInstanceState.getLong(END_DATE_MY_BILL)
            isFiltered = savedInstanceState.getBoolean(IS_FILTERED, false)
            twoMonthAgo = savedInstanceState.getLong(TWO_MONTH_AGO)
            // The label is rebuilt from the restored dates as "start - end", each formatted in the
            // app language.
            binding.dateFilter.text = Utilities.formatDayMonthYearInAppLanguage(startDate) + " - " + Utilities.formatDayMonthYearInAppLanguage(endDate)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(START_DATE_MY_BILL, startDate)
        outState.putLong(END_DATE_MY_BILL, endDate)
        outState.putBoolean(IS_VISIBLE_USER_HINT_BILL, isThisFragmentVisibleToUser)
        outState.putBoolean(IS_FILTERED, isFiltered)
        outState.putLong(TWO_MONTH_AGO, twoMonthAgo)
        super.onSaveInstanceState(outState)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isThisFragmentVisibleToUser = menuVisible
    }

    private fun initViewAndData(){
        getIntent()
        // Default window runs from getSixMonthBack() up to the current time; twoMonthAgo bounds
        // the unfiltered list.
        startDate = getSixMonthBack()
        endDate = System.currentTimeMillis()
        twoMonthAgo = getTwoMonthsBack()
        binding.dateFilter.text = Utilities.formatDayMonthYearInAppLanguage(startDate) + " - " + Utilities.formatDayMonthYearInAppLanguage(endDate)
        initListeners()
        // The cached card and list are loaded at once from the database, before the network reply;
        // the launcher is registered last, still before the fragment is STARTED, as
        // registerForActivityResult requires.
        getBillInfo()
        loadTheBillCurrentMonth()
        loadTheBillInfoDataList()
        initFilterIntentResult()
    }

    private fun getIntent(){
        invoiceNumber = arguments?.getString("come_from_noti_number_invoice") ?: ""
        // The arguments bundle must exist and hold msisdn_number_key; otherwise the !! throws. The
        // boolean reads can't be null once the bundle exists.
        msisdn = arguments?.getString("msisdn_number_key")!!
        isMainUser = arguments?.getBoolean("is_main_user_flag", false)!!
        isComingFromWelcomeFragmentBillingButton = arguments?.getBoolean("coming_from_welcome_billing_button_key", false)!!
    }

    private fun initListeners(){
        binding.clickViewBig.setOnClickListener(this)
        binding.payNowButton.setOnClickListener(this)
        binding.datePickerClick.setOnClickListener(this)
    }

    private fun getBillInfo(){
        // Shows the progress dialog and always asks for the default six-month window, whatever
        // filter is active.
        showProgressDialog()
        RequestBillInfo.getRequestBillInfo(this, msisdn, getSixMonthBack(), System.currentTimeMillis())
    }

    /**
     * Used after a filter is chosen; unlike the overload above it shows no progress dialog.
     */
    private fun getBillInfo(startTime: Long, endDate: Long){
        RequestBillInfo.getRequestBillInfo(this, msisdn, startTime, endDate)
    }

    override fun onResponse(data: String?, url: String?) {
        // Replies for any other URL are ignored.
        if(url == Urls.GET_POSTPAID_CUSTOMER_BILLS_INFO) {
            isRequestFinishedWithUpdateData = true
            handleBillDataResponse(data)
        }
    }

    override fun onError(status: Int, message: String?) {
        if(isAdded) {
            hideProgressDialog()
            // A closed socket means the request was cancelled, so no alert is shown
            if (message != "Socket closed")
                showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
        }
    }

    private fun handleBillDataResponse(data: String?){
        // Null or non-JSON data makes the JSONObject constructor throw. The update time under
        // "update_bill_data" is stored before the null check, so it moves even when parsing yields
        // null.
        addCompletableFuture(CocoonAsyncParser1(BillInfoModel::class.java, JSONObject(data), CocoonAsyncParser1.ObjectResultListener<BillInfoModel> {
            PrefsUtils.instance().updateTimeUpdated("update_bill_data")
            if(it != null){
                loadTheBillCurrentMonth()
                loadTheBillInfoDataList()
            }
        }))
    }

    /**
     * Picks the list query by filter state: unfiltered uses startDate to twoMonthAgo; filtered
     * with both dates set uses startDate to endDate; filtered with a -1 date emits null, and the
     * adapter is left as it was.
     */
    private fun loadTheBillInfoDataList() = launch {
        val billDataRecordModelFlow = flow {
            var list : List<BillDataRecordModel>? = null
            if(!isFiltered){
                list =  BillDataRecordModel.getBillDataRecordByFiltering(startDate, twoMonthAgo, msisdn)
            }else if(startDate != -1L && endDate != -1L){
                list = BillDataRecordModel.getBillDataRecordByFiltering(startDate, endDate, msisdn)
            }
            emit(list)
        }
        billDataRecordModelFlow.flowOn(Dispatchers.Default).collect {
            if(it != null){
                binding.billRecyclerView.setAdapter(BillAdapter(it, this@MyBillsFragment))
            }
        }
    }

    /**
     * Queries the current bill between the bounds from getFirstDayOfPreviousMonth and
     * getFirstDayOfCurrentMonth on Dispatchers.Default, then fills the card if a record exists and
     * the fragment is still attached.
     */
    private fun loadTheBillCurrentMonth() = launch {
        val billDataRecordModelFlow = flow {
            emit(BillDataRecordModel.getBillDataRecordByCurrentMonth(getFirstDayOfPreviousMonth(), getFirstDayOfCurrentMonth(), msisdn))
        }
        billDataRecordModelFlow.flowOn(Dispatchers.Default).collect {
            if(it != null && isAdded){
                initCurrentMonth(it)
            }
            // Runs on every emission, even when no bill was found or the fragment is detached.
            transactionFromNotification()
        }
    }

    /**
     * When a notification is pending, an invoice id is known and fresh data has arrived, it opens
     * that bill and clears both flags. When neither a notification nor the welcome billing button
     * started this, it only hides progress. Otherwise the dialog is left to initCurrentMonth.
     */
    fun transactionFromNotification(){
        if (LanrivelApplication.comeFromNotification && invoiceNumber.isNotEmpty() && isRequestFinishedWithUpdateData) {
            hideProgressDialog()
            isRequestFinishedWithUpdateData = false
            LanrivelApplication.comeFromNotification = false
            showABillFromList(invoiceNumber)
        } else if(!LanrivelApplication.comeFromNotification && !isComingFromWelcomeFragmentBillingButton){
            hideProgressDialog()
        }
    }

    fun initCurrentMonth(currentBillInfo : BillDataRecordModel?){
        currentMonthInvoiceId = currentBillInfo?.invoiceId.toString()
        // Shows the euro symbol followed by the balance, for example "€ 24.5".
        binding.money.text = "" + getString(R.string.euro_symbol) + " " + currentBillInfo?.balance
        if(currentBillInfo != null) {
            // Buttons are enabled first so that the status styling right after can override
            // enabled state and background, for example disabling the button for a paid bill.
            enableButtons()
            checkThePaidStatus(currentBillInfo.statusName)
            binding.date.text = Utilities.formatDayMonthYearInAppLanguage(currentBillInfo.billingCycleStartDate) + " - " + Utilities.formatDayMonthYearInAppLanguage(currentBillInfo.billingCycleEndDate)
        } else{
            // With no current bill, clicks on the card and pay button are detached and the status
            // falls to the disabled style.
            disableButtons()
            checkThePaidStatus("Other")
            binding.date.text = " ---- "
        }
        hideProgressDialog()
    }

    private fun checkThePaidStatus(statusName: String?){
        // "Open" gives an enabled black Pay now button. "Closed" gives a disabled green Paid label
        // with the tick shown and 25 px right padding. Any other value, null included, gives a
        // disabled grey Pay now.
        when{
            statusName == "Open" -> {
                payNowButtonStatusUIChange(true,R.color.white,R.drawable.background_black_rounded, View.GONE, R.string.pay_now, 0)
            }
            statusName == "Closed" -> {
                payNowButtonStatusUIChange(false,R.color.green,R.drawable.background_white_rounded, View.VISIBLE, R.string.paid_, 25)
            }
            else -> {
                payNowButtonStatusUIChange(false,R.color.white,R.drawable.background_disable_rounded, View.GONE, R.string.pay_now, 0)
            }
        }
    }

    /**
     * isPaid is a string resource id, and paddingRight is passed to setPadding in pixels.
     */
    private fun payNowButtonStatusUIChange(isEnable: Boolean, color: Int, drawable: Int, isVisible: Int, isPaid: Int, paddingRight: Int){
        binding.payNowButton.isEnabled = isEnable
        binding.payNowButton.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.payNowButton.background = ContextCompat.getDrawable(requireContext(), drawable)
        binding.tickPaid.visibility = isVisible
        binding.payNowButton.text = getString(isPaid)
        binding.payNowButton.setPadding(0,0, paddingRight, 0)
    }

    private fun enableButtons(){
        binding.payNowButton.isEnabled =  true
        // Listeners are re-attached here because disableButtons removes them.
        binding.payNowButton.setOnClickListener(this)
        binding.clickViewBig.isEnabled = true
        binding.clickViewBig.setOnClickListener(this)
        binding.payNowButton.setBackgroundResource(R.drawable.background_black_rounded)
    }

    private fun disableButtons(){
        binding.payNowButton.isEnabled =  false
        binding.payNowButton.setOnClickListener(null)
        binding.clickViewBig.isEnabled = false
        binding.clickViewBig.setOnClickListener(null)
        binding.payNowButton.setBackgroundResource(R.drawable.background_disable_rounded)
    }

    override fun onBillClick(invoiceId: String) {
        showABillFromList(invoiceId)
    }

    /**
     * Opens bill details marked as not the current month; used for list taps and for the
     * notification deep link.
     */
    private fun showABillFromList(invoiceId: String){
        startActivity(Intent(activity, MyBillDetailsActivity::class.java).putExtra(INVOICE_FOR_BILL_DETAILS, invoiceId)
            .putExtra(IS_CURRENT_MONTH, false)
            .putExtra(MSISDN_MY_BILL_DETAILS, msisdn)
            .putExtra(IS_MAIN_USER_MY_BILL_DETAILS, isMainUser))
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.clickViewBig -> {
                showCurrentMonth()
            }
            R.id.payNowButton -> {
                payNow()
            }
            R.id.datePickerClick -> {
                startFilterActivity()
            }
        }
    }

    private fun startFilterActivity(){
        // Hands the current range to FilterActivity; the chosen range comes back through the
        // launcher set up in initFilterIntentResult.
        filterIntentResult?.launch(Intent(activity, FilterActivity::class.java).putExtra("start_day_picker", startDate).putExtra("end_day_picker", endDate))
    }

    private fun startPaymentScreen(){
        val intent = Intent(context, InvoiceBillPayActivity::class.java)
        intent.putExtra("msisdn_number_key", msisdn)
        intent.putExtra(CURRENT_MONTH_INVOICE_ID_KEY, currentMonthInvoiceId)
        startActivity(intent)
    }

    private fun payNow() {
        val securePrefsUtils = SecurePrefsUtils.instance()
        // Only the "Stripe" method opens the in-app payment screen with the current invoice id.
        // Any other value, or missing prefs, goes to the web payment path.
        if(securePrefsUtils?.getPaymentMethod() == "Stripe"){
            startPaymentScreen()
        }else {
            loadUserDataForPayNow()
        }
    }

    private fun loadUserDataForPayNow() = launch {
        // The main user's customer data comes from MyProfile and a member's from MembersModel by
        // msisdn, together with the bill for currentMonthInvoiceId.
        val userDataBillFlow = flow {
            val dbBalanceData = if (isMainUser) {
                MyProfile.getMyProfile()
            } else {
                MembersModel.getMemberByMsisdn(msisdn)
            }
            val billData = BillDataRecordModel.getBillDataRecordByInvoiceId(currentMonthInvoiceId)
            // The safe cast gives null when the loaded object is not the expected type for
            // isMainUser.
            val mainUserOrOtherUserProfile = if (isMainUser) dbBalanceData as? MyProfile else dbBalanceData as? MembersModel
            val myBillAndMemberData = MyBillAndMemberData(mainUserOrOtherUserProfile, billData)
            emit(myBillAndMemberData)
        }

        userDataBillFlow.flowOn(Dispatchers.Default).collect {
            // If the bill or the user record is missing, nothing is emitted onward and the pay tap
            // has no effect.
            if(it != null && it.billDataRecordModel != null && it.userData != null){
                val ccsId = if(isMainUser) (it.userData as? MyProfile)?.ccsCustomerId.toString() else (it.userData as? MembersModel)?.ccsCustomerId.toString()
                val invoiceId = it.billDataRecordModel.invoiceId
                openWebSiteToPayNow(ccsId, invoiceId)
            }
        }
    }

    /**
     * If no app can open the payment URL, the exception is only logged and the user sees nothing.
     */
    fun openWebSiteToPayNow(customerId: String, invoiceId: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Urls.getPayment(customerId, invoiceId))))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun showCurrentMonth(){
        // The card opens details for currentMonthInvoiceId marked as the current month.
        startActivity(Intent(activity, MyBillDetailsActivity::class.java).putExtra(INVOICE_FOR_BILL_DETAILS, currentMonthInvoiceId)
            .putExtra(IS_CURRENT_MONTH, true)
            .putExtra(MSISDN_MY_BILL_DETAILS, msisdn)
            .putExtra(IS_MAIN_USER_MY_BILL_DETAILS, isMainUser))
    }

    private fun initFilterIntentResult(){
        // Only RESULT_OK is handled. The label is updated even if a date came back as -1, but only
        // a full range turns filtering on and requests that range. The list then refreshes through
        // onResponse and handleBillDataResponse.
        filterIntentResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == Activity.RESULT_OK){
                startDate = it.data?.getLongExtra("start_date_key", -1)!!
                endDate = it.data?.getLongExtra("end_date_key", -1)!!
                binding.dateFilter.text = Utilities.formatDayMonthYearInAppLanguage(startDate) + " - " + Utilities.formatDayMonthYearInAppLanguage(endDate)
                if (startDate != -1L && endDate != -1L) {
                    isFiltered = true
                    getBillInfo(startDate, endDate)
                }
            }
        }
    }

    /**
     * Intent extra keys for the details and payment screens, and bundle keys for the saved date
     * and filter state.
     */
    companion object{
        const val REQUEST_CODE_DATE_PICKER = 1
        const val CURRENT_MONTH_INVOICE_ID_KEY = "current_month_invoice_id_key"
        const val IS_CURRENT_MONTH = "is_current_month"
        const val INVOICE_FOR_BILL_DETAILS = "invoice_bill_details"
        const val MSISDN_MY_BILL_DETAILS = "msisdn_my_bill_details"
        const val IS_MAIN_USER_MY_BILL_DETAILS = "is_main_user_my_bill_details"
        const val START_DATE_MY_BILL = "start_date_my_bill"
        const val END_DATE_MY_BILL = "end_date_my_bill"
        const val IS_VISIBLE_USER_HINT_BILL = "is_visible_hint_bill"
        const val IS_FILTERED = "is_filtered_on"
        const val TWO_MONTH_AGO = "two_month_ago"
    }
}
