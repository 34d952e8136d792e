/*
 * Checks what start-up shows. It covers the fragment each bottom tab opens when logged out and
 * then with a stored session, and that a session the backend has expired clears the stored token
 * and puts login on the Account tab. It also checks that a backend with no answer, or with a reply
 * that is not JSON, ends in the app's error dialog with no further activity started. tabFragments
 * clicks the tabs in list order and names the one visible fragment in main_view after each click.
 */
package lanrivel.androidapp.com.lanrivel

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.sun.net.httpserver.HttpServer
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var backend: BackendServer

    @Before fun setUp() { backend = AppHost.startBackend() }
    @After fun tearDown() = AppHost.endProcess(backend)

    /**
     * This order fixes the order of names in the expected lists: home, offers, account, shop,
     * menu.
     */
    private val tabs = listOf(R.id.homeTabView, R.id.offersTabView, R.id.accountTabView, R.id.shopTabView, R.id.menuTabView)

    private fun tabFragments(main: MainActivity) = tabs.map { tab ->
        main.findViewById<View>(tab).performClick()
        AppHost.settle(200)
        // single fails the test when no fragment, or more than one, is visible in main_view.
        main.supportFragmentManager.fragments.single { it.isVisible && it.id == R.id.main_view }.javaClass.simpleName
    }

    @Test
    fun startsLoggedOutThenWithTheStoredSession() {
        val main = AppHost.launchApp()
        assertEquals(listOf("WelcomeFragment", "SpecialOffersFragment", "AccountLoginOrRegisterFragment", "ServicePlansFragment", "MenuFragment"), tabFragments(main))

        LoginHost.logIn(main, "99123456", backend)
        // A second launch starts from the session stored by the login; the stored token must equal
        // the one the backend issued for 99123456.
        val again = AppHost.launchApp()
        assertEquals(backend.state().sessionToken("99123456"), SecurePrefsUtils.instance()!!.token)
        assertEquals(listOf("WelcomeFragment", "SpecialOffersFragment", "SubscriptionsFragment", "ServicePlansFragment", "MenuFragment"), tabFragments(again))
    }

    @Test
    fun anExpiredSessionIsLoggedOutAtStart() {
        LoginHost.logIn(AppHost.launchApp(), "96555111", backend)
        // The backend expires the stored token without the app knowing, so the next launch finds
        // it no longer valid.
        backend.state().expireSession(SecurePrefsUtils.instance()!!.token)
        val main = AppHost.launchApp()
        assertEquals("", SecurePrefsUtils.instance()!!.token)
        assertEquals("AccountLoginOrRegisterFragment", tabFragments(main)[2])
    }

    @Test
    fun aBackendThatDoesNotAnswerEndsInTheAppsMessage() {
        // Stopped before the app starts, so its requests get no answer.
        backend.stop()
        startEndsInTheAppsMessage()
    }

    @Test
    fun aReplyThatIsNotJsonEndsInTheAppsMessage() {
        val page = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of 0 tells the JDK server to send a chunked body of any length; every
        // path answers 200 with an HTML page.
        page.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write("<html>Maintenance</html>".toByteArray()) } }
        page.start()
        // The app is pointed at this page through the backend.url property.
        System.setProperty("backend.url", "http://127.0.0.1:${page.address.port}")
        try { startEndsInTheAppsMessage() } finally { page.stop(0) }
    }

    private fun startEndsInTheAppsMessage() {
        val launcher = AppHost.start(LauncherActivity::class.java)
        AppHost.idleUntil("the error message") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(launcher.getString(R.string.an_error_occured),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // No recorded start means the launcher did not move on to another screen.
        assertTrue(shadowOf(launcher).nextStartedActivity == null)
    }
}
