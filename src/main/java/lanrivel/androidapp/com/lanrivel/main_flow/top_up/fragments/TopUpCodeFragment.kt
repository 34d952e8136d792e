/*
 * Lets the user type a top-up code into the digit fields of TopUpCustomView and sends it as a
 * top-up request. The view reports each edit through getCodeDigit and removeCodeDigit, which keep
 * one string per field and rebuild digitNumber from all four. Both the done callback and the
 * non-"use_code" click check that digitNumber has DIGIT_SIZE characters before calling
 * RequestTopUp. The "from_activity_flag" argument chooses between the plain request and the one
 * that carries the msisdn. A successful response opens SuccessTopUpActivity and sets isBack so the
 * view is reset on the next onResume. An error response marks the digit fields as errored for one
 * second.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.Nullable

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.TopUpCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentTopUpCodeBinding
import lanrivel.androidapp.com.lanrivel.extensions.deleteCharInStringFromLastPosition
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.RequestTopUp
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.activities.SuccessTopUpActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class TopUpCodeFragment : CocoonFragment(), TopUpCustomView.OnClick {
    private val binding by viewBinding(FragmentTopUpCodeBinding::bind)

    /**
     * Saved in onSaveInstanceState so that after recreation the digit input is shown again.
     */
    private var isVisibleDigitCode = false
    private var isFromTopUpActivity = false
    /**
     * Set when the success screen is opened and cleared in onResume after the view is reset, so
     * the reset happens once per successful top-up.
     */
    private var isBack = false

    override fun onCreateView(
        inflater: LayoutInflater, @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_top_up_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
        onRestoreData(savedInstanceState)
    }

    private fun onRestoreData(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            if (it.getBoolean(IS_DIGIT_VISIBLE)) {
                binding.topUpView.showDigitInput()
                isVisibleDigitCode = true
            }
            // Restored separately from the digit flag, so a pending reset survives recreation even
            // when the digit input was hidden.
            isBack = savedInstanceState.getBoolean(IS_BACK_TOPUP, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_DIGIT_VISIBLE, isVisibleDigitCode)
        outState.putBoolean(IS_BACK_TOPUP, isBack)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent(
            "Top up - Use Top Up Code",
            this::class.java.simpleName
        )

        // When returning from the success screen, the view is reset through setCurrentStateTheView
        // and the digit input no longer counts as visible, so it is not restored on the next save.
        if (isBack) {
            isBack = false
            binding.topUpView.setCurrentStateTheView()
            isVisibleDigitCode = false
        }

        super.onResume()
    }

    override fun onPause() {
        closeKeyboard()
        super.onPause()
    }

    private fun initViewAndData() {
        // Both this line and requireArguments fail when the fragment has no arguments, so callers
        // must always pass a Bundle.
        isFromTopUpActivity = arguments?.getBoolean("from_activity_flag", false)!!
        requireArguments().run {
            // Falls back to the stored username when the "msisdn_top_up_key" argument is absent,
            // and to an empty string if that is null too.
            msisdn = getString(
                "msisdn_top_up_key",
                SecurePrefsUtils.instance()!!.getUsername()
            ) ?: ""
        }

        binding.topUpView.initListener(this)
    }

    /**
     * Each holds the text of one digit field, indexed 0 to 3 as the view reports them; digitNumber
     * is their concatenation.
     */
    private var digit0 = ""
    private var digit1 = ""
    private var digit2 = ""
    private var digit3 = ""

    private var digitNumber = ""
    private var msisdn = ""

    private fun submitData() {
        closeKeyboard()
        // DIGIT_SIZE counts characters across all four fields, so four fields of four characters
        // each pass and anything shorter shows the toast.
        if (digitNumber.length == DIGIT_SIZE) {
            getRequest()
        } else {
            showToast(getString(R.string.please_enter_a_valid_code))
        }
    }

    private fun getRequest() {
        showProgressDialog()
        // Without the activity flag the request carries only the code; otherwise it also sends the
        // msisdn read in initViewAndData.
        if (!isFromTopUpActivity)
            RequestTopUp.getRequestTopUp(this, digitNumber)
        else
            RequestTopUp.getRequestTopUpUser(this, digitNumber, msisdn)
    }


    override fun onResponse(data: String?, url: String?) {
        // Responses for any other URL are ignored, and the progress dialog stays open for them.
        if (url == Urls.TOP_UP_WITH_DIGIT_CODE) handleTopUpResponse(data)
    }

    private fun handleTopUpResponse(data: String?) {
        hideProgressDialog()
        // JSONObject throws on null or malformed data, and this happens after the progress dialog
        // has already been hidden.
        val jsonObject = JSONObject(data)
        if (jsonObject.optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) {
            startSuccessActivity()
        } else {
            setDigitError()
        }
    }

    private fun startSuccessActivity() {
        // Set before leaving, so that onResume on return resets the input view.
        isBack = true
        startActivity(
            Intent(activity, SuccessTopUpActivity::class.java)
                .putExtra(SUCCESS_FROM_VIEW_ACCOUNT, isFromTopUpActivity)
                .putExtra(SUCCESS_MSISDN, msisdn)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    private fun setDigitError() {
        // The delayed lambda captures this binding instance rather than reading the delegate again
        // after a second.
        val binding = binding
        binding.topUpView.setDigitError()
        // Return the digit fields to their normal state after a second
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding.topUpView.setOtpNormal()
        }, 1000)
        addHandler(handler)
    }

    override fun getCodeDigit(digit: String, id: Int) {
        when (id) {
            0 -> {
                digit0 = digit
            }
            1 -> {
                digit1 = digit
            }
            2 -> {
                digit2 = digit
            }
            3 -> {
                digit3 = digit
            }
        }
        // Rebuilt in field order every time, e.g. "1234", "5678", "9012" and "3456" give the
        // 16-character "1234567890123456".
        digitNumber = StringBuilder().append(digit0).append(digit1).append(digit2).append(digit3).toString()
    }

    /**
     * An id outside 0 to 3 removes from field 0 here, while getCodeDigit ignores such an id.
     */
    override fun removeCodeDigit(id: Int) {
        when (id) {
            0 -> {
                digit0 = deleteCharInStringFromLastPosition(digit0)
            }
            1 -> {
                digit1 = deleteCharInStringFromLastPosition(digit1)
            }
            2 -> {
                digit2 = deleteCharInStringFromLastPosition(digit2)
            }
            3 -> {
                digit3 = deleteCharInStringFromLastPosition(digit3)
            }
            else -> {
                digit0 = deleteCharInStringFromLastPosition(digit0)
            }
        }
        // Rebuilt after each removal so that the length check in done and submitData sees the
        // shortened code.
        digitNumber = StringBuilder().append(digit0).append(digit1).append(digit2).append(digit3).toString()
    }

    override fun onTopUpClick(tag: String) {
        binding.run {
            if (tag == "use_code") {
                topUpView.showDigitInput()
                topUpView.focusOnDigit1()
                openKeyboard()
                isVisibleDigitCode = true
                // post defers the scroll until after layout, so the newly shown digit input is
                // included in the scroll range.
                scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
            } else {
                submitData()
                closeKeyboard()
            }
        }
    }

    private fun openKeyboard() {
        val imm = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        imm.toggleSoftInputFromWindow(binding.topUpView.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
    }

    private fun closeKeyboard(): Boolean {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(binding.topUpView.windowToken, 0)
    }

    override fun onError(responseCode: Int, errorMessage: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, errorMessage), null)
        setDigitError()
        // Only the combined string is cleared; digit0 to digit3 keep their values, so the next
        // getCodeDigit rebuilds the code from them.
        digitNumber = ""
    }

    /**
     * Runs the same length check and request as submitData but leaves the keyboard open.
     */
    override fun done() {
        if (digitNumber.length == DIGIT_SIZE) {
            getRequest()
        } else {
            showToast(getString(R.string.please_enter_a_valid_code))
        }
    }

    companion object {
        const val IS_DIGIT_VISIBLE = "visible_digit"
        const val IS_BACK_TOPUP = "is_back_topUp"
        /**
         * Required length of the assembled code across all four fields.
         */
        const val DIGIT_SIZE = 16

        const val SUCCESS_FROM_VIEW_ACCOUNT = "view_account_success"
        const val SUCCESS_MSISDN = "msisdn_success"
    }
}
