/*
 * Builds the pages of a ViewPager2 for the plans screen by position, giving each new fragment an
 * arguments bundle with the matching entry of plansNameList and the main-activity-tab flag. The
 * page count comes from plansNameList, so that list needs one name per page.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.plans.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.FixedPlansFragment
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.PayAsYouGoFragment
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.ServicePlanFragment

class PlansViewPagerAdapter(
    fm: FragmentActivity,
    plansServer: List<String>,
    plansNameList: List<String>,
    private val isComingFromMainActivityTab: Boolean = false,
) : FragmentStateAdapter(fm) {

    /**
     * Keeps each created fragment under its position; creating a page again at the same position
     * replaces the earlier entry.
     */
    private val sparseArray = SparseArray<Fragment>()
    var plansServer: List<String> = plansServer
    var plansNameList: List<String> = plansNameList

    companion object {
        const val PLANS_NAME_KEY = "plans_name_key"
        const val IS_COMING_FROM_MAIN_ACTIVITY_TAB_KEY = "is_coming_from_main_activity_tab_key"
        const val IS_COMING_FROM_SHOP_KEY = "is_coming_from_shop_key"
    }

    /**
     * Position 0 gives ServicePlanFragment, 1 gives FixedPlansFragment and 2 gives
     * PayAsYouGoFragment; any other index keeps a plain Fragment, which still gets the arguments.
     * The name is looked up first, so a position outside plansNameList throws before any fragment
     * is built.
     */
    override fun createFragment(position: Int): Fragment {
        var fragment: Fragment = Fragment()
        val bundle = Bundle()
        val plansName = plansNameList[position]

        when (position) {
            0 -> {
                fragment = ServicePlanFragment()
            }

            1 -> {
                fragment = FixedPlansFragment()
            }

            2 -> {
                fragment = PayAsYouGoFragment()
            }
        }

        bundle.putString(PLANS_NAME_KEY, plansName)
        bundle.putBoolean(IS_COMING_FROM_MAIN_ACTIVITY_TAB_KEY, isComingFromMainActivityTab)
        fragment.arguments = bundle
        sparseArray.append(position, fragment)

        return sparseArray[position]
    }

    override fun getItemCount(): Int {
        return plansNameList.size
    }
}
