/*
 * Shows the top-up tabs without a profile header, using the same pager adapter and tab titles as
 * TopUpActivity, with an empty MSISDN and a false flag. Setup happens in onViewCreated because the
 * binding is taken from the inflated view. Selecting a tab switches its label to a heavier, larger
 * font, and unselecting switches it back. The history button opens HistoryTopUpActivity with the
 * false flag and an empty MSISDN.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentTopUpBinding
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.activities.HistoryTopUpActivity
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.adapters.TopUpViewPagerAdapter

class TopUpFragment : CocoonFragment(), View.OnClickListener {
    private val binding : FragmentTopUpBinding by viewBinding { FragmentTopUpBinding.bind(it) }
    /**
     * Never reassigned, so the adapter always receives an empty string.
     */
    private var msisdn = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only inflates the view; the viewBinding delegate binds it later, so binding must not be
        // used before onViewCreated.
        return inflater.inflate(R.layout.fragment_top_up, container, false)
    }

    override fun onResponse(data: String, url: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    private fun initViewAndData() {
        binding.history.setOnClickListener(this)
        binding.topUpViewPager.adapter = TopUpViewPagerAdapter(requireActivity(),
            resources.getStringArray(R.array.top_up_tabs).toMutableList(),
            msisdn, false
        )
        TabLayoutMediator(binding.tabLayout, binding.topUpViewPager){tab: TabLayout.Tab, position: Int ->
            tab.text =resources.getStringArray(R.array.top_up_tabs).toMutableList()[position]
        }.attach()
        // The listener is added after attach, so the tab already selected at that point is not
        // restyled until the selection changes.
        handleTabLayoutListener()
    }

    private fun handleTabLayoutListener() {
        with(binding) {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The label is found through TabLayout's child views: the first child holds
                    // the tab views, the child at the tab's position must be a LinearLayout, and
                    // that layout's second child must be a TextView, or the casts throw.
                    val tabs = tabLayout.getChildAt(0) as ViewGroup
                    val tabView = tabs.getChildAt(tab!!.position)
                    val textView = (tabView as LinearLayout).getChildAt(1) as TextView
                    // The font is loaded from the app's assets again on every selection.
                    val font = Typeface.createFromAsset(
                        CocoonApplication.getInstance().resources.assets,
                        "fonts/roboto-black.ttf"
                    )
                    textView.setTypeface(font)
                    // The selected tab gets roboto-black at 17sp; onTabUnselected sets
                    // Roboto-Light at 16sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Walks the same view path as onTabSelected, so the same layout rules apply.
                    val tabs = tabLayout.getChildAt(0) as ViewGroup
                    val tabView = tabs.getChildAt(tab!!.position)
                    val textView = (tabView as LinearLayout).getChildAt(1) as TextView
                    val font = Typeface.createFromAsset(
                        CocoonApplication.getInstance().resources.assets,
                        "fonts/Roboto-Light.ttf"
                    )
                    textView.setTypeface(font)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Only the history button uses this listener, so every click opens the history screen.
     */
    override fun onClick(p0: View?) {
        startActivity(Intent(activity,HistoryTopUpActivity::class.java)
            .putExtra(TopUpActivity.HISTORY_TOP_UP_FROM_VIEW_ACCOUNT,false)
            .putExtra(TopUpActivity.HISTORY_TOP_UP_MSISDN,""))



    }


}
