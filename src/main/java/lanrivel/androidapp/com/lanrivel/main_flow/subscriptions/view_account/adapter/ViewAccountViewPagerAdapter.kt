/*
 * Supplies the fragments for the account screen's ViewPager2 tabs. The tab layout in
 * result.viewAccountTabModelEnumType decides which fragment sits at each position, and the page
 * count comes from result.tabsName. Every created fragment gets the same arguments bundle: the
 * msisdn, the main-user flag, the invoice number and whether the screen was opened from the
 * welcome billing button. The balance tab uses the pay-as-you-go variant for prepaid customers and
 * the standard variant otherwise.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.adapter

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.BalanceFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.BalancePayAsYouGoFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.HistoryFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.MyBillsFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.RoamingFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models.ViewAccountTabModel
import lanrivel.androidapp.com.lanrivel.utils.Constant

class ViewAccountViewPagerAdapter(
    fm: FragmentActivity,
    var result: ViewAccountTabModel,
    var isComingFromBillingButtonOfWelcomeFragment: Boolean = false
) : FragmentStateAdapter(fm) {
    /**
     * One fragment per position. Each call for a position builds a new instance and keeps the
     * latest one here.
     */
    private val fragmentSparseArray: SparseArray<Fragment> = SparseArray()

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        fragmentSparseArray.remove(position)
        if (fragmentSparseArray[position] == null) {
            // Positions shift with the hidden tabs. Position 1, for example, is My Bills under
            // ALL_TABS, History under MY_BILL_INVISIBLE and Roaming under
            // MY_BILL_AND_HISTORY_INVISIBLE. A position beyond the mapped ones gets an empty
            // Fragment.
            val fragment: Fragment = when (result.viewAccountTabModelEnumType) {
                ViewAccountTabModel.ViewAccountTabModelEnum.ALL_TABS -> {
                    when (position) {
                        0 -> createBalanceFragment()
                        1 -> MyBillsFragment()
                        2 -> HistoryFragment()
                        3 -> RoamingFragment()
                        else -> Fragment()
                    }
                }
                ViewAccountTabModel.ViewAccountTabModelEnum.MY_BILL_INVISIBLE -> {
                    when (position) {
                        0 -> createBalanceFragment()
                        1 -> HistoryFragment()
                        2 -> RoamingFragment()
                        else -> Fragment()
                    }
                }
                ViewAccountTabModel.ViewAccountTabModelEnum.HISTORY_INVISIBLE -> {
                    when (position) {
                        0 -> createBalanceFragment()
                        1 -> MyBillsFragment()
                        2 -> RoamingFragment()
                        else -> Fragment()
                    }
                }
                ViewAccountTabModel.ViewAccountTabModelEnum.MY_BILL_AND_HISTORY_INVISIBLE -> {
                    when (position) {
                        0 -> createBalanceFragment()
                        1 -> RoamingFragment()
                        else -> Fragment()
                    }
                }
                else -> {
                    // Any tab type not listed above gets an empty Fragment at every position.
                    Fragment()
                }
            }
            // The same four arguments are set whatever the fragment type, including the empty
            // fallback Fragment.
            bundle.apply {
                putString(MSISDIN_NUMBER, result.msisdn)
                putBoolean(IS_MAIN_USER_FLAG, result.isMainUser)
                // putString accepts null, so a missing invoice number is stored as null rather
                // than skipped.
                putString(COME_FROM_NOTI_INVOICE_NUMBER, result.invoiceNumber)
                putBoolean(
                    "coming_from_welcome_billing_button_key",
                    isComingFromBillingButtonOfWelcomeFragment
                )
            }
            fragment.arguments = bundle
            fragmentSparseArray.append(position, fragment)
        }
        // The entry was appended just above for this position, so the !! finds a fragment.
        return fragmentSparseArray[position]!!
    }

    private fun createBalanceFragment(): Fragment {
        when(result.customerTypeId){
            // Prepaid customers get the pay-as-you-go balance screen; every other type gets the
            // standard one.
            Constant.CustomerTypeId.PREPAID_ENUM -> { return BalancePayAsYouGoFragment() }
            else -> { return BalanceFragment() }
        }
    }

    override fun getItemCount(): Int {
        // The count follows the tab names, not the tab type. With ALL_TABS and five names,
        // position 4 would get an empty Fragment.
        return result.tabsName.size
    }

    companion object {
        /**
         * Argument keys under which createFragment stores the account data for each tab fragment.
         */
        const val COME_FROM_NOTI_INVOICE_NUMBER = "come_from_noti_number_invoice"
        const val IS_MAIN_USER_FLAG = "is_main_user_flag"
        const val MSISDIN_NUMBER = "msisdn_number_key"
    }
}
