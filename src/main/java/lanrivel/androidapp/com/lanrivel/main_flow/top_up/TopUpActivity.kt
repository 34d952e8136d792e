/*
 * Shows top-up tabs for one MSISDN taken from the launching intent, above a profile header filled
 * from local database lookups. The tab titles come from the top_up_tabs string array. Setup runs
 * in a fixed order: intent extras are read first, because the profile load, the pager adapter and
 * the history launch all use msisdn. Then the header is filled and possibly hidden, clicks are
 * wired and the pager is built. The history button opens HistoryTopUpActivity for the same MSISDN,
 * and any other click goes back.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.UserPhotoModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityTopUpBinding
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.activities.HistoryTopUpActivity
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.adapters.TopUpViewPagerAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.model.UserProfileTopUp
import kotlin.LazyThreadSafetyMode

class TopUpActivity : CocoonActivity(), View.OnClickListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTopUpBinding.inflate(layoutInflater) }
    /**
     * Stays empty when the intent has no MSISDN extra, and is then passed unchanged to the
     * lookups, the adapter and the history screen.
     */
    var msisdn = ""
    private var sourceActivity = ""


    companion object {
        const val MSISDN_TOP_UP_KEY_ = "msisdn_from_view_account"
        const val HISTORY_TOP_UP_FROM_VIEW_ACCOUNT = "from_view_account_history"
        const val HISTORY_TOP_UP_MSISDN = "history_msisdn"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    /**
     * The order matters: getIntentData must run before the others, and the hide step must follow
     * profileData or the header would be made visible again.
     */
    private fun initViewAndData() {
        getIntentData()
        profileData()
        hideProfileSectionIfNeeded()
        initListeners()
        initViewPager()

    }

    private fun initListeners() {
        binding.history.setOnClickListener(this)
        binding.toolbar.setNavigationOnClickListener(this)
    }


    override fun onClick(p0: View?) {
        // A null view gives a null id, which falls through to the back action, as does the toolbar
        // navigation icon.
        when (p0?.id) {
            R.id.history -> startActivity()
            else -> onBackPressed()
        }
    }

    private fun startActivity() {
        // The true flag marks a launch from this screen; TopUpFragment sends false with an empty
        // MSISDN.
        startActivity(
            Intent(this, HistoryTopUpActivity::class.java).putExtra(
                HISTORY_TOP_UP_FROM_VIEW_ACCOUNT,
                true
            ).putExtra(HISTORY_TOP_UP_MSISDN, msisdn)
        )
    }

    override fun onResponse(data: String, url: String) {
    }

    private fun initViewPager() {
        // The final argument is true here, while TopUpFragment passes false with an empty MSISDN.
        binding.topUpViewPager.adapter = TopUpViewPagerAdapter(
            this,
            resources.getStringArray(R.array.top_up_tabs).toMutableList(),
            msisdn,true
        )
        // Each tab's title is read by position from the same string array given to the adapter, so
        // positions stay within the array's size.
        TabLayoutMediator(
            binding.tabLayout,
            binding.topUpViewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = resources.getStringArray(R.array.top_up_tabs).toMutableList()[position]
        }.attach()
    }


    private fun profileData() = run {
        // The header is always shown and loaded here; hideProfileSectionIfNeeded may then set it
        // to GONE.
        binding.profileViewCustomView3.setBackground()
        binding.profileViewCustomView3.visibility = View.VISIBLE
        loadTheUserData()
    }
    private fun getIntentData() {
        msisdn = intent.getStringExtra(MSISDN_TOP_UP_KEY_) ?: ""
        // A missing extra becomes an empty string, which leaves the profile header visible.
        sourceActivity = intent.getStringExtra("source_activity_key") ?: ""
    }
    private fun hideProfileSectionIfNeeded() {
        // Only the exact value "welcome_fragment_key" hides the header; any other value, including
        // an empty one, leaves it shown.
        if (isNotEmptyOrNullOrNullString(sourceActivity) &&
            sourceActivity == "welcome_fragment_key"
        ) {
            binding.profileViewCustomView3.visibility = View.GONE
        }
    }

    /**
     * flowOn moves only the two database reads onto Dispatchers.Default, while collect runs in the
     * coroutine started by launch, where the header views are updated.
     */
    private fun loadTheUserData() = launch {
        flow {
            // The same number is keyed in two ways: the profile lookup adds the country code,
            // while the photo lookup strips it.
            val userProfileDataFromFlow = UserProfileTopUp(
                userData = MsisdnInfoModel.getMsisdnData(addCountryCode(msisdn)),
                bitmap = UserPhotoModel.getBitmapFromDatabase(removeCountryCodeFromMsisdn(msisdn))
            )
            emit(userProfileDataFromFlow)
        }
            .flowOn(Dispatchers.Default)
            .collect {
                if (it != null) {
                    binding.profileViewCustomView3.setUserData(it)
                    binding.profileViewCustomView3.setImage(it.bitmap)
                }
            }
    }
}
