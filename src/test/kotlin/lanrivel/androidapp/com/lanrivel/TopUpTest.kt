/*
 * Drives the prepaid top-up screens through the UI as 96555111. It covers a digit code that is
 * first rejected and then accepted, with the new balance checked on screen and in the backend's
 * state. It also covers card amounts on the top-up screen and in the Shop, which open portal URLs,
 * and the history of a second number's top-ups. The helpers walk only the shown view tree, tap a
 * view by its trimmed text, split a 16-character code over four fields, and read the ACTION_VIEW
 * intent a tap started. The backend is made in a field initializer; AppHost.newProcess runs before
 * each test, and AppHost.endProcess gets the backend after it.
 */
package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Prepaid top-ups with a code, by card on the portal, and their history. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {
    private val backend = AppHost.startBackend()

    @Before fun newProcess() = AppHost.newProcess()

    @After fun stop() = AppHost.endProcess(backend)

    private fun logIn(msisdn: String): MainActivity = LoginHost.logIn(AppHost.launchApp(), msisdn, backend)

    /** Time passes (animations, delayed resets) while the main looper runs. */
    private fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Depth-first, a view before its children; a view that is not shown cuts off its whole
     * subtree, so views of hidden screens or tabs never match.
     */
    private fun views(root: View, match: (View) -> Boolean): List<View> =
        if (!root.isShown) emptyList()
        else listOfNotNull(root.takeIf(match)) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), match) } } ?: emptyList())

    private fun tapText(activity: Activity, text: String) {
        AppHost.idleUntil("'$text' shown") { text in AppHost.visibleTexts(activity) }
        // first() takes the earliest match in tree order and throws if no shown view has that
        // text.
        views(activity.window.decorView) { it is TextView && it.text.toString().trim() == text }.first().performClick()
    }

    /** The top-up code typed into TopUpCodeFragment's four fields, then Submit. */
    private fun enterCode(topUp: Activity, code: String) {
        // Four-character slices: "4000111122223333" fills 4000, 1111, 2222 and 3333; a code
        // shorter than 16 characters throws.
        listOf(R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3).forEachIndexed { i, id ->
            topUp.findViewById<EditText>(id).setText(code.substring(4 * i, 4 * i + 4))
        }
        topUp.findViewById<View>(R.id.digitConfirm).performClick()
    }

    /** A card button on the Account tab's subscription card of [number] (as shown, e.g. "96 357112"). */
    private fun cardButton(main: Activity, number: String, id: Int): View {
        AppHost.idleUntil("the card of $number") { number in AppHost.visibleTexts(main) }
        // The card is the RecyclerView row that holds a shown TextView whose text equals the
        // number exactly, space included.
        val card = views(main.window.decorView) { it.parent is RecyclerView && views(it) { v -> v is TextView && v.text == number }.isNotEmpty() }.first()
        // Searching inside that row only, so the same button id on another number's card is not
        // taken.
        return views(card) { it.id == id }.first()
    }

    private fun openedLink(from: Activity): String {
        val intent = shadowOf(from).nextStartedActivity
        // A tap that started nothing makes nextStartedActivity null and fails here; the link
        // itself is the intent's data URI.
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun topUpWithACodeRaisesTheBalance() {
        val main = logIn("96555111")
        tapText(main, "Top up")
        val topUp = AppHost.next(main, "TopUpActivity")
        // The digit fields stay hidden until the first Submit, which reveals them.
        assertFalse(topUp.findViewById<View>(R.id.digit0).isShown)
        topUp.findViewById<View>(R.id.digitConfirm).performClick()
        assertTrue(topUp.findViewById<View>(R.id.digit0).isShown)

        // a mistyped code: the error is shown on the digits, nothing is topped up
        enterCode(topUp, "4000111122229999")
        // The rejection surfaces as a dialog with this exact message.
        AppHost.idleUntil("the error") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "This top-up code is not valid." }
        // The first digit field's text turns colorPrimary to mark the error.
        assertEquals(ContextCompat.getColor(topUp, R.color.colorPrimary), topUp.findViewById<EditText>(R.id.digit0).currentTextColor)
        // peek leaves the record in place; no success screen was started.
        assertNull(shadowOf(topUp).peekNextStartedActivity())
        ShadowDialog.getLatestDialog().dismiss()
        // Lets delayed work after the error run before the next code is typed.
        passTime(1000)

        enterCode(topUp, "4000111122223333")
        val success = AppHost.next(topUp, "SuccessTopUpActivity")
        success.findViewById<View>(R.id.goToBalance).performClick()
        val balance = AppHost.next(success, "ViewAccountActivity")
        // The screen shows "15" while the backend holds 15.5, so the shown value and the stored
        // one are checked separately.
        AppHost.idleUntil("the new balance") { balance.findViewById<TextView>(R.id.money)?.text == "15" }
        assertEquals(15.5, backend.state().prepaidBalance("96555111"), 0.001)
    }

    @Test
    fun cardTopUpOpensThePortalPage() {
        val main = logIn("96555111")
        tapText(main, "Top up")
        val topUp = AppHost.next(main, "TopUpActivity")
        topUp.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        passTime(1000)
        val list = topUp.findViewById<RecyclerView>(R.id.recyclerViewCreditCard)
        // Both parts matter: four amounts in the adapter and at least one laid-out row, since
        // getChildAt(0) is read next.
        AppHost.idleUntil("the amounts") { list.adapter!!.itemCount == 4 && list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.viewClick).performClick()
        // The first amount, item TU5, opens the portal with the logged-in number.
        assertEquals("https://my.operator.example/PayOnline/MobileApiTopUptInit.aspx?itemCode=TU5&msisdn=96555111", openedLink(topUp))

        // the Shop's pay-as-you-go tab: its own list of portal pages
        main.findViewById<View>(R.id.shopTabView).performClick()
        AppHost.idleUntil("the plans") { "Pay as you go" in AppHost.visibleTexts(main) }
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view.performClick()
        passTime(1000)
        tapText(main, "Top up")
        AppHost.idleUntil("the amounts") { "Online Top-Up" in AppHost.visibleTexts(main) }
        views(main.window.decorView) { it.id == R.id.viewClick }.first().performClick()
        // This list uses a different portal address and item code, with no number in the link.
        assertEquals("https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2005", openedLink(main))
    }

    @Test
    fun historyListsTheSecondNumbersTopUps() {
        val main = logIn("96555111")
        main.findViewById<View>(R.id.accountTabView).performClick()
        // The top-up starts from the card of 96 357112, the number whose history is checked below.
        cardButton(main, "96 357112", R.id.topUp1).performClick()
        val topUp = AppHost.next(main, "TopUpActivity")
        topUp.findViewById<View>(R.id.digitConfirm).performClick()
        enterCode(topUp, "4000222233335555")
        // Only reaching the success screen matters; the activity itself is not used.
        AppHost.next(topUp, "SuccessTopUpActivity")

        // the history sits on the account's Balance tab
        cardButton(main, "96 357112", R.id.viewAccountButton).performClick()
        val account = AppHost.next(main, "ViewAccountActivity")
        tapText(account, "Top-up history")
        val history = AppHost.next(account, "HistoryTopUpActivity")
        AppHost.idleUntil("the top-ups") { "Top Up" in AppHost.visibleTexts(history) }
        val texts = AppHost.visibleTexts(history)
        // The list of visible texts is the failure message; "€ 5.0" and "Transfer Money" must both
        // be present.
        assertTrue(texts.toString(), "€ 5.0" in texts && "Transfer Money" in texts)
        // "€ 20.0" is one of the first number's top-ups and must not appear in this list.
        assertFalse("the first number's top-ups", "€ 20.0" in texts)
    }
}
