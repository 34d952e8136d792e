/*
 * Shows nearby points of interest as tabbed pages and first asks for coarse and fine location
 * permission. If both are granted it gets the device location, otherwise it requests points of
 * interest without coordinates. When the response is parsed into a list, it sends a local
 * broadcast so the pages can react, and it stops location updates. The coordinates are kept in
 * companion fields that outlive the activity instance and are cleared only on back press. The
 * permission launcher must be registered before it is launched, and the pager must be set up
 * before the initial tab is selected and styled.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.PointOfInterestModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityNearMeControllerBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.adapter.NearMeViewPagerAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.RequestPointOfInterest
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.GetLocationHelperClass
import com.galnolix.cocoontemplate.network.Urls

/**
 * The location helper reports back through onGetLocation, and network results arrive through
 * onResponse.
 */
class NearMeControllerActivity : CocoonActivity(), GetLocationHelperClass.GetLocationInterface {
    //This variable useful to notify the inner fragments about wherever the parent activity performed
    //request to get all points of interest.
    companion object {
        const val INFORM_INNER_FRAGMENTS_THAT_REQUEST_COMPLETED: String =
            "inform_inner_fragments_that_request_completed"

        /**
         * Static fields: set in onGetLocation, possibly to null, and reset only by onBackPressed,
         * so they keep their values while another instance of this screen is created.
         */
        var userLatitude: Double? = null
        var userLongitude: Double? = null
    }

    /**
     * The binding is inflated on first use at setContentView; NONE is enough because it is only
     * touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNearMeControllerBinding.inflate(layoutInflater)
    }
    /**
     * This stays null until initAccessLocationResultLauncher runs; if it is null,
     * checkLocationPermissions launches nothing and no request is ever made.
     */
    private var accessLocationPermissionIntentResult: ActivityResultLauncher<Array<String>>? = null
    private var getLocationHelperClass: GetLocationHelperClass? = null

