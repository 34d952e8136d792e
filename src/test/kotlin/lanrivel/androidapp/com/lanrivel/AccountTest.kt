/*
 * Drives the Account tab end to end under Robolectric against a BackendServer started before each
 * test, acting as a person would: logging in, clicking views, picking dates and filling card
 * fields. Private helpers find the next screen (AppHost.next, or open when a controller is
 * needed), tabs, pager pages, lists and dialogs, and wait with AppHost.idleUntil before anything
 * is read. Assertions check what the screens show and, through backend.state(), what the server
 * recorded, such as bill status, spending limit and one-time codes. Stripe's confirmation activity
 * is never run: stripeStep posts the confirm request to the backend itself and dispatches the
 * outcome to the paying activity's result registry.
 */
package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.warkiz.widget.IndicatorSeekBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.CardInputWidget
import lanrivel.androidapp.com.lanrivel.custom_views.CycleProgressCustomView
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.SubscriptionsFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.all_usage.AllUsageActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.filter_date_activity.FilterActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.InvoiceBillPayActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.ViewAccountActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.activities.AdjustSpendingLimitActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.activities.MyBillDetailsActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.HistoryFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.MyBillsFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.RoamingFragment
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.model.WelcomeModel.WelcomeViewType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.State
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

