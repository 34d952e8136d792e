/*
 * Robolectric tests drive the near-me lists and the points-of-interest map as a user would. setUp
 * gives each test a new AppHost process and backend, and installs StandInMapsModule before any
 * screen starts; tearDown hands the backend to AppHost.endProcess. Helpers grant location access,
 * send a network-provider fix to a screen's LocationManager shadow, find a tab's list by its
 * fragment tag "f" plus the index, and read whichever map StandInMapsModule created last. Each
 * test opens its screens through MenuHost or AppHost, places the user, and then checks the order
 * of the list rows, which views are shown, the map's markers, polylines and camera, and the
 * intents that were started.
 */
package lanrivel.androidapp.com.lanrivel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.internal.StandInMapsModule
import com.google.android.gms.maps.model.LatLng
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/** Points of interest near the user and on the map, with the maps module of Google Play services stood in. */
@RunWith(RobolectricTestRunner::class)
class MapsTest {
    private lateinit var backend: BackendServer
    /**
     * This is read again on every access, so it follows the newest map StandInMapsModule made. The
     * !! throws while no map exists, which is why the clustering test first waits for lastMap() to
     * be non-null.
     */
    private val map get() = StandInMapsModule.lastMap()!!

    @Before fun setUp() {
        AppHost.newProcess()
        backend = AppHost.startBackend()
        // It is installed after the process reset and before the app is launched, so the screens
        // create their maps through StandInMapsModule.
        StandInMapsModule.install()
    }
    @After fun tearDown() = AppHost.endProcess(backend)

    /** The user allows the location permissions, with the device's network location on. */
    private fun allowLocation() = RuntimeEnvironment.getApplication().let {
        // Fine and coarse location are both granted on the application's shadow, so a check for
        // either permission passes.
        shadowOf(it).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The network provider is the one userAt builds its Location objects for.
        shadowOf(it.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /** The device's location provider reports where the user is. */
    private fun userAt(activity: Activity, lat: Double, lng: Double) =
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })

    /** The list of the near-me tab [tab]. */
    private fun tab(nearMe: Activity, tab: Int): RecyclerView = (nearMe as FragmentActivity).supportFragmentManager
        .findFragmentByTag("f$tab")!!.requireView().findViewById(R.id.pharmacyRecyclerView)

    /** The names listed on the near-me tab [tab], top to bottom, once there are [count]. */
    private fun listed(nearMe: Activity, tab: Int, count: Int): List<String> {
        val rv = tab(nearMe, tab)
        // The row count must match exactly before any name is read. A list that is still filling,
        // or one with extra rows, keeps the wait going instead of returning part of the list.
        AppHost.idleUntil("the points of tab $tab") { rv.adapter?.itemCount == count }
        return MenuHost.texts(rv, R.id.shopName)
    }

    /** Runs the main looper, letting time pass for the map's animations, until [done] holds. */
    private fun onMap(what: String, done: () -> Boolean) =
        AppHost.idleUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * Two points count as equal within 1e-4 degrees on each axis. For example, 35.17 and 35.17005
     * match, but 35.17 and 35.1712 do not.
     */
    private fun LatLng.near(other: LatLng) = Math.abs(latitude - other.latitude) < 1e-4 && Math.abs(longitude - other.longitude) < 1e-4

    @Test fun nearMeListsEachTypeNearestFirst() {
        allowLocation()
        // With GPS off, the network location alone places the user.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val main = AppHost.launchApp()
        // Each Triple holds a menu entry's string, the index of the near-me tab it opens (fragment
        // tag f0 to f3) and the names expected nearest first for a user at 35.16, 33.37.
        for ((entry, tab, names) in listOf(
            Triple(R.string.lanrivel_store, 0, listOf("Store Nicosia Centre", "Store Limassol Marina")),
            Triple(R.string.pharmacies, 1, listOf("Central Pharmacy", "Seaside Pharmacy")),
            Triple(R.string.petrol_stations, 2, listOf("Ring Road Fuel")),
            Triple(R.string.green_points, 3, listOf("Green Point Nicosia", "Green Point Limassol")))) {
            val nearMe = MenuHost.open(main, entry)
            // The fix goes to the screen that was just opened, and a new screen is opened for each
            // entry.
            userAt(nearMe, 35.16, 33.37)
            assertEquals(names, listed(nearMe, tab, names.size))
            val distance = MenuHost.row(tab(nearMe, tab), 0).findViewById<TextView>(R.id.shopDistance).text.toString()
            // The first row's distance must read like "1.23 km": digits, a point, exactly two
            // decimals and the unit. The text itself serves as the failure message.
            assertTrue(distance, Regex("\\d+\\.\\d\\d km").matches(distance))
        }
    }

    @Test fun nearMeWithoutTheLocationStillListsThePoints() {
        // allowLocation is not called here, so the screen is expected to ask for the permissions.
        val nearMe = MenuHost.open(AppHost.launchApp(), R.string.pharmacies)
        // The user refuses the location permissions when asked.
        val asked = shadowOf(nearMe).lastRequestedPermission
        // The recorded request is replayed through the activity's own callback, with its request
        // code and PERMISSION_DENIED for every permission asked.
        nearMe.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The rows are compared as a set, so their order is not checked when no location is known.
        assertEquals(setOf("Central Pharmacy", "Seaside Pharmacy"), listed(nearMe, 1, 2).toSet())
        // Neither of the two rows may show its distance view.
        assertTrue((0..1).none { MenuHost.row(tab(nearMe, 1), it).findViewById<View>(R.id.shopDistance).isShown })
    }

