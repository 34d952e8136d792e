/*
 * Supplies the pages of a ViewPager2 top-up screen, one per entry in tabName: position 0 is a
 * TopUpCodeFragment, position 1 a CreditCardsFragment, and any higher position a plain Fragment.
 * Every page gets an argument Bundle holding FROM_ACTIVITY_FLAG and a number under
 * MSISDN_TOP_UP_KEY, taken either from msisdn or from the stored username.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.adapters

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.fragments.CreditCardsFragment
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.fragments.TopUpCodeFragment

class TopUpViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val tabName: List<String>,
    var msisdn: String,
    var isFromTopUpActivity: Boolean
) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Keeps the latest page built for each position. Each call for a position builds a new one.
     */
    private val fragmentSparseArray = SparseArray<Fragment>()

    override fun createFragment(position: Int): Fragment {
        fragmentSparseArray.remove(position)
        if (fragmentSparseArray.get(position) == null) {
            var fragment = Fragment()
            val bundle = Bundle()
            // With three tab names, position 2 matches no branch and keeps the empty Fragment
            // built above, which still receives the arguments.
            when (position) {
                0 -> {
                    fragment = TopUpCodeFragment()
                }
                1 -> {
                    fragment = CreditCardsFragment()
                }
            }
            bundle.putBoolean(FROM_ACTIVITY_FLAG, isFromTopUpActivity)
            // Both msisdn and isFromTopUpActivity are read when a page is built, so changes made
            // before then reach its arguments. If the prefs instance or the username is null, the
            // key holds null.
            if (isFromTopUpActivity) {
                bundle.putString(MSISDN_TOP_UP_KEY, msisdn)
            } else {
                bundle.putString(
                    MSISDN_TOP_UP_KEY,
                    SecurePrefsUtils.instance()?.username?.addCountryCode()
                )
            }

            fragment.arguments = bundle

            fragmentSparseArray.append(position, fragment)
        }
        return fragmentSparseArray.get(position)
    }

    override fun getItemCount(): Int {
        return tabName.size
    }

    companion object {
        /**
         * CreditCardsFragment reads the number back through the literal value of MSISDN_TOP_UP_KEY
         * rather than through this constant.
         */
        const val FROM_ACTIVITY_FLAG: String = "from_activity_flag"
        const val MSISDN_TOP_UP_KEY = "msisdn_top_up_key"
    }
}
