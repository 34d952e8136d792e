package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.CardInputWidget
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.CustomerDataFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDatePickerDialog
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderTest {
    private lateinit var backend: BackendServer

    @Before fun up() { backend = AppHost.startBackend() }
    @After fun down() { backend.stop() }

    /** Runs the main looper, its clock moving on, until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            frames()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Plays Stripe (the SDK's confirmation screen and Stripe's servers): confirms the order's payment intent
     * on the Stripe stand-in, which takes no payments unless test code marked it [paid], and hands the SDK's
     * result back to the app.
     */
    private fun stripeAnswers(from: Activity, paid: Boolean) {
        AppHost.idleUntil("Stripe") { shadowOf(from).peekNextStartedActivity() != null }
        val stripe = backend.state().stripe()
        val id = backend.state().orderPaymentIntentId(backend.state().lastOrderCode())
        if (paid) stripe.markPaid(id)
        val confirm = URL(backend.baseUrl() + "/v1/payment_intents/$id/confirm").openConnection() as HttpURLConnection
        confirm.requestMethod = "POST"; confirm.doOutput = true
        confirm.outputStream.use { it.write("client_secret=${stripe.clientSecret(id)}".toByteArray()) }
        val intent = JSONObject(confirm.inputStream.bufferedReader().readText())
        val result = if (intent.optString("status") == "succeeded") PaymentResult.Completed
            else PaymentResult.Failed(Exception(intent.optJSONObject("last_payment_error")?.optString("message")))
        shadowOf(from).receiveResult(shadowOf(from).nextStartedActivity, Activity.RESULT_OK, Intent().putExtras(result.toBundle()))
        frames()
    }

    /** Lets the screen draw a few frames (layout passes run on the frame clock). */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    private fun View.shown(id: Int): View? = findViewById<View>(id)?.takeIf { it.isShown }
    private fun Activity.view(id: Int): View? = window.decorView.shown(id)
    private fun Activity.tap(id: Int, what: String = "view") {
        AppHost.idleUntil(what) { view(id) != null }
        view(id)!!.performClick()
    }
    /** Taps the row that shows [text]. */
    private fun Activity.tapText(text: String) {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        AppHost.idleUntil(text) { find(window.decorView) != null }
        var v: View = find(window.decorView)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }
    private fun View.type(id: Int, text: String) = findViewById<View>(id).findViewById<EditText>(R.id.singleTextInputEditText).setText(text)
    private fun View.tapField(id: Int) = findViewById<View>(id).findViewById<View>(R.id.clickViewOnInputLayout).performClick()

    /** Starts the activity [from] asked for, lets [act] play the user (or the host) there, and hands its result back. */
    private fun forResult(from: Activity, act: (Activity) -> Unit) {
        val child = AppHost.next(from)
        act(child)
        AppHost.idleUntil("result") { child.isFinishing }
        // Android hands the result over as a parcel, i.e. as a copy
        val result = shadowOf(child).resultIntent?.let { i ->
            val p = Parcel.obtain()
            try { i.writeToParcel(p, 0); p.setDataPosition(0); Intent.CREATOR.createFromParcel(p) } finally { p.recycle() }
        }
        shadowOf(from).receiveResult(child.intent, shadowOf(child).resultCode, result)
        frames()
    }

    /** Plays a host app (e.g. the file picker) that [from] asked for a result: it answers with [data]. */
    private fun hostAnswers(from: Activity, data: Intent) {
        AppHost.idleUntil("picker") { shadowOf(from).peekNextStartedActivity() != null }
        shadowOf(from).receiveResult(shadowOf(from).nextStartedActivity, Activity.RESULT_OK, data)
        frames()
    }

    @Test fun shopTab() {
        val main = AppHost.launchApp()
        main.tap(R.id.shopTabView)
        main.tap(R.id.buyPlan, "plans")
        val ctrl = AppHost.next(main, "order steps")
        for (box in listOf(R.id.privacy, R.id.terms)) {
            AppHost.idleUntil("legal boxes") { ctrl.view(box) != null }
            ctrl.view(box)!!.findViewById<View>(R.id.clickView).performClick()
            forResult(ctrl) { it.tap(R.id.acceptButton) }
        }
        ctrl.tap(R.id.next)
        AppHost.idleUntil("customer form") { ctrl.view(R.id.firstName) != null }
        val form = (ctrl as FragmentActivity).supportFragmentManager.fragments.first { it is CustomerDataFragment }.requireView()
        form.type(R.id.firstName, "Anna")
        form.type(R.id.lastName, "Demetriou")
        form.type(R.id.mobile_number, "96777888")
        form.type(R.id.email, "anna@example.com")
        form.type(R.id.registrationNumber, "X123456")
        form.findViewById<View>(R.id.registrationType).findViewById<Spinner>(R.id.spinner).setSelection(1)
        form.tapField(R.id.birthDate)
        val date = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(1990, 4, 12)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        frames()
        form.tapField(R.id.citizenship)
        forResult(ctrl) { it.tapText("Cypriot") }
        form.tapField(R.id.select_address_billing)
        forResult(ctrl) {
            AppHost.idleUntil("search") { it.view(R.id.search) != null }
            (it.view(R.id.search) as SearchView).setQuery("1010", true)
            it.tapText("Example Avenue")
        }
        AppHost.settle(500)
        form.type(R.id.enter_house_building_number_billing, "12")
        form.findViewById<View>(R.id.photographBillingCustomView).findViewById<View>(R.id.clicks).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, 2, it.getItemIdAtPosition(2)) }
        hostAnswers(ctrl, Intent().setData(Uri.parse("file:///sdcard/Download/electricity-bill.pdf")))
        frames()
        ctrl.tap(R.id.next)
        // step 2b: the code the stand-in sent by SMS, then the identity capture
        waitFor("verify page") { ctrl.view(R.id.pinHiddenEdittext) != null }
        (ctrl.view(R.id.pinHiddenEdittext) as EditText).setText(backend.state().lastOtp("96777888"))
        waitFor("code accepted") { ctrl.view(R.id.continueButton)!!.isEnabled }
        ctrl.tap(R.id.continueButton)
        forResult(ctrl) { }
        // step 3: summary and card
        waitFor("summary") { ctrl.view(R.id.payNowAmountTextView) != null && (ctrl.view(R.id.payNowAmountTextView) as TextView).text.contains("10") }
        println("TEXTS: " + AppHost.visibleTexts(ctrl))
        val card = ctrl.view(R.id.cardInputWidget) as CardInputWidget
        ctrl.view(R.id.cardHolderName)!!.findViewById<EditText>(R.id.singleTextInputEditText).setText("Anna Demetriou")
        card.setCardNumber("4242424242424242"); card.setExpiryDate(12, 2030); card.setCvcCode("123")
        frames()
        ctrl.tap(R.id.next)
        stripeAnswers(ctrl, paid = true)
        val success = AppHost.next(ctrl, "confirmation")
        waitFor("order shown") { AppHost.visibleTexts(success).any { it.contains("Completed") } }
        println("TEXTS: " + AppHost.visibleTexts(success))
    }
}
