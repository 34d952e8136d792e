/*
 * The view shows three icon, value and unit rows, each filled from one string. The text before the
 * first space becomes the value, and the text after the last space becomes the unit. For example,
 * "10 GB" gives "10" and "GB". With no space, both parts are the whole string.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import lanrivel.androidapp.com.lanrivel.databinding.BasicPlanDetailsCustomViewLayoutBinding

class BasicPlanDetailsCustomView : FrameLayout {

    private var binding: BasicPlanDetailsCustomViewLayoutBinding? =
        BasicPlanDetailsCustomViewLayoutBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context) {
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(binding?.root)
    }

    fun initBasicPlanDetails(
        drawableOne: Int,
        valueOne: String?,
        drawableTwo: Int,
        valueTwo: String?,
        drawableThird: Int,
        valueThird: String?
    ) {
        // Only the start icon is set, and the three 0s leave the other sides without a drawable.
        binding?.firstField?.setCompoundDrawablesWithIntrinsicBounds(drawableOne, 0, 0, 0)
        binding?.firstField?.text = valueOne?.substringBefore(" ")
        binding?.unit1?.text = valueOne?.substringAfterLast(" ")?.uppercase()

        binding?.secondField?.setCompoundDrawablesWithIntrinsicBounds(drawableTwo, 0, 0, 0)
        binding?.secondField?.text = valueTwo?.substringBefore(" ")
        // This needs at least three characters after the last space. For example, "100 minutes"
        // gives "min".
        binding?.unit2?.text = valueTwo?.substringAfterLast(" ")?.substring(0, 3)

        binding?.thirdField?.setCompoundDrawablesWithIntrinsicBounds(drawableThird, 0, 0, 0)
        binding?.thirdField?.text = valueThird?.substringBefore(" ")
        binding?.unit3?.text = valueThird?.substringAfterLast(" ")?.lowercase()
    }
}
