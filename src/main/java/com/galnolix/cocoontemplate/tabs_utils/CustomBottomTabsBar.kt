/*
 * A five-tab bottom navigation bar that inflates its layout into this FrameLayout and restyles its
 * tabs by view id. A caller picks the starting tab with setTabBarSelection, which clears every
 * tab, highlights one and attaches the click handlers. A click reports the tab's index to the
 * registered listener, then repeats the same clear-and-highlight steps. The account tab is
 * highlighted inline with its own colours and background drawable, so every other selection resets
 * that tab's background to the dark drawable. The companion indices 0 to 4 are the only tab
 * identifiers shared by callers, listeners and this view.
 */
package com.galnolix.cocoontemplate.tabs_utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galnolix.cocoontemplate.R
import com.galnolix.cocoontemplate.extensions.selectTab
import com.galnolix.cocoontemplate.extensions.unSelectTab

class CustomBottomTabsBar : FrameLayout, View.OnClickListener {
    /**
     * Nullable because registration is optional: onClick calls it with a safe call, so clicks
     * before initListener still restyle the bar but notify no one.
     */
    private var onCustomBottomTabBarListener: OnCustomBottomTabBarListener? = null

    constructor(context: Context) : super(context) {
        // Inflating with a null parent ignores the layout root's layout_ attributes, and addView
        // then gives it this FrameLayout's default params; each constructor repeats this step.
        addView(LayoutInflater.from(context).inflate(R.layout.custom_bottom_tabs_bar_layout, null))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(LayoutInflater.from(context).inflate(R.layout.custom_bottom_tabs_bar_layout, null))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(LayoutInflater.from(context).inflate(R.layout.custom_bottom_tabs_bar_layout, null))
    }

    /**
     * Click handlers are attached only here, so the tabs ignore taps until this runs once. With
     * the default, home (0) is highlighted. An index outside 0 to 4 matches no branch in
     * setSelection, so every tab stays unselected.
     */
    fun setTabBarSelection (selectedIndex : Int = homeTabIndex) {
        unselectedAllTab()
        setSelection(selectedIndex)
        initListeners()
    }

    fun initListener(onCustomBottomTabBarListener: OnCustomBottomTabBarListener) {
        this.onCustomBottomTabBarListener = onCustomBottomTabBarListener
    }

    /**
     * Takes a colour resource id and resolves it through ContextCompat, so a raw ARGB value passed
     * here would be read as a resource id.
     */
    fun changeBackgroundColor(color: Int) {
        findViewById<View>(R.id.background).setBackgroundColor(ContextCompat.getColor(context, color))
    }


    /**
     * Passes each tab's container, label and icon to unSelectTab, so a new highlight never stacks
     * on an old one.
     */
    private fun unselectedAllTab() {
        findViewById<View>(R.id.homeTabView).unSelectTab(findViewById(R.id.homeTab), findViewById(R.id.homeTabIcon))
        findViewById<View>(R.id.offersTabView).unSelectTab(findViewById(R.id.offersTab), findViewById(R.id.offersTabIcon))
        findViewById<View>(R.id.accountTabView).unSelectTab(findViewById(R.id.accountTab), findViewById(R.id.accountTabIcon))
        findViewById<View>(R.id.shopTabView).unSelectTab(findViewById(R.id.shopTab), findViewById(R.id.shopTabIcon))
        findViewById<View>(R.id.menuTabView).unSelectTab(findViewById(R.id.menuTab), findViewById(R.id.menuTabIcon))
    }

    /**
     * Example: moving from account (2) to shop (3) runs unselectedAllTab, then this branch swaps
     * the account container back to the dark drawable before calling selectTab on shop.
     */
    private fun setSelection(lastSelectedTab: Int) {
        when(lastSelectedTab) {
            // The account tab is highlighted with its own colors and background
            accountTabIndex -> {
                findViewById<TextView>(R.id.accountTab).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<ImageView>(R.id.accountTabIcon).setColorFilter(ContextCompat.getColor(context, R.color.white))
                findViewById<View>(R.id.accountTabView).background = ContextCompat.getDrawable(context, R.drawable.background_color_primary_radius_35)
            }

            shopTabIndex -> {
                setUnselectedBackgroundForAccountTab()
                findViewById<View>(R.id.shopTabView).selectTab(findViewById(R.id.shopTab), findViewById(R.id.shopTabIcon))
            }

            menuTabIndex -> {
                setUnselectedBackgroundForAccountTab()
                findViewById<View>(R.id.menuTabView).selectTab(findViewById(R.id.menuTab), findViewById(R.id.menuTabIcon))
            }

            offersTabIndex -> {
                setUnselectedBackgroundForAccountTab()
                findViewById<View>(R.id.offersTabView).selectTab(findViewById(R.id.offersTab), findViewById(R.id.offersTabIcon))
            }

            homeTabIndex -> {
                setUnselectedBackgroundForAccountTab()
                findViewById<View>(R.id.homeTabView).selectTab(findViewById(R.id.homeTab), findViewById(R.id.homeTabIcon))
            }
        }
    }

    private fun setUnselectedBackgroundForAccountTab() {
        findViewById<View>(R.id.accountTabView).background = ContextCompat.getDrawable(context, R.drawable.background_black_with_radius_35)
    }

    private fun initListeners() {
        findViewById<View>(R.id.homeTabView).setOnClickListener(this)
        findViewById<View>(R.id.offersTabView).setOnClickListener(this)
        findViewById<View>(R.id.accountTabView).setOnClickListener(this)
        findViewById<View>(R.id.shopTabView).setOnClickListener(this)
        findViewById<View>(R.id.menuTabView).setOnClickListener(this)
    }

    /**
     * Matches the clicked view by equality against each container looked up by id; any other view
     * falls through and does nothing. The listener is called before the bar restyles, so if it
     * calls setTabBarSelection itself, the clicked tab is highlighted again afterwards.
     */
    override fun onClick(view: View?) {
        when {
            view == findViewById<View>(R.id.homeTabView) -> {
                onCustomBottomTabBarListener?.onBottomTabSelected(homeTabIndex)
                unselectedAllTab()
                setSelection(homeTabIndex)
            }
            view == findViewById<View>(R.id.offersTabView) -> {
                onCustomBottomTabBarListener?.onBottomTabSelected(offersTabIndex)
                unselectedAllTab()
                setSelection(offersTabIndex)
            }
            view == findViewById<View>(R.id.accountTabView) -> {
                onCustomBottomTabBarListener?.onBottomTabSelected(accountTabIndex)
                unselectedAllTab()
                setSelection(accountTabIndex)
            }
            view == findViewById<View>(R.id.shopTabView) -> {
                onCustomBottomTabBarListener?.onBottomTabSelected(shopTabIndex)
                unselectedAllTab()
                setSelection(shopTabIndex)
            }
            view == findViewById<View>(R.id.menuTabView) -> {
                onCustomBottomTabBarListener?.onBottomTabSelected(menuTabIndex)
                unselectedAllTab()
                setSelection(menuTabIndex)
            }
        }
    }

    /**
     * Receives one of the companion indices, 0 to 4.
     */
    interface OnCustomBottomTabBarListener {
        fun onBottomTabSelected(tabIndex: Int)
    }

    /**
     * setSelection and onClick both rely on these values. Renumbering one changes what listeners
     * receive and what setTabBarSelection expects.
     */
    companion object {
        const val homeTabIndex = 0
        const val offersTabIndex = 1
        const val accountTabIndex = 2
        const val shopTabIndex = 3
        const val menuTabIndex = 4
    }
}
