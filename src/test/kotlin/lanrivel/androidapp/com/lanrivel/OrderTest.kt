package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.google.android.material.tabs.TabLayout
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.CardInputWidget
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.activity.BuyWithDeviceWebViewActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.CustomerDataFragment
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.DeepLinkIxsafenActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order.activity.success.SuccessActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Locale

/** Ordering a new mobile subscription online, logged out. A tall screen lays out whole forms. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderTest {
    private lateinit var backend: BackendServer
    private val phone = "96777888"

    @Before fun up() { backend = AppHost.startBackend() }
    @After fun down() = AppHost.endProcess(backend)

    // ------------------------------------------------------------------ the person and the hosts

    /** Lets the screen draw a few frames: the main looper runs with its clock moving on. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            frames()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** True once every list on the screen has laid out its latest data (a person taps what is drawn). */
    private fun Activity.settled() = all(window.decorView, RecyclerView::class.java).none { it.hasPendingAdapterUpdates() || it.isLayoutRequested }

    private fun Activity.view(id: Int): View? = window.decorView.findViewById<View>(id)?.takeIf { it.isShown }
    private fun Activity.shows(text: String) = AppHost.visibleTexts(this).any { it.contains(text) }

    /** Taps the view once it is shown and enabled (a person cannot tap a disabled one). */
    private fun Activity.tap(id: Int, what: String = "view") {
        waitFor(what) { view(id)?.isEnabled == true && settled() }
        view(id)!!.performClick()
    }

    private fun findText(v: View, text: String): View? = all(v, TextView::class.java).firstOrNull { it.text.toString() == text }

    /** Taps what shows [text] (the nearest view that takes taps). */
    private fun Activity.tapText(text: String) {
        waitFor(text) { findText(window.decorView, text) != null && settled() }
        var v: View = findText(window.decorView, text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** In the list row titled [text] (a plan's title, else any text), taps the view [id]. */
    private fun Activity.tapInRow(text: String, id: Int) {
        val found = { all(window.decorView, TextView::class.java).firstOrNull { it.id == R.id.titlePlan && it.text.toString() == text } ?: findText(window.decorView, text) }
        waitFor(text) { found() != null && settled() }
        var row: View = found()!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(id).performClick()
    }

    /** The views of [cls] shown under [v], top to bottom. */
    private fun <T : View> all(v: View, cls: Class<T>): List<T> = (if (cls.isInstance(v) && v.isShown) listOf(cls.cast(v)) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), cls) } } ?: emptyList())
    private fun edits(v: View) = all(v, EditText::class.java)

    private fun View.type(id: Int, text: String) = findViewById<View>(id).findViewById<EditText>(R.id.singleTextInputEditText).setText(text)
    private fun View.tapField(id: Int) = findViewById<View>(id).findViewById<View>(R.id.clickViewOnInputLayout).performClick()
    private fun View.pick(id: Int, position: Int) = findViewById<View>(id).findViewById<Spinner>(R.id.spinner).setSelection(position)

    /** Starts the screen [from] asked for, lets [act] play the person there, and hands its result back. */
    private fun forResult(from: Activity, act: (Activity) -> Unit = {}) {
        val child = AppHost.next(from)
        act(child)
        waitFor("result") { child.isFinishing }
        // Android hands a result over as a parcel, i.e. as a copy
        val result = shadowOf(child).resultIntent?.let { i ->
            val p = Parcel.obtain()
            try { i.writeToParcel(p, 0); p.setDataPosition(0); Intent.CREATOR.createFromParcel(p) } finally { p.recycle() }
        }
        shadowOf(from).receiveResult(child.intent, shadowOf(child).resultCode, result)
        frames()
    }

    /** Plays another app (the file picker) that [from] asked for a result: it answers with [data]. */
    private fun hostAnswers(from: Activity, data: Intent) {
        waitFor("picker") { shadowOf(from).peekNextStartedActivity() != null }
        shadowOf(from).receiveResult(shadowOf(from).nextStartedActivity, Activity.RESULT_OK, data)
        frames()
    }

    /**
     * Plays Stripe (the SDK's confirmation screen and Stripe's servers): confirms the order's payment intent on
     * the Stripe stand-in, which takes no payment unless test code marked it [paid], and hands the SDK's result back.
     */
    private fun stripeAnswers(from: Activity, paid: Boolean) {
        waitFor("Stripe") { shadowOf(from).peekNextStartedActivity() != null }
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

    /** The dialogs [this] screen shows now. */
    private fun Activity.dialogs() = ShadowDialog.getShownDialogs().filter { d ->
        var c = d.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        d.isShowing && c === this
    }
    /** The message of the alert [this] screen shows, if any. */
    private fun Activity.alert(): String? = dialogs().lastOrNull()?.window?.decorView
        ?.let { all(it, TextView::class.java).firstOrNull { t -> t.id == android.R.id.message }?.text?.toString() }

    // ------------------------------------------------------------------ the order's steps

    /** The order step the controller shows, once it has settled there (-1 while it moves). */
    private fun step(ctrl: Activity): Int = ctrl.findViewById<ViewPager2>(R.id.mainViewPager)
        .let { if (it.scrollState == ViewPager2.SCROLL_STATE_IDLE) it.currentItem else -1 }

    private fun order(): JSONObject = backend.state().order(backend.state().lastOrderCode()).getJSONObject("Order")

    /** From the Shop tab, "Buy plan" on [plan]: the order steps open at step 1. */
    private fun buyFromShop(plan: String): Pair<MainActivity, Activity> {
        val main = AppHost.launchApp()
        main.tap(R.id.shopTabView)
        main.tapInRow(plan, R.id.buyPlan)
        return main to AppHost.next(main, "order steps")
    }

    /** Step 1: Privacy policy and Terms, each read and accepted. */
    private fun acceptLegal(ctrl: Activity) {
        for (box in listOf(R.id.privacy, R.id.terms)) {
            waitFor("legal boxes") { ctrl.view(box) != null && ctrl.settled() }
            ctrl.view(box)!!.findViewById<View>(R.id.clickView).performClick()
            forResult(ctrl) { it.tap(R.id.acceptButton) }
        }
    }

    private fun customerForm(ctrl: Activity): View {
        waitFor("customer form") { step(ctrl) == 1 && ctrl.view(R.id.firstName) != null && ctrl.settled() }
        return (ctrl as FragmentActivity).supportFragmentManager.fragments.first { it is CustomerDataFragment }.requireView()
    }

    /** Step 2: the customer's details; [skipEmail] leaves the email out. */
    private fun fillCustomer(ctrl: Activity, skipEmail: Boolean = false) {
        val form = customerForm(ctrl)
        form.type(R.id.firstName, "Anna")
        form.type(R.id.lastName, "Demetriou")
        form.type(R.id.mobile_number, phone)
        if (!skipEmail) form.type(R.id.email, "anna@example.com")
        form.type(R.id.registrationNumber, "X123456")
        form.pick(R.id.registrationType, 1)
        form.tapField(R.id.birthDate)
        val date = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(1990, 4, 12)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        frames()
        form.tapField(R.id.citizenship)
        forResult(ctrl) { it.tapText("Cypriot") }
        form.tapField(R.id.select_address_billing)
        forResult(ctrl) {
            waitFor("search") { it.view(R.id.search) != null }
            (it.view(R.id.search) as SearchView).setQuery("1010", true)
            it.tapText("Example Avenue")
        }
        form.type(R.id.enter_house_building_number_billing, "12")
        form.findViewById<View>(R.id.photographBillingCustomView).findViewById<View>(R.id.clicks).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, 2, it.getItemIdAtPosition(2)) }
        hostAnswers(ctrl, Intent().setData(Uri.parse("file:///sdcard/Download/electricity-bill.pdf")))
    }

    /** Step 2b: the person types [code] (by default the one the stand-in sent by SMS). */
    private fun verifyPhone(ctrl: Activity, code: String? = null) {
        waitFor("verify page") { step(ctrl) == 2 }
        (ctrl.view(R.id.pinHiddenEdittext) as EditText).setText(code ?: backend.state().lastOtp(phone))
        frames()
    }

    /** Step 2b goes on once the code is accepted: Continue, then the identity capture (its stand-in screen finishes at once). */
    private fun continueToCapture(ctrl: Activity) {
        waitFor("code accepted") { order().getJSONObject("OrderCustomer").getJSONObject("OrderCustomerValidation")
            .getJSONObject("MobileNumber").getBoolean("Validated") }
        ctrl.tap(R.id.continueButton)
        forResult(ctrl)
    }

    /** Steps 1 to 2b for [plan]; returns the controller at step 3. */
    private fun orderUpToPayment(plan: String): Activity {
        val (_, ctrl) = buyFromShop(plan)
        acceptLegal(ctrl)
        ctrl.tap(R.id.next)
        fillCustomer(ctrl)
        ctrl.tap(R.id.next)
        verifyPhone(ctrl)
        continueToCapture(ctrl)
        waitFor("summary") { step(ctrl) == 3 }
        return ctrl
    }

    private fun enterCard(ctrl: Activity) {
        ctrl.view(R.id.cardHolderName)!!.findViewById<EditText>(R.id.singleTextInputEditText).setText("Anna Demetriou")
        (ctrl.view(R.id.cardInputWidget) as CardInputWidget).apply { setCardNumber("4242424242424242"); setExpiryDate(12, 2030); setCvcCode("123") }
        frames()
    }

    // ------------------------------------------------------------------ one test per job

    /** Account tab "Join online" starts an order (code stored); Home's "Apply online" resumes it at its plan. */
    @Test fun joinOnlineStartsAnOrderAndApplyOnlineResumesIt() {
        val main = AppHost.launchApp()
        main.tap(R.id.accountTabView)
        main.tap(R.id.joinOnline)
        val plans = AppHost.next(main, "plans") as ServicePlansActivity
        assertEquals(backend.state().lastOrderCode(), SSharedPreference.getOrderCode())
        plans.tapText("All")
        plans.tapInRow("Family Unlimited", R.id.buyPlan)
        val ctrl = AppHost.next(plans, "order steps")
        // Next before the terms are accepted: refused, nothing is stored
        waitFor("Next disabled") { ctrl.view(R.id.next)?.isEnabled == false }
        ctrl.view(R.id.next)!!.performClick()
        acceptLegal(ctrl)
        assertFalse(order().getJSONObject("OrderService").has("OrderMobileSubscriptions"))
        ctrl.tap(R.id.next)
        waitFor("step 2") { step(ctrl) == 1 }
        main.tap(R.id.homeTabView)
        main.tapText("Apply online")
        val resumed = AppHost.next(main, "resumed order")
        assertTrue(resumed is SubscriptionPlanControllerActivity)
        waitFor("the stored plan") { resumed.shows("Family Unlimited") }
        assertEquals(114L, resumed.intent.getLongExtra("plan_id_key", -1))
        main.tap(R.id.shopTabView)   // the Shop tab resumes it as well
        assertEquals(114L, AppHost.next(main, "resumed from the Shop tab").intent.getLongExtra("plan_id_key", -1))
    }

    /** The Shop tab's pager: best deals and all mobile plans (details fold out), fixed plans and pay as you go pages. */
    @Test fun shopTabShowsMobileFixedAndPayAsYouGoPlans() {
        val main = AppHost.launchApp()
        main.tap(R.id.shopTabView)
        waitFor("best deals") { main.shows("Smart 10") }
        val titles = { all(main.window.decorView, TextView::class.java).filter { it.id == R.id.titlePlan }.map { it.text.toString() } }
        assertEquals(listOf("Smart 10", "Smart 20", "Unlimited"), titles())
        main.tapText("All")
        waitFor("all plans") { main.shows("Family Unlimited") }
        assertEquals(4, titles().size)
        assertFalse(main.shows("20GB mobile data"))
        main.tapInRow("Smart 20", R.id.detailsButton)
        waitFor("details folded out") { main.shows("20GB mobile data") }
        main.tapInRow("Smart 20", R.id.detailsButton)
        waitFor("details folded in") { !main.shows("20GB mobile data") }
        val tabs = main.view(R.id.tabLayout) as TabLayout
        tabs.getTabAt(1)!!.view.performClick()
        waitFor("fixed plans") { main.view(R.id.fixedPlansWebView) != null }
        assertEquals("https://telco.example/app/home-fiber-plans-en", shadowOf(main.view(R.id.fixedPlansWebView) as WebView).lastLoadedUrl)
        tabs.getTabAt(2)!!.view.performClick()
        waitFor("pay as you go") { main.view(R.id.eSimBundlesWebView) != null }
        assertEquals("https://telco.example/app/esim-special-offer-bundle", shadowOf(main.view(R.id.eSimBundlesWebView) as WebView).lastLoadedUrl)
        main.tapText("Top up")
        waitFor("top-up amounts") { main.shows("Online Data Top-Up") }
    }

    /** "Buy with a device" opens the e-shop page; a link with a code opens that screen too, and Back leads home. */
    @Test fun buyWithADeviceOpensTheEShop() {
        val main = AppHost.launchApp()
        main.tap(R.id.shopTabView)
        main.tapInRow("Smart 20", R.id.buyWithDevice)
        val shop = AppHost.next(main, "e-shop") as BuyWithDeviceWebViewActivity
        assertEquals("https://shop.example/en/smartphones.html", shadowOf(shop.view(R.id.buyWithDeviceWebView) as WebView).lastLoadedUrl)
        val linked = AppHost.start(BuyWithDeviceWebViewActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/order/SHOP42")))
        linked.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(linked).nextStartedActivity.component!!.className)
    }

    /**
     * Step 1: a plan's details, a change of plan; then my own number kept (a typo first), the portability
     * code, an add-on and an eSIM check for another device.
     */
    @Test fun customiseKeepingMyNumberWithAnAddonAndEsim() {
        val (main, first) = buyFromShop("Unlimited")
        first.tapText("View details")
        assertEquals(listOf("Unlimited dataUnlimited minutesUnlimited SMS", "Unlimited"), AppHost.visibleTexts(AppHost.next(first, "plan details")))
        first.tap(R.id.change_plan_button)
        assertTrue(first.isFinishing)   // back to the plans
        main.tapInRow("Smart 20", R.id.buyPlan)
        val ctrl = AppHost.next(main, "order steps")
        acceptLegal(ctrl)
        ctrl.tap(R.id.keepCurrentNumber)
        waitFor("number field") { ctrl.view(R.id.subscriptionTextInputLayout) != null && ctrl.settled() }
        val number = { n: String -> ctrl.view(R.id.subscriptionTextInputLayout)!!.findViewById<EditText>(R.id.singleTextInputEditText).setText(n) }
        number("9744433")   // seven digits: Next stays off
        waitFor("Next disabled") { ctrl.view(R.id.next)?.isEnabled == false }
        number("97444339")
        waitFor("providers") { ctrl.shows("Postpaid (monthly plan)") || ctrl.shows("Prepaid (pay as you go)") }
        ctrl.tap(R.id.next)
        waitFor("portability code asked") { ctrl.alert() == "Please provide the portability code." }
        ctrl.dialogs().forEach { it.dismiss() }
        // the portability code field is the second text field of the step
        edits(ctrl.window.decorView)[1].setText("PC-5521")
        ctrl.tapInRow("Extra 10GB (€ 7.0)", R.id.clickView)
        ctrl.tap(R.id.checkEsimTextView)
        val imei = ShadowDialog.getLatestDialog() as AlertDialog
        edits(imei.window!!.decorView).first().setText("35332811")
        imei.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("eSIM answer") { ctrl.alert() == "Your other device supports eSIM." }
        ctrl.dialogs().forEach { it.dismiss() }
        ctrl.tap(R.id.next)
        waitFor("step 2") { step(ctrl) == 1 }
        val sub = order().getJSONObject("OrderService").getJSONArray("OrderMobileSubscriptions").getJSONObject(0)
        assertEquals(1, sub.getInt("MobileNumberType"))
        assertEquals("PC-5521", sub.getString("PortabilityCode"))
        val addons = sub.getJSONObject("OrderPackagePromoPlan").getJSONObject("Plan").getJSONArray("Addons")
        assertTrue((0 until addons.length()).any { addons.getJSONObject(it).getLong("AddonId") == 1121L })
    }

    /** An add-on ticked on one plan is not kept when the order changes to a plan that lacks it. */
    @Test fun changingPlanDropsTheEarlierPlansAddon() {
        val (main, first) = buyFromShop("Smart 20")
        first.tapInRow("Extra 10GB (€ 7.0)", R.id.clickView)
        first.tap(R.id.change_plan_button)
        // Android ends the finished order screen, so it no longer answers the order's broadcasts
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(first); callActivityOnStop(first); callActivityOnDestroy(first) }
        main.tapInRow("Smart 10", R.id.buyPlan)
        val ctrl = AppHost.next(main, "order steps")
        acceptLegal(ctrl)
        ctrl.tap(R.id.next)
        waitFor("step 2") { step(ctrl) == 1 }
        val plan = order().getJSONObject("OrderService").getJSONArray("OrderMobileSubscriptions").getJSONObject(0)
            .getJSONObject("OrderPackagePromoPlan").getJSONObject("Plan")
        assertEquals(111L to 0, plan.getLong("PlanId") to plan.getJSONArray("Addons").length())
    }

    /** Step 2, the customer's details; without the email Next stays off, with it they are stored (CheckPoint 3). */
    @Test fun customerDetailsAreStoredOnlyWhenComplete() {
        val (_, ctrl) = buyFromShop("Unlimited")
        acceptLegal(ctrl)
        ctrl.tap(R.id.next)
        fillCustomer(ctrl, skipEmail = true)
        frames()
        assertFalse(ctrl.view(R.id.next)!!.isEnabled)
        customerForm(ctrl).type(R.id.email, "anna@example.com")
        ctrl.tap(R.id.next)
        waitFor("verify page") { step(ctrl) == 2 }
        val customer = order().getJSONObject("OrderCustomer")
        assertEquals("Demetriou", customer.getString("LastName"))
        assertEquals(1, customer.getInt("RegistrationIdType"))
        assertEquals("Example Avenue", customer.getJSONObject("InvoiceAddress").getString("StreetName"))
        assertEquals(2, customer.getJSONObject("InvoiceAddress").getInt("City"))  // postal code 1010: Nicosia
        assertTrue(ctrl.shows(phone))
    }

    /** Step 2b, a wrong code is refused; the right one, then the identity capture, reach the summary (CheckPoint 5). */
    @Test fun phoneAndIdentityAreVerified() {
        val (_, ctrl) = buyFromShop("Smart 10")
        acceptLegal(ctrl)
        ctrl.tap(R.id.next)
        fillCustomer(ctrl)
        ctrl.tap(R.id.next)
        verifyPhone(ctrl, "000000")
        waitFor("wrong code") { ctrl.alert() != null && ctrl.shows("Wrong code") }
        ctrl.dialogs().forEach { it.dismiss() }
        (ctrl.view(R.id.pinHiddenEdittext) as EditText).setText("")
        verifyPhone(ctrl)
        continueToCapture(ctrl)
        waitFor("summary") { step(ctrl) == 3 }
        assertEquals("Completed", order().getJSONObject("OrderIxsafen").getString("Status"))
    }

    /** Without payment: an incomplete card is refused; Stripe's stand-in takes no money, so the order is shown unpaid. */
    @Test fun summaryAndPaymentEndsUnpaid() {
        val ctrl = orderUpToPayment("Smart 20")
        waitFor("summary") { (ctrl.view(R.id.next) as TextView).text.startsWith("Pay:") }
        val total = backend.state().order(backend.state().lastOrderCode()).getJSONObject("OrderComputedValues").getDouble("OrderAmount")
        assertEquals(String.format(Locale.ROOT, "€ %.2f", total), (ctrl.view(R.id.payNowAmountTextView) as TextView).text.toString())
        ctrl.tap(R.id.next)   // no card yet
        waitFor("card refused") { ShadowToast.getTextOfLatestToast() == "Please fill in all the card details." }
        enterCard(ctrl)
        ctrl.tap(R.id.next)
        stripeAnswers(ctrl, paid = false)
        waitFor("unpaid shown") { ctrl.alert()?.contains("declined") == true }
        assertNull(shadowOf(ctrl).peekNextStartedActivity())
        assertFalse(backend.state().stripe().isPaid(backend.state().orderPaymentIntentId(backend.state().lastOrderCode())))
        assertEquals("IdentityVerified", backend.state().order(backend.state().lastOrderCode()).getJSONObject("OrderComputedValues").getString("StatusName"))
    }

    /** Paid (test-only switch): confirmation shown, the stored order code cleared, Close goes home; the link shows it again. */
    @Test fun paidOrderReachesTheConfirmation() {
        val ctrl = orderUpToPayment("Smart 10")
        val code = backend.state().lastOrderCode()
        enterCard(ctrl)
        ctrl.tap(R.id.next)
        stripeAnswers(ctrl, paid = true)
        val success = AppHost.next(ctrl, "confirmation") as SuccessActivity
        waitFor("confirmation") { success.shows("has been paid") }
        assertTrue(success.shows("Smart 10"))
        assertEquals("", SSharedPreference.getOrderCode() ?: "")
        success.tap(R.id.closeButton)
        assertEquals(MainActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
        val linked = AppHost.start(SuccessActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://order.example/success/$code")))
        waitFor("linked order") { linked.shows(code) }
        val unknown = AppHost.start(SuccessActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://order.example/success/ORDNOPE")))
        waitFor("unknown order") { unknown.alert() == "This order could not be found. Please start a new order." }
    }

    /** A link's identity check: a bad code is refused; a good one runs the capture and the check, then continue restarts the app. */
    @Test fun identityCheckFromALink() {
        AppHost.launchApp()
        val bad = AppHost.start(DeepLinkIxsafenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://id.example/verify/NOPE")))
        waitFor("refused") { bad.alert() == "This identity verification link is not valid." }
        assertNull(bad.view(R.id.text_success))
        bad.finish()
        val check = AppHost.start(DeepLinkIxsafenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://id.example/verify/IDV20240001")))
        forResult(check)
        // verified, and the screen shows it with no spinner left over it
        waitFor("verified") { backend.state().identityCheckStatus("IDV20240001") == "Completed" && check.dialogs().isEmpty() }
        assertTrue(check.view(R.id.text_success) != null && check.view(R.id.tick_success) != null)
        check.tap(R.id.continue_validation)
        assertEquals(LauncherActivity::class.java.name, shadowOf(check).nextStartedActivity.component!!.className)
    }
}
