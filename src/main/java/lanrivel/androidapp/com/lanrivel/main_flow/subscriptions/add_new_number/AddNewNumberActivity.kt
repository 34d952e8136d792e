/*
 * Collects a phone number to add, checks its length, asks the server to send it a confirmation
 * code, and on success opens VerifyAddNewNumber with that number. The Done key on the keyboard and
 * submitNewNumberAction both go through requestForAddNewNumber. That method shows the progress
 * dialog and passes this activity to RequestToAddNewNumber as the callback. The result then
 * returns through onResponse or onError, and both paths hide the dialog. The typed text is kept
 * across recreation under PHONE_NUMBER_KEY.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.add_new_number

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.galnolix.cocoontemplate.base_classes.CocoonActivity

import kotlin.LazyThreadSafetyMode

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.PhoneNumberView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityAddNewNumberBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeSpace
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class AddNewNumberActivity : CocoonActivity(), PhoneNumberView.OnPhoneValidityChanged, TextView.OnEditorActionListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAddNewNumberBinding.inflate(layoutInflater) }

    override fun onValidityChanged(valid: Boolean) {
        super.onValidityChanged(valid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A fresh start wires up the toolbar and input listeners; a restore wires them up too and
        // puts back the number saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            initViewAndData()
        } else {
            initViewAndData()
            //retrieve savedInstance
            binding.enterPhoneNumberView.binding?.editText?.setText(savedInstanceState.getString(PHONE_NUMBER_KEY))
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the raw text, spaces included, so onCreate can put it back into the field.
        outState.putString(PHONE_NUMBER_KEY, binding.enterPhoneNumberView.binding?.editText?.text.toString())
    }

    private fun initViewAndData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.enterPhoneNumberView.initListener(this)
        binding.enterPhoneNumberView.binding?.editText?.setOnEditorActionListener(this)
    }

    override fun onResponse(data: String?, url: String?) {
        // Only the get-code URL is handled here, and responses for any other URL are dropped.
        if (url == Urls.REGISTER_ADD_MSISDN_GET_CODE) handleAddMsisdnGetCodeResponse(data)
    }

    private fun handleAddMsisdnGetCodeResponse(data: String?) {
        hideProgressDialog()
        // optInt yields 0 when ResponseCode is absent, so a reply without it takes the error
        // branch unless SUCCESS_RESPONSE_CODE is 0.
        val responseCode = JSONObject(data).optInt("ResponseCode")
        if (responseCode == CallParams.SUCCESS_RESPONSE_CODE) {
            startActivity(Intent(this, VerifyAddNewNumber::class.java).apply {
                // The number is sent again without spaces, matching what was posted. The key
                // "phone_num_key" must match the one VerifyAddNewNumber.getPhoneNumber reads.
                putExtra("phone_num_key", binding.enterPhoneNumberView.binding?.editText?.text.toString().removeSpace())
            })
        } else showAlertDialog("", JSONObject(data).optString("ErrorMessage"), null)
    }

    /**
     * The View argument is ignored; it only gives the method a click-handler shape.
     */
    fun submitNewNumberAction(v: View) {
        requestForAddNewNumber()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            requestForAddNewNumber()
        }
        // Returning false leaves the editor's own handling of the action in place, even after a
        // request was sent.
        return false
    }

    private fun requestForAddNewNumber() {
        val phoneNumber = binding.enterPhoneNumberView.binding?.editText?.text.toString()
        // The check runs on the trimmed text before inner spaces are removed, so spaces count. For
        // example, "12 345 67" has 9 characters and passes, although only 7 digits are sent.
        if (phoneNumber.trim().length < 9)
            showAlertDialog("", getString(R.string.the_number_you_are_trying_to_use_is_incorrect_please_try_again), null)
        else {
            showProgressDialog()
            // The dialog shown here stays up until handleAddMsisdnGetCodeResponse or onError hides
            // it.
            RequestToAddNewNumber.requestAddNewNumber(this, phoneNumber.removeSpace())
        }
    }

    override fun onError(status: Int, message: String?) {
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
        hideProgressDialog()
    }

    companion object {
        const val PHONE_NUMBER_KEY = "phone_number_key_data"
    }
}
