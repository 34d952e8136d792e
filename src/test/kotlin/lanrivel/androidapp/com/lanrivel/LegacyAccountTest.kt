/*
 * Runs the username-and-password flows (login, registration and forgotten-password reset), each
 * starting at LoginRegisterScreen after a full app launch. tap clicks a view and returns the
 * activity the click asks for, built as Android would, so each step works on the screen the
 * previous one opened. The OTP codes typed and the session tokens compared come from the backend's
 * recorded state. Results are then checked in SecurePrefsUtils and MyProfile.
 */
package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import lanrivel.androidapp.com.lanrivel.custom_views.CustomTextInputLayout
import lanrivel.androidapp.com.lanrivel.custom_views.PhoneNumberView
import lanrivel.androidapp.com.lanrivel.login_register.activities.LoginActivity
import lanrivel.androidapp.com.lanrivel.login_register.activities.LoginRegisterScreen
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** The username/password screens, run from their own first screen (nothing in the app opens LoginRegisterScreen). */
@RunWith(RobolectricTestRunner::class)
class LegacyAccountTest {
    private lateinit var backend: BackendServer

    @Before fun setUp() { backend = AppHost.startBackend() }
    @After fun tearDown() = AppHost.endProcess(backend)

    /**
     * AppHost.next throws an AssertionError naming next if no activity is started within 20 s.
     */
    private fun tap(screen: Activity, id: Int, next: String): Activity {
        screen.findViewById<View>(id).performClick()
        return AppHost.next(screen, next)
    }

    /**
     * The text goes into the layout's inner EditText, which is where the app reads it.
     */
    private fun type(screen: Activity, field: Int, text: String) =
        screen.findViewById<CustomTextInputLayout>(field).editText.setText(text)

    /**
     * PhoneNumberView's input sits behind its binding. The !! throws if the view has none.
     */
    private fun typeNumber(screen: Activity, field: Int, text: String) =
        screen.findViewById<PhoneNumberView>(field).binding!!.editText.setText(text)

    /**
     * This polls the latest dialog shown until its message equals text exactly. A different
     * message keeps it waiting until the timeout.
     */
    private fun alertShows(text: String) =
        AppHost.idleUntil("\"$text\"") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == text }

    /**
     * The app is launched first, so providers, the push token and MainActivity exist as on a real
     * start. Only then is LoginRegisterScreen opened directly.
     */
    private fun start(): Activity { AppHost.launchApp(); return AppHost.start(LoginRegisterScreen::class.java) }

    /** A wrong password is refused; the right one logs in and stores the session. */
    @Test fun logInWithPassword() {
        val login = tap(start(), R.id.button_log_in, "LoginActivity")
        type(login, R.id.loginInput, "99123456")
        type(login, R.id.passwordInput, "Secret#2025")
        // The password field must mask its input.
        assertTrue(login.findViewById<CustomTextInputLayout>(R.id.passwordInput).editText.transformationMethod is PasswordTransformationMethod)
        // No activity is expected here, so the click is not made through tap; the test waits for
        // the refusal dialog instead.
        login.findViewById<View>(R.id.button_log_in).performClick()
        alertShows("The mobile number or the password is not correct.")
        type(login, R.id.passwordInput, "Secret#2024")
        val main = tap(login, R.id.button_log_in, "MainActivity")
        assertTrue(main is MainActivity)
        // The stored token must be the one the backend issued for this number.
        assertEquals(backend.state().sessionToken("99123456"), SecurePrefsUtils.instance()!!.token)
        assertEquals("Secret#2024", SecurePrefsUtils.instance()!!.password)
        assertEquals("Maria Ioannou", MyProfile.getMyProfile().customerName)
    }

    /** Number + terms and privacy → code → details (mismatched passwords are refused) → registered and logged in. */
    @Test fun register() {
        val pre = tap(start(), R.id.button_register, "PreRegistrationActivity")
        typeNumber(pre, R.id.enterPhoneNumber, "97444333")
        // Sign up stays disabled until both terms and privacy have been accepted.
        assertFalse(pre.findViewById<View>(R.id.signUpButton).isEnabled)
        LoginHost.accept(pre, R.id.checkBoxTerms)
        LoginHost.accept(pre, R.id.checkBoxPrivacy)
        AppHost.idleUntil("Sign up enabled") { pre.findViewById<View>(R.id.signUpButton).isEnabled }
        val verify = tap(pre, R.id.signUpButton, "RegistrationVerifyPhone")
        // Typing the code is enough to move on; no button is tapped.
        verify.findViewById<EditText>(R.id.otpMview).setText(backend.state().lastOtp("97444333"))
        val form = AppHost.next(verify, "RegistrationActivity")
        // The form is pre-filled with details that arrive for the verified number.
        assertEquals("Eleni", form.findViewById<CustomTextInputLayout>(R.id.firstNameInput).input)
        type(form, R.id.firstPasswordInput, "Winter2025")
        type(form, R.id.secondPasswordInput, "Winter2026")
        form.findViewById<View>(R.id.submitButton).performClick()
        // Mismatched passwords must neither show a dialog nor start an activity.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true && shadowOf(form).peekNextStartedActivity() == null)
        type(form, R.id.secondPasswordInput, "Winter2025")
        val main = tap(form, R.id.submitButton, "MainActivity")
        assertTrue(main is MainActivity)
        assertEquals(backend.state().sessionToken("97444333"), SecurePrefsUtils.instance()!!.token)
        assertEquals("Winter2025", SecurePrefsUtils.instance()!!.password)
    }

    /** Number → code (a wrong one first) → new password (one that breaks the rules first) → back to LoginActivity, where it works. */
    @Test fun resetForgottenPassword() {
        val login = tap(start(), R.id.button_log_in, "LoginActivity")
        val forgot = tap(login, R.id.button_forgot_password, "ForgotPasswordActivity")
        typeNumber(forgot, R.id.enterPhoneNumberView, "96555111")
        val verify = tap(forgot, R.id.sendResetCodeButton, "ResetPasswordVerifyPhone")
        val code = backend.state().lastOtp("96555111")!!
        // The wrong code is always chosen to differ from the real one. For a sent code of 483920,
        // 000000 is typed; only when 000000 was sent is 111111 used.
        verify.findViewById<EditText>(R.id.otpMview).setText(if (code == "000000") "111111" else "000000")
        AppHost.idleUntil("the wrong-code message") { verify.findViewById<View>(R.id.wrongCodeTv).isShown }
        verify.findViewById<EditText>(R.id.otpMview).setText(code)
        val fin = AppHost.next(verify, "ForgotPasswordFinActivity")
        // A new password that breaks the rules is not sent.
        type(fin, R.id.password, "autumn2025")
        type(fin, R.id.confirmPassword, "autumn2025")
        fin.findViewById<View>(R.id.saveNewPassword).performClick()
        // This gives any request 1.5 s to come back, so the check that nothing started is not made
        // too early.
        AppHost.settle(1500)
        assertTrue(shadowOf(fin).nextStartedActivity == null)
        // The only difference from the refused password is the capital first letter, which lets
        // this one through.
        type(fin, R.id.password, "Autumn2025")
        type(fin, R.id.confirmPassword, "Autumn2025")
        val back = tap(fin, R.id.saveNewPassword, "LoginActivity")
        assertTrue(back is LoginActivity)
        type(back, R.id.loginInput, "96555111")
        type(back, R.id.passwordInput, "Autumn2025")
        // The new password works at login.
        assertTrue(tap(back, R.id.button_log_in, "MainActivity") is MainActivity)
    }
}
