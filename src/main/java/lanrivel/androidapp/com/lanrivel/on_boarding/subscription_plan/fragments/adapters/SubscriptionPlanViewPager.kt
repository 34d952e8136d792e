/*
 * Supplies the four pages of the subscription plan ViewPager2: customizing the subscription,
 * customer data, phone number verification, and the order summary with checkout. Every page is a
 * new fragment whose arguments carry the plan, package and promotion ids, plus whether the flow
 * started from the welcome activity. The most recently built fragment for each position is kept in
 * a SparseArray and returned from it.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.adapters

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.CustomerDataFragment
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.CustomizeSubscriptionFragment
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order.OrderSummaryAndCheckoutFragment
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.verify_phone_number.VerifyPhoneNumberFragment

class SubscriptionPlanViewPager(
    fm: FragmentActivity, var planId: Long, var packageId: Long,
    var promotionId: Long,
    var isComingFromWelcomeActivity: Boolean
) : FragmentStateAdapter(fm) {

    companion object{
        /**
         * Page count reported by getItemCount; createFragment maps positions 0 to 2 explicitly and
         * sends every other position to the order summary, so only position 3 reaches that branch.
         */
        const val SIZE = 4
        const val PLAN_ID_TO_FRAGMENTS_KEY: String = "plan_id_to_fragments_key"
        const val PACKAGE_ID_TO_FRAGMENTS_KEY: String = "package_id_to_fragments_key"
        const val PROMOTION_ID_TO_FRAGMENTS_KEY: String = "promotion_id_to_fragments_key"
    }

    // to hold the fragments
    private val fragmentSparseArray = SparseArray<Fragment>()

    /**
     * Each call builds a new fragment for the position and caches it, replacing any earlier one. Arguments
     * are copied when the fragment is built, so changing planId afterwards does not reach
     * fragments already built.
     */
    override fun createFragment(position: Int): Fragment {
        var fragment: Fragment
        val bundle = Bundle()
        fragmentSparseArray.remove(position)
        if (fragmentSparseArray.get(position) == null) {
            when (position) {
                0 -> {
                    fragment = CustomizeSubscriptionFragment()
                }
                1 -> {
                    fragment = CustomerDataFragment()
                }
                2 -> {
                    fragment = VerifyPhoneNumberFragment()
                }
                else -> {
                    fragment = OrderSummaryAndCheckoutFragment()
                }
            }
            bundle.putLong(PLAN_ID_TO_FRAGMENTS_KEY, planId)
            bundle.putLong(PACKAGE_ID_TO_FRAGMENTS_KEY, packageId)
            bundle.putLong(PROMOTION_ID_TO_FRAGMENTS_KEY, promotionId)
            // This flag uses a literal key instead of a companion constant, so code that reads the
            // argument must repeat the same string.
            bundle.putBoolean("source_activity_key", isComingFromWelcomeActivity)
            fragment.arguments = bundle
            // The entry for this position was removed above, so the fragment returned below is the
            // one built in this call.
            fragmentSparseArray.append(position, fragment)
        }
        return fragmentSparseArray.get(position)
    }

    override fun getItemCount(): Int {
        return SIZE
    }
}
