/*
 * Shows one plan detail line, a title and a price, in an inflated layout whose root each
 * constructor adds as this FrameLayout's only child. initPlanData fills both texts as given, with
 * no formatting. The styling methods always change the title and the price together, so the two
 * stay alike, and they can be called before or after initPlanData.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import lanrivel.androidapp.com.lanrivel.databinding.PlanMainDetailsAndPriceSingleViewLayoutBinding

class PlanMainDetailsAndPriceSingleView:FrameLayout {

    //------------------------------------------CONSTRUCTORS------------------------------------------------------

    constructor(context:Context): super(context) {
        // The binding initializer runs after the super call and before this body, even though it
        // is declared further down, so root is already inflated here.
        addView(this.binding?.root)
    }

    constructor(context: Context,attributeSet: AttributeSet): super(context, attributeSet) {
        addView(this.binding?.root)
    }

    constructor(context: Context,attributeSet: AttributeSet,defStyle:Int): super(context, attributeSet,defStyle) {
        addView(this.binding?.root)
    }

    //------------------------------------------MEMBERS----------------------------------------------------------

    private var binding: PlanMainDetailsAndPriceSingleViewLayoutBinding? =  PlanMainDetailsAndPriceSingleViewLayoutBinding.inflate(
        LayoutInflater.from(context))

    //--------------------------------------INITIALIZATION METHODS-------------------------------------------------------

    fun initPlanData(detailTitle:String,detailPrice:String){
        this.binding?.planDetailsTitleTextView?.setText(detailTitle)
        this.binding?.planDetailsPriceTextView?.setText(detailPrice)
    }

    //-------------------------------------STYLING METHODS----------------------------------------------------

    fun setFamilyFont(typeFace:Int){
        // typeFace is a font resource id, not a Typeface; ResourcesCompat.getFont resolves it and
        // throws if no such font resource exists.
        this.binding?.planDetailsTitleTextView?.typeface = ResourcesCompat.getFont(context,
            typeFace
        )
        this.binding?.planDetailsPriceTextView?.typeface = ResourcesCompat.getFont(context,
            typeFace
        )
    }

    fun setTextColors(color: Int){
        // color is a color resource id that ContextCompat.getColor resolves, not a ready ARGB
        // value, so passing a raw color int fails as an unknown resource.
        this.binding?.planDetailsTitleTextView?.setTextColor(ContextCompat.getColor(context, color))
        this.binding?.planDetailsPriceTextView?.setTextColor(ContextCompat.getColor(context, color))
    }
}
