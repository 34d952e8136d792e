package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.YMonthLayoutHorizontalBinding

class YMonthHorizontalCustomView : FrameLayout {

    private var binding: YMonthLayoutHorizontalBinding? = null

    constructor(context: Context)
            : super(context) {
        binding = YMonthLayoutHorizontalBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        binding = YMonthLayoutHorizontalBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = YMonthLayoutHorizontalBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    /**
     * Each price is split into whole and cents parts: "9.50" gives 9 and 50. The whole part ends
     * at the first dot and the cents start after the last, so "1.2.3" gives 1 and 3. A price
     * without a dot shows 00 cents. Null prices leave both fields empty.
     */
    fun initYMonthHorizontal(
        priceForYMonths: String?,
        priceThereafter: String?,
        yMonths: String?
    ) {
        binding?.yMonthprice?.text = priceForYMonths?.substringBefore(".")
        binding?.ycents?.text = priceForYMonths?.substringAfterLast(".", "00")
        binding?.yMonthmessage?.text =
            "${context.getString(R.string.per_month_for_the_first)} $yMonths ${context.getString(R.string.mothns)}"

        binding?.afterPrice?.text = priceThereafter?.substringBefore(".")
        binding?.afterCents?.text = priceThereafter?.substringAfterLast(".", "00")
        binding?.afterMessage?.text = "${context.getString(R.string.per_month_thereafter)}"

    }

}
