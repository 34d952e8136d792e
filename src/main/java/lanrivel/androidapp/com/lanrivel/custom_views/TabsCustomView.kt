/*
 * A two-button toggle that styles one button as selected and the other as unselected, and reports
 * taps to a listener together with an adapter position. Both buttons send clicks to this view's
 * `onClick`. That method first restyles through `pressedButtonUI` and then calls `onTabs`. The
 * listener and position are stored together by `setOnTabsCustomViewListener`, and taps made before
 * that call only restyle the buttons. `pressedButtonUI` can also be called directly to show a
 * selection without notifying anyone.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.TabCustomViewLayoutBinding

class TabsCustomView : FrameLayout, View.OnClickListener {

    private var tabCustomViewInterface: TabCustomViewInterface? = null
    /**
     * Stays -1 until `setOnTabsCustomViewListener` is called, and is passed to `onTabs` unchanged.
     */
    private var adapterPosition : Int = -1
    private var binding: TabCustomViewLayoutBinding? =
        TabCustomViewLayoutBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context){
        addView(binding?.root)
        initListeners()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        addView(binding?.root)
        initListeners()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        addView(binding?.root)
        initListeners()
    }

    /**
     * A later call replaces both the listener and the position.
     */
    fun setOnTabsCustomViewListener(tabCustomViewInterface: TabCustomViewInterface, adapterPosition: Int){
        this.adapterPosition = adapterPosition
        this.tabCustomViewInterface = tabCustomViewInterface
    }

    /**
     * Called from every constructor after the root is added, so both buttons route their clicks to
     * `onClick` below.
     */
    private fun initListeners() {
        binding?.getNewNumber?.setOnClickListener(this)
        binding?.keepCurrentNumber?.setOnClickListener(this)
    }

    fun pressedButtonUI(tabViewType: TabViewType){
        // Any other value, which means `KEEP_MY_NUMBER`, takes the else branch. Each branch
        // restyles both buttons, so the previous selection never stays highlighted.
        if(tabViewType == TabViewType.GET_NEW_NUMBER){
            binding?.getNewNumber?.background = ContextCompat.getDrawable(context, R.drawable.red_background_start_corner)
            binding?.getNewNumber?.setTextColor(ContextCompat.getColor(context, R.color.white))

            binding?.keepCurrentNumber?.background =
                ContextCompat.getDrawable(context, R.drawable.white_boarder_end_corner)
            binding?.keepCurrentNumber?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }else{
            binding?.getNewNumber?.background = ContextCompat.getDrawable(context, R.drawable.red_border_start_corner)
            binding?.getNewNumber?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))

            binding?.keepCurrentNumber?.background =
                ContextCompat.getDrawable(context, R.drawable.red_background_end_corner)
            binding?.keepCurrentNumber?.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun onClick(p0: View?) {
        // `p0` is compared by equality with each bound button. A click from any other view, or a
        // null binding, matches no branch and does nothing.
        when(p0){
            binding?.getNewNumber -> {
                pressedButtonUI(TabViewType.GET_NEW_NUMBER)
                tabCustomViewInterface?.onTabs(TabViewType.GET_NEW_NUMBER, adapterPosition)
            }
            binding?.keepCurrentNumber -> {
                pressedButtonUI(TabViewType.KEEP_MY_NUMBER)
                tabCustomViewInterface?.onTabs(TabViewType.KEEP_MY_NUMBER, adapterPosition)
            }
        }
    }

    interface TabCustomViewInterface {
        fun onTabs(tabViewType: TabViewType, adapterPosition: Int)
    }

    enum class TabViewType{
        GET_NEW_NUMBER,
        KEEP_MY_NUMBER
    }
}
