/*
 * Runs the customer-support screen. On creation it hides the three messaging-app buttons, then
 * shows only those whose package is installed, and hides the "get in touch" title when none is
 * installed. A single click listener dispatches on the view id to an email composer, a messaging
 * app, a browser link or the in-app help web view; any id with no branch goes back. Each time the
 * screen resumes it logs an analytics event, and a GET_DOCUMENT network response is passed to
 * RequestGetDocument.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonActivity

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivitySupportBinding
import lanrivel.androidapp.com.lanrivel.extensions.IsAppInstalled
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_web_view.MenuWebViewActivity
import lanrivel.androidapp.com.lanrivel.privacy_terms.RequestGetDocument
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import com.galnolix.cocoontemplate.network.Urls

class SupportActivity : CocoonActivity(), View.OnClickListener {

  /**
   * NONE mode skips locking, so the binding must be read on one thread only. The first read, in
   * setContentView, is what inflates the layout.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySupportBinding.inflate(layoutInflater) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    initViewAndData()
  }

  override fun onResume() {
    // This runs before super.onResume, so the event is logged on every return to the foreground,
    // not only on first creation.
    FirebaseAnalyticsLogEvent().setLogEvent(
      "Customer Support",
      this::class.java.simpleName
    )
    super.onResume()
  }

  private fun initViewAndData() {
    setSocialMediaButtons()
    checkIfShouldHideSocialMediaTitle()
    initListeners()
  }

  private fun setSocialMediaButtons() {
    val packageManager = packageManager
    // All three buttons start hidden so that each becomes visible only if its package check below
    // passes.
    disableSocialMediaButton(binding.messagerButton)
    disableSocialMediaButton(binding.whatsAppButton)
    disableSocialMediaButton(binding.viberButton)
    if (packageManager.IsAppInstalled(FACEBOOK_MESSANGER_PACKAGE_NAME)) enableSocialMediaButton(binding.messagerButton)
    if (packageManager.IsAppInstalled(WHATS_APP_PACKAGE_NAME)) enableSocialMediaButton(binding.whatsAppButton)
    if (packageManager.IsAppInstalled(VIBER_PACKAGE_NAME)) enableSocialMediaButton(binding.viberButton)
  }

  private fun checkIfShouldHideSocialMediaTitle() {
    val packageManager = packageManager
    // The same three packages are checked again, and the title is hidden only when all three are
    // missing.
    if (!packageManager.IsAppInstalled(FACEBOOK_MESSANGER_PACKAGE_NAME) &&
      !packageManager.IsAppInstalled(WHATS_APP_PACKAGE_NAME) &&
      !packageManager.IsAppInstalled(VIBER_PACKAGE_NAME)
    ) {
      disableSocialMediaButton(binding.getInTouchTitle)
    }
  }

  /**
   * The listener is attached only here, so a hidden messaging button never has a click handler.
   */
  private fun enableSocialMediaButton(view: View) {
    view.visibility = View.VISIBLE
    view.setOnClickListener(this)
  }

  private fun disableSocialMediaButton(view: View) {
    view.visibility = View.GONE
    view.setOnClickListener(null)
  }

  private fun initListeners() {
    // The navigation click goes through onClick too. There, a view id that matches no branch ends
    // in onBackPressed.
    binding.toolbar.setNavigationOnClickListener(this)
    binding.emailNow.setOnClickListener(this)
    binding.socialFacebookButton.setOnClickListener(this)
    binding.socialTwitterButton.setOnClickListener(this)
    binding.socialInstagramButton.setOnClickListener(this)
    binding.socialLinkedinButton.setOnClickListener(this)
    binding.helpCenterButton.setOnClickListener(this)
  }

  override fun onResponse(response: String?, requestUrl: String?) {
    // Only GET_DOCUMENT is handled; a response for any other request URL is ignored.
    when (requestUrl) {
      Urls.GET_DOCUMENT -> handleSupportResponse(response)
    }
  }

  private fun handleSupportResponse(response: String?) {
    // Passes the raw response and the localized error text to RequestGetDocument.
    RequestGetDocument.setDescription(response!!, getString(R.string.something_went_wrong))
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.emailNow -> emailNow()
      R.id.messagerButton -> {
        startExternalApp(FACEBOOK_MESSANGER_URI, FACEBOOK_MESSANGER_PACKAGE_NAME)
      }
      R.id.whatsAppButton -> {
        startExternalApp(WHATS_APP_URI, WHATS_APP_PACKAGE_NAME)
      }
      R.id.viberButton -> {
        startExternalApp(VIBER_URI, VIBER_PACKAGE_NAME)
      }
      R.id.socialFacebookButton -> openBrowserSocialMedia(SOCIAL_FACEBOOK_LINK)
      R.id.socialTwitterButton -> openBrowserSocialMedia(SOCIAL_TWITTER_LINK)
      R.id.socialInstagramButton -> openBrowserSocialMedia(SOCIAL_INSTAGRAM_LINK)
      R.id.socialLinkedinButton -> openBrowserSocialMedia(SOCIAL_LINKEDIN_LINK)
      // The help screen gets an empty title. When mobLanguage is 1 it gets HELP_EN_URL; any other
      // value, for example 2 or 0, gets HELP_GR_URL.
      R.id.helpCenterButton -> Intent(this, MenuWebViewActivity::class.java).apply {
        putExtra(
          "menu_web_view_activity_title",
          ""
        )
        putExtra(
          "menu_web_view_activity_link",
          if (CocoonApplication.getInstance().mobLanguage == 1) HELP_EN_URL else HELP_GR_URL
        )
      }.run(::startActivity)
      else -> onBackPressed()
    }
  }

  private fun emailNow() {
    try {
      // A mailto URI with ACTION_SENDTO limits the handlers to email apps. If none exists, the
      // exception is only printed, so the tap has no visible effect.
      val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:appsupport@carrier.example")
      }
      startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      e.printStackTrace()
    }
  }

  private fun getLanguageId(): String {
    // When mobLanguage is 2 this returns the second contact page; 1 and every other value return
    // the first.
    return when (CocoonApplication.getInstance().mobLanguage) {
      1 -> "https://www.carrier.example/contact"
      2 -> "https://www.carrier.example/epikoinonia"
      else -> "https://www.carrier.example/contact"
    }
  }

  private fun startExternalApp(intentUri: String, appPackage: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUri))

    // Setting the package makes the intent open in that app rather than in a browser.
    intent.setPackage(appPackage)
    startActivity(intent)
  }

  private fun openBrowserSocialMedia(socialMediaUrl: String) {
    // No package is set here, so the system picks whichever app handles the URL.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(socialMediaUrl)))
  }

  companion object {
    /**
     * These package names drive both the installed checks and the intent targeting, so each must
     * match the app's real package id.
     */
    const val FACEBOOK_MESSANGER_PACKAGE_NAME = "com.facebook.orca"
    const val FACEBOOK_MESSANGER_URI = "https://m.me/100000000000"

    const val WHATS_APP_PACKAGE_NAME = "com.whatsapp"
    const val WHATS_APP_URI = "https://api.whatsapp.com/send?phone=35700000000"

    const val VIBER_PACKAGE_NAME = "com.viber.voip"
    const val VIBER_URI = "viber://pa?chatURI=examplecarrier"

    const val SOCIAL_FACEBOOK_LINK = "https://www.facebook.com/examplecarrier"
    const val SOCIAL_TWITTER_LINK = "https://twitter.com/examplecarrier"
    const val SOCIAL_INSTAGRAM_LINK = "https://www.instagram.com/examplecarrier/"
    const val SOCIAL_LINKEDIN_LINK = "https://www.linkedin.com/company/examplecarrier"

    const val HELP_EN_URL = "https://www.carrier.example/help"
    const val HELP_GR_URL = "https://www.carrier.example/help-el"
  }
}
