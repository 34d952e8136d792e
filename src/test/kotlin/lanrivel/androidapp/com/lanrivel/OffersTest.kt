/*
 * Robolectric tests cover the special offers in four places: the Offers tab logged out and logged
 * in, the SpecialOffersActivity reached from WelcomeActivity, and a push message taken by
 * MyFireBaseNotificationService to the tab. Each test gets its BackendServer in up and hands it
 * back in down. offers waits until a list has an exact number of rows before returning it, and
 * dialogMessage waits for a showing dialog and reads its message. Row lookup, started intents and
 * layout passes come from Rows.
 */
package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.main_flow.special_offers.SpecialOffersActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.WelcomeActivity
import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.services.MyFireBaseNotificationService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class OffersTest {
    private lateinit var backend: BackendServer

    @Before fun up() { backend = AppHost.startBackend() }
    @After fun down() = AppHost.endProcess(backend)

    /** The offers list of [screen], once [rows] rows (each offer and a spacer) have arrived. */
    private fun offers(screen: Activity, rows: Int): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewSpecialOffer)
        // The count must match exactly, so a list that is still partly filled keeps the wait
        // going. The tests below use rows 0, 2 and 4 for offers.
        AppHost.idleUntil("$rows offer rows") { (list.adapter?.itemCount ?: 0) == rows }
        return list
    }

    private fun dialogMessage(): String {
        // The ?. allows for no dialog having been shown yet.
        AppHost.idleUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The message is read from android.R.id.message, the view in which alert dialogs place
        // their message.
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    /** Logged out: the public offers, one that can't be requested with only its public button; "view details" opens the offer's link. */
    @Test fun offersLoggedOut() {
        val main = AppHost.launchApp()
        main.findViewById<View>(R.id.offersTabView).performClick()
        val phones = Rows.row(offers(main, 4), 2)
        // On the phones offer only the public details button is shown; request and the plain
        // details button are hidden.
        assertEquals(listOf(true, false, false), listOf(R.id.viewDetailsPublic, R.id.requestSale, R.id.viewDetails).map { phones.findViewById<View>(it).isShown })
        Rows.row(offers(main, 4), 0).findViewById<View>(R.id.viewDetails).performClick()
        // The opened link is checked as an ACTION_VIEW intent and its data.
        val browser = Rows.started(main, "browser")
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://offers.example/double-data", browser.dataString)
    }

    /** Logged in: the targeted offer too; "request" asks, then shows the stand-in's answer; asking twice is refused. */
    @Test fun requestOfferLoggedIn() {
        // Logged in, the list holds 6 rows instead of 4, and row 4 is the loyalty offer.
        val main = LoginHost.logIn(AppHost.launchApp(), "99123456", backend)
        main.findViewById<View>(R.id.offersTabView).performClick()
        val loyalty = Rows.row(offers(main, 6), 4)
        // Each request asserts the confirmation text and then presses its positive button, so both
        // requests go through the same dialog.
        fun request() {
            loyalty.findViewById<View>(R.id.requestSale).performClick()
            assertEquals("A loyalty gift for you: 5GB free", dialogMessage())
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        request()
        // The toast must start with "Thank you!" and contain the offer's name in double quotes.
        AppHost.idleUntil("the answer") { ShadowToast.getTextOfLatestToast()?.startsWith("Thank you!") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"Loyalty bonus 5GB\""))
        request()
        // dialogMessage waits on its own as well, and the outer wait repeats until the refusal
        // text is the message shown.
        AppHost.idleUntil("the refusal") { dialogMessage() == "You have already requested this offer." }
    }

    /** The legacy offers screen (from the old welcome screen) fetches the public offers and shows them. */
    @Test fun legacyOffersScreen() {
        AppHost.launchApp()
        val welcome = AppHost.start(WelcomeActivity::class.java)
        welcome.findViewById<View>(R.id.specialOffersImage).performClick()
        val legacy = AppHost.next(welcome, "SpecialOffersActivity")
        // The class is compared exactly, so a subclass would fail.
        assertEquals(SpecialOffersActivity::class.java, legacy.javaClass)
        Rows.row(offers(legacy, 4), 2).findViewById<View>(R.id.viewDetailsPublic).performClick()
        assertEquals("https://shop.example/en/smartphones.html", Rows.started(legacy, "browser").dataString)
    }

    /** From a push: the offer id it carries scrolls the Offers tab to that offer. */
    @Test fun offerFromNotification() {
        AppHost.launchApp()
        val app = RuntimeEnvironment.getApplication()
        // setupService creates the service and runs it through onCreate.
        val service = Robolectric.setupService(MyFireBaseNotificationService::class.java)
        // The message is delivered on a separate thread and joined before going on, so it arrives
        // off the main thread. OfferId carries the offer to scroll to.
        thread { service.onMessageReceived(RemoteMessage(bundleOf("google.message_id" to "m1", "title" to "New offer",
            "body" to "Smartphones", "type" to "NotificationSpecialOffer", "OfferId" to "302"))) }.join()
        val tray = shadowOf(app.getSystemService(NotificationManager::class.java))
        AppHost.idleUntil("the notification") { tray.allNotifications.isNotEmpty() }
        // Sending the notification's content intent records the activity start on the application
        // shadow. That intent is then used to start MainActivity.
        tray.allNotifications.last().contentIntent.send()
        val main = AppHost.start(MainActivity::class.java, shadowOf(app).nextStartedActivity)
        val list = offers(main, 4)
        val rows = list.layoutManager as LinearLayoutManager
        // Rows.layOut runs each round so the list lays out before visibility is checked. A value
        // of 2 or more means row 2 is fully visible.
        AppHost.idleUntil("the offer scrolled into view") { Rows.layOut(list); rows.findLastCompletelyVisibleItemPosition() >= 2 }
    }
}
