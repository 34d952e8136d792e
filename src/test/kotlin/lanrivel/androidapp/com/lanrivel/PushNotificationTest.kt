/*
 * Checks, for each push type the app handles, that the notification MyFireBaseNotificationService
 * posts opens the right activity with the message's fields as extras. It also covers an unknown
 * type and an invoice tapped while logged out. pushAndTap builds a RemoteMessage with a unique
 * title and the given data pairs, runs onMessageReceived on a worker thread and waits for it,
 * finds the posted notification in the NotificationManager shadow by that title, sends its
 * PendingIntent, and builds the activity from the intent that was recorded. setUp starts a backend
 * before every test, and tearDown hands it to AppHost.endProcess. eachTypeOpensItsScreen logs in
 * and begins a Shop order first, so the order push carries a code that the backend and the
 * preferences already hold.
 */
package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.google.firebase.messaging.RemoteMessage
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.YoutubePlayerActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.special_offers.SpecialOffersFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.ViewAccountActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansFragment
import lanrivel.androidapp.com.lanrivel.services.MyFireBaseNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import kotlin.concurrent.thread

/** A push message, delivered as FCM delivers it, posts a notification whose tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /**
     * Assigned in setUp, so each test works against the backend started for it.
     */
    private lateinit var backend: BackendServer

    @Before fun setUp() { backend = AppHost.startBackend() }
    @After fun tearDown() = AppHost.endProcess(backend)

    /**
     * FCM's part: hands the data message to the app's service on a worker thread. Then the user taps the
     * notification and Android starts the activity its PendingIntent holds.
     */
    private fun pushAndTap(vararg data: Pair<String, String>): Activity {
        val app = RuntimeEnvironment.getApplication()
        val tray = shadowOf(app.getSystemService(NotificationManager::class.java))
        // nanoTime makes each push's title distinct, so the tray lookup below cannot pick a
        // notification posted by an earlier push in the same test.
        val title = "title-" + System.nanoTime()
        // The data pairs are spread after the fixed keys, and bundleOf puts them in order, so a
        // pair named title or body would replace the fixed one.
        val message = RemoteMessage(bundleOf("google.message_id" to title, "title" to title, "body" to "body", *data))
        val service = Robolectric.setupService(MyFireBaseNotificationService::class.java)
        // join blocks until onMessageReceived has returned on its own thread; anything it hands to
        // the main looper still has to run, hence the wait on the tray below.
        thread { service.onMessageReceived(message) }.join()
        var posted: Notification? = null
        AppHost.idleUntil("the notification $title") {
            // posted is captured outside the lambda, so the matching notification is still at hand
            // once the wait ends.
            posted = tray.allNotifications.find { it.extras.getString(Notification.EXTRA_TITLE) == title }
            posted != null
        }
        // from Android 12 (the app targets 34) a PendingIntent must say whether it is mutable
        assertTrue(posted!!.contentIntent.isImmutable)
        // Robolectric records the activity start that the PendingIntent makes instead of launching
        // a real screen; the next line reads that record.
        posted!!.contentIntent.send()
        // nextStartedActivity removes and returns the oldest recorded start, or null when the tap
        // started nothing, in which case the next line fails.
        val intent = shadowOf(app).nextStartedActivity
        // Class.forName yields Class<*>, hence the unchecked cast; building from the recorded
        // intent gives the activity the extras the callers assert on.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * True when an attached fragment of the given class is visible; the cast means the opened
     * screen must be a FragmentActivity.
     */
    private fun shows(activity: Activity, fragment: Class<*>) =
        (activity as FragmentActivity).supportFragmentManager.fragments.any { fragment.isInstance(it) && it.isVisible }

    @Test
    fun eachTypeOpensItsScreen() {
        // Logs in as 99123456, the same number the invoice and usage-alert pushes carry.
        val main = LoginHost.logIn(AppHost.launchApp(), "99123456", backend)
        main.findViewById<View>(R.id.shopTabView).performClick()
        // The let keeps a null last order code from counting as a match; the check holds once the
        // Shop's order is known to both the backend and SSharedPreference.
        AppHost.idleUntil("an order begun in the Shop") { backend.state().lastOrderCode().let { it != null && it == SSharedPreference.getOrderCode() } }
        // Read again after the wait, this is the code the order push refers to.
        val orderCode = backend.state().lastOrderCode()

        val bill = pushAndTap("type" to "NotificationInvoice", "InvoiceNo" to "2400106", "Msisdn" to "99123456")
        assertTrue(bill is ViewAccountActivity)
        assertEquals("2400106", bill.intent.getStringExtra("invoice_value"))
        AppHost.idleUntil("My bills") { bill.findViewById<ViewPager2>(R.id.viewPager).currentItem == 1 }

        val order = pushAndTap("type" to "NotificationMobileOrder", "OrderCode" to orderCode)
        // The stored code already equalled this after the Shop step, so this checks that handling
        // the order push keeps it there.
        assertEquals(orderCode, SSharedPreference.getOrderCode())
        AppHost.idleUntil("the Shop tab") { shows(order, ServicePlansFragment::class.java) }

        val offer = pushAndTap("type" to "NotificationSpecialOffer", "OfferId" to "301")
        assertEquals("301", offer.intent.getStringExtra("offer_id_from_notification"))
        AppHost.idleUntil("the Offers tab") { shows(offer, SpecialOffersFragment::class.java) }

        val alert = pushAndTap("type" to "NotificationUsageAlerts", "Msisdn" to "99123456")
        assertTrue(alert is MainActivity && alert.intent.getBooleanExtra("come_from_notification_usage_alert", false))
        assertEquals("99123456", alert.intent.getStringExtra("msisdn_from_notification"))

        // the picture cannot be had: the notification is posted without it
        val video = pushAndTap("type" to "NotificationFootball", "YoutubeVideoId" to "vid42", "Image" to backend.baseUrl() + "/goal.jpg")
        assertTrue(video is YoutubePlayerActivity)
        assertEquals("vid42", video.intent.getStringExtra("video_id"))

        val days = pushAndTap("type" to "NotificationCalendar")
        assertTrue(days is SpecialDaysActivity && days.intent.getBooleanExtra("come_from_notification_special_days", false))

        // A type the app does not know opens LauncherActivity.
        assertTrue(pushAndTap("type" to "SomethingNew") is LauncherActivity)
    }

    /** An invoice tapped with nobody logged in opens the bill screen, which answers as the backend does. */
    @Test
    fun anInvoiceTappedLoggedOutShowsTheBackendsAnswer() {
        AppHost.launchApp()
        val bill = pushAndTap("type" to "NotificationInvoice", "InvoiceNo" to "2400106", "Msisdn" to "99123456")
        assertTrue(bill is ViewAccountActivity)
        AppHost.idleUntil("the backend's answer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog text is compared with the app's own session_expired_error string, so the
        // check follows the resource rather than a fixed wording.
        assertEquals(bill.getString(R.string.session_expired_error), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
