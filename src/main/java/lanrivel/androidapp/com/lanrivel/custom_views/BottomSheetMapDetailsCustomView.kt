/*
 * Shows one point of interest in a bottom-sheet card and forwards its two buttons to a host
 * listener. The host registers an OnMapDetailsButton through initListeners, then calls
 * initShopData with a model. That call fills the inflated layout and stores the phone number and
 * coordinates in fields. Later taps on the directions or call buttons go through onClick, which
 * reads those stored fields, so a tap before initShopData passes 0.0 coordinates and an empty
 * phone string.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.galnolix.cocoontemplate.database.PointOfInterestModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.MapDetailsPopPupLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.roundNumberAndSetToTwoDigit
import lanrivel.androidapp.com.lanrivel.extensions.setImage
import lanrivel.androidapp.com.lanrivel.utils.Constant

class BottomSheetMapDetailsCustomView : FrameLayout, View.OnClickListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * The layout is inflated without a parent and attached in init, which runs after this
     * initializer because Kotlin runs property initializers and init blocks in the order they are
     * declared.
     */
    private val binding: MapDetailsPopPupLayoutBinding? = MapDetailsPopPupLayoutBinding
        .inflate(LayoutInflater.from(context))

    private var onMapDetailsButton: OnMapDetailsButton? = null

    /**
     * Filled by initShopData and read by onClick; an empty string means the model had no usable
     * phone.
     */
    private var phoneNumber: String = ""
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    init {
        addView(binding?.root)

        binding?.directions?.setOnClickListener(this)
        binding?.callShop?.setOnClickListener(this)
    }

    fun initListeners(onMapDetailsButton: OnMapDetailsButton){
        this.onMapDetailsButton  = onMapDetailsButton
    }

    @SuppressLint("SetTextI18n")
    fun initShopData(pointOfInterestModel: PointOfInterestModel?) {
        // These defaults apply to any poiTypeId not matched below, including the null id of a null
        // model.
        var iconSrc = R.drawable.ic_green_point_icon
        var titleColor = R.color.green_4C
        binding?.onCallIcon?.visibility = View.GONE
        when (pointOfInterestModel?.poiTypeId) {
            Constant.LANRIVEL_SHOP__POI_TYPE_ID -> {
                iconSrc = R.drawable.ic_lanrivel_store_small_icon
                titleColor = R.color.colorPrimary
            }
            Constant.PHARMACY_POI_TYPE_ID -> {
                // The on-call icon is only ever made visible here. It is hidden at the start of
                // each call.
                if(pointOfInterestModel.computedParams.isNotEmptyOrNullOrNullString()) {
                    binding?.onCallIcon?.visibility = View.VISIBLE
                }
                iconSrc = R.drawable.ic_pharmacy_list_icon
                titleColor = R.color.green
            }
            Constant.GAS_STATION_POI_TYPE_ID -> {
                iconSrc = R.drawable.ic_gas_station_new_icon_list
                titleColor = R.color.blue
            }
        }


        binding?.iconPoint?.setImage(ContextCompat.getDrawable(context, iconSrc)!!)

        val phone = pointOfInterestModel?.phoneNumber
        binding?.titlePoint?.text = pointOfInterestModel?.name
        binding?.address?.text = pointOfInterestModel?.address

        binding?.titlePoint?.setTextColor(ContextCompat.getColor(context, titleColor))
        // Only the shop type sets the address color, so other types keep whatever color the view
        // already has, including black left over from an earlier shop on the same view.
        if (pointOfInterestModel?.poiTypeId == Constant.LANRIVEL_SHOP__POI_TYPE_ID){
            binding?.address?.setTextColor(context.getColor(R.color.black))
        }
        binding?.timeOpen?.text = pointOfInterestModel?.workingHours

        // A real null and the literal text "null" both count as no phone: the line is hidden and
        // the stored number is cleared. Otherwise, for a phone of 123 the text becomes the
        // telephone label, a space, then 123.
        if (phone == null || phone == "null") {
            binding?.telephone?.visibility = View.GONE
            this.phoneNumber = ""
        } else {
            binding?.telephone?.visibility = View.VISIBLE
            binding?.telephone?.text = context.getString(R.string.telephone)+" "+phone
            this.phoneNumber = phone.toString()
        }

        // A null model throws here, after the text fields above have already been updated through
        // safe calls.
        latitude  = pointOfInterestModel?.geoLatitude!!
        longitude  = pointOfInterestModel.geoLongitude

        // A distance of exactly 0.0 clears the distance text.
        if (pointOfInterestModel.distance != 0.0) {
            val distance = pointOfInterestModel.distance
            binding?.distance?.text = (distance.roundNumberAndSetToTwoDigit()).toString() + " km"
        } else {
            binding?.distance?.text = ""
        }
    }

    /**
     * Both buttons share this listener and are told apart by view id; taps before initListeners do
     * nothing because the listener is still null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.directions -> {
                onMapDetailsButton?.onDirectionClick(latitude, longitude)
            }
            R.id.callShop -> {
                onMapDetailsButton?.onCallShopClick(phoneNumber)
            }
        }
    }

    /**
     * Implemented by the host. onCallShopClick receives the stored number, which is an empty
     * string rather than null when the model had no phone.
     */
    interface OnMapDetailsButton {
        fun onDirectionClick(latitude:Double, longitude:Double)
        fun onCallShopClick(phone:String?)
    }
}
