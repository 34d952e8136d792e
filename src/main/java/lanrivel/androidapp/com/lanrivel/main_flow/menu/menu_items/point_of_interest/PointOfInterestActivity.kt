package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.PointOfInterestModel
import com.galnolix.cocoontemplate.permissions.PermissionManager
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.BottomSheetMapDetailsCustomView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityPointOfInterestBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.adapter.FilterAdapterModel
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.cluster.CustomClusterRenderer
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.filter.FilterPointOfInterestActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.shop_list.ShopListActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import kotlin.LazyThreadSafetyMode
import com.galnolix.cocoontemplate.network.Urls

/**
 * This screen shows points of interest as clustered markers, with a bottom sheet for the selected
 * point. It is driven by a network fetch, location updates and the filter and shop-list screens.
 */
class PointOfInterestActivity :
    CocoonActivity(),
    PermissionManager.OnPermissionListener,
    View.OnClickListener,
    BottomSheetMapDetailsCustomView.OnMapDetailsButton,
    OnMapReadyCallback,
    ClusterManager.OnClusterItemClickListener<PointOfInterestModel> {

    private var bottomSheetBehavior = BottomSheetBehavior<View>()
    /**
     * This guard makes the permission-granted branch run at most once per activity instance.
     */
    var isGrandedCalled = true

    private var shopListIntentResult: ActivityResultLauncher<Intent>? = null
    private var accessLocationPermissionIntentResult: ActivityResultLauncher<Array<String>>? = null
    private var filterIntentResult: ActivityResultLauncher<Intent>? = null
    /**
     * When true, the first location fix still zooms the camera to the user. The shop-list and
     * filter results clear it so a late fix cannot override the camera they set. It is also
     * carried across recreation.
     */
    private var didZoomInUserCurrentLocation = true
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    private var lastSelectedPoint: PointOfInterestModel? = null
    private var mClusterManager: ClusterManager<PointOfInterestModel>? = null

    var mMap: GoogleMap? = null


    /**
     * NONE skips locking. The binding is read only on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPointOfInterestBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initShopListIntentResult()
        initFilterIntentResult()
        initAccessLocationResultLauncher()

        if (savedInstanceState == null) {
            initViewAndData()
            getMapData()
        }else{
            initViewAndData()
            lastSelectedPoint = savedInstanceState.getParcelable(LAST_SELECTED_SHOP_KEY)
            didZoomInUserCurrentLocation = savedInstanceState.getBoolean(IS_ZOOM_KEY)
            locationListener?.let { locationManager?.removeUpdates(it) }
            lastSelectedPoint?.let { showTheDataInBottomView(it) }
            asyncTaskMap(HelperMapPoint.getFilterList())
        }

    }


    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Point Of Interest", javaClass.simpleName)
        super.onResume()
        // Data is refetched when the "map_data" timestamp is stale. The timestamp is refreshed
        // after each parsed POI response.
        if(PrefsUtils.instance().shouldUpdate("map_data"))
            getMapData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(LAST_SELECTED_SHOP_KEY , lastSelectedPoint)
        outState.putBoolean(IS_ZOOM_KEY , didZoomInUserCurrentLocation)
    }

    override fun onDestroy() {
        locationListener?.let { locationManager?.removeUpdates(it) }
        super.onDestroy()
    }


    private fun getMapData() {
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // POIs are requested here when GPS is off, or when the location listener cannot deliver a
        // fix (network provider off or location permission missing). Otherwise the request comes
        // from the location listener's first update, which sends the user's coordinates.
        if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            !locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
            !PermissionManager.isPermissionGranted(this, ACCESS_COARSE_LOCATION) ||
            !PermissionManager.isPermissionGranted(this, ACCESS_FINE_LOCATION)
        ) {
            showProgressDialog()
            RequestPointOfInterest.requestPointOfInterest(this)
        }
    }


    companion object {
        const val MAP_DIRECTION_URL = "https://www.google.com/maps/dir/?api=1&destination="
        const val IS_ZOOM_KEY = "is_zoom_key"
        const val LAST_SELECTED_SHOP_KEY = "last_selected_shop"
    }


    private fun initViewAndData() {
        initFilterTextView()
        checkForPermissions()
        initMapFragment()
        initListeners()
        initBottomSheet()
        asyncTaskMap(HelperMapPoint.getFilterList())
    }


    private fun initFilterTextView() {
        binding.filterButton.text = HelperMapPoint.filterTextView()
    }

    private fun initMapFragment() {
        val supportMapFragment =
            supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?
        supportMapFragment!!.getMapAsync(this)
    }

    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomNavigation)
    }

    private fun initListeners() {
        val toolbar: Toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener(this)
        binding.bottomNavigation.initListeners(this)
        binding.shopList.setOnClickListener(this)
        binding.filterButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.shopList -> {
                shopListIntentResult?.launch(Intent(this, ShopListActivity::class.java))
            }
            R.id.filterButton -> {
                filterIntentResult?.launch(Intent(this, FilterPointOfInterestActivity::class.java))
            }
            else -> {
                // Toolbar navigation clicks, and any other id not handled above, go back.
                onBackPressed()
            }
        }

    }


    //region permission
    private fun checkForPermissions() {
        accessLocationPermissionIntentResult?.launch(
            arrayOf(
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION
            )
        )
    }
    //endregion

    /************************ START BOTTOM VIEW ACTION HANDLER ************************/
    override fun onDirectionClick(latitude: Double, longitude: Double) {
        // The destination is "lat,lng", e.g. "35.1922324,33.3273615".
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MAP_DIRECTION_URL + "$latitude,$longitude")))
    }

    override fun onCallShopClick(phone: String?) {
        // Both a null reference and the literal text "null" mean there is no phone, so the dialer
        // is not opened.
        if (phone != null && phone != "null") {
            startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phone") })
        }
    }
    /************************ END BOTTOM VIEW ACTION HANDLER ************************/


    //region map handling
    /******************* MAP HANDLING ********************/
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        myCurrentLocationAndInit()
        mClusterManager = ClusterManager(this, mMap)
        asyncTaskMap(HelperMapPoint.getFilterList())

        mMap?.setOnMapClickListener {
            // A tap on empty map collapses the details sheet.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }


    private fun myCurrentLocationAndInit(){

        /*
        move camera to Cyprus
         */
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.1922324,33.3273615), 7.5f))
        mMap?.uiSettings?.isMapToolbarEnabled = false
        if (PermissionManager.isPermissionGranted(
                this,
                ACCESS_COARSE_LOCATION
            ) && PermissionManager.isPermissionGranted(
                this,
                ACCESS_FINE_LOCATION
            )
        ) {
            initLocationManagerAndListenerAndCurrentLocation()
        }
    }

    private fun initLocationManagerAndListenerAndCurrentLocation() {
        // This is reached only after both location permissions are confirmed granted, which the
        // my-location layer requires.
        mMap?.isMyLocationEnabled = true
        // This listener is one-shot. The first fix requests POIs for that position, may zoom to
        // it, then unregisters the listener.
        locationListener?.let { locationManager?.removeUpdates(it) }
        locationListener = object : LocationListener {

            override fun onLocationChanged(updatedLocation: Location) {
                // Called when a new location is found by the network location provider.
                RequestPointOfInterest.requestPointOfInterest(this@PointOfInterestActivity, updatedLocation.latitude, updatedLocation.longitude)

                val handler = Handler(Looper.getMainLooper())

                /* Zoom and animate the camera only on the first location update*/
                if (didZoomInUserCurrentLocation) {
                    handler.postDelayed({
                        mMap?.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(updatedLocation.latitude, updatedLocation.longitude),
                                17f
                            )
                        )
                    }, 300L)
                }

                addHandler(handler)
                // The listener removes itself, so later fixes never repeat the request or move the
                // camera again.
                locationListener?.let { locationManager?.removeUpdates(it) }

                didZoomInUserCurrentLocation = false
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }

        // Register the listener with the Location Manager to receive location updates
        locationManager?.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            0L,
            0f,
            locationListener!!
        )
    }

    /******************* END MAP HANDLING ********************/
    //endregion



    //region main logic for handling responses and showing results in Activity
    /******************** MAIN LOGIC FOR HANDLING RESPONSES AND SHOWING RESULTS IN ACTIVITY **********************************/
    /**
     * On Response from the server
     * @param data this is our result from the server in string format,
     * @param url this is the url that we hit
     */
    override fun onResponse(data: String?, url: String?) {

        // Only the GetPois URL is handled; responses for any other URL are ignored.
        when(url){
            Urls.GET_POINT_OF_INTEREST -> {
                handlePointOfInterestResponse(data)
            }
        }
    }


    private fun handlePointOfInterestResponse(data: String?) {
        // async task for update the map data
        addCompletableFuture(CocoonAsyncParser1(PointOfInterestModel::class.java, JSONObject(data).optJSONArray("PoisInfo")) {
            // The timestamp is updated whenever the parser calls back, but clusters are rebuilt
            // only for a non-null result.
            PrefsUtils.instance().updateTimeUpdated("map_data")
            it?.let {async ->
                asyncTaskMap(HelperMapPoint.getFilterList())
            }
        })
    }

    //region main logic async function to handle the function on Dispatchers Default so it will not lagg the UI
    private fun asyncTaskMap(shopList: List<FilterAdapterModel>) : Job {
        return  launch {
            // Building the selected type-id list and querying the points run on
            // Dispatchers.Default. The collect block runs back in the launching context, where the
            // map and dialog are touched.
            flow {
                val filterArray = arrayListOf<Int>()
                for (shop in shopList)
                    if (shop.isSelected)
                        filterArray.add(shop.poiTypeId)

                emit(PointOfInterestModel.getFilterDataByPointTypeId(filterArray))
            }.flowOn(Dispatchers.Default).collect {
                // The progress dialog is hidden even when the result is null or the map is not
                // ready. In those cases no markers are added.
                hideProgressDialog()
                if(it != null)
                    if(mMap != null)
                        initClusteringItemsAndClusterListeners(it)
            }
        }

    }
    //endregion




    /**** CLUSTERING HANDLING ********/

    /** Sets up the cluster manager with its renderer, algorithm and listeners, and adds the
     * points as markers */
    internal fun initClusteringItemsAndClusterListeners(
        pointOfInterestModelList: List<PointOfInterestModel>
    ) {

        // add cluster items (markers) to the cluster manager
        // The manager being replaced takes its markers off the map first.
        mClusterManager?.clearItems()
        mClusterManager?.cluster()
        mClusterManager = ClusterManager(this, mMap)
        // Each call builds a new cluster manager, replacing the one from onMapReady. The
        // camera-idle and marker-click listeners below are re-pointed to it.
        val renderer = CustomClusterRenderer(this, mMap, mClusterManager)
        mClusterManager?.setOnClusterItemClickListener(this)
        mClusterManager?.clearItems()
        mClusterManager?.renderer = renderer
        // The decorator also computes clusters for the zoom levels next to the current one, so
        // zooming one step reuses them.
        mClusterManager?.algorithm = PreCachingAlgorithmDecorator(NonHierarchicalDistanceBasedAlgorithm())

        // Camera idle re-clusters for the new zoom. Marker clicks go through the manager to
        // onClusterItemClick.
        mMap?.setOnCameraIdleListener(mClusterManager)
        mMap?.setOnMarkerClickListener(mClusterManager)

        for (point in pointOfInterestModelList)
            mClusterManager?.addItem(point)
        // The added points are drawn now rather than at the next camera stop.
        mClusterManager?.cluster()
    }

    /**
     * @return true if you would like to consume the event and false if the default action should happen
     * When called it shows the clicked point in the bottom view
     */
    override fun onClusterItemClick(item: PointOfInterestModel?): Boolean {
        item?.let {
           showTheDataInBottomView(it)
        }
        // Returning false lets the map's default marker-click handling run after the bottom view
        // is filled.
        return false
    }

    /**
     * Shows the selected point in the bottom view and moves the camera to it
     */
    private fun showTheDataInBottomView(pointOfInterestModel:PointOfInterestModel){
        binding.bottomNavigation.initShopData(pointOfInterestModel)
        val handler = Handler(Looper.getMainLooper())
        // The camera is moved 300 ms after the sheet content is set, to zoom 17 on the point.
        handler.postDelayed({ mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(pointOfInterestModel.geoLatitude, pointOfInterestModel.geoLongitude), 17f)) }, 300L)
        addHandler(handler)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The point is stored so onSaveInstanceState can reopen it after recreation.
        lastSelectedPoint = pointOfInterestModel
    }

    /**
     * When called it hides the progress dialog and shows the error message
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        // The alert has an empty title and no button callback.
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message),null)
    }

    // endregion


    //region handling the shop list intent
    /**** START LISTENER OF SHOP LIST  **********/

    /*
    Inits the shopListIntentResult launcher
     */
    private fun initShopListIntentResult() {
        shopListIntentResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                didZoomInUserCurrentLocation = false
                result.data?.getParcelableExtra<PointOfInterestModel>("point_of_interest_key")
                    ?.let { showTheDataInBottomView(it) }
            }
        initFilterTextView()
    }

    // call when remove filters or selected filters
    private fun initFilterIntentResult() {
        filterIntentResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                didZoomInUserCurrentLocation = false
                // The camera is reset to the same overview that myCurrentLocationAndInit uses
                // before the filtered points are redrawn.
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.1922324,33.3273615), 7.5f))
                asyncTaskMap(HelperMapPoint.getFilterList())
                // The sheet is collapsed only when it cannot be hidden.
                if (!bottomSheetBehavior.isHideable)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                initFilterTextView()
            }
    }

    /*
    handler permission with intent result launcher
    */
    private fun initAccessLocationResultLauncher() {
        // This is captured outside the callback, so once any permission in any result is denied it
        // stays false for the life of this launcher.
        var areLocationPermissionsGranted = true
        accessLocationPermissionIntentResult =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                for (entry in permissions.entries)
                    if (!entry.value)
                        areLocationPermissionsGranted = false

                //If the Location permission is not Grand do not do the action call
                if(areLocationPermissionsGranted && isGrandedCalled) {
                    myCurrentLocationAndInit()
                    asyncTaskMap(HelperMapPoint.getFilterList())
                    isGrandedCalled = false
                }
            }
    }

    /**** END LISTENER OF SHOP LIST  */
    //endregion

}
