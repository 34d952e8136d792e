package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.PointOfInterestModel
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.PolyUtil
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator

import okhttp3.Request

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.BottomSheetMapDetailsCustomView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityPointOfInterestWithUserLocationMapBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.model.RouteModel
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.cluster.CustomClusterRenderer
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.GetLocationHelperClass
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage

/**
 * Map screen for one point of interest passed in the intent, showing the user's location and a
 * driving route to the point when location permission is granted.
 */
class PointOfInterestWithUserLocationMapActivity() : CocoonActivity(), OnMapReadyCallback,
        ClusterManager.OnClusterItemClickListener<PointOfInterestModel>, BottomSheetMapDetailsCustomView.OnMapDetailsButton,
        GetLocationHelperClass.GetLocationInterface {

    companion object {
        /** Start of base direction URL. */
        const val BASE_DIRECTION_URL: String = "https://maps.googleapis.com/maps/api/directions/json?"
    }

    private var selectedPointOfInterest: PointOfInterestModel? = null
    private var userCurrentLocationMarker: Marker? = null
    private var startingPointMarker: Marker? = null
    private var mClusterManager: ClusterManager<PointOfInterestModel>? = null
    private var getLocationHelperClass: GetLocationHelperClass? = null
    private var polylineRoute: Polyline? = null
    private var mMap: GoogleMap? = null
    private var accessLocationPermissionIntentResult: ActivityResultLauncher<Array<String>>? =null
    private var bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior()

    private val binding: ActivityPointOfInterestWithUserLocationMapBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPointOfInterestWithUserLocationMapBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Point of interest map", this.javaClass.simpleName)
        // The helper exists only after permission was granted, so before that this does nothing.
        // Updates restart here because onPause stops them.
        getLocationHelperClass?.getCurrentLocation(false)
        super.onResume()
    }

    override fun onPause() {
        getLocationHelperClass?.removeLocationUpdate()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The launcher must be registered here, before initViewAndData launches it;
        // registerForActivityResult is only allowed before the activity is started.
        initAccessLocationResultLauncher()
        initViewAndData()
    }

    /**
     * Initialize the view components and their related managers.
     */
    private fun initViewAndData() {
        this.getIntentData()
        this.setToolbarTitle()
        this.initMapFragment()
        this.checkLocationPermissions()
        this.initListener()
        this.showTheDataInBottomView(selectedPointOfInterest)
    }

    /**
     * Method that run [Manifest.permission.ACCESS_COARSE_LOCATION] and [Manifest.permission.ACCESS_FINE_LOCATION]
     * to check first if the permissions already approved.
     */
    private fun checkLocationPermissions() {
        accessLocationPermissionIntentResult?.launch(
                arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * Method that uses a helper class in order to read the user's current location.
     */
    private fun getUserCurrentLocation() {
        // Closed by onGetLocation when no route can be requested, or when the route request
        // finishes.
        showProgressDialog()
        getLocationHelperClass?.removeLocationUpdate()
        getLocationHelperClass = GetLocationHelperClass(this, this)
        getLocationHelperClass?.getCurrentLocation(false)
    }

    /**
     * This runs for every location fix from the helper, so each fix stores the coordinates and
     * fetches a fresh route. The progress dialog is closed here only when no route request is
     * made; otherwise onError or createPolyline closes it.
     */
    override fun onGetLocation(latitude: Double?, longitude: Double?) {
        NearMeControllerActivity.userLatitude = latitude
        NearMeControllerActivity.userLongitude = longitude
        if (latitude != null && longitude != null && selectedPointOfInterest != null) {
            val startingPoint = LatLng(latitude, longitude)
            val endingPoint = LatLng(selectedPointOfInterest!!.geoLatitude, selectedPointOfInterest!!.geoLongitude)
            this.fetchDirections(startingPoint, endingPoint)
        } else {
            hideProgressDialog()
            return
        }
    }

    /**
     * Method that propagates the selected point of [PointOfInterestModel] from the intent.
     */
    private fun getIntentData() {
        selectedPointOfInterest = intent.getParcelableExtra("selected_point_of_interest_key")
    }

    /**
     * Create the toolbar title from the selected point of [PointOfInterestModel] from the intent.
     */
    private fun setToolbarTitle() {
        val toolBarStringTitle: String

        // Types other than 1, 2, 3 and 16, or a missing point, give an empty title.
        when (selectedPointOfInterest?.poiTypeId) {
            1 -> {
                toolBarStringTitle = "${getString(R.string.lanrivel)} - ${selectedPointOfInterest!!.address}"
            }
            2 -> {
                toolBarStringTitle = "${getString(R.string.pharmacy)} - ${selectedPointOfInterest!!.address}"
            }
            3 -> {
                toolBarStringTitle = "${getString(R.string.gas_station)} - ${selectedPointOfInterest!!.address}"
            }
            16 -> {
                toolBarStringTitle = "${getString(R.string.green_points)} - ${selectedPointOfInterest!!.address}"
            }
            else -> toolBarStringTitle = ""
        }

        binding.pointOfInterestWithUserLocationToolbarTitle.text = toolBarStringTitle
    }

    /**
     * Method to initiate the Google Maps fragment.
     */
    private fun initMapFragment() {
        val mapViewFragment: SupportMapFragment =
            supportFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment
        mapViewFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // This needs mMap set just above; before onMapReady, zoomToMarketLocation and the bounds
        // animation have no map to act on.
        this.checkIfHaveUserLocation()
        this.initClustering()

        // The starting marker uses whatever coordinates were stored before the map became ready,
        // and it is not moved by later fixes.
        if (NearMeControllerActivity.userLatitude != null && NearMeControllerActivity.userLongitude != null) {
            startingPointMarker = mMap?.let {
                it.addMarker(MarkerOptions()
                        .position(
                                LatLng(NearMeControllerActivity.userLatitude!!,
                                        NearMeControllerActivity.userLongitude!!))
                        .icon(bitmapDescriptorFromVector(R.drawable.ic_starting_point_marker)))
            }
        }
    }

    /**
     * Method used to check if the user's location from [NearMeControllerActivity.userLatitude] and [NearMeControllerActivity.userLongitude]
     * is already set from previous. If it is already set then center the map's camera view to both the
     * selected point of interest and the user's current location, else the map's camera view is centered
     * to the selected point of interest.
     * @param setMovingUserLocationMarker The flag used to decide if the user's current location marker
     * needs to be placed on the map.
     * @param shouldConfigureZoomLevel The flag used to decide if the map's camera view needs to be updated.
     */
    private fun checkIfHaveUserLocation(setMovingUserLocationMarker: Boolean = false, shouldConfigureZoomLevel: Boolean = true) {
        // A coordinate of exactly 0.0 counts as unknown, the same as null.
        if (NearMeControllerActivity.userLatitude != null && NearMeControllerActivity.userLongitude != null
                && NearMeControllerActivity.userLatitude != 0.0 && NearMeControllerActivity.userLongitude != 0.0) {
            if (setMovingUserLocationMarker) {
                this.setUserCurrentLocation(NearMeControllerActivity.userLatitude!!, NearMeControllerActivity.userLongitude!!)
            }
            if (shouldConfigureZoomLevel) {
                // Center the user's current location and his destination on the map
                this.calculateAndSetZoomLevelToFitUserLocationAndPoint(NearMeControllerActivity.userLatitude!!,
                        NearMeControllerActivity.userLongitude!!)
            }
        } else {
            // With no usable user location, the camera centres on the point alone, at zoom 16.5.
            this.zoomToMarketLocation()
        }
    }

    /**
     * Initialize the clustering manager and add the selected point of interest to it.
     */
    private fun initClustering() {
        mClusterManager = ClusterManager(this, mMap)
        val clusterRenderer = CustomClusterRenderer(this, mMap, mClusterManager)

        mClusterManager?.setOnClusterItemClickListener(this)
        mClusterManager?.clearItems()
        mClusterManager?.renderer = clusterRenderer
        // The pre-caching decorator also computes clusters for neighbouring zoom levels, so
        // zooming does not wait on reclustering.
        mClusterManager?.algorithm = PreCachingAlgorithmDecorator(NonHierarchicalDistanceBasedAlgorithm())

        // The cluster manager reclusters when the camera stops moving and receives marker taps to
        // dispatch item clicks. Both need these map listeners.
        mMap?.setOnCameraIdleListener(mClusterManager)
        mMap?.setOnMarkerClickListener(mClusterManager)

        // Adding only the selected point of interest to the list
        mClusterManager?.addItem(selectedPointOfInterest)
    }

    /**
     * Show the data from [PointOfInterestModel] to the UI components.
     * @param pointOfInterestModel The point of interest details.
     */
    private fun showTheDataInBottomView(pointOfInterestModel: PointOfInterestModel?) {
        binding.bottomNavigation.initShopData(pointOfInterestModel)
        binding.bottomNavigation.initListeners(this)
        binding.bottomNavigation.visibility = View.VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Request the location permissions again in order to draw the route.
     * @param latitude The geo latitude of the contact point.
     * @param longitude The geo longitude of the contact point.
     */
    override fun onDirectionClick(latitude: Double, longitude: Double) {
        // Asking for permission again sends a grant back through the launcher callback, which
        // reads the location and draws the route.
        this.checkLocationPermissions()
    }

    /**
     * Start call intent.
     * @param phone The phone number.
     */
    override fun onCallShopClick(phone: String?) {
        // Skips both a missing number and the literal text "null".
        if (!(phone == null || phone == "null")) {
            val shopPhone = Uri.parse("tel:$phone")
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            val callShop = Intent(Intent.ACTION_DIAL, shopPhone)
            startActivity(callShop)
        }
    }

    /**
     * Initialize click listeners.
     */
    private fun initListener() {
        binding.pointOfInterestWithUserLocationToolbar.setOnClickListener { super.onBackPressed() }
        // Places the user marker and fits both points into view, using the last stored
        // coordinates.
        binding.recenterClick.setOnClickListener { this.checkIfHaveUserLocation(true, true) }
    }

    /**
     * Add to map the icon of user's current location.
     * @param latitude The latitude of the user.
     * @param longitude The longitude of the user.
     */
    private fun setUserCurrentLocation(latitude: Double, longitude: Double) {
        val markerOptions = MarkerOptions()
        // Removing the old marker first keeps repeated recentre taps from stacking markers.
        userCurrentLocationMarker?.remove()
        markerOptions.position(LatLng(latitude, longitude))
        markerOptions.icon(this.bitmapDescriptorFromVector(R.drawable.ic_navigation_marker_icon))
        userCurrentLocationMarker = mMap?.addMarker(markerOptions)
    }

    /**
     * Creates a [BitmapDescriptor] from the given vector drawable.
     * @param vectorDrawableResourceId The resource id of the vector drawable.
     */
    private fun bitmapDescriptorFromVector(vectorDrawableResourceId: Int): BitmapDescriptor {
        val background = ContextCompat.getDrawable(this, vectorDrawableResourceId)
        // A drawable draws nothing until it has bounds. The bitmap takes the drawable's intrinsic
        // size, and ARGB_8888 keeps its transparent areas.
        background!!.setBounds(0, 0, background.intrinsicWidth, background.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(background.intrinsicWidth, background.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        background.draw(canvas)
        // Map markers need a BitmapDescriptor, so the vector is first rendered into a bitmap.
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Method used to calculate the map's camera view bounds based both on the user's location and the
     * selected point of interest's.
     * @param latitude The latitude of the user.
     * @param longitude The longitude of the user.
     */
    private fun calculateAndSetZoomLevelToFitUserLocationAndPoint(latitude: Double, longitude: Double) {
        val latLngUserAndPointBoundaryBuilder = LatLngBounds.builder()
        latLngUserAndPointBoundaryBuilder.include(LatLng(selectedPointOfInterest!!.geoLatitude,
                selectedPointOfInterest!!.geoLongitude))
        latLngUserAndPointBoundaryBuilder.include(LatLng(latitude, longitude))

        val bounds = latLngUserAndPointBoundaryBuilder.build()
        val width = resources.displayMetrics.widthPixels

        // Center the user's current location and his destination on the map
        mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, width, 100))
    }

    private fun zoomToMarketLocation() {
        if (mMap != null) {
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(selectedPointOfInterest!!.geoLatitude, selectedPointOfInterest!!.geoLongitude),
                    16.5f
                )
            )
        }
    }

    /**
     * This method start the request api for google map direction.
     * @param originLocation The origin location.
     * @param destinationLocation The destination location.
     */
    private fun fetchDirections(originLocation: LatLng, destinationLocation: LatLng) {
        val finalDestinationUrl = this.constructFinalDirectionsUrl(originLocation, destinationLocation)
        this.executeDirectionRequest(finalDestinationUrl)
    }

    /**
     * Method to construct the final direction URL to be used by [executeDirectionRequest].
     * @param fromCoordinates The starting coordinates.
     * @param toCoordinates The ending coordinates.
     * @return The final direction URl.
     */
    private fun constructFinalDirectionsUrl(fromCoordinates: LatLng, toCoordinates: LatLng): String {
        // Doubles print in plain decimal form, so a start of 10.5, 20.25 and an end of 11.0, 21.75
        // give "origin=10.5,20.25&destination=11.0,21.75&mode=driving&key=…" after the base URL.
        val origin = "origin=" + fromCoordinates.latitude.toString() + "," + fromCoordinates.longitude.toString()
        val destination = "destination=" + toCoordinates.latitude.toString() + "," + toCoordinates.longitude.toString()
        val mode = "mode=driving"
        val googleApiKey = getString(R.string.GOOGLE_API_KEY)

        return "$BASE_DIRECTION_URL$origin&$destination&$mode&key=$googleApiKey"
    }


    /**
     * Method to execute the route direction request.
     * @param finalDestinationUrl The final url including the source and destination.
     */
    private fun executeDirectionRequest(finalDestinationUrl: String) {
        val navigationRequest = Request.Builder()
                .url(finalDestinationUrl)
                .headers(CallHeaders.youtubeHeaders())
                .get()
                .tag(javaClass.simpleName)
                .build()

        OkHttpSingleton.instance().executeYoutubeRequest(navigationRequest, object : OkHttpStringRequest.OkHttpResponse {
            override fun onResponse(data: String, url: String) {
                val routeModel = RouteModel(JSONObject(data))
                // Redraws the user marker without moving the camera, so the zoom the user picked
                // survives each route refresh.
                checkIfHaveUserLocation(true, false)
                createPolyline(routeModel)

            }

            override fun onError(status: Int, message: String) {
                hideProgressDialog()
                showAlertDialog("", HandleErrorMessage.getErrorMessage(this@PointOfInterestWithUserLocationMapActivity, message), null)
            }

            override fun onExpired(initialRequest: Request?, listener: OkHttpStringRequest.OkHttpResponse, activity: Activity?) {

            }
        }, this)
    }

    /**
     * Method to draw a polyline on Google Map based on the incoming points from the route direction.
     * @param routeModel The new generated points of the route.
     */
    private fun createPolyline(routeModel: RouteModel) {
        // Decodes the encoded overview polyline from the directions response into the list of
        // LatLng points the route is drawn through.
        val points = PolyUtil.decode(routeModel.overViewPolylinePoints)
        val options = PolylineOptions()
        options.color(ContextCompat.getColor(this, R.color.colorPrimary))
        options.addAll(points)
        // The previous route is removed first so that repeated fixes leave only one polyline on
        // the map.
        polylineRoute?.remove()
        polylineRoute = mMap?.addPolyline(options)
        // The progress dialog opened in getUserCurrentLocation closes here on success.
        hideProgressDialog()
    }

    /**
     * Returning false leaves the map's default marker tap behaviour in place.
     */
    override fun onClusterItemClick(pointOfInterestModel: PointOfInterestModel?): Boolean {
        return false
    }

    override fun onResponse(data: String, url: String) {

    }

    /**
     * Method that initialize the [Manifest.permission.ACCESS_COARSE_LOCATION] and [Manifest.permission.ACCESS_FINE_LOCATION]
     * permission launcher.
     */
    private fun initAccessLocationResultLauncher() {
        // The callback runs after the dialog closes. Location is read only when every requested
        // permission comes back granted.
        accessLocationPermissionIntentResult = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()) {
            var areLocationPermissionsGranted = true

            it.entries.forEach { locationPermissions ->
                if (!locationPermissions.value) {
                    areLocationPermissionsGranted = false
                }
            }

            if (areLocationPermissionsGranted) {
                this.getUserCurrentLocation()
            } else {
                // Clearing the shared coordinates makes onMapReady skip the starting marker and
                // makes checkIfHaveUserLocation fall back to zooming on the point.
                NearMeControllerActivity.userLatitude = null
                NearMeControllerActivity.userLongitude = null
            }
        }
    }
}
