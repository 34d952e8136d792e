/*
 * Pays one invoice by card through the backend and Stripe. onCreate sets up the Stripe
 * PaymentLauncher, reads the invoice id from the intent, loads that bill's record and shows its
 * number and balance. Tapping pay checks that the card fields reported by PaymentCustomView are
 * filled, then posts an init-payment request. Its response supplies a payment id and a client
 * secret, which are confirmed with Stripe using the CardInputWidget's card data. A Completed
 * result posts a confirm request with the same id and secret, read from shared fields, and closes
 * the screen.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.BillDataRecordModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardValidCallback

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.PaymentCustomView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityInvoiceBillPayBinding
import lanrivel.androidapp.com.lanrivel.extensions.addZeroAtTheEnd
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order.model.CardDetailsModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

/**
 * Acts as its own listener: onValueChange mirrors the custom view's card text into
 * cardDetailsModel, and onClick handles both the pay button and toolbar navigation.
 */
class InvoiceBillPayActivity : CocoonActivity(), PaymentCustomView.OnPaymentCustomViewListener, CardValidCallback,
    View.OnClickListener {

    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread; the
     * first access is in onCreate's setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityInvoiceBillPayBinding.inflate(layoutInflater) }
    /**
     * Assigned in initPaymentLauncher during onCreate, before any click can start a payment that
     * uses it.
     */
    private lateinit var paymentLauncher: PaymentLauncher
    private var stripe: Stripe? = null
    /**
     * Set from the init-payment response and read again by executeRequestToConfirmPayment, so both
     * steps send the same secret.
     */
    private var stripeClientSecret = ""
    /**
     * Stays -1 until an init-payment response arrives.
     */
    private var paymentId = -1
    /**
     * Used only for the completeness check; the card data sent to Stripe is read directly from the
     * CardInputWidget.
     */
    private var cardDetailsModel = CardDetailsModel()
    /**
     * Null when no record matches the invoice id; the labels then keep their layout values and pay
     * shows the no-invoices alert.
     */
    private var billDataRecordModel: BillDataRecordModel? = null
    /**
     * Both come from intent extras and fall back to an empty string when an extra is absent.
     */
    private var currentMonthInvoiceId = ""
    private var msisdn = ""

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Pay bill invoice", javaClass.simpleName)
        super.onResume()
    }

    /**
     * PaymentLauncher.create registers for activity results, so it runs here in onCreate, before
     * the activity starts.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initPaymentLauncher()
        initViewAndData()
    }

    /**
     * When the invoice key fails the check, strKey is used instead; the !! throws if the chosen
     * value is null.
     */
    private fun initPaymentLauncher() {
        // Prefer the invoice-specific Stripe key, otherwise fall back to the general one
        val key = if (SecurePrefsUtils.instance()
                ?.stripeInvoicePublicKey.isNotEmptyOrNullOrNullString()
        ) SecurePrefsUtils.instance()?.stripeInvoicePublicKey else SecurePrefsUtils.instance()?.strKey
        PaymentConfiguration.init(this, key!!)
        // The publishable key is read back from PaymentConfiguration, so it matches the key just
        // initialised; Stripe results are delivered to onPaymentResult.
        paymentLauncher =
            PaymentLauncher.create(
                this,
                PaymentConfiguration.getInstance(applicationContext).publishableKey,
                null,
                ::onPaymentResult
            )
    }

    /**
     * getIntentData must run first, because getBillInfo looks the record up by
     * currentMonthInvoiceId.
     */
    private fun initViewAndData() {
        getIntentData()
        getBillInfo()
        initPaymentCustomView()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.pay.setOnClickListener(this)
        binding.billPaymenttoolbar.setNavigationOnClickListener(this)
    }

    /**
     * Any view other than the pay button, here the toolbar navigation icon, goes back.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.pay -> {
                if (areCardDetailsFilled()) {
                    startProcessForPayment()
                } else {
                    showToast(getString(R.string.please_make_sure_you_have_fill_all_card_details))
                }
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Only checks that all four values are present; whether the card is valid is decided later by
     * the widget's params in getDataFromStripe.
     */
    private fun areCardDetailsFilled(): Boolean {
        return (cardDetailsModel.cardHolderName.isNotEmptyOrNullOrNullString()
                && cardDetailsModel.cardNumber.isNotEmptyOrNullOrNullString()
                && cardDetailsModel.cardExpireDate.isNotEmptyOrNullOrNullString()
                && cardDetailsModel.cardCVV.isNotEmptyOrNullOrNullString())
    }

    private fun getIntentData() {
        msisdn = intent.getStringExtra("msisdn_number_key") ?: ""
        currentMonthInvoiceId = intent.getStringExtra("current_month_invoice_id_key") ?: ""
    }

    private fun getBillInfo() {
        billDataRecordModel =
            BillDataRecordModel.getBillDataRecordByInvoiceId(currentMonthInvoiceId)
        setAmountToBePayOnButton()
        setBillMainInfo()
    }

    /**
     * The text is the pay label, a colon, the euro symbol and the balance string passed through
     * addZeroAtTheEnd.
     */
    private fun setAmountToBePayOnButton() {
        if (billDataRecordModel != null) {
            binding.pay.text =
                getString(R.string.pay) + ": " + getString(R.string.euro_symbol) + billDataRecordModel?.balance.toString().addZeroAtTheEnd()
        }
    }

    private fun setBillMainInfo() {
        if (billDataRecordModel != null) {
            binding.billInvoceNumberValue.text = billDataRecordModel?.invoiceId
            binding.billAmountValue.text =
                getString(R.string.euro_symbol) + " " + billDataRecordModel?.balance.toString().addZeroAtTheEnd()
        }
    }

    private fun initPaymentCustomView() {
        binding.paymentView.initPaymentCustomView()
        binding.paymentView.hideBottomInformationView()
        binding.paymentView.setOnPaymentCustomViewListener(this)
        binding.paymentView.findViewById<CardInputWidget>(R.id.cardInputWidget)
            .setCardValidCallback(this)
    }

    /**
     * Tags not listed are ignored, and each field keeps only the latest text received for it.
     */
    override fun onValueChange(viewTag: String, textValue: String) {
        when (viewTag) {
            "card_expiry_date" -> {
                cardDetailsModel.cardExpireDate = textValue
            }

            "card_cvc" -> {
                cardDetailsModel.cardCVV = textValue
            }

            "card_holder_name" -> {
                cardDetailsModel.cardHolderName = textValue
            }

            "card_number" -> {
                cardDetailsModel.cardNumber = textValue
            }
        }
    }

    /**
     * Left empty, so widget validity never enables or blocks the pay button.
     */
    override fun onInputChanged(isValid: Boolean, invalidFields: Set<CardValidCallback.Fields>) {

    }

    /**
     * The progress dialog stays up through the network request and the Stripe step; each failure
     * path and the final success path hide it.
     */
    private fun startProcessForPayment() {
        showProgressDialog()
        executeInitPaymentRequest()
    }

    /**
     * With no bill record, no request is sent and only an alert is shown.
     */
    private fun executeInitPaymentRequest() {
        if (billDataRecordModel != null) {
            val url = Urls.INIT_PAYMENT

            OkHttpSingleton.instance().execute(
                Request.Builder().headers(CallHeaders.normalHeaders())
                    .url(url)?.post(
                        RequestBody.create(
                            OkHttpSingleton.JSON,
                            getParamsForInitPaymentRequest().toString()
                        )
                    )?.tag(this.javaClass.simpleName)?.build(),
                object : OkHttpStringRequest.OkHttpResponse {

                    // Reads Payment.PaymentId and Payment.InitPaymentData.StripeClientSecret into
                    // the fields, then continues straight to Stripe confirmation with the progress
                    // dialog still showing.
                    override fun onResponse(response: String?, url: String?) {
                        val paymentObject =
                            JSONObject(response).optJSONObject("Payment")

                        paymentId = paymentObject.optInt("PaymentId")

                        val initPaymentData =
                            paymentObject.optJSONObject("InitPaymentData")
                        stripeClientSecret =
                            initPaymentData.optString("StripeClientSecret")

                        getDataFromStripe(paymentId, stripeClientSecret)

                    }

                    // The backend message is mapped through HandleErrorMessage; the dialog's
                    // button just closes it.
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        hideProgressDialog()
                        showAlertDialog(
                            "",
                            HandleErrorMessage.getErrorMessage(
                                this@InvoiceBillPayActivity,
                                errorMessage
                            )
                        ) { _: DialogInterface?, _: Int -> }
                    }

                    override fun onExpired(
                        initialRequest: Request?, listener: OkHttpStringRequest.OkHttpResponse?, activity: Activity?
                    ) {
                    }
                }, this
            )
        } else {
            hideProgressDialog()
            showAlertDialog("", getString(R.string.no_invoices_currently_available)) { _: DialogInterface?, _: Int -> }
        }
    }

    /**
     * Both branches send the same fields; the first also adds StripePublicKey, which is the same
     * invoice key that initPaymentLauncher prefers when it passes the check.
     */
    private fun getParamsForInitPaymentRequest(): JSONObject {

        val jsonObject = if (SecurePrefsUtils.instance()?.stripeInvoicePublicKey
                .isNotEmptyOrNullOrNullString()
        ) {
            val object1 = JSONObject()
            object1.put(
                "StripePublicKey",
                SecurePrefsUtils.instance()?.stripeInvoicePublicKey!!
            )
            object1.put("PaymentType", "1")
            object1.put("CcsCustomerId", billDataRecordModel?.customerId)
            object1.put("InvoiceNumber", billDataRecordModel?.invoiceId.toString())
            object1.put(
                "SessionTokenId", SecurePrefsUtils.instance()!!.token
            )
            object1.put(
                "Language",
                CocoonApplication.getInstance().mobLanguage.toString()
            )
            object1
        } else {
            val object1 = JSONObject()
            object1.put("PaymentType", "1")
            object1.put("CcsCustomerId", billDataRecordModel?.customerId)
            object1.put("InvoiceNumber", billDataRecordModel?.invoiceId.toString())
            object1.put(
                "SessionTokenId", SecurePrefsUtils.instance()!!.token
            )
            object1.put(
                "Language",
                CocoonApplication.getInstance().mobLanguage.toString()
            )
            object1
        }

        return jsonObject
    }

    /**
     * The widget returns null params when its card input is not complete and valid; in that case
     * the progress dialog is hidden without any message.
     */
    private fun getDataFromStripe(paymentId: Int, stripeClientSecret: String) {
        val params: PaymentMethodCreateParams? =
            binding.paymentView.findViewById<CardInputWidget>(R.id.cardInputWidget).paymentMethodCreateParams
        if (params != null) {
            val confirmParams =
                ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                    paymentMethodCreateParams = params,
                    clientSecret = stripeClientSecret
                )

            // Stripe runs the confirmation, including any extra authentication step, and reports
            // the outcome to onPaymentResult.
            paymentLauncher.confirm(confirmParams)
        } else {
            hideProgressDialog()
        }
    }

    override fun onResponse(data: String?, url: String?) {}

    /**
     * Only a Completed result reaches the backend confirm call; Canceled and Failed end the flow
     * with an alert.
     */
    private fun onPaymentResult(paymentResult: PaymentResult) {
        when (paymentResult) {
            is PaymentResult.Completed -> {
                // The dialog is shown again here, and executeRequestToConfirmPayment shows it once
                // more before posting.
                showProgressDialog()
                executeRequestToConfirmPayment()
            }

            is PaymentResult.Canceled -> {
                hideProgressDialog()
                showAlertDialog(
                    "",
                    getString(R.string.payment_canceled),
                    null
                )
            }

            is PaymentResult.Failed -> {
                hideProgressDialog()
                showAlertDialog(
                    "",
                    getString(R.string.payment_failed) + " " + (paymentResult).throwable.localizedMessage,
                    null
                )
            }
        }
    }

    /**
     * Sends a form-encoded body rather than JSON, using the paymentId and stripeClientSecret
     * stored from the init response; the !! on the token throws if it is missing.
     */
    private fun executeRequestToConfirmPayment() {
        showProgressDialog()
        val url = Urls.CONFIRM_PAYMENT
        OkHttpSingleton.instance().execute(
            Request.Builder().headers(CallHeaders.normalHeaders()).url(url)?.post(
                FormBody.Builder()
                    .add("PaymentId", paymentId.toString())
                    .add("StripeClientSecret", stripeClientSecret)
                    .add("SessionTokenId", SecurePrefsUtils.instance()!!.token!!)
                    .build()
            )?.tag(this.javaClass.simpleName)?.build(),
            object : OkHttpStringRequest.OkHttpResponse {
                // On success the event is logged and the activity finishes without setting a
                // result.
                override fun onResponse(response: String?, url: String?) {
                    FirebaseAnalyticsLogEvent().setClicksEvents("paid_invoice_success")
                    hideProgressDialog()
                    finish()
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    hideProgressDialog()
                    showAlertDialog(
                        "",
                        HandleErrorMessage.getErrorMessage(
                            this@InvoiceBillPayActivity,
                            errorMessage
                        )
                    ) { _: DialogInterface?, _: Int -> }
                }

                override fun onExpired(
                    initialRequest: Request?, listener: OkHttpStringRequest.OkHttpResponse?,
                    activity: Activity?
                ) {

                }
            }, this
        )
    }
}
