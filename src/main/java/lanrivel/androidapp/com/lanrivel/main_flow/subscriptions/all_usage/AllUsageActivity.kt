package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.all_usage

import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.CounterModel
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.UserPhotoModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import lanrivel.androidapp.com.lanrivel.databinding.ActivityAllUsageBinding
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.adapter.AllUsageAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.fragment.SubscriptionCardViewDetailsFragment.Companion.VIEW_ALL_MSISDN
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.model.UserSubDataModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

/**
 * Every usage counter of one number, under its profile header. The data is what the subscription
 * card already stored: the full counter list, the number's info and its photo.
 */
class AllUsageActivity : CocoonActivity(), View.OnClickListener {

    /**
     * NONE is used because the binding is only touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAllUsageBinding.inflate(layoutInflater)
    }

    private var allUsageAdapter: AllUsageAdapter? = null
    private var msisdn = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("All Usage", javaClass.simpleName)
        super.onResume()
    }

    override fun onPause() {
        allUsageAdapter?.cancelAnimation()
        super.onPause()
    }

    private fun initViewAndData() {
        msisdn = intent.getStringExtra(VIEW_ALL_MSISDN) ?: ""
        binding.toolbar.setNavigationOnClickListener(this)
        loadUsageData()
    }

    /**
     * Counters and number info are keyed by the number with its country code, the photo by the
     * number without it. The list counters are the full set; the card shows only the main ones.
     */
    private fun loadUsageData() = launch {
        flow {
            emit(
                UserSubDataModel(
                    CounterModel.getCounter(msisdn.addCountryCode(), false),
                    MsisdnInfoModel.getMsisdnData(msisdn.addCountryCode()),
                    UserPhotoModel.getBitmapFromDatabase(msisdn.removeCountryCodeFromMsisdn())
                )
            )
        }.flowOn(Dispatchers.Default).collect {
            allUsageAdapter = AllUsageAdapter(it)
            binding.recyclerViewAllUsage.adapter = allUsageAdapter
        }
    }

    override fun onClick(view: View?) {
        onBackPressed()
    }

    override fun onResponse(data: String?, url: String?) {
    }
}
