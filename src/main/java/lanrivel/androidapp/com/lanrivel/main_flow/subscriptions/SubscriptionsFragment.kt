/*
 * Shows the user's profile and member list as pages of a view pager, with a page indicator under
 * them. When the view is created, it reads a notification flag from the arguments and then clears
 * it. If the flag is set, it also takes the msisdn argument with a country code added. A coroutine
 * then loads MyProfile and MembersModel off the main flow and passes them to loadViewPagerAndData,
 * which builds the adapter and records the member count. That count is written to saved state, and
 * the new-number button opens AddNewNumberActivity.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.MembersModel
import com.galnolix.cocoontemplate.database.MyProfile
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentSubscriptionsBinding
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.extensions.preLoadAndShowLeftAndRightItems
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.adapter.SubscriptionAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.add_new_number.AddNewNumberActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.model.UserDataModel

class SubscriptionsFragment : CocoonFragment(),  View.OnClickListener {
    /**
     * Holds the member count from the last load, and is saved under LIST_SIZE.
     */
    private var listSize = 0
    private var msisdn: String = ""

    // region Initialization
    private var comeFromNotificationForSubscription: Boolean = false
    private val binding: FragmentSubscriptionsBinding by viewBinding(FragmentSubscriptionsBinding::bind)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscriptions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    private fun loadSaveInstance(savedInstanceState: Bundle) {
        // Falls back to the current listSize when the bundle has no LIST_SIZE entry, then runs the
        // full initialization again.
        listSize = savedInstanceState.getInt(LIST_SIZE, listSize)
        initViewAndData()
    }

    private fun initViewAndData() {
        // The !! throws if arguments is null; a missing key yields false.
        comeFromNotificationForSubscription = arguments?.getBoolean("come_from_noti_usage_alert", false)!!
        // Cleared once read, so a view recreated by a tab switch does not open the account again.
        arguments?.putBoolean("come_from_noti_usage_alert", false)
        // Assigned only when opened from the notification; otherwise msisdn keeps its previous
        // value, which starts empty.
        if (comeFromNotificationForSubscription) msisdn = arguments?.getString("msisdn_from_noti_usage_alert")?.addCountryCode() ?: ""
        initData()
        initListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LIST_SIZE, listSize)
        super.onSaveInstanceState(outState)
    }

    private fun initData() {
        reInitializeJob()
        loadUsersDataAsyncTask()
    }

    /**
     * The flow emits once: flowOn runs both lookups on Dispatchers.Default, while collect, and so
     * loadViewPagerAndData, runs in the context of the fragment's launch.
     */
    private fun loadUsersDataAsyncTask(): Job = launch {
                flow {
                    val myProfile = MyProfile.getMyProfile()
                    val membersModel = MembersModel.getMemberList()
                    emit(UserDataModel(myProfile, membersModel))
                }.flowOn(Dispatchers.Default)
                .collect {
                    loadViewPagerAndData(it)
                }
    }

    internal fun loadViewPagerAndData(result: UserDataModel?) {
        // Skips touching the binding when the fragment is no longer added by the time the load
        // completes.
        if (isAdded) {
            // The !! throws if result or its myProfile is null.
            binding.subscriptionViewPager.adapter = SubscriptionAdapter(this, result?.myProfile!!, result.membersModel, comeFromNotificationForSubscription)
            binding.subscriptionViewPager.preLoadAndShowLeftAndRightItems(2, getScreenDimension())
            listSize = result.membersModel.size
            // If List is Zero Hide Indicator because there list is empty.
            binding.pageIndicator.visibility = if (listSize != 0) View.VISIBLE else View.INVISIBLE
            binding.pageIndicator.setViewPager(binding.subscriptionViewPager)
        }
    }

    private fun getScreenDimension(): Int {
        // Converts 40dp to pixels by display density and truncates, e.g. density 2.5 gives 100.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
    }

    private fun initListeners() {
        binding.newNumber.setOnClickListener(this)
    }
    // endregion

    // region Functions and Method
    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        when (view?.id) {
            R.id.newNumber -> startActivity(Intent(activity, AddNewNumberActivity::class.java))
        }
    }

    /**
     * Network responses delivered to this fragment are ignored.
     */
    override fun onResponse(data: String?, url: String?) {
    }

    // endregion

    companion object {
        const val CURRENT_VIEW_PAGER = "current_view_pager"
        const val LIST_SIZE = "list_size"
    }
}
