/*
 * Robolectric tests drive the app's profile area against a stub backend that is started fresh for
 * each test. Every test launches the app and logs in through LoginHost with a phone number. Four
 * of the five then open ProfileMenuActivity through the private profile helper. The helpers
 * confirm, type and ticked perform single UI steps, and assertLoggedOut checks a logout against
 * the backend's session state, the secure preferences and MyProfile before it restarts the
 * launcher. Started activities, permission requests and dialogs are read back from Robolectric
 * shadows, and AppHost polling helpers advance the main looper until each expected state appears.
 */
package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import lanrivel.androidapp.com.lanrivel.custom_views.CustomTextInputLayout
import lanrivel.androidapp.com.lanrivel.custom_views.ProfileImageView
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_profile.ProfileMenuActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Replaced in setUp before every test, so no session or profile carries over from one test to
     * the next.
     */
    private lateinit var backend: BackendServer

    @Before fun setUp() { backend = AppHost.startBackend() }
    @After fun tearDown() = AppHost.endProcess(backend)

    /** Menu tab → the profile header → ProfileMenuActivity. */
    private fun profile(main: MainActivity): ProfileMenuActivity {
        // Switching tabs first is needed because the profile header is only shown once the Menu
        // tab is active, which is what the wait below polls for.
        main.findViewById<View>(R.id.menuTabView).performClick()
        AppHost.idleUntil("the Menu tab") { main.findViewById<View>(R.id.menuTopCustomView)?.isShown == true }
        main.findViewById<View>(R.id.menuTopCustomView).performClick()
        // AppHost.next is expected to bring up the activity the click started; the cast fails the
        // test if any other screen opened.
        return AppHost.next(main, "ProfileMenuActivity") as ProfileMenuActivity
    }

    /**
     * Presses the positive button of whichever AlertDialog appeared last, so it must run right
     * after the click that opened the dialog.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The user's data is gone, and the launcher that the logout starts reaches MainActivity again. */
    private fun assertLoggedOut(from: Activity, msisdn: String) {
        // This call removes the intent from the shadow's queue, which is why the waiting loops in
        // the tests use peekNextStartedActivity and leave it there for this check.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, next.component!!.className)
        // The launcher must clear the task so that none of the logged-in screens stay behind it.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(backend.state().sessionToken(msisdn))
        assertTrue(SecurePrefsUtils.instance()!!.token.isNullOrEmpty())
        assertNull(MyProfile.getMyProfile())
        // The app starts again on the push token FCM handed it once, before the logout.
        AppHost.next(AppHost.start(LauncherActivity::class.java, next), "MainActivity")
    }

    /** From ProfileMenuActivity: Logout → confirm → LogOut → data cleared → LauncherActivity. */
    @Test fun logOutFromProfile() {
        val screen = profile(LoginHost.logIn(AppHost.launchApp(), "99123456", backend))
        screen.findViewById<View>(R.id.logout).performClick()
        confirm()
        // Peeking rather than taking leaves the intent in place for assertLoggedOut to read.
        AppHost.idleUntil("LauncherActivity") { shadowOf(screen).peekNextStartedActivity() != null }
        assertLoggedOut(screen, "99123456")
    }

    /** From the Menu tab's logout row. */
    @Test fun logOutFromMenuRow() {
        val main = LoginHost.logIn(AppHost.launchApp(), "96555111", backend)
        main.findViewById<View>(R.id.menuTabView).performClick()
        val rv = main.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        AppHost.idleUntil("the menu") { rv.adapter != null }
        // The logout row is assumed to be the last adapter item; with 6 rows it is position 5.
        val last = rv.adapter!!.itemCount - 1
        rv.scrollToPosition(last)
        // After scrolling, the row only has a view holder once layout has run, so the test waits
        // for it before clicking.
        AppHost.idleUntil("the logout row") { rv.findViewHolderForAdapterPosition(last) != null }
        rv.findViewHolderForAdapterPosition(last)!!.itemView.findViewById<View>(R.id.logout).performClick()
        confirm()
        // This wait matches the launcher's class name, not just any started intent, so it only
        // ends on the logout's own restart.
        AppHost.idleUntil("LauncherActivity") { shadowOf(main).peekNextStartedActivity()?.component?.className == LauncherActivity::class.java.name }
        assertLoggedOut(main, "96555111")
    }

    /** The profile shows MyProfile; a photo the user picks in the gallery is saved (SaveUpdateCustomerPhoto) and shown. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun profileShowsDetailsAndPickedPhoto() {
        val screen = profile(LoginHost.logIn(AppHost.launchApp(), "99123456", backend))
        AppHost.idleUntil("the profile") { screen.findViewById<TextView>(R.id.userName).text.isNotEmpty() }
        assertTrue(AppHost.visibleTexts(screen).containsAll(listOf("Maria Ioannou", "99 123456", "*********")))
        val photo = screen.findViewById<ProfileImageView>(R.id.profileImageView)
        // Android's permission dialog: the user first refuses (no picker opens), then taps again and allows all.
        photo.getChildAt(0).performClick()
        // The first tap only asks for permission; the request code and permission list are reused
        // to fake the user's answer.
        val refused = shadowOf(screen).lastRequestedPermission
        // One DENIED entry per requested permission; for example, two permissions give [DENIED,
        // DENIED].
        screen.onRequestPermissionsResult(refused.requestCode, refused.requestedPermissions,
            IntArray(refused.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // After a refusal, no dialog with a list (the photo chooser) may have appeared; the safe
        // cast also passes when there is no dialog at all.
        assertNull((ShadowDialog.getLatestDialog() as? AlertDialog)?.listView)
        photo.getChildAt(0).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        // The permissions are granted to the application before the result is delivered, so any
        // later permission check by the screen also succeeds.
        shadowOf(screen.application).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 0 of the chooser is the option that must start the gallery pick checked below.
        chooser.listView.performItemClick(null, 0, 0)
        // The gallery (a host) hands back the picture the user chose.
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // A 40x30 picture filled with red; pixel (20, 15) lies at its centre, and the width check
        // shows the shown bitmap kept the picked size.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://gallery.example/picked/7")
        // The shadow content resolver serves these PNG bytes when the screen opens the picked URI.
        shadowOf(screen.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        AppHost.idleUntil("the new photo") { photo.getImageAsBitmap() != null }
        assertEquals(Color.RED, photo.getImageAsBitmap()!!.getPixel(20, 15))
        assertEquals(40, photo.getImageAsBitmap()!!.width)
    }

    private fun type(screen: Activity, field: Int, text: String) =
        screen.findViewById<CustomTextInputLayout>(field).editText.setText(text)

    /**
     * The field's drawableOne being shown is what these tests treat as the field's validity tick.
     */
    private fun ticked(screen: Activity, field: Int) = screen.findViewById<CustomTextInputLayout>(field).drawableOne.isShown

    /** Change password: a mismatched confirmation or a password that breaks the rules is not ticked and not sent; a wrong current password is refused; then it is changed. */
    @Test fun changePassword() {
        val profile = profile(LoginHost.logIn(AppHost.launchApp(), "96555111", backend))
        profile.findViewById<View>(R.id.changePassword).performClick()
        val screen = AppHost.next(profile, "ChangePasswordActivity")
        type(screen, R.id.newPassword, "Summer2025")
        type(screen, R.id.confirmNewPassword, "Summer2026")
        // The new password alone passes the rules, but the confirmation does not match it, so only
        // the first field is ticked.
        assertTrue(ticked(screen, R.id.newPassword))
        assertFalse(ticked(screen, R.id.confirmNewPassword))
        // A confirmation that differs is not sent: the password stays as it was.
        type(screen, R.id.oldPassword, "Secret#2024")
        screen.findViewById<View>(R.id.saveNewPassword).performClick()
        // Gives any request time to run; the screen staying open and the stored password staying
        // unchanged show that nothing was saved.
        AppHost.settle(1500)
        assertFalse(screen.isFinishing)
        assertFalse(SecurePrefsUtils.instance()!!.password == "Summer2025")
        // Nor is a new password that breaks the rules, even when confirmed.
        type(screen, R.id.newPassword, "summer2025")
        type(screen, R.id.confirmNewPassword, "summer2025")
        assertFalse(ticked(screen, R.id.newPassword))
        screen.findViewById<View>(R.id.saveNewPassword).performClick()
        AppHost.settle(1500)
        assertFalse(SecurePrefsUtils.instance()!!.password == "summer2025")
        type(screen, R.id.newPassword, "Summer2025")
        type(screen, R.id.confirmNewPassword, "Summer2025")
        assertTrue(ticked(screen, R.id.confirmNewPassword))
        type(screen, R.id.oldPassword, "Wrong#2024")
        screen.findViewById<View>(R.id.saveNewPassword).performClick()
        // The wrong current password produces a dialog whose message is read through the
        // platform's android.R.id.message view.
        AppHost.idleUntil("the refusal") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "Your current password is not correct." }
        type(screen, R.id.oldPassword, "Secret#2024")
        screen.findViewById<View>(R.id.saveNewPassword).performClick()
        AppHost.idleUntil("the password saved") { SecurePrefsUtils.instance()!!.password == "Summer2025" }
        // Moves the main looper's clock forward by one second so that a screen which closes after
        // a delay has time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(screen.isFinishing)
    }

    /** Edit profile: prefilled from MyProfile; a bad email is refused; the saved details update MyProfile. */
    @Test fun editProfile() {
        val profile = profile(LoginHost.logIn(AppHost.launchApp(), "99123456", backend))
        // Waiting for myProfile ensures the edit screen opens prefilled rather than empty.
        AppHost.idleUntil("the profile") { profile.myProfile != null }
        profile.findViewById<View>(R.id.edit).performClick()
        val screen = AppHost.next(profile, "ProfileEditActivity")
        val host = InstrumentationRegistry.getInstrumentation()
        // The profile screen is paused and stopped by hand so that the restart, start and resume
        // calls at the end follow a real lifecycle order.
        host.run { callActivityOnPause(profile); callActivityOnStop(profile) }
        assertEquals("maria.ioannou@mail.example", screen.findViewById<CustomTextInputLayout>(R.id.emailInput).input)
        type(screen, R.id.firstNameInput, "Marianna")
        type(screen, R.id.emailInput, "marianna@mail")
        screen.findViewById<View>(R.id.save).performClick()
        AppHost.idleUntil("the refusal") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "Please enter a valid email address." }
        type(screen, R.id.emailInput, "marianna@mail.example")
        screen.findViewById<View>(R.id.save).performClick()
        // MyProfile changes only after a successful save, so this wait also confirms that the
        // request went through.
        AppHost.idleUntil("the profile saved") { MyProfile.getMyProfile().firstName == "Marianna" }
        assertEquals("marianna@mail.example", MyProfile.getMyProfile().email)
        // Advances the clock by 700 ms for the delayed finish of the edit screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(screen.isFinishing)
        // back on the same profile screen, as Android returns to it when the edit screen finishes
        host.run { callActivityOnRestart(profile); callActivityOnStart(profile); callActivityOnResume(profile) }
        // After the resume, the header must show the new first name together with the unchanged
        // surname.
        AppHost.idleUntil("the new name") { profile.findViewById<TextView>(R.id.userName).text.toString() == "Marianna Ioannou" }
    }
}
