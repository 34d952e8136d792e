/*
 * Runs the OTP login from the Home and Account tabs, and the terms and privacy documents shown on
 * the way. Each test launches the app against a fresh backend and reads the codes the backend
 * recorded as sent. Outcomes are checked in the stored preferences, the profile and the tab
 * MainActivity shows. tapLink fires a span inside the text under the code, and dialogText reads
 * the newest dialog.
 */
package lanrivel.androidapp.com.lanrivel

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyCharacterMap
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.SubscriptionsFragment
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.WelcomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var backend: BackendServer

    @Before fun setUp() { backend = AppHost.startBackend() }
    @After fun tearDown() = AppHost.endProcess(backend)

    /**
     * The tab on show is whatever fragment currently fills main_view.
     */
    private fun tab(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_view)

    /**
     * The !! throws when no dialog has been shown. A dialog without a message view yields the
     * string "null", which fails the comparison.
     */
    private fun dialogText(): String =
        ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** Taps the tagged part of the text under the code ("Resend" / "Change phone number"). */
    private fun tapLink(otp: android.app.Activity, label: String) {
        // The span whose covered text contains label gets its onClick, as a tap on that part would
        // do. first throws if no span matches.
        val view = otp.findViewById<TextView>(R.id.underOtpMessage)
        val text = view.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).contains(label) }.onClick(view)
    }

    /** A customer not yet active logs in from Home, accepting Terms and Privacy; the login is stored. */
    @Test fun logInFromHomeAcceptingTermsAndPrivacy() {
        // This number is expected to need terms and privacy, which LoginHost accepts when the
        // boxes are shown.
        val main = LoginHost.logIn(AppHost.launchApp(), "97444333", backend)
        val prefs = SecurePrefsUtils.instance()!!
        assertEquals(backend.state().sessionToken("97444333"), prefs.token)
        assertEquals("97444333", prefs.username)
        assertEquals("500303", prefs.customerId)
        assertEquals("Eleni Georgiou", MyProfile.getMyProfile().customerName)
        // After login the app returns to the Home tab.
        AppHost.idleUntil("the Home tab") { tab(main) is WelcomeFragment }
    }

    /** The document GetDocuments returns for the type is what the screen shows; Accept checks the box. */
    @Test fun termsAndPrivacyShowTheirDocuments() {
        val main = AppHost.launchApp()
        AppHost.idleUntil("Login") { main.findViewById<View>(R.id.login)?.isShown == true }
        main.findViewById<View>(R.id.login).performClick()
        // Without a description, a timeout here reads "the next screen".
        val otp = LoginHost.enterNumber(AppHost.next(main), "97444333")
        // The document screens are kept so that what they loaded can be checked afterwards.
        val terms = LoginHost.accept(otp, R.id.terms)
        val privacy = LoginHost.accept(otp, R.id.privacy)
        // The shadow records the HTML passed to loadDataWithBaseURL, which holds the text of the
        // backend's document.
        assertTrue(shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("These example terms"))
        assertTrue(shadowOf(privacy.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("We process your personal data"))
        assertTrue(AppHost.visibleTexts(privacy).contains(privacy.getString(R.string.privacy_policy)))
        // Accept must finish each document screen.
        assertTrue(terms.isFinishing && privacy.isFinishing)
    }

    /** From the Account tab, with the harmless mistakes: a bad number, a wrong code, a resent code. */
    @Test fun logInFromAccountTabAfterMistakes() {
        val main = AppHost.launchApp()
        main.findViewById<View>(R.id.accountTabView).performClick()
        AppHost.idleUntil("the Account tab") { main.findViewById<View>(R.id.phoneNumber)?.isShown == true }
        val number = main.findViewById<EditText>(R.id.phoneNumber)
        // Typed on the keyboard: the field takes digits only, so the letter O is not taken.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("9O555111".toCharArray()).forEach { number.dispatchKeyEvent(it) }
        main.findViewById<View>(R.id.login).performClick()
        assertEquals("9555111" to main.getString(R.string.mobile_number_validation_error_message), number.text.toString() to dialogText())
        // This is eight digits, but the app still rejects it, and no SMS may reach the backend for
        // it.
        number.setText("90123456")
        main.findViewById<View>(R.id.login).performClick()
        assertEquals(main.getString(R.string.mobile_number_validation_error_message), dialogText())
        assertTrue(backend.state().smsTo("90123456").isEmpty())

        number.setText("96555111")
        main.findViewById<View>(R.id.login).performClick()
        val otp = AppHost.next(main, "LoginOtpActivity")
        val first = backend.state().lastOtp("96555111")
        // This uses the same wrong-code choice as in the reset test: 111111 only when 000000 was
        // sent.
        LoginHost.typeCode(otp, if (first == "000000") "111111" else "000000")
        AppHost.idleUntil("the wrong-code message") { otp.findViewById<View>(R.id.wrongCode).isShown }
        assertEquals("The code you entered is incorrect. Please try again.", dialogText())

        tapLink(otp, otp.getString(R.string.resend))
        // The resend must send a second SMS to the number, and its code must differ from the
        // first.
        AppHost.idleUntil("a new code") { backend.state().smsTo("96555111").size == 2 }
        val second = backend.state().lastOtp("96555111")
        assertNotEquals(first, second)
        LoginHost.typeCode(otp, second)
        // Both are checked, so the icon shown for the earlier wrong code does not end the wait.
        AppHost.idleUntil("the code accepted") { otp.findViewById<View>(R.id.successOrFailIcon).isShown && !otp.findViewById<View>(R.id.wrongCode).isShown }
        // This number is not asked to accept terms and privacy again.
        assertFalse(otp.findViewById<View>(R.id.loginOtpTermsAndPrivacy).isShown)
        otp.findViewById<View>(R.id.loginOtpContinue).performClick()
        val after = AppHost.next(otp, "MainActivity") as MainActivity
        // Logging in from the Account tab returns to that tab, not to Home.
        AppHost.idleUntil("the Account tab logged in") { tab(after) is SubscriptionsFragment }
        assertEquals(backend.state().sessionToken("96555111"), SecurePrefsUtils.instance()!!.token)
    }
}
