/*
 * MenuHost collects the steps a person takes on the Menu tab. These are opening the tab, bringing
 * a list row into view, reading the row texts, tapping an entry where its name is drawn, and
 * waiting out a progress dialog; the map and offer tests reuse the row helpers too. Each MenuTest
 * case starts a BackendServer through AppHost and launches the app, logging in through LoginHost
 * where the case needs it. It then opens an entry with MenuHost.open and checks what the screen
 * shows, the intent it starts, or what stays stored after reopening. Robolectric shadows supply
 * the started activities, dialogs, clipboard, installed packages and WebView loads that the checks
 * read.
 */
package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.account_login_or_register.AccountLoginOrRegisterFragment
import lanrivel.androidapp.com.lanrivel.main_flow.menu.adapter.MenuItemAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.FootballVideosActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_profile.ProfileMenuActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.login.NewLoginActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import java.text.SimpleDateFormat
import java.util.Calendar

/** The Menu tab as a person uses it. */
object MenuHost {
    /** The row at [pos] of [rv], scrolled into view. */
    fun row(rv: RecyclerView, pos: Int): View {
        // The adapter must hold more than pos items before scrolling. For example, pos 3 needs an
        // itemCount of at least 4.
        AppHost.idleUntil("the list") { (rv.adapter?.itemCount ?: 0) > pos }
        rv.scrollToPosition(pos)
        // The screen may scroll its list itself as its data arrives, so the scroll is repeated until the row shows.
        AppHost.idleUntil("row $pos") { (rv.findViewHolderForAdapterPosition(pos) != null).also { if (!it) rv.scrollToPosition(pos) } }
        // The wait above has just seen a holder at pos, so the !! throws only if the list changes
        // in between.
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * count defaults to the adapter's size at call time, and callers pass a smaller count to read
     * only the first rows. Every row goes through row, so rows below the visible area are scrolled
     * in and read too.
     */
    fun texts(rv: RecyclerView, id: Int, count: Int = rv.adapter!!.itemCount) =
        (0 until count).map { row(rv, it).findViewById<TextView>(id).text.toString() }

    /** Opens the Menu tab and reads its entries. */
    fun entries(main: Activity): List<String> {
        main.findViewById<View>(R.id.menuTabView).performClick()
        // The ?. covers the time before the tab's list view exists.
        AppHost.idleUntil("the menu") { main.findViewById<View>(R.id.recyclerViewMenu)?.isShown == true }
        // The names come from the adapter's menuModel rather than from drawn rows, so entries that
        // are not on screen are included too.
        return (main.findViewById<RecyclerView>(R.id.recyclerViewMenu).adapter as MenuItemAdapter).menuModel.map { it.categoryName }
    }

    /** A view's bounds on the screen. */
    fun bounds(v: View) = IntArray(2).also(v::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** Opens the Menu tab of [main] and taps the entry named [name] where its name is drawn; returns the screen it starts. */
    fun open(main: Activity, name: Int): Activity {
        // The entry is looked up by its string in the app's current locale, and its index in
        // menuModel becomes the list position.
        val pos = entries(main).indexOf(main.getString(name))
        val row = row(main.findViewById(R.id.recyclerViewMenu), pos)
        // bounds combines getLocationOnScreen with the width and height. For example, a view at
        // 10,200 of size 300x48 gives Rect(10, 200, 310, 248).
        val (tap, text) = bounds(row.findViewById(R.id.menuView)) to bounds(row.findViewById(R.id.menuCategory))
        // The name must have a non-empty area that lies inside the tappable menuView, so the click
        // lands where a person sees the name.
        assertTrue("$tap holds the name at $text", !text.isEmpty && tap.contains(text))
        row.findViewById<View>(R.id.menuView).performClick()
        // The screen returned is whatever AppHost.next reports after the click.
        return AppHost.next(main)
    }

    /** Waits until the request that [action] starts behind a progress dialog has been answered. */
    fun answered(action: () -> Unit) {
        // The latest dialog before the action is recorded, so a dialog that was already there is
        // not taken for the answer.
        val before = ShadowDialog.getLatestDialog()
        action()
        // The answer counts as received only when a different dialog object has become the latest
        // and is no longer showing. Reference inequality (!==) is needed because the same dialog
        // object can be reused.
        AppHost.idleUntil("the answer") { ShadowDialog.getLatestDialog().let { it !== before && !it.isShowing } }
    }
}

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private lateinit var backend: BackendServer

    /**
     * Unlike MapsTest, setUp here only starts the backend; the process reset through
     * AppHost.newProcess is not called.
     */
    @Before fun setUp() { backend = AppHost.startBackend() }
    @After fun tearDown() = AppHost.endProcess(backend)

    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * yields the next start after the one read before.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test fun menuEntriesFollowTheLogin() {
        val out = AppHost.launchApp()
        val outEntries = MenuHost.entries(out)
        // Logged out, neither the profile header is shown nor the free Wi-Fi entry listed.
        assertFalse(out.findViewById<View>(R.id.menuTopCustomView).isShown || out.getString(R.string.free_wifi) in outEntries)
        out.findViewById<View>(R.id.login).performClick()
        // Only the class of the started intent is checked; the login screen itself is not driven.
        assertEquals(NewLoginActivity::class.java.name, started(out).component!!.className)
        out.findViewById<View>(R.id.joinOnline).performClick()
        assertEquals(ServicePlansActivity::class.java.name, AppHost.next(out).javaClass.name)
        // The My account entry's position comes from the logged-out entry list read above.
        MenuHost.row(out.findViewById(R.id.recyclerViewMenu), outEntries.indexOf(out.getString(R.string.my_account))).findViewById<View>(R.id.menuView).performClick()
        // The Account tab's fragment is found by the tag equal to AccountLoginOrRegisterFragment's
        // class name.
        AppHost.idleUntil("the Account tab") { out.supportFragmentManager.findFragmentByTag(AccountLoginOrRegisterFragment::class.java.name)?.isVisible == true }

        // The login starts from a freshly launched app rather than from the logged-out screen
        // above.
        val main = LoginHost.logIn(AppHost.launchApp(), "99123456", backend)
        AppHost.idleUntil("the home card") { "Maria Ioannou" in AppHost.visibleTexts(main) }
        val entries = MenuHost.entries(main)
        assertFalse(main.findViewById<View>(R.id.login).isShown)
        // Logging in adds exactly two entries to the logged-out list, and free Wi-Fi is one of
        // them.
        assertEquals(outEntries.size + 2, entries.size)
        assertTrue(main.getString(R.string.free_wifi) in entries)
        AppHost.idleUntil("the user's name") { text(main, R.id.userName) == "Maria Ioannou" }
        main.findViewById<View>(R.id.menuTopCustomView).performClick()
        assertEquals(ProfileMenuActivity::class.java.name, started(main).component!!.className)

        // Logout is expected in the last row of the logged-in list.
        MenuHost.row(main.findViewById(R.id.recyclerViewMenu), entries.size - 1).findViewById<View>(R.id.logout).performClick()
        // Tapping the confirmation's positive button sends the request, and answered waits for the
        // progress dialog that follows to close.
        MenuHost.answered { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        assertEquals(LauncherActivity::class.java.name, AppHost.next(main).javaClass.name)
        // After logout the stored token is null or empty, and the ?. also covers a missing
        // SecurePrefsUtils instance.
        assertTrue(SecurePrefsUtils.instance()?.token.isNullOrEmpty())
    }

    /** Logging in from the Menu tab lands there, and its header shows the customer's name, also after a visit to Home. */
    @Test fun headerShowsTheNameAfterLoggingInFromTheMenu() {
        val out = AppHost.launchApp()
        MenuHost.entries(out)
        val main = LoginHost.logIn(out, "96555111", backend)
        // name() yields null unless the header is shown, so text in a hidden header is never read.
        val name = { main.findViewById<View>(R.id.menuTopCustomView)?.takeIf { it.isShown }?.findViewById<TextView>(R.id.userName)?.text?.toString() }
        AppHost.idleUntil("the Menu tab's header") { name() != null }
        // The 300 ms settle after the header appears gives any later update time to change the
        // text, so the check sees the name that stays.
        AppHost.settle(300)
        assertEquals("Andreas Petrou", name())
        main.findViewById<View>(R.id.homeTabView).performClick()
        AppHost.idleUntil("the home card") { "Andreas Petrou" in AppHost.visibleTexts(main) }
        main.findViewById<View>(R.id.menuTabView).performClick()
        AppHost.idleUntil("the Menu tab's header") { name() != null }
        AppHost.settle(300)
        assertEquals("Andreas Petrou", name())
    }

    @Test fun nameDaysShowTheMonthAndTheNext() {
        val days = MenuHost.open(AppHost.launchApp(), R.string.name_days)
        val list = days.findViewById<RecyclerView>(R.id.recyclerViewEventCalendar)
        val calendar = days.findViewById<MaterialCalendarView>(R.id.calendarView)
        // month starts as the current month and is moved on with the calendar. MMMM formats it in
        // the default locale.
        val month = Calendar.getInstance()
        fun monthName() = SimpleDateFormat("MMMM").format(month.time)
        AppHost.idleUntil("this month's name days") { (list.adapter?.itemCount ?: 0) > 0 }
        // Every row's month label must name the current month.
        assertTrue(MenuHost.texts(list, R.id.month).all { it == monthName() })
        // toInt().toString() drops a leading zero, for example "05" becomes "5", to match the
        // calendar's day labels.
        val firstDay = MenuHost.texts(list, R.id.day_num, 1)[0].toInt().toString()
        // The calendar's children are scanned one level deep for a day label with that number and
        // any background, which marks the day as one with name days.
        assertTrue((0 until calendar.childCount).flatMap { (calendar.getChildAt(it) as? android.view.ViewGroup)?.let { row -> (0 until row.childCount).map(row::getChildAt) } ?: listOf() }
            .any { it is TextView && it.text.toString() == firstDay && it.background != null })

        calendar.goToNext()
        // month advances together with goToNext, so monthName() then gives the next month's name
        // for the wait below.
        month.add(Calendar.MONTH, 1)
        AppHost.idleUntil("next month's name days") { list.adapter!!.itemCount > 0 && MenuHost.texts(list, R.id.month).all { it == monthName() } }
    }

    @Test fun footballVideosListThePlaylistsAndPlayOne() {
        val videos = MenuHost.open(AppHost.launchApp(), R.string.football_videos)
        val list = videos.findViewById<RecyclerView>(R.id.footballVideosRecyclerView)
        // The highlights list has 4 items but only 3 titles are read, and the goals list has 5
        // items with 4 read. Row 4 of the goals list holds viewMore.
        AppHost.idleUntil("the highlights") { list.adapter?.itemCount == 4 }
        assertEquals(listOf("Matchday highlights 1", "Matchday highlights 2", "Derby highlights"), MenuHost.texts(list, R.id.videoTitle, 3))
        videos.findViewById<View>(R.id.goalsScoredTab).performClick()
        AppHost.idleUntil("the goals") { list.adapter?.itemCount == 5 }
        assertEquals(listOf("Goal of the week 1", "Goal of the week 2", "Goal of the week 3", "Goal of the month"), MenuHost.texts(list, R.id.videoTitle, 4))

        MenuHost.row(list, 0).performClick()
        val player = AppHost.next(videos, "YoutubePlayerActivity")
        // The player screen must show the video id among its visible texts.
        AppHost.idleUntil("the video") { "goalvid0001" in AppHost.visibleTexts(player) }
        MenuHost.row(list, 4).findViewById<View>(R.id.viewMore).performClick()
        // viewMore starts an intent whose data equals GOALS_FULL_PLAY_LIST.
        assertEquals(FootballVideosActivity.GOALS_FULL_PLAY_LIST, started(videos).dataString)
    }

    @Test fun supportOffersMailChatPagesAndTheHelpCentre() {
        // Only this one package is registered with the package manager. The Viber button is
        // expected hidden, and the other messaging button's intent is addressed to the registered
        // package.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val support = MenuHost.open(AppHost.launchApp(), R.string.help_and_support)
        assertFalse(support.findViewById<View>(R.id.viberButton).isShown)
        support.findViewById<View>(R.id.whatsAppButton).performClick()
        assertEquals("com.whatsapp", started(support).`package`)
        support.findViewById<View>(R.id.emailNow).performClick()
        assertEquals("mailto:appsupport@carrier.example", started(support).dataString)
        support.findViewById<View>(R.id.socialFacebookButton).performClick()
        assertEquals("https://www.facebook.com/examplecarrier", started(support).dataString)
        support.findViewById<View>(R.id.helpCenterButton).performClick()
        val help = AppHost.next(support, "MenuWebViewActivity")
        // The help page is checked through the WebView shadow's last loaded URL, not through
        // anything drawn.
        assertEquals("https://www.carrier.example/help", shadowOf(help.findViewById<WebView>(R.id.menuWebView)).lastLoadedUrl)
    }

    @Test fun inboxOpensAMessageAndMarksItRead() {
        val main = AppHost.launchApp()
        val inbox = MenuHost.open(main, R.string.notifications)
        val list = inbox.findViewById<RecyclerView>(R.id.recyclerViewNotification)
        AppHost.idleUntil("the messages") { list.adapter?.itemCount == 2 }
        assertEquals(listOf("Double data weekend", "Name day"), MenuHost.texts(list, R.id.textNotification))
        // Row 1, the second message, is opened through its clickView.
        MenuHost.row(list, 1).findViewById<View>(R.id.clickView).performClick()
        val message = AppHost.next(inbox, "NotificationContentActivity")
        assertEquals("Don't forget today's name days.", text(message, R.id.notificationContent))
        message.findViewById<View>(R.id.go).performClick()
        assertEquals(SpecialDaysActivity::class.java.name, started(message).component!!.className)

        // Reopening the entry from the main screen yields a new list.
        val again = MenuHost.open(main, R.string.notifications).findViewById<RecyclerView>(R.id.recyclerViewNotification)
        AppHost.idleUntil("the messages") { again.adapter?.itemCount == 2 }
        val read = ContextCompat.getColor(main, R.color.white_darker)
        // Only the opened second message is drawn in white_darker, the read colour, while the
        // first stays unread.
        assertEquals(listOf(false, true), (0..1).map { MenuHost.row(again, it).findViewById<TextView>(R.id.textNotification).currentTextColor == read })
    }

    private fun switches(settings: Activity, count: Int): List<CompoundButton> {
        val list = settings.findViewById<RecyclerView>(R.id.notificationSettingsRecyclerView)
        // The exact count is 3 settings logged out and 5 logged in, as the tests below use it.
        AppHost.idleUntil("the settings") { list.adapter?.itemCount == count }
        return (0 until count).map { MenuHost.row(list, it).findViewById(R.id.switcher) }
    }

    @Test fun notificationSettingsAreSavedAndKept() {
        val main = AppHost.launchApp()
        val settings = MenuHost.open(main, R.string.notification_settings)
        assertEquals(listOf(true, true, false), switches(settings, 3).map { it.isChecked })
        // The third row's clickView is tapped, and the wait lasts until that request's progress
        // dialog has closed.
        MenuHost.answered { (MenuHost.row(settings.findViewById(R.id.notificationSettingsRecyclerView), 2).findViewById<View>(R.id.clickView)).performClick() }
        // Reopening shows the third switch now checked, so the change was kept.
        assertEquals(listOf(true, true, true), switches(MenuHost.open(main, R.string.notification_settings), 3).map { it.isChecked })

        // A logged-in member sees five settings, read by their titles in order.
        val member = MenuHost.open(LoginHost.logIn(AppHost.launchApp(), "99123456", backend), R.string.notification_settings)
        assertEquals(listOf("Offers", "Name days", "Football", "Bills", "Usage alerts"),
            MenuHost.texts(member.findViewById(R.id.notificationSettingsRecyclerView), R.id.settingTitle, 5))
    }

    @Test fun aRefusedSettingChangeIsUndone() {
        val settings = MenuHost.open(LoginHost.logIn(AppHost.launchApp(), "99123456", backend), R.string.notification_settings)
        // Index 3 is the Bills setting in the logged-in order.
        val bills = switches(settings, 5)[3]
        assertTrue(bills.isChecked)
        // The member's session is expired on the backend before the toggle is tapped.
        backend.state().expireSession(backend.state().sessionToken("99123456"))
        (bills.parent as View).findViewById<View>(R.id.clickView).performClick()
        // The wait lasts until a dialog is showing with a non-empty message.
        AppHost.idleUntil("the refusal") { ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true } }
        // The switches are read again, and Bills must be back to checked.
        assertTrue(switches(settings, 5)[3].isChecked)
    }

    @Test fun freeWifiPinIsShownAndCopied() {
        val wifi = MenuHost.open(LoginHost.logIn(AppHost.launchApp(), "99123456", backend), R.string.free_wifi)
        // The copy hint stays hidden until a PIN has been requested.
        assertFalse(wifi.findViewById<View>(R.id.tapToCopy).isShown)
        wifi.findViewById<View>(R.id.requestForWifiPin).performClick()
        AppHost.idleUntil("the PIN") { wifi.findViewById<View>(R.id.wifiPinHere).isShown }
        val pin = text(wifi, R.id.wifiPinHere)
        // The PIN must be exactly eight digits.
        assertTrue(pin.matches(Regex("\\d{8}")))
        wifi.findViewById<View>(R.id.tapToCopyClickView).performClick()
        // The first item of the primary clip must equal the PIN shown on the screen.
        assertEquals(pin, wifi.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test fun referAFriendShowsTheOfferAndInvites() {
        val refer = MenuHost.open(AppHost.launchApp(), R.string.invite_a_friend)
        val page = shadowOf(refer.findViewById<WebView>(R.id.webView))
        // lastLoadData is null until the page loads data, hence the ?. and the == true.
        AppHost.idleUntil("the offer") { page.lastLoadData?.data?.contains("5GB") == true }
        refer.findViewById<View>(R.id.inviteFriends).performClick()
        assertEquals(Intent.ACTION_SEND, started(refer).action)
    }

    @Test fun directoryServiceDials11800() {
        val directory = MenuHost.open(AppHost.launchApp(), R.string.support_number)
        directory.findViewById<View>(R.id.call11800).performClick()
        // The action and the data are compared together as one pair.
        started(directory).let { assertEquals(Intent.ACTION_DIAL to "tel:11800", it.action to it.dataString) }
    }

    @Test fun aboutShowsTheVersionAndTheMaker() {
        val about = MenuHost.open(AppHost.launchApp(), R.string.about_the_app)
        // Only the end of the version text is checked, so any label before it may vary.
        assertTrue(text(about, R.id.aboutTheAppAppVersion).endsWith(" 4.4.0"))
        about.findViewById<View>(R.id.madeByCocoonImage).performClick()
        assertEquals("https://www.appstudio.example/", started(about).dataString)
    }
}
