/*
 * Fetches the device position from the network location provider and hands latitude and longitude
 * to a GetLocationInterface callback. The LocationManager is obtained once at construction, and
 * getCurrentLocation registers a listener that reports each fix and, by default, unregisters
 * itself after the first one. If the network provider is off, the callback receives two nulls at
 * once instead.
 */
package lanrivel.androidapp.com.lanrivel.utils

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class GetLocationHelperClass(private val activity: Activity, private val getLocationInterface: GetLocationInterface) {

    private var locationManager: LocationManager? = null

    private var locationListener: LocationListener? = null

    init {
        initLocation()
    }

    private fun initLocation() {
        locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    fun getCurrentLocation(shouldRemoveLocationUpdated: Boolean = true) {

        if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)!!) {
            // Unregisters the listener left from an earlier call, so listeners from repeated calls
            // do not pile up and report twice.
            removeLocationUpdate()
            locationListener = object : LocationListener {
                override fun onProviderEnabled(provider: String) { }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) { }

                override fun onProviderDisabled(provider: String) {
                }

                override fun onLocationChanged(location: Location) {
                    getLocationInterface.onGetLocation(location.latitude, location.longitude)
                    // With the default true this is a one-shot fetch, while passing false keeps
                    // reporting every fix until removeLocationUpdate is called.
                    if (shouldRemoveLocationUpdated) {
                        removeLocationUpdate()
                    }
                }
            }
            // Zero minimum time and distance ask for updates as often as the provider delivers
            // them; the call needs location permission and delivers on the calling thread's
            // looper.
            locationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0,
                0f,
                locationListener as LocationListener
            )
        }
        else {
            getLocationInterface.onGetLocation(null, null)
        }
    }
    /**
     * Removes all the location updates
     */
    fun removeLocationUpdate() {
        locationListener?.let {
            locationManager?.removeUpdates(it)
        }
    }


    interface GetLocationInterface {
        fun onGetLocation(latitude: Double?, longitude: Double?)
    }

}
