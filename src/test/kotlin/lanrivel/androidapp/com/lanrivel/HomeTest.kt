/*
 * Drives the launched app's home list, a RecyclerView of sections, and checks which screens the
 * app asks to start when sections and banners are tapped. Rows finds a section by scanning the
 * adapter for the first position whose view type equals the WelcomeViewType ordinal. It scrolls
 * there and runs a layout pass, so the row's view exists at once. Rows.started waits on the main
 * looper for the next started intent and takes it off the activity's queue, so each check sees
 * only what the last tap asked for. Each test gets a fresh backend before it runs and waits out
 * pending calls after; the logged-in tests first go through LoginHost's OTP login.
 */
package lanrivel.androidapp.com.lanrivel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.FootballVideosActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.support.SupportActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.SubscriptionsFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.ViewAccountActivity
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.TopUpActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.NearMeControllerActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.model.WelcomeModel.WelcomeViewType
import lanrivel.androidapp.com.lanrivel.on_boarding.login.NewLoginActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/** Finding rows of the app's lists as a person scrolls to them, and the screens the app asks to start. */
internal object Rows {
    /** The layout pass Android runs on the next frame. */
    fun layOut(list: RecyclerView) {
        // EXACTLY specs at the list's current width and height keep its size unchanged.
        // scrollToPosition only requests a layout, and this pass makes it bind and place the
        // children now rather than on some later frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    /**
     * The position must be in range. The !! throws if no view holder is bound at pos even after
     * the layout pass.
     */
    fun row(list: RecyclerView, pos: Int): View {
        list.scrollToPosition(pos)
        layOut(list)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * This relies on the adapter using WelcomeViewType ordinals as its view types. first throws
     * NoSuchElementException when the section is absent. For example, if positions 0..3 have the
     * types of BANNER, USER_DETAILS, NAME_DAYS and NEAR_ME, NAME_DAYS resolves to position 2.
     */
    fun home(main: Activity, type: WelcomeViewType): View {
        val list = main.findViewById<RecyclerView>(R.id.welcomeRecyclerview)
        // The list stays empty until the main looper has run the work that fills it. This waits up
        // to idleUntil's default of 20 s.
        AppHost.idleUntil("the home sections") { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        return row(list, (0 until adapter.itemCount).first { adapter.getItemViewType(it) == type.ordinal })
    }

    /**
     * The banner section's row holds its own nested RecyclerView, and index is a position in that
     * inner list, reached the same way.
     */
    fun banner(main: Activity, index: Int): View =
        row(home(main, WelcomeViewType.BANNER_SECTION).findViewById(R.id.bannerRecycler), index)

    /**
     * The wait only peeks. nextStartedActivity then removes the intent, so a later call waits for
     * a newer start instead of returning this one again.
     */
    fun started(from: Activity, what: String): Intent {
        AppHost.idleUntil(what) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var backend: BackendServer

    /**
     * Each test gets a new backend on a free port (start(0)) and has the app's static state reset.
     */
    @Before fun up() { backend = AppHost.startBackend() }
    /**
     * Pending HTTP calls finish before the backend stops, so none fails into the next test.
     */
    @After fun down() = AppHost.endProcess(backend)

    /** Logged out: the next three name days (distinct, also across the turn of the year), and each shortcut's screen. */
    @Test fun homeLoggedOut() {
        val main = AppHost.launchApp()
        val days = Rows.home(main, WelcomeViewType.NAME_DAYS_SECTION)
        val names = listOf(R.id.nameDayLineOne, R.id.nameDayLineTwo, R.id.nameDayLineThree)
            .map { days.findViewById<View>(it).findViewById<TextView>(R.id.nameDay).text.toString() }
        // The list is the failure message. The count is 3 only if all three lines are filled and
        // different: ["A", "B", "A"] gives 2 and fails.
        assertEquals(names.toString(), 3, names.filter { it.isNotBlank() }.distinct().size)
        days.performClick()
        assertEquals(SpecialDaysActivity::class.java.name, Rows.started(main, "name days").component!!.className)

        // The second point-of-interest tile is expected to carry the pharmacy key.
        Rows.home(main, WelcomeViewType.NEAR_ME_SECTION).findViewById<View>(R.id.secondPointOfInterest)
            .findViewById<View>(R.id.nearMeView).performClick()
        val nearMe = Rows.started(main, "near me")
        assertEquals(NearMeControllerActivity::class.java.name, nearMe.component!!.className)
        assertEquals("pharmacy_key", nearMe.getStringExtra("near_me_type_key"))

        // Each lookup scrolls to the section and lays it out again, since earlier taps may have
        // left the list elsewhere.
        Rows.home(main, WelcomeViewType.NO_LOGIN_USER_SECTION).findViewById<View>(R.id.login).performClick()
        assertEquals(NewLoginActivity::class.java.name, Rows.started(main, "login").component!!.className)

        Rows.home(main, WelcomeViewType.NO_LOGIN_USER_SECTION).findViewById<View>(R.id.applyOnline).performClick()
        val plans = Rows.started(main, "plans")
        assertEquals(ServicePlansActivity::class.java.name, plans.component!!.className)
        assertEquals("WelcomeFragment", plans.getStringExtra("source_fragment_key"))
        // The backend must have recorded an order code by the time the plans screen is requested.
        assertNotNull(backend.state().lastOrderCode())
    }

    /** Logged out: the public banners by priority; an http link opens the browser, app:: keys their screens. */
    @Test fun bannerLinks() {
        val main = AppHost.launchApp()
        val banners = Rows.home(main, WelcomeViewType.BANNER_SECTION).findViewById<RecyclerView>(R.id.bannerRecycler)
        // The banner indexes below are adapter positions in this three-item list.
        assertEquals(3, banners.adapter!!.itemCount)
        // The last banner is expected to produce ACTION_VIEW with the web address as data, which
        // Android resolves to a browser.
        Rows.banner(main, 2).performClick()
        val browser = Rows.started(main, "browser")
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://shop.example/en/smartphones.html", browser.dataString)
        Rows.banner(main, 1).performClick()
        assertEquals(SpecialDaysActivity::class.java.name, Rows.started(main, "name days").component!!.className)
        Rows.banner(main, 0).performClick()
        assertEquals(ServicePlansActivity::class.java.name, Rows.started(main, "plans").component!!.className)
    }

    /** For a postpaid customer: name and plan, Bill payment, the details row opens the Account tab; the targeted banner shares the app. */
    @Test fun homePostpaid() {
        // The number picks the backend account the test expects to be postpaid.
        val main = LoginHost.logIn(AppHost.launchApp(), "99123456", backend)
        val details = Rows.home(main, WelcomeViewType.USER_DETAILS_SECTION)
        assertEquals("Maria Ioannou", details.findViewById<TextView>(R.id.userFullName).text.toString())
        assertEquals("Smart 20", details.findViewById<TextView>(R.id.userPlanType).text.toString())
        val plan = Rows.home(main, WelcomeViewType.USER_PLAN_TYPE_SECTION).findViewById<TextView>(R.id.planText)
        // For postpaid the plan row reads bill_payment, and tapping it passes the number on to
        // ViewAccountActivity.
        assertEquals(main.getString(R.string.bill_payment), plan.text.toString())
        plan.performClick()
        val account = Rows.started(main, "ViewAccountActivity")
        assertEquals(ViewAccountActivity::class.java.name, account.component!!.className)
        assertEquals("99123456", account.getStringExtra("view_all_msisdn"))

        // Logged in, the banner list differs from the public one: here position 0 is the share
        // banner.
        Rows.banner(main, 0).performClick()
        val share = Rows.started(main, "share")
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(main.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT))

        Rows.home(main, WelcomeViewType.USER_DETAILS_SECTION).performClick()
        // Tapping the details row switches MainActivity's tab in place without starting an
        // activity, so the test polls the fragment manager instead of Rows.started.
        AppHost.idleUntil("the Account tab") { main.supportFragmentManager.fragments.any { it is SubscriptionsFragment && it.isVisible } }
    }

    /** For a prepaid customer: the saved photo, Top up opens TopUpActivity for the number; its banners' app:: keys open their screens. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun homePrepaid() {
        // Native graphics mode gives bitmaps real pixels, which the red-centre check below reads.
        val main = LoginHost.logIn(AppHost.launchApp(), "96555111", backend)
        val photo = Rows.home(main, WelcomeViewType.USER_DETAILS_SECTION).findViewById<ImageView>(R.id.userImage)
        // The check passes only once a BitmapDrawable whose centre pixel is pure red is set. Any
        // other drawable makes the as? cast yield null, and the wait goes on.
        AppHost.idleUntil("the saved photo") { (photo.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.RED }
        val plan = Rows.home(main, WelcomeViewType.USER_PLAN_TYPE_SECTION).findViewById<TextView>(R.id.planText)
        assertEquals(main.getString(R.string.top_up), plan.text.toString())
        plan.performClick()
        val topUp = Rows.started(main, "TopUpActivity")
        assertEquals(TopUpActivity::class.java.name, topUp.component!!.className)
        assertEquals("96555111", topUp.getStringExtra("msisdn_from_view_account"))

        // The prepaid banner list is longer. Positions 3 to 5 are expected to open football
        // videos, pharmacies and support, in that order.
        Rows.banner(main, 3).performClick()
        assertEquals(FootballVideosActivity::class.java.name, Rows.started(main, "football").component!!.className)
        Rows.banner(main, 4).performClick()
        assertEquals("pharmacy_key", Rows.started(main, "pharmacies").getStringExtra("near_me_type_key"))
        Rows.banner(main, 5).performClick()
        assertEquals(SupportActivity::class.java.name, Rows.started(main, "support").component!!.className)
    }
}
