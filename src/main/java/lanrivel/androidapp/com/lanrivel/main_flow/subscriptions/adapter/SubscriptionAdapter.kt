/*
 * Supplies ViewPager2 pages for the subscription screen, one SubscriptionCardViewDetailsFragment
 * per line. Page 0 is the profile owner and each later page is a member, taken from membersModel
 * at position minus one. Each fragment gets its number and customer id through the Bundle keys
 * defined in the companion object.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnolix.cocoontemplate.database.MembersModel
import com.galnolix.cocoontemplate.database.MyProfile
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.fragment.SubscriptionCardViewDetailsFragment

class SubscriptionAdapter(
    fm: Fragment,
    private val myProfile: MyProfile,
    private val membersModel: List<MembersModel>,
    private val comeFromNotificationForSubscription: Boolean
) : FragmentStateAdapter(fm) {

    companion object {
        const val MY_PROFILE_SIZE = 1
        const val MSISDN_KEY = "msisdn_key"
        const val CUSTOMER_ID = "customer_id"
        const val IS_MAIN_USER = "main_user_key"
        const val GO_TO_VIEW_ACCOUNT_KEY = "go_to_view_account_key"
    }

    private val sparseArray = SparseArray<Fragment>()

    /**
     * One page for the owner plus one per member, so two members give three pages.
     */
    override fun getItemCount() = membersModel.size + MY_PROFILE_SIZE

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = SubscriptionCardViewDetailsFragment()
        fragment.arguments = Bundle().apply {
            if (position == 0) {
                putString(MSISDN_KEY, myProfile.msisdn)
                putLong(CUSTOMER_ID, myProfile.ccsCustomerId)
                // Only the owner's page carries the notification flag; member pages leave this key
                // out.
                putBoolean(GO_TO_VIEW_ACCOUNT_KEY, comeFromNotificationForSubscription)
                putBoolean(IS_MAIN_USER, true)
            } else {
                putString(MSISDN_KEY, membersModel[position - 1].id)
                putLong(CUSTOMER_ID, membersModel[position - 1].ccsCustomerId.toLong())
                putBoolean(IS_MAIN_USER, false)
            }
        }
        // A fragment recreated for the same position replaces the earlier entry in sparseArray.
        sparseArray.put(position, fragment)
        return sparseArray[position]
    }
}