    @Suppress("CustomBack")
    override fun onBackPressed() {
        // The toolbar navigation also routes here, so both ways back clear the stored coordinates;
        // leaving the screen any other way keeps them.
        userLatitude = null
        userLongitude = null
        super.onBackPressed()
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Point Of Interest", this.javaClass.simpleName)
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // registerForActivityResult must be called before the activity is started, and this must
        // come before initViewAndData launches the launcher.
        initAccessLocationResultLauncher()
        initViewAndData()
    }
    private fun initViewAndData() {
        // The permission dialog answers asynchronously, so the pager and tab setup below finish
        // before any location or request work starts.
        checkLocationPermissions()
        // This must run before getIntentData, because setting currentItem and finding tab views
        // need the adapter and the tabs that the mediator creates.
        initViewPager()
        getIntentData()
        initListener()
        initTabLayoutListener()
    }
    //This method request the user to grant access to its device location.
    private fun checkLocationPermissions() {
        accessLocationPermissionIntentResult?.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }
    //This method gets the current device location through GetLocationHelperClass.
    private fun getUserCurrentLocation() {
        showProgressDialog()
        // The helper is kept in a field so a successful response can remove its location updates.
        getLocationHelperClass = GetLocationHelperClass(this, this)
        getLocationHelperClass?.getCurrentLocation()
    }
    override fun onGetLocation(latitude: Double?, longitude: Double?) {
        userLatitude = latitude
        userLongitude = longitude
        executeRequestToGetAllPointOfInterest(latitude, longitude)
    }
    private fun executeRequestToGetAllPointOfInterest(
        latitude: Double?,
        longitude: Double?
    ) {
        // Both values are needed; if only one is null, the request is sent without coordinates.
        if (latitude != null && longitude != null) {
            RequestPointOfInterest.requestPointOfInterest(this, latitude, longitude)
        } else {
            RequestPointOfInterest.requestPointOfInterest(this)
        }
    }
    private fun getIntentData() {
        // This is null when the extra is absent, which leaves the pager on its first page.
        val nearMeType = intent.getStringExtra("near_me_type_key")
        setSelectedTabBasedOnNearMeType(nearMeType)
    }
    private fun setSelectedTabBasedOnNearMeType(nearMeType: String?) {
        if (nearMeType != null) {
            // The keys map to page indexes in the order of near_me_tabs_names, for example
            // "pharmacy_key" to page 1; unknown keys change nothing.
            when (nearMeType) {
                "lanrivel_key" ->
                    binding.apply { nearMeViewPager.currentItem = 0 }

                "pharmacy_key" ->
                    binding.apply { nearMeViewPager.currentItem = 1 }

                "petrol_stations_key" ->
                    binding.apply { nearMeViewPager.currentItem = 2}

                "green_points_key" ->
                    binding.apply { nearMeViewPager.currentItem = 3 }
            }
        }
        // This runs for every key, including null, because the tab listener is added only later in
        // initViewAndData and would miss the initial selection.
        selectTabInitTab()
    }
    /**
     * This method responsible to change appearance of selected tab to current view pager page
     * using tab's TextView font and textSize.
     *
     * Please Note : This method used only for init selected tab.
     */ @Suppress("DEPRECATION", "SameParameterValue")
    @SuppressLint("UseCompatTextViewDrawableApis")
    private fun selectTabInitTab() {
         // This relies on TabLayout's layout: its first child holds one LinearLayout per tab, with
         // the label at index 1. A non-LinearLayout child makes the cast throw, while a
         // non-TextView label is just left unstyled.
         val tabsViewGroup = binding!!.nearMeTabLayout.getChildAt(0) as ViewGroup
        val selectedLLTab = tabsViewGroup.getChildAt(binding!!.nearMeViewPager.currentItem) as LinearLayout
        val selectedTabTextView = selectedLLTab.getChildAt(1) as? TextView
        selectedTabTextView?.typeface =
            Typeface.createFromAsset(
                CocoonApplication.getInstance().resources.assets,
                "fonts/roboto-black.ttf"
            )
        // The size matches onTabUnselected, so only the typeface marks the selected tab.
        selectedTabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
    private fun initListener() {
        binding.nearMeToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
    private fun initTabLayoutListener() {
        binding!!.nearMeTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            @SuppressLint("UseCompatTextViewDrawableApis", "DeprecatedCall")
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabsViewGroup = binding!!.nearMeTabLayout.getChildAt(0) as ViewGroup
                val selectedTabView = tabsViewGroup.getChildAt(tab.position) as LinearLayout
                val selectedTabTextView = selectedTabView.getChildAt(1) as? TextView
                selectedTabTextView?.typeface =
                    Typeface.createFromAsset(
                        CocoonApplication.getInstance().resources.assets,
                        "fonts/roboto-black.ttf"
                    )
                selectedTabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }

            @SuppressLint("UseCompatTextViewDrawableApis", "DeprecatedCall")
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabsViewGroup = binding!!.nearMeTabLayout.getChildAt(0) as ViewGroup
                val unselectedTabView = tabsViewGroup.getChildAt(tab.position) as LinearLayout
                val selectedTabTextView = unselectedTabView.getChildAt(1) as? TextView
                // On unselect the label goes back to the regular typeface, so only one tab looks
                // bold at a time.
                selectedTabTextView?.typeface =
                    Typeface.createFromAsset(
                        CocoonApplication.getInstance().resources.assets,
                        "fonts/Roboto-Regular.ttf"
                    )
                selectedTabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
    private fun initViewPager() {
        // The array's order and size define the pages and the key-to-index mapping in
        // setSelectedTabBasedOnNearMeType.
        val nearMeTabsNames= resources.getStringArray(R.array.near_me_tabs_names).toMutableList()
        val adapter = NearMeViewPagerAdapter(this, nearMeTabsNames)
        binding.nearMeViewPager.adapter = adapter
        // attach() creates the tabs at once, so selectTabInitTab can find their views right after
        // this method.
        TabLayoutMediator(binding.nearMeTabLayout, binding.nearMeViewPager) { tab, position ->
            tab.text = nearMeTabsNames[position]
        }.attach()
        // ViewPager2 keeps one page on each side of the current page alive.
        binding.nearMeViewPager.offscreenPageLimit = 1
    }
    override fun onResponse(data: String?, url: String?) {
        // Responses for any other URL are ignored.
        if (url == Urls.GET_POINT_OF_INTEREST) {
            handlePointOfInterestResponse(data)
        }
    }
    private fun handlePointOfInterestResponse(json: String?) {
        // The dialog shown by either request path is hidden before parsing, even if parsing then
        // fails.
        runOnUiThread {
            hideProgressDialog()
            // A malformed body makes JSONObject throw, and optJSONArray yields null when
            // "PoisInfo" is missing.
            addCompletableFuture(CocoonAsyncParser1<PointOfInterestModel>(
                    PointOfInterestModel::class.java,
                    JSONObject(json).optJSONArray("PoisInfo")
                ) { modelList ->
                    if (modelList != null) {
                        // The broadcast carries no extras; receivers only learn that the request
                        // finished.
                        val requestCompletedIntent = Intent(INFORM_INNER_FRAGMENTS_THAT_REQUEST_COMPLETED)
                        LocalBroadcastManager.getInstance(this@NearMeControllerActivity)
                            .sendBroadcast(requestCompletedIntent)
                        // Location updates are removed only when a list was produced.
                        getLocationHelperClass?.removeLocationUpdate()
                    }
                }
            )
        }
    }
    private fun initAccessLocationResultLauncher() {
        // The closure captures this flag and nothing sets it back to true, so a denial seen once
        // affects every later result of this launcher.
        var areLocationPermissionsGranted = true
        accessLocationPermissionIntentResult = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // Any denied entry clears the flag. For example, coarse granted but fine denied leads
            // to a request without coordinates. An empty result map leaves the flag true.
            it.entries.forEach { permission ->
                if (permission.value != true) {
                    areLocationPermissionsGranted = false
                }
            }
            // Without location access the points of interest are requested without coordinates.
            if (areLocationPermissionsGranted) {
                getUserCurrentLocation()
            } else {
                // The dialog is shown here as well because only getUserCurrentLocation shows it on
                // the granted path.
                showProgressDialog()
                executeRequestToGetAllPointOfInterest(null, null)
            }
        }
    }
}
