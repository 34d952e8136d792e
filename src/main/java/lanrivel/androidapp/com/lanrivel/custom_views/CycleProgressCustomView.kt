/*
 * Shows a wallet balance as a circular progress ring with whole and fractional amount texts, and
 * forwards taps on its action buttons to one OnClickEvent listener. Either setProgress overload
 * writes the texts and message, then restarts the ring animation from zero, so the animator
 * overrides the progress value the overload assigns. setVisibilityButtons picks which of two
 * button rows is shown.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.CyrcleProgressCustomViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.addZeroFrontOfMoney
import lanrivel.androidapp.com.lanrivel.extensions.removeTheUnnecessaryNumberAndRemainOnlyTwoDecimal

class CycleProgressCustomView : FrameLayout, View.OnClickListener {
    private var binding: CyrcleProgressCustomViewLayoutBinding? = null
    private var onClickEvent: OnClickEvent? = null
    /**
     * The last started animator, kept so the next setProgress or cancelAnimation can cancel it; it
     * is not cleared after cancelling.
     */
    private var animation: ObjectAnimator? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = CyrcleProgressCustomViewLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        initLocalListeners()
    }


    private fun initLocalListeners() {
        binding?.viewAccountButton?.setOnClickListener(this)
        binding?.topUp?.setOnClickListener(this)
        binding?.topUpHistory?.setOnClickListener(this)
        binding?.topUp1?.setOnClickListener(this)
    }

    /**
     * Until this is called, taps do nothing, because onClick only forwards through the nullable
     * listener.
     */
    fun initListener(onClickEvent: OnClickEvent) {
        this.onClickEvent = onClickEvent
    }

    /**
     * Values are truncated to Int, so for value 12.75 and maxValue 50.9 the ring gets 12 of 50,
     * money is built from "12" and cents from "75".
     */
    fun setProgress(value: Double, maxValue: Double) {
        binding?.cycleProgress?.progress = value.toInt()
        binding?.cycleProgress?.max = maxValue.toInt()
        binding?.money?.text = value.toInt().toString().addZeroFrontOfMoney()
        checkValueToShowTheMessage(value)
        // Double.toString keeps a decimal point for ordinary values, so 5.0 gives "0" here before
        // trimming; the "00" default applies only when there is no point.
        binding?.cents?.text =
            value.toString().substringAfter(".", "00").removeTheUnnecessaryNumberAndRemainOnlyTwoDecimal()
        animateTheCycleProgress(value)
    }

    /**
     * Unlike the two-argument overload, this leaves the ring's max untouched and recolors by
     * balance: exactly 0.0 gets a grey ring and white texts, and any other value gets the primary
     * color.
     */
    fun setProgress(value: Double) {
        binding?.cycleProgress?.progress = value.toInt()
        if (value == 0.0) {
            binding?.cycleProgress?.setUnfinishedColor(ContextCompat.getColor(context, R.color.grey_A7))
            binding?.euroSymbol?.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding?.money?.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding?.cents?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            binding?.cycleProgress?.setUnfinishedColor(ContextCompat.getColor(context, R.color.white))
            binding?.euroSymbol?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding?.money?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding?.cents?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        binding?.money?.text = value.toInt().toString().addZeroFrontOfMoney()
        checkValueToShowTheMessage(value)
        binding?.cents?.text =
            value.toString().substringAfter(".", "00").removeTheUnnecessaryNumberAndRemainOnlyTwoDecimal()
        animateTheCycleProgress(value)
    }

    private fun animateTheCycleProgress(endValue: Double) {
        val progressValues = intArrayOf(0, endValue.toInt())
        // The previous animator is cancelled first, so only one runs and cancelAnimation stops it.
        cancelAnimation()
        // ObjectAnimator drives the ring through the setProgress(int) setter it finds by the
        // property name "progress".
        animation = ObjectAnimator.ofInt(binding?.cycleProgress, "progress", *progressValues)
        // 25 ms per whole unit of progress
        animation?.duration = (endValue.toInt() * 25).toLong()
        animation?.interpolator = DecelerateInterpolator()
        animation?.start()
    }

    /**
     * Public so the host can stop a running ring animation; before the first setProgress there is
     * nothing to cancel.
     */
    fun cancelAnimation() {
        if (animation != null) {
            if (animation != null) {
                animation!!.cancel()
            }
        }
    }

    private fun checkValueToShowTheMessage(value: Double) {
        // The comparison is exact, so a balance such as 0.001 counts as non-empty and shows the
        // remaining text.
        if (value == 0.0) {
            binding?.message?.text = context.getString(R.string.wallet_is_empty)
            binding?.message?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            binding?.message?.text = context.getString(R.string.remaining)
            binding?.message?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
    }

    /**
     * Exactly one of the two rows is visible after this call: true shows viewAccountAndTopUp, and
     * false shows topUpAndTopUpHistory.
     */
    fun setVisibilityButtons(isViewAccountAndTopUp: Boolean) {
        if (isViewAccountAndTopUp) {
            binding?.viewAccountAndTopUp?.visibility = View.VISIBLE
            binding?.topUpAndTopUpHistory?.visibility = View.GONE
        } else {
            binding?.viewAccountAndTopUp?.visibility = View.GONE
            binding?.topUpAndTopUpHistory?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.viewAccountButton -> {
                onClickEvent?.onViewAccount()
            }
            R.id.topUp -> {
                onClickEvent?.onTopUp()
            }
            R.id.topUpHistory -> {
                onClickEvent?.onTopUpHistory()
            }
            // topUp1 and topUp both map to onTopUp, so either visible row can start a top-up.
            R.id.topUp1 -> {
                onClickEvent?.onTopUp()
            }
        }
    }

    interface OnClickEvent {
        fun onViewAccount()
        fun onTopUp()
        fun onTopUpHistory()
    }
}
