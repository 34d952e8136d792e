/*
 * Builds and sends the POST that asks the server for a WiFi PIN. The body starts from the shared
 * normal parameter builder and adds Msisdn, which is the stored username passed through
 * addCountryCode. The request uses the normal headers and is tagged with the calling activity's
 * simple class name.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.free_wifi

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import okhttp3.Request
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import com.galnolix.cocoontemplate.network.Urls

object RequestForWifiFree {
  /**
   * The result comes back through the activity's onResponse or onError.
   */
  fun getRequestWifiFree(cocoonActivity: CocoonActivity) {
    OkHttpStringRequest.instance()
      .executeRequest(
        getRequestBuilderWifiFree(cocoonActivity),
        cocoonActivity,
        cocoonActivity
      )
  }

  private fun getRequestBuilderWifiFree(cocoonActivity: CocoonActivity): Request {
     return Request.Builder()
      .url(Urls.GET_WIFI_PIN)
      .headers(CallHeaders.normalHeaders())
      .post(
        CallParams.normalParamsBuilder!!
          .add(
            "Msisdn",
            SecurePrefsUtils.instance()!!.getUsername()?.addCountryCode()
          )
          .build()
      )
      .tag(cocoonActivity.javaClass.simpleName)
      .build()
  }
}
