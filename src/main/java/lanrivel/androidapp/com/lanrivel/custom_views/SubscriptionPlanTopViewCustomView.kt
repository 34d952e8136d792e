/*
 * Draws the header of a multistep subscription flow, with three step bars that track the ViewPager
 * page. The binding is inflated in the property initializer, after the FrameLayout super
 * constructor has set context, and each constructor only attaches its root. setIndicatorView
 * recolours the bars from a page index matched against the STEP_ constants. A nested interface
 * declares change-plan and view-details callbacks.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.SubscriptionPlanTopViewLayoutBinding

class SubscriptionPlanTopViewCustomView : FrameLayout {

    private var subscriptionPlanTopFirstStepViewInterface: SubscriptionPlanTopFirstStepViewInterface? =
        null

    private var binding: SubscriptionPlanTopViewLayoutBinding? =
        SubscriptionPlanTopViewLayoutBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context) {
        binding?.root?.let { addView(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding?.root?.let { addView(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding?.root?.let { addView(it) }
    }

    fun initOrderSummaryAndCheckout() {
    }

    fun initCustomerDataTopView(selectedDataAsString: String) {
    }

    fun showCorrectTopView(viewPagerPosition: Int) {
    }

    /**
     * Bars up to and including the current step turn white and later ones light_pink. Index 0
     * lights stepOne only, 1 lights stepOne and stepTwo, and 3 lights all three. Index 2, or any
     * other value, matches no branch and leaves the colours as they were.
     */
    fun setIndicatorView(viewPagerPosition: Int){
        when (viewPagerPosition) {
            STEP_ONE -> {
                binding?.stepOne?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                binding?.stepTwo?.setBackgroundColor(ContextCompat.getColor(context, R.color.light_pink))
               binding?.stepThree?.setBackgroundColor(ContextCompat.getColor(context, R.color.light_pink))
            }

            STEP_TWO -> {
                binding?.stepOne?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                binding?.stepTwo?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
               binding?.stepThree?.setBackgroundColor(ContextCompat.getColor(context, R.color.light_pink))
            }

            STEP_FOUR -> {
                binding?.stepOne?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                binding?.stepTwo?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                binding?.stepThree?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    interface SubscriptionPlanTopFirstStepViewInterface {
        fun onChangePlan()
        fun onViewDetails(title: String, details: String)
    }

    /**
     * These constants are ViewPager page indices, with STEP_ONE through STEP_FOUR mapping to 0
     * through 3.
     */
    companion object {
        const val STEP_ONE = 0
        const val STEP_TWO = 1
        const val STEP_THREE = 2
        const val STEP_FOUR = 3
    }
}
