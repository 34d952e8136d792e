/*
 * Shows the details of one bill, found by the invoice id passed in the starting intent, and lets
 * the user open its PDF or pay it. On create, initViewAndData reads the intent extras, resolves
 * colors and wires the click listeners. It then loads the bill record off the main thread and
 * fills the views from it. Paying either opens InvoiceBillPayActivity or sends the user to a
 * payment web page, depending on the stored payment method. Both paths set isBack, so the next
 * onResume closes this screen, and isBack is kept across recreation through the saved instance
 * state.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.BillDataRecordModel
import com.galnolix.cocoontemplate.database.MembersModel
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.galnolix.cocoontemplate.utilities.Utilities

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityMyBillDetailsBinding
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.InvoiceBillPayActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models.MyBillAndMemberData
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class MyBillDetailsActivity : CocoonActivity(), View.OnClickListener {

    /**
     * Unsynchronized lazy; it is first touched by setContentView in onCreate, and every later use
     * is in UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMyBillDetailsBinding.inflate(layoutInflater) }
    private var isCurrentMonth = false
    private var currentMonthInvoiceId: String = ""
    /**
     * True once the user has been sent to a payment flow; onResume then finishes the screen, and
     * onSaveInstanceState keeps the flag if the activity is recreated.
     */
    private var isBack = false
    /**
     * These color ints stay 0 until initColor runs, which happens before any bill data is shown.
     */
    private var redColor = 0
    private var greyColor = 0
    private var blackColor = 0
    private var greenColor = 0
    /**
     * Stays empty until the bill record has loaded; openPdf shows a toast instead if it is tapped
     * before then.
     */
    private var urlFile = ""
    private var msisdn = ""
    private var isMainUser = false

    companion object {
        const val IS_BACK_FROM_PAY_NOW = "is_back_from_pay_now"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both branches run the same setup; a restored state only adds the isBack flag.
        if (savedInstanceState != null) {
            isBack = savedInstanceState.getBoolean(IS_BACK_FROM_PAY_NOW)
            initViewAndData()
        } else
            initViewAndData()
    }

    override fun onResume() {
        // Logged on every resume, including the one that is about to finish the screen.
        FirebaseAnalyticsLogEvent().setLogEvent("Account details - Bills details", this::class.java.simpleName)
        // Close this screen when returning from the payment flow
        if (isBack)
            finish()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_BACK_FROM_PAY_NOW, isBack)
        super.onSaveInstanceState(outState)
    }

    override fun onResponse(data: String?, url: String?) {
    }

    private fun initViewAndData() {
        getIntentData()
        initColor()
        initListeners()

        // An empty id means the extra was missing, so no lookup runs and only a toast is shown.
        if (currentMonthInvoiceId != "") {
            loadSpecificBillDetails()
        } else
            showToast(R.string.something_went_wrong)
    }

    private fun getIntentData() {
        currentMonthInvoiceId = intent.getStringExtra("invoice_bill_details") ?: ""
        isCurrentMonth = intent.getBooleanExtra("is_current_month", false)
        msisdn = intent.getStringExtra("msisdn_my_bill_details") ?: ""
        isMainUser = intent.getBooleanExtra("is_main_user_my_bill_details", false)
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener(this)
        binding.pdf.setOnClickListener(this)
        binding.payNow.setOnClickListener(this)

    }

    private fun initColor() {
        redColor = ContextCompat.getColor(this, R.color.colorPrimary)
        greyColor = ContextCompat.getColor(this, R.color.grey_dark)
        blackColor = ContextCompat.getColor(this, R.color.black)
        greenColor = ContextCompat.getColor(this, R.color.green)
    }

    /**
     * flowOn moves the database lookup to Dispatchers.Default, while collect runs in the launching
     * scope, where the views are updated. A null record leaves the views unfilled.
     */
    private fun loadSpecificBillDetails() = launch {
        flow {
            val billDataRecordModel = BillDataRecordModel.getBillDataRecordByInvoiceId(currentMonthInvoiceId)
            emit(billDataRecordModel)
        }.flowOn(Dispatchers.Default).collect {
            if (it != null)
                setBillDetailsData(it)
        }
    }

    private fun setBillDetailsData(result: BillDataRecordModel) {

        // Amounts are shown as raw toString values after the currency symbol, with no number
        // formatting; a tax amount of 12.5 shows as the symbol, a space, then 12.5.
        binding.vatValue.text = "${getString(R.string.euro_symbol)} ${result.chargeTaxAmount}"
        binding.netAmountValue.text = "${getString(R.string.euro_symbol)} ${result.chargeNetAmount}"
        binding.invoicePeriod.text = "${Utilities.formatDayMonthName(result.billingCycleStartDate)} - ${
            Utilities.formatDayMonthName(result.billingCycleEndDate)
        }"
        binding.dueDateValue.text = Utilities.formatDayMonthYear(result.due_date)
        binding.invoiceNumberValue.text = result.invoiceId
        checkForCurrentMonthToolbarTitle(result)
        checkForStatus(result)
        checkForDueDate(result)
        binding.money.text = result.invoiceAmount.toString()
        // This URL is what openPdf later opens.
        urlFile = result.fileUrl
    }

    private fun checkForDueDate(result: BillDataRecordModel) {
        // due_date is compared with currentTimeMillis, so it is treated as epoch milliseconds. A
        // past due date turns both the label and the value red; otherwise the label is grey and
        // the value black.
        if (System.currentTimeMillis() > result.due_date) {
            binding.dueDateMsg.setTextColor(redColor)
            binding.dueDateValue.setTextColor(redColor)
        } else {
            binding.dueDateMsg.setTextColor(greyColor)
            binding.dueDateValue.setTextColor(blackColor)
        }
    }

    private fun checkForStatus(result: BillDataRecordModel): String {
        return when {
            // Only the exact string "Open" counts as unpaid and shows the pay button; any other
            // status, including a different casing, shows as paid and hides it.
            result.statusName == "Open" -> {
                binding.status.setTextColor(redColor)
                binding.status.text = getString(R.string.unPaid)
                binding.payNow.visibility = View.VISIBLE
                MyProfile.getMyProfile().email
            }
            else -> {
                binding.status.setTextColor(greenColor)
                binding.status.text = getString(R.string.paid_)
                binding.payNow.visibility = View.GONE
                MyProfile.getMyProfile().email
            }
        }
    }

    private fun checkForCurrentMonthToolbarTitle(result: BillDataRecordModel) {
        // The current month's title is the billing period plus the "current" string; other months
        // show only the period.
        if (isCurrentMonth)
            binding.titleToolbar.text =
                "${Utilities.formatDayMonthName(result.billingCycleStartDate)} - ${
                    Utilities.formatDayMonthName(result.billingCycleEndDate)
                } ${getString(R.string.current_)}"
        else
            binding.titleToolbar.text =
                "${Utilities.formatDayMonthName(result.billingCycleStartDate)} " +
                        "- ${Utilities.formatDayMonthName(result.billingCycleEndDate)}"
    }

    override fun onClick(view: View?) {
        // Only the toolbar navigation, pdf and payNow register this listener, so the else branch
        // handles the toolbar back arrow and also a null view.
        when (view?.id) {
            R.id.pdf -> {
                openPdf()
            }
            R.id.payNow -> payNow()
            else -> onBackPressed()
        }
    }

    private fun payNow() {
        // An exact "Stripe" uses the in-app payment screen; any other value, or a null prefs
        // instance, falls back to the web payment page.
        when (SecurePrefsUtils.instance()?.paymentMethod) {
            "Stripe" -> {
                startPaymentScreen()
            }
            else -> {
                loadUserDataToPayNow()
            }

        }
    }

    private fun startPaymentScreen() {
        val intent = Intent(this, InvoiceBillPayActivity::class.java)
        intent.putExtra("msisdn_number_key", msisdn)
        intent.putExtra("current_month_invoice_id_key", currentMonthInvoiceId)
        startActivity(intent)
        // Set after launching, so that returning here triggers finish in onResume.
        isBack = true
    }

    private fun loadUserDataToPayNow() = launch {
        flow {

            // The main user's data comes from their own profile; any other user is looked up among
            // members by msisdn.
            val userData = if (isMainUser) MyProfile.getMyProfile()
            else MembersModel.getMemberByMsisdn(msisdn)

            val billDataRecordModel = BillDataRecordModel.getBillDataRecordByInvoiceId(
                currentMonthInvoiceId
            )
            emit(MyBillAndMemberData(userData, billDataRecordModel))
        }.flowOn(Dispatchers.Default).collect {
            // If either the user or the bill is missing, nothing happens and no message is shown.
            if (it != null && it.billDataRecordModel != null && it.userData != null) {
                // The cast follows isMainUser, and a type mismatch gives a null id.
                // custId.toString() then turns a null id into the text "null".
                val custId = if (isMainUser)
                    (it.userData as? MyProfile)?.ccsCustomerId
                else (it.userData as? MembersModel)?.ccsCustomerId
                val invId = it.billDataRecordModel.invoiceId
                openWebSiteToPayNow(custId.toString(), invId)
            }
        }
    }

    private fun openWebSiteToPayNow(custId: String, invId: String) {
        try {
            // The payment URL is built by Urls.getPayment from the customer and invoice ids and
            // handed to any app that can view it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Urls.getPayment(custId, invId)))
            startActivity(intent)
        } catch (x: ActivityNotFoundException) {
            x.printStackTrace()
        }
        // Set even when no app could open the URL, so the next resume still finishes the screen.
        isBack = true
    }

    private fun openPdf() {
        try {
            if (urlFile != "")
                // The PDF is opened by an external viewer through ACTION_VIEW on the stored URL;
                // if no app can handle it, the catch below shows the same toast.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlFile)))
            else
                showToast(R.string.something_went_wrong)
        } catch (x: ActivityNotFoundException) {
            x.printStackTrace()
            showToast(R.string.something_went_wrong)
        }
    }
}
