package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.view.View
import android.widget.EditText
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.login_otp.LoginOtpActivity
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Logging in as a person does it, through the app's own screens. */
object LoginHost {


    /** Home tab "Login" → number → the code the stand-in sent → Continue (terms and privacy accepted when asked) → MainActivity. */
    fun logIn(main: MainActivity, msisdn: String, backend: BackendServer): MainActivity {
        AppHost.idleUntil("the Home tab's Login button") { main.findViewById<View>(R.id.login)?.isShown == true }
        main.findViewById<View>(R.id.login).performClick()
        val otp = enterNumber(AppHost.next(main, "NewLoginActivity"), msisdn)
        typeCode(otp, backend.state().lastOtp(msisdn))
        AppHost.idleUntil("the code accepted") { otp.findViewById<View>(R.id.successOrFailIcon).isShown }
        if (otp.findViewById<View>(R.id.terms).isShown) {
            accept(otp, R.id.terms)
            accept(otp, R.id.privacy)
        }
        otp.findViewById<View>(R.id.loginOtpContinue).performClick()
        return AppHost.next(otp, "MainActivity") as MainActivity
    }

    /** Types the number into NewLoginActivity (or the Account tab) and taps Login; returns LoginOtpActivity. */
    fun enterNumber(login: Activity, msisdn: String): LoginOtpActivity {
        login.findViewById<EditText>(R.id.singleTextInputEditText).setText(msisdn)
        login.findViewById<View>(R.id.loginButton).performClick()
        return AppHost.next(login, "LoginOtpActivity") as LoginOtpActivity
    }

    /** Types the code as the keyboard does: into the OTP view's input. */
    fun typeCode(otp: Activity, code: String?) {
        otp.findViewById<EditText>(R.id.pinHiddenEdittext).setText(code)
    }

    /** Taps the box on [screen] (e.g. [R.id.terms] or [R.id.privacy]), reads the document and taps Accept; Android hands the result back. */
    fun accept(screen: Activity, box: Int): Activity {
        screen.findViewById<View>(box).findViewById<View>(R.id.clickView).performClick()
        val doc = AppHost.next(screen, "PrivacyTermsActivity")
        AppHost.idleUntil("the document") { shadowOf(doc.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL != null }
        doc.findViewById<View>(R.id.acceptButton).performClick()
        shadowOf(screen).receiveResult(doc.intent, shadowOf(doc).resultCode, shadowOf(doc).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return doc
    }
}
