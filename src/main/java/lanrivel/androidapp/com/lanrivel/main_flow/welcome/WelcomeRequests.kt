/*
 * Sends the POST request that fetches banners and hands the response to the given fragment as the
 * network callback.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.welcome

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import okhttp3.FormBody
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object WelcomeRequests {

  /**
   * Request to get banners for both logged-in & logged-out user.
   *
   * @param cocoonFragment the instance of the cocoon fragment which will handle the network callback.
   */
  fun requestGetBanners(cocoonFragment: CocoonFragment) {
    // When the stored token fails isNotEmptyOrNullOrNullString, the logout parameter set is used;
    // otherwise the login set is used.
    val paramsBuilder: FormBody.Builder? = if (!SecurePrefsUtils.instance()?.token.isNotEmptyOrNullOrNullString())
      CallParams.getNormalParamsBuilderForBannersLogout()
    else
      CallParams.getNormalParamsBuilderForBannersLogin()
    // The !! makes a null builder throw before the request is built; the tag is this object's
    // class name, so every banner call carries the same tag.
    OkHttpSingleton.instance()?.execute(Request.Builder().headers(CallHeaders.normalHeaders())
        .url(Urls.GET_BANNERS)
        .post(paramsBuilder?.build()!!).tag(this::class.java.simpleName).build()
        , cocoonFragment
        , cocoonFragment.activity)
  }
}