/** The Account tab: numbers and usage, account details, balance and limit, bills and paying them, history, roaming, adding a number. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class AccountTest {
    /**
     * Replaced in up() before each test and passed to AppHost.endProcess after it; tests read and
     * change its state() directly.
     */
    private lateinit var backend: BackendServer

    @Before fun up() { backend = AppHost.startBackend() }
    @After fun down() = AppHost.endProcess(backend)

    // ------------------------------------------------------------------ a person's steps

    /** Logs in and opens the Account tab; waits until the cards show [shown]. */
    private fun accountTab(msisdn: String, vararg shown: String): MainActivity {
        // Every test starts from a launched app and a login for the given number, so the tests
        // don't depend on each other's order.
        val main = LoginHost.logIn(AppHost.launchApp(), msisdn, backend)
        main.findViewById<View>(R.id.accountTabView).performClick()
        // containsAll ignores order and extra texts; with no shown texts the condition is true at
        // once.
        AppHost.idleUntil("the cards") { texts(main).containsAll(shown.toList()) }
        return main
    }

    /** The Account tab of [msisdn] (once [shown] is shown) → its card's [button] → ViewAccountActivity on the [tabName] tab. */
    private fun viewAccount(msisdn: String, shown: String, button: Int, tabName: String): Activity {
        val main = accountTab(msisdn, shown)
        main.findViewById<View>(button).performClick()
        // also clicks the tab but returns the activity, so callers keep working with
        // ViewAccountActivity.
        return AppHost.next(main, "ViewAccountActivity").also { tab(it, tabName) }
    }

    private fun texts(a: Activity) = AppHost.visibleTexts(a)

    private fun tabs(a: Activity): List<TabLayout.Tab> {
        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        // Waits for at least one tab, since an empty TabLayout would give an empty list instead of
        // a failing lookup.
        AppHost.idleUntil("the tabs") { tabs.tabCount > 0 }
        // getTabAt is non-null for every index below tabCount, so the !! holds here.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
    }

    /**
     * first throws when no tab has this text, which fails the test with NoSuchElementException.
     */
    private fun tab(a: Activity, name: String) = tabs(a).first { it.text == name }.view.performClick()

    private fun alert(): String {
        // The safe calls turn "no dialog yet" or "no message view" into false, so the wait keeps
        // going instead of throwing.
        AppHost.idleUntil("an alert") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.isShown == true }
        // Read again after the wait; this is the latest dialog at that moment, so a newer dialog
        // hides an older one.
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    /**
     * Only the latest toast is compared, so another toast shown after this one makes the wait miss
     * it.
     */
    private fun toast(text: Int, a: Activity) =
        AppHost.idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == a.getString(text) }

    /** Picks a day in the date dialog the tapped view opens, as a person does. */
    private fun pickDay(filter: Activity, view: Int, daysAgo: Int) {
        filter.findViewById<View>(view).performClick()
        // Calendar handles month and year rollover, e.g. daysAgo 300 lands about ten months back;
        // the date comes from the device clock.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so it passes
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper's pending work so the picked date is applied before the caller
        // reads the date fields.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** FilterActivity closes with its result; Android hands it back to the screen that asked. */
    private fun closeFilter(from: Activity, filter: Activity) {
        filter.findViewById<View>(R.id.close).performClick()
        // The close click must finish the activity; the result code and data read below are the
        // ones it set.
        assertTrue(filter.isFinishing)
        // Robolectric doesn't deliver activity results by itself; this hands the filter's result
        // code and data back to from, with the filter's intent as the request.
        shadowOf(from).receiveResult(filter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
    }

    /** Starts the screen [from] asked for, as [AppHost.next] does, keeping its controller; [from] is paused under it. */
    private fun open(from: Activity, what: String, under: ActivityController<*>? = null): ActivityController<Activity> {
        // peek leaves the intent queued; nextStartedActivity below then takes it off the queue.
        AppHost.idleUntil(what) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // Pausing the lower screen's controller lets a test resume it later, as when a person
        // returns to it (see changeSpendingLimit).
        under?.pause()
        // setup() takes the new activity through create, start and resume, so it is ready to be
        // clicked.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Waits until the app has started Stripe's confirmation screen. */
    private fun stripeScreen(pay: Activity) = AppHost.idleUntil("Stripe's confirmation screen") {
        // Only peeks, so stripeStep can still take this intent off the queue and read its request
        // code.
        shadowOf(pay).peekNextStartedActivityForResult()?.intent?.component?.className == PaymentLauncherConfirmationActivity::class.java.name
    }

    /**
     * Stripe's confirmation step (its own activity, which talks to Stripe): the card is confirmed with the Stripe
     * stand-in, and its answer is handed back to the app as Stripe's activity would.
     */
    private fun stripeStep(pay: Activity) {
        stripeScreen(pay)
        // Taken off the queue here for its requestCode, which the result must carry back.
        val started = shadowOf(pay).nextStartedActivityForResult
        // The backend's last payment intent is the one this payment created; its client secret is
        // also read from the backend.
        val id = backend.state().stripe().lastIntentId()
        // Same confirm path and form body a card confirmation posts, sent to the backend's base
        // URL.
        val c = URL(backend.baseUrl() + "/v1/payment_intents/$id/confirm?client_secret=" + backend.state().stripe().clientSecret(id))
            .openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("payment_method_data[type]=card".toByteArray()) }
        // getInputStream throws on an HTTP error status, so a decline is only read here when it
        // comes as a normal response body.
        val answer = JSONObject(c.inputStream.bufferedReader().readText())
        // Any status other than "succeeded" becomes Failed with last_payment_error's message;
        // without that object getJSONObject throws.
        val result = if (answer.getString("status") == "succeeded") PaymentResult.Completed
        else PaymentResult.Failed(Exception(answer.getJSONObject("last_payment_error").getString("message")))
        // Android hands the result to the app's result registry, as the app's launcher registered it.
        (pay as ComponentActivity).activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_OK, Intent().putExtras(result.toBundle()))
    }

    /** The view of the account tab showing [cls] (the pager keeps its neighbours too). */
    private fun page(a: Activity, cls: Class<*>): View {
        var found: View? = null
        AppHost.idleUntil(cls.simpleName) {
            // The pager keeps neighbouring fragments created, so isResumed picks the page actually
            // on screen; the view is null until that fragment is added.
            found = (a as FragmentActivity).supportFragmentManager.fragments.firstOrNull { cls.isInstance(it) && it.isResumed }?.view
            found != null
        }
        // Non-null here, because the wait ended only once found was set.
        return found!!
    }

    /**
     * Searches the whole window, including the pager's pages and dialogs attached to it.
     */
    private fun list(a: Activity, id: Int, what: String) = list(a.window.decorView, id, what)

    private fun list(a: View, id: Int, what: String): RecyclerView {
        val list = a.findViewById<RecyclerView>(id)
        // Waits for at least one item, so a list that stays empty never passes this wait.
        AppHost.idleUntil(what) { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /**
     * Each row becomes its visible, non-blank TextView texts in depth-first order joined by " | ",
     * e.g. texts A and B give "A | B".
     */
    private fun rowTexts(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { pos ->
        val row = Rows.row(list, pos)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) out.add(v.text.toString())
            // Children of hidden groups are still visited, but isShown checks ancestors too, so
            // their texts are skipped.
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(row)
        // Tests split on " | " to match whole values, so "39.9" doesn't match "139.9".
        out.joinToString(" | ")
    }

    // ------------------------------------------------------------------

    /** Postpaid: a card per number (own, then the member) with its counters; View all lists every counter of the number, a limited one not as "Unlimited", fractions as given. */
    @Test fun numbersAndUsage() {
        // Both cards must show: the own number first in the list, then the member line, each with
        // its counters.
        val main = accountTab("99123456", "Smart 20", "99 123456", "230", "of 1000\nmin", "7.4", "of 20\nGB", "Unlimited\nsms",
            "Smart 10", "99 123457", "120", "of 300\nmin")
        main.findViewById<View>(R.id.viewAll).performClick()
        val all = AppHost.next(main, "AllUsageActivity") as AllUsageActivity
        val rows = rowTexts(list(all, R.id.recycler_view_all_usage, "the counters"))
        // Five rows: a header row, then the four counters checked below in this order.
        assertEquals(5, rows.size)
        assertTrue(rows[0], rows[0].contains("Maria Ioannou") && rows[0].contains("Smart 20"))
        listOf("National minutes", "National SMS", "Mobile data", "Roaming data (EU)").forEachIndexed { i, name ->
            assertTrue(rows[i + 1], rows[i + 1].contains(name))
        }
        // The minutes counter has a limit, so its row must not read "Unlimited".
        assertFalse(rows[1], rows[1].contains("Unlimited"))
        assertTrue(rows[4], rows[4].contains("1.05 Gigabytes of 2.5"))
    }

    /** Home's "Bill payment" opens the number's account on My bills; a postpaid number has all four tabs. */
    @Test fun accountFromHomeBillPayment() {
        val main = LoginHost.logIn(AppHost.launchApp(), "99123456", backend)
        Rows.home(main, WelcomeViewType.USER_PLAN_TYPE_SECTION).findViewById<View>(R.id.planText).performClick()
        val account = AppHost.next(main, "ViewAccountActivity") as ViewAccountActivity
        AppHost.idleUntil("the current bill") { texts(account).contains("€ 42.5") }
        assertEquals(listOf("Balance", "My bills", "History", "Roaming"), tabs(account).map { it.text })
        // Index 1 is "My bills" in the tab list above, Balance being 0.
        assertEquals(1, account.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    /** From an invoice message: the account opens on My bills, then the bill itself. */
    @Test fun invoiceMessageOpensTheBill() {
        val inbox = MenuHost.open(LoginHost.logIn(AppHost.launchApp(), "99123456", backend), R.string.notifications)
        val messages = list(inbox, R.id.recyclerViewNotification, "the messages")
        // indexOf gives -1 when no message reads "New bill", and the row lookup then fails.
        val pos = MenuHost.texts(messages, R.id.textNotification).indexOf("New bill")
        MenuHost.row(messages, pos).findViewById<View>(R.id.clickView).performClick()
        val message = AppHost.next(inbox, "NotificationContentActivity")
        // One click opens the account and then the bill, so two screens follow each other below.
        message.findViewById<View>(R.id.go).performClick()
        val account = AppHost.next(message, "ViewAccountActivity")
        val bill = AppHost.next(account, "MyBillDetailsActivity")
        AppHost.idleUntil("the bill") { texts(bill).containsAll(listOf("2400106", "Unpaid", "Pay now")) }
    }

    /** Prepaid: the card shows the balance; the account has Balance (pay as you go, with its top-up buttons), History and Roaming. */
    @Test fun prepaidBalance() {
        val main = accountTab("96555111", "Pay as you go", "96 555111", "05", "50", "96 357112", "02")
        // the Account tab's card: View account and Top up
        val viewAccount = main.findViewById<View>(R.id.viewAccountButton)
        // Walks up the parents of the button to the first CycleProgressCustomView; first throws if
        // none is found before the parent stops being a View.
        val card = generateSequence(viewAccount) { it.parent as? View }.first { it is CycleProgressCustomView }
        // Of these four buttons only the shown ones are kept, in this order, and exactly two must
        // remain.
        assertEquals(listOf("View account", "Top up"), listOf(R.id.topUp, R.id.topUpHistory, R.id.viewAccountButton, R.id.topUp1)
            .map { card.findViewById<TextView>(it) }.filter { it.isShown }.map { it.text })
        viewAccount.performClick()
        val account = AppHost.next(main, "ViewAccountActivity")
        AppHost.idleUntil("the balance") { texts(account).containsAll(listOf("05", "50", "remaining")) }
        assertEquals(listOf("Balance", "History", "Roaming"), tabs(account).map { it.text })
        // the balance's buttons are Top up and Top-up history; the account is already open
        assertEquals(listOf("Top up", "Top-up history"), texts(account).filter { it.startsWith("Top") || it == "View account" })
    }

    /** Postpaid: spent this month against the limit; Adjust → slider → Save → ChangeLimit; the new limit shows on return. */
    @Test fun changeSpendingLimit() {
        val main = accountTab("99123456", "99 123456")
        main.findViewById<View>(R.id.viewAccount).performClick()
        // open is used instead of AppHost.next to keep the controller, which is paused and resumed
        // below.
        val account = open(main, "ViewAccountActivity")
        AppHost.idleUntil("the monthly balance") { texts(account.get()).containsAll(listOf("€ 100", "€ 42.5")) }
        account.get().findViewById<View>(R.id.adjustButton).performClick()
        // Passing account's controller pauses it under the new screen.
        val adjust = open(account.get(), "AdjustSpendingLimitActivity", account).get() as AdjustSpendingLimitActivity
        val bar = adjust.findViewById<IndicatorSeekBar>(R.id.seekBar)
        // The slider runs from 50 to 300 and starts at the current limit of 100, the € 100 shown
        // above.
        assertEquals(listOf(50f, 300f, 100f), listOf(bar.min, bar.max, bar.progress.toFloat()))
        bar.setProgress(150f)
        adjust.findViewById<View>(R.id.saveButton).performClick()
        AppHost.idleUntil("the screen closed") { adjust.isFinishing }
        // The backend must hold exactly 150, the slider's value, after the save.
        assertEquals(150.0, backend.state().spendingLimit("99123456"), 0.0)
        // Resuming the account screen is what has to bring the new limit onto it.
        account.resume()
        AppHost.idleUntil("the new limit") { texts(account.get()).contains("€ 150") }
    }

    /** The current bill and the bills of the last months; a bill's details; a wider date range brings older bills; an end date before the start is refused and not kept. */
    @Test fun billsAndDetails() {
        val account = viewAccount("99123456", "99 123456", R.id.viewAccount, "My bills")
        AppHost.idleUntil("the current bill") { texts(account).containsAll(listOf("€ 42.5", "Pay now")) }
        var bills = list(page(account, MyBillsFragment::class.java), R.id.billRecyclerView, "the bills")
        val rows = rowTexts(bills)
        // The first four rows hold these amounts in this order, each as a whole " | " value.
        listOf("39.9", "41.2", "40.0", "45.75").forEachIndexed { i, amount -> assertTrue(rows[i], rows[i].split(" | ").contains(amount)) }
        Rows.row(bills, 0).findViewById<View>(R.id.click_view).performClick()
        val details = AppHost.next(account, "MyBillDetailsActivity") as MyBillDetailsActivity
        AppHost.idleUntil("the bill") { texts(details).contains("2400105") }
        assertTrue(texts(details).containsAll(listOf("€ 32.98", "€ 6.92", "Paid", "39.9")))
        // A paid bill hides its Pay now button.
        assertEquals(View.GONE, details.findViewById<View>(R.id.payNow).visibility)
        details.findViewById<View>(R.id.pdf).performClick()
        // The PDF button starts an intent whose data is the bill's PDF address.
        assertEquals("https://my.operator.example/bills/2400105.pdf", shadowOf(details).nextStartedActivity.dataString)

        // Found again through the pager, since the details screen was opened in between.
        page(account, MyBillsFragment::class.java).findViewById<View>(R.id.datePickerClick).performClick()
        val filter = AppHost.next(account, "FilterActivity")
        pickDay(filter, R.id.startDateViewClick, 300)
        // The end date before the invalid pick, compared again after it is refused.
        val end = filter.findViewById<TextView>(R.id.endDatePicker).text.toString()
        // An end 301 days back falls before the start 300 days back, so it must be refused with a
        // toast.
        pickDay(filter, R.id.endDateViewClick, 301)
        toast(R.string.please_select_valid_end_date, filter)
        assertEquals(end, filter.findViewById<TextView>(R.id.endDatePicker).text.toString())
        // An end of today gives a 300-day range, which the bills filter accepts, unlike History's
        // 31-day limit.
        pickDay(filter, R.id.endDateViewClick, 0)
        closeFilter(account, filter)
        bills = account.findViewById(R.id.billRecyclerView)
        // The wider range must bring six bills, including an older one of 38.0.
        AppHost.idleUntil("the older bills") { bills.adapter!!.itemCount == 6 }
        assertTrue(rowTexts(bills).any { it.split(" | ").contains("38.0") })
    }

    /** Pay now → card → InitPayment → Stripe's step: the stand-in declines and the bill stays open; once paid (test), ConfirmPayment closes it. */
    @Test fun payBill() {
        val account = viewAccount("99123456", "99 123456", R.id.viewAccount, "My bills")
        val bills = page(account, MyBillsFragment::class.java)
        // The button is clicked only once it is enabled with the current bill.
        AppHost.idleUntil("the current bill") { bills.findViewById<View>(R.id.payNowButton).isEnabled }
        bills.findViewById<View>(R.id.payNowButton).performClick()
        val pay = AppHost.next(account, "InvoiceBillPayActivity") as InvoiceBillPayActivity
        AppHost.idleUntil("the bill to pay") { texts(pay).containsAll(listOf("2400106", "€ 42.50", "Pay: €42.50")) }
        pay.findViewById<View>(R.id.pay).performClick()
        // Paying with empty card fields is refused with this toast.
        toast(R.string.please_make_sure_you_have_fill_all_card_details, pay)
        pay.findViewById<View>(R.id.cardHolderName).findViewById<EditText>(R.id.singleTextInputEditText).setText("Maria Ioannou")
        pay.findViewById<CardInputWidget>(R.id.cardInputWidget).apply { setCardNumber("4242424242424242"); setExpiryDate(12, 2030); setCvcCode("123") }
        pay.findViewById<View>(R.id.pay).performClick()
        stripeStep(pay)
        // The backend hasn't marked this intent paid, so the first attempt is declined and the
        // alert begins with the payment failed text.
        assertTrue(alert().startsWith(pay.getString(R.string.payment_failed)))
        // A declined payment leaves the bill open on the backend.
        assertEquals("Open", backend.state().bill("2400106").getString("StatusName"))

        pay.findViewById<View>(R.id.pay).performClick()
        // Waiting for the second confirmation screen first makes lastIntentId the new attempt's
        // intent and not the declined one.
        stripeScreen(pay)
        // Marked paid so that the confirm in stripeStep answers "succeeded".
        backend.state().stripe().markPaid(backend.state().stripe().lastIntentId())
        stripeStep(pay)
        AppHost.idleUntil("the screen closed") { pay.isFinishing }
        // ConfirmPayment has to close the bill on the backend.
        assertEquals("Closed", backend.state().bill("2400106").getString("StatusName"))
    }

    /** History lists the calls of the chosen days and type; FilterActivity refuses more than 31 days. */
    @Test fun callHistory() {
        val account = viewAccount("99123456", "99 123456", R.id.viewAccount, "History")
        page(account, HistoryFragment::class.java).findViewById<View>(R.id.datePickerClick).performClick()
        val filter = AppHost.next(account, "FilterActivity")
        // A start 40 days back up to today exceeds 31 days, so closing is refused and the filter
        // stays open.
        pickDay(filter, R.id.startDateViewClick, 40)
        filter.findViewById<View>(R.id.close).performClick()
        toast(R.string.date_range_exceed, filter)
        assertTrue(!filter.isFinishing)
        pickDay(filter, R.id.startDateViewClick, 14)
        // Row 1 of the filter's list is the Calls type, which sets productTypeSelection to
        // "VOICE".
        Rows.row(filter.findViewById(R.id.filterRecyclerView), 1).findViewById<View>(R.id.click_view_single).performClick()
        AppHost.idleUntil("Calls chosen") { (filter as FilterActivity).productTypeSelection == "VOICE" }
        closeFilter(account, filter)
        val calls = list(page(account, HistoryFragment::class.java), R.id.historyRecyclerView, "the calls")
        // Exactly three calls fall in the last 14 days, listed in the order checked below.
        AppHost.idleUntil("three calls") { calls.adapter!!.itemCount == 3 }
        val rows = rowTexts(calls)
        listOf("22123456", "96555111", "302101234567").forEachIndexed { i, number -> assertTrue(rows[i], rows[i].contains(number)) }
    }

    /** Prepaid: Roaming shows last month's roaming charges; another range shows that range's. */
    @Test fun roaming() {
        val account = viewAccount("96555111", "96 555111", R.id.viewAccountButton, "Roaming")
        val roaming = page(account, RoamingFragment::class.java)
        fun shown(id: Int) = roaming.findViewById<TextView>(id).text.toString()
        // Waits on the total first; the minutes cost and count are read once it shows.
        AppHost.idleUntil("the charges") { shown(R.id.youPayValue) == "€ 0.96" }
        assertEquals(listOf("€ 0.96", "4"), listOf(shown(R.id.moneyMinutes), shown(R.id.minutesUnitValue)))
        roaming.findViewById<View>(R.id.datePickerClick).performClick()
        val filter = AppHost.next(account, "FilterActivity")
        // A start only 10 days back gives a range without roaming charges, so the total drops to €
        // 0.0.
        pickDay(filter, R.id.startDateViewClick, 10)
        closeFilter(account, filter)
        AppHost.idleUntil("no charges") { shown(R.id.youPayValue) == "€ 0.0" }
    }

    /** Add a new number → the code the stand-in sent → the number is a card; a short number and a wrong code are refused. */
    @Test fun addNumber() {
        val main = accountTab("96555111", "96 555111")
        main.findViewById<View>(R.id.newNumber).performClick()
        val add = AppHost.next(main, "AddNewNumberActivity")
        val number = add.findViewById<EditText>(R.id.editText)
        // Seven digits are refused with an alert; the eight-digit number below is accepted.
        number.setText("9744433")
        add.findViewById<View>(R.id.submitNewNumber).performClick()
        assertEquals(add.getString(R.string.the_number_you_are_trying_to_use_is_incorrect_please_try_again), alert())
        number.setText("97444333")
        add.findViewById<View>(R.id.submitNewNumber).performClick()
        val verify = AppHost.next(add, "VerifyAddNewNumber")
        val code = backend.state().lastOtp("97444333")
        // Any code but the one sent is wrong: "000000", or "111111" when the real code happens to
        // be "000000".
        verify.findViewById<EditText>(R.id.otpMview).setText(if (code == "000000") "111111" else "000000")
        assertEquals("The code you entered is incorrect. Please try again.", alert())
        // Typing the right code is enough to finish; no button is clicked before MainActivity
        // follows.
        verify.findViewById<EditText>(R.id.otpMview).setText(code)
        val again = AppHost.next(verify, "MainActivity")
        again.findViewById<View>(R.id.accountTabView).performClick()
        // The new number's card shows next to the two already on the account.
        AppHost.idleUntil("the new card") { texts(again).containsAll(listOf("96 555111", "96 357112", "97 444333")) }
    }

    /** Refusals show the stand-in's message: the member line has no spending limit, a number already on the account, a limit saved after the session ended. */
    @Test fun refusalsShowTheirMessage() {
        val main = accountTab("99123456", "99 123457")
        // Each card is a child fragment of SubscriptionsFragment, told apart by its msisdn_key
        // argument.
        val cards = main.supportFragmentManager.fragments.first { it is SubscriptionsFragment }.childFragmentManager.fragments
        // The member line's card, whose account has no balance or limit, so an alert follows.
        cards.first { it.requireArguments().getString("msisdn_key") == "99123457" }.requireView().findViewById<View>(R.id.viewAccount).performClick()
        AppHost.next(main, "ViewAccountActivity")
        assertEquals("Balance and spending limit are not available for this number.", alert())

        main.findViewById<View>(R.id.newNumber).performClick()
        val add = AppHost.next(main, "AddNewNumberActivity")
        add.findViewById<EditText>(R.id.editText).setText("99123457")
        add.findViewById<View>(R.id.submitNewNumber).performClick()
        assertEquals("This number is already in your account.", alert())

        // The own number's card, reached through the same card list as above.
        cards.first { it.requireArguments().getString("msisdn_key") == "99123456" }.requireView().findViewById<View>(R.id.viewAccount).performClick()
        val account = AppHost.next(main, "ViewAccountActivity")
        AppHost.idleUntil("the monthly balance") { texts(account).contains("€ 100") }
        account.findViewById<View>(R.id.adjustButton).performClick()
        val adjust = AppHost.next(account, "AdjustSpendingLimitActivity")
        adjust.findViewById<IndicatorSeekBar>(R.id.seekBar).setProgress(200f)
        // The session is ended after the adjust screen opens and before Save, so only the save is
        // refused.
        backend.state().expireSession(backend.state().sessionToken("99123456"))
        adjust.findViewById<View>(R.id.saveButton).performClick()
        assertEquals(State.SESSION_EXPIRED_MESSAGE, alert())
        // The refused save keeps the screen open, and the backend limit stays at the earlier 100.
        assertTrue(!adjust.isFinishing)
        assertEquals(100.0, backend.state().spendingLimit("99123456"), 0.0)
    }
}
