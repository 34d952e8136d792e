package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.PriceWithOnlyStrikeLayoutBinding

class PriceWithOnlyStrikeCustomView : FrameLayout {

    //--------------------------------MEMBER VARIABLES-----------------------------------

    private var binding : PriceWithOnlyStrikeLayoutBinding? = PriceWithOnlyStrikeLayoutBinding.inflate(LayoutInflater.from(context))

    //--------------------------------METHODS TO INIT CLASS-----------------------------------

    constructor(context:Context):super(context){
        this.addView(this.binding?.root)
    }

    constructor(context:Context,attributeSet:AttributeSet?):super(context,attributeSet){
        this.addView(this.binding?.root)
    }

    constructor(context:Context,attributeSet: AttributeSet?,defaultStyleRes:Int):super(context,attributeSet,defaultStyleRes){
        this.addView(this.binding?.root)
    }

    fun initPriceWithOnlyStrike(priceWithOnly:String?,priceStrikeThrough:String?){
        // The text is split at the dots, for example "19.99" gives "19" and "99". With no dot,
        // the price shows the whole string and the cents "00". A null value sets null text on both
        // views.
        this.binding?.strikePrice?.text = priceStrikeThrough?.substringBefore(".")
        this.binding?.strikeCents?.text = priceStrikeThrough?.substringAfterLast(".", "00")

        this.binding?.withOnlyPrice?.text = priceWithOnly?.substringBefore(".")
        this.binding?.withOnlyCents?.text = priceWithOnly?.substringAfterLast(".", "00")
        // The message is always the fixed per-month string, whatever prices are passed in.
        this.binding?.withOnlyMessage?.text = context.getString(R.string.per_month_only)
    }
}
