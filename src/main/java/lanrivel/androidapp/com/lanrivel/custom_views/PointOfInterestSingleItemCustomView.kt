/*
 * Shows one point-of-interest row with an icon and a title, and reports taps on it through a
 * listener. initPointOfInterest stores the tag and the listener, fills the row and wires the click
 * on nearMeView, so taps do nothing until it has been called. The tag is handed back unchanged,
 * which lets one listener tell several rows apart.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.databinding.PointOfInterestSingleItemCustomViewLayoutBinding

class PointOfInterestSingleItemCustomView: FrameLayout {

    //------------------------------------CONSTRUCTORS----------------------------------------------

    constructor(context: Context): super(context){
        // Property initializers run before this body, so the binding root already exists here.
        this.addView(this.binding?.root)
    }

    constructor(context: Context, attributeSet: AttributeSet?):super(context,attributeSet){
        this.addView(this.binding?.root)
    }

    constructor(context: Context,attributeSet: AttributeSet?,defaultStyleRes:Int):super(context,attributeSet,defaultStyleRes){
        this.addView(this.binding?.root)
    }


    //------------------------------MEMBERS----------------------------------------------------------------

    private var binding:PointOfInterestSingleItemCustomViewLayoutBinding? = PointOfInterestSingleItemCustomViewLayoutBinding.inflate(
        LayoutInflater.from(context))
    /**
     * Stays "" until initPointOfInterest sets it.
     */
    private var pointOfInterestTag = ""
    private var onPointOfInterestSingleItemListener : OnPointOfInterestSingleItemListener? = null


    //------------------------------------INITIALIZATION METHODS-----------------------------------------------------

    fun initPointOfInterest(iconResDrawable:Int,titleValue:String,tagValue:String,listener: OnPointOfInterestSingleItemListener){
        this.pointOfInterestTag = tagValue
        // A later init call replaces the listener, and only the latest one gets clicks.
        this.onPointOfInterestSingleItemListener = listener

        // iconResDrawable is a drawable resource id.
        this.binding?.nearMeIcon?.setImageResource(iconResDrawable)
        this.binding?.nearMeText?.text = titleValue
        // The lambda reads both fields when the tap happens, so it reports the current tag and
        // listener rather than the values from this call.
        this.binding?.nearMeView?.setOnClickListener {
            this.onPointOfInterestSingleItemListener?.onPointOfInterestClicked(this.pointOfInterestTag)
        }
    }

    //-----------------------------------INTERFACE METHODS------------------------------------------------------------

    interface OnPointOfInterestSingleItemListener{
        /**
         * pointOfInterestTag is the tagValue last passed to initPointOfInterest.
         */
        fun onPointOfInterestClicked(pointOfInterestTag:String)
    }
}
