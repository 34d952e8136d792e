package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.PriceWithOnlyStrikeHorizontalLayoutBinding

class PriceWithOnlyStrikeHorizontalCustomView : FrameLayout {

    //--------------------------------MEMBER VARIABLES-----------------------------------

    private var binding : PriceWithOnlyStrikeHorizontalLayoutBinding? = PriceWithOnlyStrikeHorizontalLayoutBinding.inflate(LayoutInflater.from(context))

    //--------------------------------METHODS TO INIT CLASS-----------------------------------

    constructor(context:Context):super(context){
        this.addView(this.binding?.root)
    }

    constructor(context:Context,attributeSet:AttributeSet?):super(context,attributeSet){
        this.addView(this.binding?.root)
    }

    constructor(context:Context,attributeSet:AttributeSet?,defaultStyleRes:Int):super(context,attributeSet,defaultStyleRes){
        this.addView(this.binding?.root)
    }

    /**
     * This mirrors initPriceWithOnlyStrike and only uses the horizontal layout binding.
     */
    fun initPriceWithOnlyStrikeHorizontal(priceWithOnly:String?,priceStrikeThrough:String?){
        // The text is split at the dots, for example "9.50" gives "9" and "50". With no dot, the
        // price shows the whole string and the cents "00". A null value leaves both fields with null
        // text.
        this.binding?.strikePrice?.text = priceStrikeThrough?.substringBefore(".")
        this.binding?.strikeCents?.text = priceStrikeThrough?.substringAfterLast(".", "00")

        this.binding?.withOnlyPrice?.text = priceWithOnly?.substringBefore(".")
        this.binding?.withOnlyCents?.text = priceWithOnly?.substringAfterLast(".", "00")
        // The message is always the fixed per-month string and is not taken from the arguments.
        this.binding?.withOnlyMessage?.text = context.getString(R.string.per_month_only)
    }

}
