/*
 * Draws point-of-interest markers for the Google Maps clustering library, replacing the default
 * icons for single items and for clusters. For a single item, the poiTypeId is checked against
 * four type constants, and the matching drawable is turned into a bitmap icon. That icon is set on
 * the MarkerOptions before the marker exists, then set again on the Marker after it is rendered.
 * Items of other types keep the base renderer's icon. A cluster gets the cluster_icon bitmap with
 * its item count drawn in white at the center. The context field supplies drawables, resources and
 * display metrics to both paths, and the last three overrides only delegate to the base class.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.galnolix.cocoontemplate.database.PointOfInterestModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.utils.Constant

class CustomClusterRenderer(
    context: Context?,
    private val map: GoogleMap?
    , private val clusterManager: ClusterManager<PointOfInterestModel>?
) : DefaultClusterRenderer<PointOfInterestModel>(context, map, clusterManager) {


    /**
     * Holds the same Context that is passed to the base renderer, so the icon helpers can load
     * drawables, resources and display metrics.
     */
    var context: Context? = context

    /**
     * Runs before the library builds the marker, so the chosen icon is in place when the marker
     * first appears; the base call comes after the icon is set.
     */
    override fun onBeforeClusterItemRendered(item: PointOfInterestModel, markerOptions: MarkerOptions) {

        // The type checks run in order and only the first matching constant sets an icon; any
        // other poiTypeId leaves the options untouched.
        if (item != null && item.poiTypeId == Constant.LANRIVEL_SHOP__POI_TYPE_ID) {
                                markerOptions?.let {
                val vectorDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_lanrivel_store_before_render)
                it.icon(getMarkerIconFromDrawable(vectorDrawable!!))
            }
        } else if (item?.poiTypeId == Constant.PHARMACY_POI_TYPE_ID) {
                                markerOptions?.let {
                val vectorDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_pharmacy_icon)
                it.icon(getMarkerIconFromDrawable(vectorDrawable!!))
            }
        } else if (item?.poiTypeId == Constant.GAS_STATION_POI_TYPE_ID) {
                                markerOptions?.let {
                val vectorDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_gas_station_new_icon_map)
                it.icon(getMarkerIconFromDrawable(vectorDrawable!!))
            }
        } else if (item?.poiTypeId == Constant.GREEN_POINTS_POI_TYPE_ID) {
                                markerOptions?.let {
                val vectorDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_green_points_icon_map)
                it.icon(getMarkerIconFromDrawable(vectorDrawable!!))
            }
        }


        super.onBeforeClusterItemRendered(item, markerOptions)
    }

    /**
     * Applies the same type-to-drawable mapping to the Marker that now exists, through setIcon, so
     * the live marker carries the same icon as its options.
     */
    override fun onClusterItemRendered(clusterItem: PointOfInterestModel, marker: Marker) {
        if (clusterItem != null && clusterItem.poiTypeId == Constant.LANRIVEL_SHOP__POI_TYPE_ID) {
                                marker?.let {
                val vectorDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_lanrivel_store_before_render)
                it.setIcon(getMarkerIconFromDrawable(vectorDrawable!!))
            }
        } else if (clusterItem?.poiTypeId == Constant.PHARMACY_POI_TYPE_ID) {
                                marker?.let {
                val vectorDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_pharmacy_icon)
                it.setIcon(getMarkerIconFromDrawable(vectorDrawable!!))
            }
        } else if (clusterItem?.poiTypeId == Constant.GAS_STATION_POI_TYPE_ID) {
                                marker?.let {
                val vectorDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_gas_station_new_icon_map)
                it.setIcon(getMarkerIconFromDrawable(vectorDrawable!!))
            }
        } else if (clusterItem?.poiTypeId == Constant.GREEN_POINTS_POI_TYPE_ID) {
                                marker?.let {
                val vectorDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_green_points_icon_map)
                it.setIcon(getMarkerIconFromDrawable(vectorDrawable!!))
            }
        }


        super.onClusterItemRendered(clusterItem, marker)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<PointOfInterestModel>, markerOptions: MarkerOptions) {
        // The cluster's item count becomes the label, so a cluster of 12 points is drawn with the
        // text "12".
        val markerIconFromDrawableWithText = getMarkerIconFromDrawableWithText(R.drawable.cluster_icon, cluster?.size.toString())
            if (markerIconFromDrawableWithText == null) {
                super.onBeforeClusterRendered(cluster, markerOptions)
            } else {
                markerOptions?.icon(markerIconFromDrawableWithText)
            }
    }

    override fun shouldRenderAsCluster(cluster: Cluster<PointOfInterestModel>): Boolean {
        return super.shouldRenderAsCluster(cluster)
    }

    override fun getCluster(marker: Marker?): Cluster<PointOfInterestModel> {
        return super.getCluster(marker)
    }

    override fun getClusterItem(marker: Marker?): PointOfInterestModel {
        return super.getClusterItem(marker)
    }


    /**
     * Rasterizes the drawable at its intrinsic size; for example, a 48x48 px drawable gives a
     * 48x48 ARGB_8888 bitmap.
     */
    private fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        // A freshly loaded drawable has empty bounds and would draw nothing, so the bounds are
        // stretched over the whole bitmap before drawing.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun getMarkerIconFromDrawableWithText(drawableId: Int, clusterSize: String): BitmapDescriptor? {
        val bitmap = BitmapFactory.decodeResource(context?.resources, drawableId)

        // A Canvas can only draw into a mutable bitmap, and a decoded resource may be immutable,
        // so a mutable copy is made; ARGB_8888 is used when the decoded bitmap reports no config.
        val w = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(w)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        paint.color = Color.WHITE
        // Converts 30sp to pixels with the device metrics; at a density of 2.0 and font scale 1.0
        // this gives 60 px.
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (30).toFloat(), context?.resources?.displayMetrics)
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        // Centers the text on both axes. Ascent is negative and descent positive, so with ascent
        // -45, descent 12 and a height of 100, the baseline is 50 - (-33)/2 = 66.5.
        canvas.drawText(clusterSize, (canvas.width / 2).toFloat(), canvas.height / 2 - (paint.descent() + paint.ascent()) / 2, paint)
        return BitmapDescriptorFactory.fromBitmap(w)
    }
}
