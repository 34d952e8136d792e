/*
 * Hosts three circular progress indicators for data, voice and SMS, plus two links that report to
 * one listener. Each constructor attaches the inflated layout and sends taps on viewAll and
 * viewAccount to onClick. onClick dispatches by view id to the listener set through
 * initListenersAndList. Callers fill each circle either with an animated method that takes a
 * duration or with a non-animated method for the unlimited case. cancelAnimation stops the
 * animators on all three circles.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.MonthlySubscriptionLayoutBinding

class MonthlySubscriptionCircleCustomView : FrameLayout, View.OnClickListener {

    private var binding: MonthlySubscriptionLayoutBinding? =
        MonthlySubscriptionLayoutBinding.inflate(LayoutInflater.from(context))
    private var onMonthlySubscriptionClick: OnMonthlySubscriptionClick? = null

    constructor(context: Context) : super(context) {
        addView(binding?.root)
        binding?.viewAll?.setOnClickListener(this)
        binding?.viewAccount?.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding?.root)
        binding?.viewAll?.setOnClickListener(this)
        binding?.viewAccount?.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(binding?.root)
        binding?.viewAll?.setOnClickListener(this)
        binding?.viewAccount?.setOnClickListener(this)
    }


    /**
     * Ids other than viewAll and viewAccount are ignored. Taps that arrive before
     * initListenersAndList is called are dropped because the listener is still null.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.viewAll -> onMonthlySubscriptionClick?.onViewAllClick()
            R.id.viewAccount -> onMonthlySubscriptionClick?.onViewAccountClick()
        }
    }

    fun initListenersAndList(onMonthlySubscriptionClick: OnMonthlySubscriptionClick) {
        this.onMonthlySubscriptionClick = onMonthlySubscriptionClick
    }

    /**
     * Data takes Float values while voice and SMS take Long. Each set of arguments goes unchanged
     * to that circle's initCircleProgressWithAnimation, which animates over the given duration.
     */
    fun initCircleProgressForData(
        value: Float,
        maxValue: Float,
        duration: Long,
        unit: String
    ) {
        binding?.circleProgressCustomView1?.initCircleProgressWithAnimation(
            value,
            maxValue,
            duration,
            unit
        )
    }

    fun initCircleProgressForVoice(
        value: Long,
        maxValue: Long,
        duration: Long,
        unit: String
    ) {

        binding?.circleProgressCustomView2?.initCircleProgressWithAnimation(
            value,
            maxValue,
            duration,
            unit
        )
    }

    fun initCircleProgressForSMS(value: Long, maxValue: Long, duration: Long, unit: String) {
        binding?.circleProgressCustomView3?.initCircleProgressWithAnimation(
            value,
            maxValue,
            duration,
            unit
        )
    }

    /**
     * Writes to the same circle as initCircleProgressForData, but it takes Long values and no
     * duration.
     */
    fun initCircleProgressWithoutAnimationForUnlimitedData(
        value: Long,
        maxValue: Long,
        unit: String
    ) {
        binding?.circleProgressCustomView1?.initValueWithoutAnimation(value, maxValue, unit)
    }

    fun initCircleProgressWithoutAnimationForUnlimitedVoice(
        value: Long,
        maxValue: Long,
        unit: String
    ) {
        binding?.circleProgressCustomView2?.initValueWithoutAnimation(value, maxValue, unit)
    }

    fun initCircleProgressWithoutAnimationForUnlimitedSMS(value: Long, maxValue: Long, unit: String) {
        binding?.circleProgressCustomView3?.initValueWithoutAnimation(value, maxValue, unit)
    }

    /**
     * Cancels on all three circles, whichever of them were started.
     */
    fun cancelAnimation() {
        binding?.circleProgressCustomView1?.cancelProgressAnimator()
        binding?.circleProgressCustomView2?.cancelProgressAnimator()
        binding?.circleProgressCustomView3?.cancelProgressAnimator()

    }

    interface OnMonthlySubscriptionClick {
        fun onViewAllClick()
        fun onViewAccountClick()
    }
}
