package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import lanrivel.androidapp.com.lanrivel.services.MyFireBaseNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** J3: a push message, delivered as FCM delivers it, posts a notification whose tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val backend = AppHost.startBackend()

    @After fun stop() = backend.stop()

    /** FCM's part: hands the data message to the app's service on its own thread; then the user taps the notification. */
    private fun pushAndTap(vararg data: Pair<String, String>): Intent {
        val app = RuntimeEnvironment.getApplication()
        val tray = shadowOf(app.getSystemService(NotificationManager::class.java))
        val title = "title-" + System.nanoTime()
        val message = RemoteMessage(bundleOf("google.message_id" to title, "title" to title, "body" to "body", *data))
        val service = Robolectric.setupService(MyFireBaseNotificationService::class.java)
        thread { service.onMessageReceived(message) }.join()
        var posted: Notification? = null
        AppHost.idleUntil("the notification $title") {
            posted = tray.allNotifications.find { it.extras.getString(Notification.EXTRA_TITLE) == title }
            posted != null
        }
        posted!!.contentIntent.send()
        return shadowOf(app).nextStartedActivity
    }

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun eachTypeOpensItsScreen() {
        AppHost.launchApp()
        pushAndTap("type" to "NotificationInvoice", "InvoiceNo" to "INV-1", "Msisdn" to "99123456").let {
            assertEquals("ViewAccountActivity", it.component!!.shortClassName.substringAfterLast('.'))
            assertEquals("INV-1", it.getStringExtra("invoice_value"))
            println("SCREEN " + AppHost.visibleTexts(open(it)))
        }
        pushAndTap("type" to "NotificationMobileOrder", "OrderCode" to "ORD-9").let {
            assertEquals("MainActivity", it.component!!.shortClassName.substringAfterLast('.'))
            println("SCREEN " + AppHost.visibleTexts(open(it)))
        }
        pushAndTap("type" to "NotificationSpecialOffer", "OfferId" to "3").let {
            assertEquals("3", it.getStringExtra("offer_id_from_notification"))
            println("SCREEN " + AppHost.visibleTexts(open(it)))
        }
        pushAndTap("type" to "NotificationUsageAlerts", "Msisdn" to "99123456").let {
            println("SCREEN " + AppHost.visibleTexts(open(it)))
        }
        pushAndTap("type" to "NotificationFootball", "YoutubeVideoId" to "vid42", "Image" to backend.baseUrl() + "/nothing.png").let {
            assertEquals("vid42", it.getStringExtra("video_id"))
            println("SCREEN " + AppHost.visibleTexts(open(it)))
        }
        pushAndTap("type" to "NotificationCalendar").let {
            println("SCREEN " + AppHost.visibleTexts(open(it)))
        }
        pushAndTap("type" to "Other").let {
            assertEquals("LauncherActivity", it.component!!.shortClassName.substringAfterLast('.'))
        }
    }
}
