package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.databinding.PricePlanLayoutBinding

class PricePlanCustomView : FrameLayout  {

    //--------------------------------MEMBER VARIABLES-----------------------------------

    private var binding : PricePlanLayoutBinding? = PricePlanLayoutBinding.inflate(LayoutInflater.from(context))

    //--------------------------------METHODS TO INIT CLASS-----------------------------------

    constructor(context:Context):super(context){
        this.addView(this.binding?.root)
    }

    constructor(context:Context,attributeSet: AttributeSet?):super(context,attributeSet){
        this.addView(this.binding?.root)
    }

    constructor(context:Context,attributeSet: AttributeSet?,defaultStyleRes:Int):super(context,attributeSet,defaultStyleRes){
        this.addView(this.binding?.root)
    }

    fun initPricePlan(price:String?){
        // The text is split at the dots, for example "12.99" gives "12" and "99", and "1.2.50"
        // gives "1" and "50". With no dot, "12" shows "12" and "00" cents. A null price sets null
        // text on both views.
        this.binding?.pricePrice?.text = price?.substringBefore(".")
        this.binding?.priceCents?.text = price?.substringAfterLast(".", "00")
    }
}
