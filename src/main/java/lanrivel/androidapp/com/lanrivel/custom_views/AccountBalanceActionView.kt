/*
 * A balance panel inflates its own binding and attaches it as its single child in every
 * constructor. Clicks on the adjust button reach this view, which forwards them to the
 * OnClickAccountBalance callback registered through initListeners. exceededMonthlyLimit and
 * notExceededMonthlyLimit restyle the same top-up widgets in two colour schemes. Each amount is
 * shown as the euro_symbol string, a space, then removeTheZeroDecimal(money).
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.AcountBalanceActionLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeTheZeroDecimal

class AccountBalanceActionView : FrameLayout, View.OnClickListener {
    /**
     * The property initializer runs before any constructor body, so the binding already exists
     * when addView uses it. It is inflated without a parent and attached only by addView.
     */
    private var binding: AcountBalanceActionLayoutBinding? =
        AcountBalanceActionLayoutBinding.inflate(LayoutInflater.from(context))

    /**
     * This stays null until initListeners is called, so adjust clicks before that are ignored.
     */
    private var onClickAccountBalance: OnClickAccountBalance? = null

    constructor(context: Context) : super(context) {
        addView(binding?.root)
        initLocalListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(binding?.root)
        initLocalListeners()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(binding?.root)
        initLocalListeners()
    }

    private fun initLocalListeners() {
        binding?.adjustButton?.setOnClickListener(this)
    }

    fun initListeners(onClickAccountBalance: OnClickAccountBalance) {
        this.onClickAccountBalance = onClickAccountBalance
    }

    /**
     * This sets the background and all three text colours, so it fully overrides an earlier
     * notExceededMonthlyLimit call, and the reverse also holds.
     */
    fun exceededMonthlyLimit(money: Double) {
        val whiteColor = ContextCompat.getColor(context, R.color.white)

        binding?.topUpView?.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))

        binding?.moneyTopUp?.setTextColor(whiteColor)
        binding?.moneyTopUp?.text = context.getString(R.string.euro_symbol) + " " + removeTheZeroDecimal(money)

        binding?.messageTopUp?.setTextColor(whiteColor)
        binding?.messageTopUp?.text = context.getString(R.string.exceeded_limit)

        binding?.includeMonthlyFees?.setTextColor(whiteColor)
    }

    fun notExceededMonthlyLimit(money: Double) {
        val blackColor = ContextCompat.getColor(context, R.color.black)
        val lanrivelColor = ContextCompat.getColor(context, R.color.colorPrimary)

        binding?.topUpView?.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_more_lighter))

        binding?.moneyTopUp?.setTextColor(lanrivelColor)
        binding?.moneyTopUp?.text = context.getString(R.string.euro_symbol) + " " + removeTheZeroDecimal(money)

        binding?.messageTopUp?.setTextColor(blackColor)
        binding?.messageTopUp?.text = context.getString(R.string.spend_this_month)

        binding?.includeMonthlyFees?.setTextColor(blackColor)
    }

    fun currentSpendingLimits(money: Double) {
        // This writes to moneyAdjust, which is separate from moneyTopUp, so it does not touch the
        // state shown by either top-up method.
        binding?.moneyAdjust?.text = context.getString(R.string.euro_symbol) + " " + removeTheZeroDecimal(money)
    }

    fun totalLimitAdjustDisable() {
        // GONE also removes the button from the layout, so no onAdjust call can happen until
        // totalLimitAdjustEnable is called.
        binding?.adjustButton?.visibility = View.GONE
    }

    fun totalLimitAdjustEnable() {
        binding?.adjustButton?.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Only the adjust button is wired to this listener, and any other id falls through without
        // action.
        when (id) {
            R.id.adjustButton -> {
                onClickAccountBalance?.onAdjust()
            }
        }

    }

    interface OnClickAccountBalance {
        fun onAdjust()
    }
}
