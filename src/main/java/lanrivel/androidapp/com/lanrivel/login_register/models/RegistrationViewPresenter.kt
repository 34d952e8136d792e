/*
 * Connects the registration form's input views to validation, state saving and submission. The
 * constructor marks field edits so that every keystroke in the name, email and password fields
 * reaches onTextChangedWithTag. That method either clears a field's error line or re-runs password
 * validation. saveState and restoreLastState carry the field text through a Bundle as a
 * RegistrationInputs parcelable. validateAllInputs marks every failing field, and only when all
 * checks pass does it send the JSON from getData to the listener.
 */
package lanrivel.androidapp.com.lanrivel.login_register.models

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.widget.TextView

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout
import lanrivel.androidapp.com.lanrivel.custom_views.CustomTextInputLayout
import lanrivel.androidapp.com.lanrivel.custom_views.PasswordHintTextInputLayout
import lanrivel.androidapp.com.lanrivel.custom_views.ProfileImageView
import lanrivel.androidapp.com.lanrivel.utils.TextWatcherTag

class RegistrationViewPresenter(var context: Context,
                                var firstName: CustomTextInputLayout,
                                var lastName: CustomTextInputLayout,
                                var phoneNum: CustomTextInputLayout,
                                var email: CustomTextInputLayout,
                                var firstPassword: PasswordHintTextInputLayout,
                                var secondPassword: PasswordHintTextInputLayout,
                                var via_email: CheckBoxLayout,
                                var via_phone: CheckBoxLayout,
                                var otp: String?,
                                var profileImageView: ProfileImageView,
                                var listener: OnDataFilledListener) :
        TextView.OnEditorActionListener,
        TextWatcherTag.TextWatcherTagListener
{

    init {
        firstName.disableGreenTick()
        lastName.disableGreenTick()
        firstPassword.disableGreenTick()
        secondPassword.disableGreenTick()

        email.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // Only the second password field gets an editor-action listener, and onEditorAction never
        // consumes the action.
        secondPassword.editText.setOnEditorActionListener(this)
        // Each watcher carries a tag constant that identifies the field in onTextChangedWithTag;
        // the phone field has no watcher.
        firstName.editText.addTextChangedListener(TextWatcherTag(FIRST_NAME, this))
        lastName.editText.addTextChangedListener(TextWatcherTag(LAST_NAME, this))
        email.editText.addTextChangedListener(TextWatcherTag(EMAIL, this))
        firstPassword.editText.addTextChangedListener(TextWatcherTag(FIRST_PASSWORD, this))
        secondPassword.editText.addTextChangedListener(TextWatcherTag(SECOND_PASSWORD, this))


    }
    // The tag picks the field, and a tag not listed falls through the when with no effect.
    override fun onTextChangedWithTag(tag: String, sequence: CharSequence?) {
        when (tag) {
            // The match is re-checked only while the second field is edited, so changing the first
            // password alone leaves the second field's state as it was.
            SECOND_PASSWORD ->  // Typing with listener
                secondPassword.validateAsPasswordTwo(sequence, firstPassword.input)

            FIRST_NAME ->  firstName.removeErrorGreenLine()
            EMAIL -> email.removeErrorGreenLine()
            FIRST_PASSWORD ->  firstPassword.validateAsPasswordOne(sequence)
            LAST_NAME -> lastName.removeErrorGreenLine()
        }
    }

    // Returning false leaves the action unhandled, so the keyboard's default behaviour still runs.
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }


    // A null bundle saves nothing; all six text fields are stored, the phone field included.
    fun saveState(outState: Bundle?) {
        outState?.putParcelable(REGISTRATION_INPUT_KEY, RegistrationInputs(firstName.input,
                lastName.input,phoneNum.input,
                             email.input,    firstPassword.input,
                             secondPassword.input,false))

    }


    // A missing parcelable makes each setText receive null through the safe calls. The posted
    // setText calls run later on the views' message queue, and each one fires that field's tagged
    // watcher, so restored passwords are validated again.
    fun restoreLastState(savedInstanceState: Bundle?) {

        if (savedInstanceState != null) {
            val registrationInputs = savedInstanceState.getParcelable<RegistrationInputs>(REGISTRATION_INPUT_KEY)
            firstName.post { firstName.editText.setText(registrationInputs?.firstName) }
            lastName.post { lastName.editText.setText(registrationInputs?.lastName) }
            phoneNum.post { phoneNum.editText.setText(registrationInputs?.phone) }
            email.post { email.editText.setText(registrationInputs?.email) }
            firstPassword.post { firstPassword.editText.setText(registrationInputs?.firstPassword) }
            secondPassword.post { secondPassword.editText.setText(registrationInputs?.secondPassword) }

        }
    }


     // The checks do not stop at the first failure, so every empty field is marked in one pass.
     // For example, with first password "abc" and an empty second, the second field is marked as
     // empty and both are then marked for the mismatch.
     fun validateAllInputs() {

         var validateOk = true
         val inputFirstName = firstName.input
         val inputLastName = lastName.input
         val inputEmail = email.input
         val inputFirstPassword = firstPassword.input
         val inputSecondPassword = secondPassword.input

         if (inputFirstName.isEmpty()) {
             firstName.setError("")
             validateOk = false
         }
         if (inputLastName.isEmpty()) {
             lastName.setError("")
             validateOk = false
         }
         if (inputEmail.isEmpty()) {
             email.setError("")
             validateOk = false
         }
         if (inputFirstPassword.isEmpty()) {

             firstPassword.setError("")
             validateOk = false
         }
         if (inputSecondPassword.isEmpty()) {

             secondPassword.setError("")

             validateOk = false
         }

         // The mismatch check is skipped when the first password is empty, because that case is
         // already marked above.
         if (!inputFirstPassword.isEmpty() && inputFirstPassword != inputSecondPassword) {

             firstPassword.setError("")
             secondPassword.setError("")
             validateOk = false
         }
        // All client-side checks passed, hand the data on
        if (validateOk) {
            listener.onDataFilled(getData())
        }
     }

    // Only the first password field is sent, since validation has already required both to match.
    private fun getData(): JSONObject {


        return JSONObject()
                .put("firstName", firstName.input)
                .put("lastName", lastName.input)
                .put("email", email.input)
                .put("password", firstPassword.input)
                .put("msisdn", phoneNum.input)
                .put("code", otp)
    }

    // Called only from validateAllInputs, after every client-side check has passed.
    interface OnDataFilledListener {
        fun onDataFilled(data: JSONObject)
    }

    companion object {
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val EMAIL = "email"
        const val FIRST_PASSWORD = "first_password"
        const val SECOND_PASSWORD = "second_password"
        const val REGISTRATION_INPUT_KEY = "registration_input_key"
    }
}
