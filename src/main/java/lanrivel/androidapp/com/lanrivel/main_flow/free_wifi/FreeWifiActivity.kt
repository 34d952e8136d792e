/*
 * Shows a screen where the user asks the server for a WiFi PIN, then shows it and lets the user
 * copy it. Tapping the request view shows a progress dialog and hands off to RequestForWifiFree.
 * The result arrives later through the base class's onResponse or onError callbacks. onResponse
 * checks the URL, and handleWiFiRequestResponse parses the JSON. On success it stores the PIN and
 * reveals the PIN and copy views with animation; otherwise an alert shows the server's message.
 * wifiPin is the state shared between the response handler and tapToCopy.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.free_wifi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentFreeWifiBinding
import lanrivel.androidapp.com.lanrivel.extensions.letterSpacing
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class FreeWifiActivity :CocoonActivity(), View.OnClickListener {
  /**
   * Holds the PIN from the last successful response; tapToCopy puts this value on the clipboard.
   */
  private var wifiPin: String? = null
  private var firstTimeAnimation = false
  /**
   * The first access is the setContentView call in onCreate. NONE skips synchronisation, so that
   * first access must not race with another thread.
   */
  private val binding: FragmentFreeWifiBinding by lazy(LazyThreadSafetyMode.NONE) { FragmentFreeWifiBinding.inflate(layoutInflater) }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    initViewAndData()
  }

  override fun onResume() {
    // Logs an analytics event on every resume, not just on creation, tagged with this class's
    // simple name.
    FirebaseAnalyticsLogEvent().setLogEvent("Request WiFi Pin",this.javaClass.simpleName)
    super.onResume()
  }

  private fun initViewAndData() {
    binding.requestForWifiPin.setOnClickListener(this)
    binding.tapToCopyClickView.setOnClickListener(this)
  }

  override fun onClick(p0: View?) {
    when (p0?.id) {
      R.id.requestForWifiPin -> getWiFiPin()
      R.id.tapToCopyClickView -> tapToCopy()
    }
  }

  private fun tapToCopy() {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(null, wifiPin)
    clipboard.setPrimaryClip(clip)
    showToast(getString(R.string.copied_to_clipboard))
  }

  private fun getWiFiPin() {
    showProgressDialog()
    RequestForWifiFree.getRequestWifiFree(this)
  }

  override fun onResponse(data: String?, url: String?) {
    // Every request this activity sends reports here, so only the WiFi PIN URL is handled and
    // other URLs are ignored.
    if (url == Urls.GET_WIFI_PIN) {
      handleWiFiRequestResponse(data)
    }
  }

  private fun handleWiFiRequestResponse(data: String?) {
    binding.apply {
      // The dialog is hidden before parsing so that both the success and the error branch leave it
      // closed.
      hideProgressDialog()
      val wifiFreeJsonResponse = JSONObject(data)
      // Success needs a non-null WiFiPin and a matching ResponseCode. optInt reads a missing
      // ResponseCode as 0, so {"WiFiPin":"1234"} alone takes the error branch unless
      // SUCCESS_RESPONSE_CODE is 0.
      if (!wifiFreeJsonResponse.isNull("WiFiPin") && wifiFreeJsonResponse.optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) {
        wifiPin = JSONObject(data).optString("WiFiPin")
        startAnimation()
        wifiPinHere.text = wifiPin
        wifiView.setImageResource(R.drawable.wifi_request_after)
        wifiPinHere.visibility = View.VISIBLE
        wifiPinHere.letterSpacing()
        tapToCopy.visibility = View.VISIBLE
        tapToCopyClickView.visibility = View.VISIBLE
      } else {
        // Falls back to the generic string when ErrorMessage is absent or JSON null.
        showAlertDialog("",
          when (wifiFreeJsonResponse.isNull("ErrorMessage")) {
            true -> getString(R.string.something_went_wrong)
            false -> wifiFreeJsonResponse.optString("ErrorMessage")
          }, null
        )
      }
    }
  }

  private fun startAnimation() {
    binding.apply {
      wifiView.startAnimation(AnimationUtils.loadAnimation(this@FreeWifiActivity, R.anim.scale_anim))
      wifiPinHere.startAnimation(AnimationUtils.loadAnimation(this@FreeWifiActivity, R.anim.fade_in))
    }
  }

  /**
   * Transport failures land here instead of onResponse. The dialog is closed and the raw message
   * is mapped by HandleErrorMessage before it is shown.
   */
  override fun onError(status: Int, message: String?) {
    hideProgressDialog()
    showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
  }

}