    @Test fun aPointOpensItsMapWithTheRouteAndACall() {
        allowLocation()
        val nearMe = MenuHost.open(AppHost.launchApp(), R.string.pharmacies)
        userAt(nearMe, 35.17, 33.36)
        // Both pharmacies must be listed before the on-call button is pressed, so the drop to one
        // row below comes from that button.
        listed(nearMe, 1, 2)
        (tab(nearMe, 1).parent as View).findViewById<View>(R.id.onCallButton).performClick()
        assertEquals(listOf("Central Pharmacy"), listed(nearMe, 1, 1))
        MenuHost.row(tab(nearMe, 1), 0).performClick()
        val screen = AppHost.next(nearMe, "the point's map")
        val pharmacy = LatLng(35.1712, 33.3617)
        // The marker is matched through near, so it may differ from the pharmacy's coordinates by
        // up to 1e-4 degrees.
        AppHost.idleUntil("the point's marker") { map.markers.any { it.position.near(pharmacy) } }
        assertEquals("Central Pharmacy", screen.findViewById<TextView>(R.id.titlePoint).text.toString())
        assertTrue(screen.findViewById<View>(R.id.onCallIcon).isShown)
        assertEquals("Telephone 22000300", screen.findViewById<TextView>(R.id.telephone).text.toString())

        screen.findViewById<View>(R.id.directions).performClick()
        // After directions is tapped, a new fix is sent, this time to the map screen rather than
        // to the list.
        userAt(screen, 35.17, 33.36)
        AppHost.idleUntil("the route") { map.polylines.isNotEmpty() }
        // The extra 300 ms after the first polyline appears gives a second route time to be drawn,
        // so the size check of 1 would catch a duplicate.
        AppHost.settle(300)
        assertEquals(1, map.polylines.size)
        // The route must start at the user's fix and end at the pharmacy. The two points lie
        // 0.0012 and 0.0017 degrees apart, far beyond near's 1e-4, so the two ends cannot be
        // mistaken for each other.
        assertTrue(map.polylines[0].points.first().near(LatLng(35.17, 33.36)) && map.polylines[0].points.last().near(pharmacy))

        screen.findViewById<View>(R.id.callShop).performClick()
        // nextStartedActivity removes the intent from the shadow's queue. The call is expected as
        // a dial intent carrying the number shown on the screen.
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:22000300", call.dataString)
    }

    @Test fun pointsOfInterestMapClustersListsAndFilters() {
        allowLocation()
        AppHost.launchApp()
        val welcome = AppHost.start(WelcomeActivity::class.java)
        welcome.findViewById<View>(R.id.pointsOfInterestsImage).performClick()
        val poi = AppHost.next(welcome, "PointOfInterestActivity")
        // The map must exist first, because map uses lastMap()!!.
        AppHost.idleUntil("the map") { StandInMapsModule.lastMap() != null }
        userAt(poi, 35.17, 33.36)
        // The five open stores, pharmacies and petrol stations: those around Nicosia and Larnaca in one cluster, Limassol's alone.
        AppHost.idleUntil("the clustered points") { map.markers.size == 2 }

        poi.findViewById<View>(R.id.shopList).performClick()
        val shops = AppHost.next(poi, "ShopListActivity")
        MenuHost.row(shops.findViewById(R.id.shopListRecyclerView), 0).performClick()
        // Robolectric does not deliver activity results on its own. The list screen's intent,
        // result code and data are therefore passed to receiveResult on the map screen.
        shadowOf(poi).receiveResult(shops.intent, shadowOf(shops).resultCode, shadowOf(shops).resultIntent)
        // onMap moves the main looper's clock 100 ms per check, so the camera animation can
        // finish. The zoom must be exactly 17.
        onMap("the camera on the chosen point") { map.camera.target.near(LatLng(35.1676, 33.3736)) && map.camera.zoom == 17f }
        assertEquals("Store Nicosia Centre", poi.findViewById<TextView>(R.id.titlePoint).text.toString())
        // Once a point is chosen, the two clustered markers give way to all five points shown one
        // by one.
        onMap("each point on its own") { map.markers.size == 5 }

        poi.findViewById<View>(R.id.filterButton).performClick()
        val filter = AppHost.next(poi, "FilterPointOfInterestActivity")
        // The third filter row (index 2) is toggled. The checks below expect five markers to drop
        // to three, with neither pharmacy position left.
        MenuHost.row(filter.findViewById(R.id.filterRecyclerView), 2).findViewById<View>(R.id.click_view).performClick()
        filter.findViewById<View>(R.id.close).performClick()
        shadowOf(poi).receiveResult(filter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        val pharmacies = listOf(LatLng(35.1712, 33.3617), LatLng(34.9167, 33.6361))
        onMap("the filtered points") { map.markers.size == 3 }
        assertTrue(map.markers.none { m -> pharmacies.any { m.position.near(it) } })
        // After closing the filter, the button shows the plain filter label again.
        assertEquals(poi.getString(R.string.filter), poi.findViewById<TextView>(R.id.filterButton).text.toString())
    }
}
