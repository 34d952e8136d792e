/*
 * Account tab screen that offers either a login by phone number or an online sign-up. Login
 * validates the number, shows a progress dialog and sends an MSISDN validation with this fragment
 * as the callback. A reply for the NEW_SIGN_IN URL then opens the OTP screen. Sign-up creates a
 * ShopProcessHelperClass that reports back through the listener methods below, which open the
 * plans list or a specific subscription plan, or show an error. Each path shows the progress
 * dialog first, and the callback that ends the path hides it.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.account_login_or_register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentAccountLoginOrRegisterBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.login.NewLoginRequests
import lanrivel.androidapp.com.lanrivel.on_boarding.login_otp.LoginOtpActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.ShopProcessHelperClass
import lanrivel.androidapp.com.lanrivel.utils.Utils
import com.galnolix.cocoontemplate.network.Urls

class AccountLoginOrRegisterFragment: CocoonFragment(), View.OnClickListener, ShopProcessHelperClass.OnShopProcessListener {
    /**
     * Binds to the view returned by onCreateView, so it is read only from onViewCreated onward.
     */
    private val binding: FragmentAccountLoginOrRegisterBinding by viewBinding(FragmentAccountLoginOrRegisterBinding::bind)

    /**
     * Kept in a field so the helper stays referenced while its order-code check runs. Each sign-up
     * tap replaces it with a new instance.
     */
    private var shopProcessHelperClass: ShopProcessHelperClass? = null

    override fun onResume() {
        // The analytics event is logged on every resume, not just the first one.
        FirebaseAnalyticsLogEvent().setLogEvent("Account tab login or join online", this.javaClass.simpleName)

        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_login_or_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewAndData()
    }

    private fun initViewAndData() {
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.login.setOnClickListener(this)
        binding.joinOnline.setOnClickListener(this)
    }

    /**
     * The when matches the tapped view against the two bound buttons. Any other view does nothing.
     */
    override fun onClick(view: View?) {
        when(view) {
            binding.login -> {
                handleLoginClicked()
            }

            binding.joinOnline -> {
                startProcessForShop()
            }
        }
    }

    private fun handleLoginClicked() {
        // Both checks must pass. Empty or invalid input shows the validation message and sends no
        // request.
        if (isNotEmptyOrNullOrNullString(binding.phoneNumber.text.toString()) && Utils.mobileNumberValidation(binding.phoneNumber.text.toString())) {
            showProgressDialog()

            NewLoginRequests.executeValidateMSISDNFromRemote(this, binding.phoneNumber.text.toString())
        } else {
            showAlertDialog(
                "",
                getString(R.string.mobile_number_validation_error_message),
                null
            )
        }
    }

    /**
     * The reply must be a valid JSON object. optBoolean yields false when ActiveCustomerFlag is
     * missing or not a boolean, so the OTP screen then treats the user as not active.
     */
    private fun handleSignInResponse(data: String) {
        val intent = Intent(context, LoginOtpActivity::class.java)
            .apply {
                putExtra("active_customer_key", JSONObject(data).optBoolean("ActiveCustomerFlag"))
                // The number is read again from the field here, so an edit made while the request
                // was running would be what gets passed on.
                putExtra("mobile_number_key", binding.phoneNumber.text.toString())
                putExtra("login_source_activity", "login_from_account_tab")
            }

        startActivity(intent)
    }

    private fun startProcessForShop() {
        showProgressDialog()

        // A new helper is made on each tap, with this fragment as its listener, so one of the
        // three callbacks below is expected to hide the progress dialog shown above.
        shopProcessHelperClass = ShopProcessHelperClass(false, this)

        shopProcessHelperClass?.checkForOrderCode()
    }

    override fun onStartPlansActivity() {
        hideProgressDialog()

        val intent = Intent(context, ServicePlansActivity::class.java)
            .apply {
                putExtra("source_fragment_key", this@AccountLoginOrRegisterFragment.javaClass.simpleName)
            }

        startActivity(intent)
    }

    /**
     * The ids are nullable Longs, so a null id is stored as a null extra. source_activity_key is
     * always false here, whatever isComingFromWelcomeActivity holds.
     */
    override fun onStartSubscriptionPlanControllerActivity(
        planId: Long?,
        packageId: Long?,
        promotionId: Long?, isComingFromWelcomeActivity: Boolean
    ) {
        hideProgressDialog()

        val intent = Intent(context, SubscriptionPlanControllerActivity::class.java)
            .apply {
                putExtra("plan_id_key", planId)
                putExtra("package_id_key", packageId)
                putExtra("promotion_id_key", promotionId)
                putExtra("source_activity_key", false)
            }

        startActivity(intent)
    }

    /**
     * The status code is not used. Only the message is mapped to display text.
     */
    override fun onShopProcessError(status: Int, message: String?) {
        hideProgressDialog()

        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    override fun onResponse(data: String, url: String) {
        // Responses for any other URL are ignored, including the progress dialog, which stays
        // visible.
        if (url == Urls.NEW_SIGN_IN) {
            hideProgressDialog()

            handleSignInResponse(data)
        }
    }

    override fun onError(status: Int, message: String?) {
        // Any failed request hides the progress dialog after the base class handling and shows the
        // mapped error message.
        super.onError(status, message)

        hideProgressDialog()

        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }
}
