/*
 * Sets ApplicationMinVersionAndroid on the backend, launches the app, and watches the store's
 * update service. A minimum above the app's version must start the immediate flow without the
 * confirmation dialog. A minimum equal to it must start the flexible flow, which the test drives
 * through acceptance, download and the restart prompt to the install splash screen.
 */
package lanrivel.androidapp.com.lanrivel

import android.view.View
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The minimum version from the application settings against versionName 4.4.0, checked at MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * A field initializer, so each test instance starts its own backend.
     */
    private val backend = AppHost.startBackend()

    /** The Play Store's update service (no store here): it offers version code 31. */
    private val store = (RuntimeEnvironment.getApplication() as LanrivelApplication).storeUpdateService.apply { setUpdateAvailable(31) }

    @After fun stop() = AppHost.endProcess(backend)

    @Test
    fun olderThanTheMinimumStartsTheImmediateUpdate() {
        // 4.10.0 is above 4.4.0 when the parts are compared as numbers
        backend.state().setApplicationSetting("ApplicationMinVersionAndroid", "4.10.0")
        AppHost.launchApp()
        AppHost.idleUntil("the immediate update flow") { store.isImmediateFlowVisible }
        assertFalse(store.isConfirmationDialogVisible)
    }

    @Test
    fun atTheMinimumTheFlexibleUpdateDownloadsAndRestarts() {
        // A minimum equal to versionName is not newer, so only the flexible flow may show.
        backend.state().setApplicationSetting("ApplicationMinVersionAndroid", "4.4.0")
        val main = AppHost.launchApp()
        AppHost.idleUntil("the flexible update flow") { store.isConfirmationDialogVisible }
        assertFalse(store.isImmediateFlowVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        val restart = main.getString(R.string.restart)
        AppHost.idleUntil("the restart prompt") { restart in AppHost.visibleTexts(main) }
        // findViewsWithText matches views whose text contains the string, ignoring case; the first
        // match is tapped.
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, restart, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
