/*
 * Runs the subclass's onDataLoaded whenever a local broadcast with action "data_loaded_listener"
 * arrives. The receiver is registered in onResume and removed in onPause, so broadcasts sent while
 * paused are missed and subclasses must also load data on their own.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galnolix.cocoontemplate.base_classes.CocoonFragment

abstract class BalanceFragmentDataListener : CocoonFragment() {
    /**
     * The same instance must reach both register and unregister; replacing it while resumed would
     * leave the old receiver registered.
     */
    var filter: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onDataLoaded()
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(filter, IntentFilter("data_loaded_listener"));
        }
    }

    override fun onPause() {
        super.onPause()
        val activity = activity
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(filter)
        }

    }

    abstract fun onDataLoaded()
}
