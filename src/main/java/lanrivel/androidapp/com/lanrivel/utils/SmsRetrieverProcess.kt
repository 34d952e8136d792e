/*
 * Connects an SmsBroadcastReceiver to the SMS Retriever for one activity. Construction creates the
 * receiver and then starts retrieval. The receiver is registered only after startSmsRetriever
 * succeeds. removeReceiver and registerReceiver let the owner drop the receiver and later set up a
 * fresh one with a new retrieval.
 */
package lanrivel.androidapp.com.lanrivel.utils

import android.app.Activity
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.GoogleApiClient

class SmsRetrieverProcess (private val activity: Activity, private val otpReceiveInterface: SmsBroadcastReceiver.OtpReceivedInterface, private val connectionCallbacks: GoogleApiClient.ConnectionCallbacks, private val connectionFailedListener: GoogleApiClient.OnConnectionFailedListener){

    private var mSmsBroadcastReceiver: SmsBroadcastReceiver? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var intentFilter: IntentFilter? = null

    /**
     * The receiver must exist before startSMSListener runs, because the success listener registers
     * whatever mSmsBroadcastReceiver holds at that moment.
     */
    init {
        initBroadCastReceiver()
        initGoogleClient()
        startSMSListener()
    }

    fun removeReceiver() {
        mSmsBroadcastReceiver?.let {
            // Only a receiver that startSMSListener registered (intentFilter set) is unregistered.
            if (intentFilter != null) activity.applicationContext.unregisterReceiver(mSmsBroadcastReceiver)
            mSmsBroadcastReceiver = null
            // Clearing both fields makes a repeated removeReceiver call do nothing.
            intentFilter = null
        }
    }

    fun registerReceiver() {
        /**
         * Method for refreshing recreating
         */
        initBroadCastReceiver()
        startSMSListener()
    }

    private fun initBroadCastReceiver() {
        mSmsBroadcastReceiver = SmsBroadcastReceiver()
        mSmsBroadcastReceiver!!.setOnOtpListeners(otpReceiveInterface)
    }

    private fun initGoogleClient() {
        mGoogleApiClient?.let {
            mGoogleApiClient = GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(connectionCallbacks)
                    .enableAutoManage(activity as FragmentActivity, connectionFailedListener)
                    .addApi(Auth.CREDENTIALS_API).build()
        }
    }

    fun startSMSListener() {
        val mClient = SmsRetriever.getClient(activity)
        val task = mClient.startSmsRetriever()
        task.addOnSuccessListener {
            intentFilter = IntentFilter()
            intentFilter!!.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // SEND_PERMISSION limits delivery to senders holding that permission. Registration is
            // on the application context, so removeReceiver unregisters from that same context.
            activity.applicationContext.registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
        // A failed start leaves intentFilter null. Nothing is registered, and removeReceiver then
        // only drops the reference.
        task.addOnFailureListener {
            // Failure is ignored
        }
    }
}
