/*
 * Lets the user choose a new spending limit on a seek bar and submit it for the line passed in the
 * intent. onCreate inflates the binding and reads the msisdn and the optional WalletLimits extra.
 * When the limits are present, they set the bar's range and starting position, and then the click
 * and seek listeners are attached. Dragging keeps newLimit equal to the bar's progress. Save shows
 * a progress dialog and calls RequestBalancesAndChangeLimit.requestAdjust with this activity, and
 * the result comes back through onResponse or onError. Both of those hide the dialog, and a
 * success code closes the screen.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.activities

import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.WalletLimits
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import kotlin.LazyThreadSafetyMode

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityAdjustSpedingLimitBinding
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments.RequestBalancesAndChangeLimit
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class AdjustSpendingLimitActivity : CocoonActivity(), OnSeekChangeListener, View.OnClickListener {
    /**
     * LazyThreadSafetyMode.NONE skips locking; the first access is setContentView in onCreate, on
     * the main thread.
     */
    private val binding: ActivityAdjustSpedingLimitBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityAdjustSpedingLimitBinding.inflate(layoutInflater) }

    private var msisdn: String = ""

    /**
     * Holds the limit that save sends, as the string form of the bar's progress. It stays empty
     * until initSeekBar runs or the user drags.
     */
    private var newLimit: String = ""

    private var walletLimits: WalletLimits? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    private fun initViewAndData(){
        // The !! makes a missing "msisdn_adjust" extra throw a NullPointerException while the
        // activity is created.
        msisdn = intent?.getStringExtra("msisdn_adjust")!!
        // If this extra is absent, the bar keeps its layout range and newLimit stays empty until
        // the first seek.
        walletLimits = intent.getParcelableExtra("wallet_limit_data")
        walletLimits?.let { initSeekBar(it) }
        initListeners()
    }
    private fun initSeekBar(walletLimits: WalletLimits){
        binding.seekBar.min = walletLimits.subscriptionMinSpendLimit.toFloat()
        binding.seekBar.max = walletLimits.subscriptionMaxSpendingLimit.toFloat()
        // Progress is set after min and max so the current limit is placed inside the new range.
        binding.seekBar.setProgress(walletLimits.subscriptionCurrentLimit.toFloat())
        // Reads the value back from the bar, not from subscriptionCurrentLimit, so newLimit
        // matches what the bar actually holds.
        newLimit = binding.seekBar.progress.toString()
    }

    override fun onResume() {
        // Logs the screen view each time the activity resumes, not only on first creation.
        FirebaseAnalyticsLogEvent().setLogEvent("Adjust Spending Limit", this.javaClass.simpleName)
        super.onResume()
    }

    private fun initListeners(){
        binding.saveLimit.setOnClickListener(this)
        binding.toolbar.setNavigationOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.seekBar.setOnSeekChangeListener(this)
    }

    private fun saveTheNewLimit(){
        showProgressDialog()
        // Passes this activity along with the request; the outcome is handled in onResponse or
        // onError below.
        RequestBalancesAndChangeLimit.requestAdjust(this, msisdn, newLimit)
    }

    override fun onClick(view: View?) {
        // Only the two save ids submit. Every other id, including the toolbar navigation and a
        // null view, goes back.
        when(view?.id){
            R.id.saveLimit, R.id.saveButton -> saveTheNewLimit()
            else -> onBackPressed()
        }
    }

    override fun onResponse(data: String, url: String) {
        // Only CHANGE_LIMIT responses are handled; any other URL is ignored.
        when(url){
            Urls.CHANGE_LIMIT -> handleTheNewLimit(data)
        }
    }

    private fun handleTheNewLimit(data: String){
        hideProgressDialog()
        // optInt gives 0 when ResponseCode is missing. JSONObject throws JSONException if data is
        // not a JSON object.
        if (JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE)
            onBackPressed()
        else
            showToast(R.string.something_went_wrong)
    }

    override fun onSeeking(seekParams: SeekParams?) {
        // Each seek update overwrites newLimit, so save sends the last position reached.
        newLimit = seekParams!!.progress.toString()
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
        // The thumb label is hidden while dragging and shown again on release.
        binding.seekBar.hideThumbText(true)
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        binding.seekBar.hideThumbText(false)
    }

    override fun onError(
        status: Int,
        message: String?
    ) {
        // The alert has an empty title and uses the message that HandleErrorMessage builds from
        // the raw error text.
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
        hideProgressDialog()
    }
}
