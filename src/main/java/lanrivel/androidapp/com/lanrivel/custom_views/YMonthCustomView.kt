/*
 * Shows an introductory monthly price and a later monthly price, each split into a whole-number
 * field and a cents field. The inflated layout stays empty until initYMonth fills it from price
 * strings and a month count.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.YMounthLayoutBinding

class YMonthCustomView : FrameLayout {

    /**
     * Set in each constructor to the inflated layout, whose root is added as a child of this
     * frame.
     */
    private var binding: YMounthLayoutBinding? = null

    constructor(context: Context)
            : super(context) {
        binding = YMounthLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        binding = YMounthLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = YMounthLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }


    /**
     * Splits each price at its dots: "12.99" shows 12 and 99, and "1.234.56" shows 1 and 56. With
     * no dot, "12" shows 12 and 00 cents. A null price leaves both fields empty.
     */
    fun initYMonth(
        priceForYMonths: String?,
        priceThereafter: String?,
        yMonths: String?
    ) {
        binding?.yMonthprice?.text = priceForYMonths?.substringBefore(".")
        binding?.ycents?.text = priceForYMonths?.substringAfterLast(".", "00")
        // The month count goes between two string resources, separated by spaces. For example,
        // yMonths "3" lands between the "per month for the first" text and the "months" text.
        binding?.yMonthmessage?.text =
            "${context.getString(R.string.per_month_for_the_first)} $yMonths ${context.getString(R.string.mothns)}"

        binding?.afterPrice?.text = priceThereafter?.substringBefore(".")
        binding?.afterCents?.text = priceThereafter?.substringAfterLast(".", "00")
        // This text comes from a resource alone and does not depend on any argument.
        binding?.afterMessage?.text = "${context.getString(R.string.per_month_thereafter)}"
    }

}
