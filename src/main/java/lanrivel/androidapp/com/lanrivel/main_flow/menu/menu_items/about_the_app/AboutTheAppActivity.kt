/*
 * Shows the about screen, with a version label and a logo image that opens an external website
 * when tapped. An analytics screen event is logged on every resume.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.about_the_app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityAboutTheAppBinding
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class AboutTheAppActivity : CocoonActivity() {

    /**
     * The binding is created on its first access, here in onCreate, and NONE skips the
     * synchronisation of a thread-safe lazy.
     */
    private val binding: ActivityAboutTheAppBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAboutTheAppBinding.inflate(
            layoutInflater
        )
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("About the app", this::class.java.simpleName)
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViewAndData()
    }

    private fun initViewAndData() {

        // A localised label is followed by a fixed version text, which is not read from the
        // package info.
        binding.aboutTheAppAppVersion.text = getString(R.string.version_app) + " 4.4.0"
        binding.madeByCocoonImage.setOnClickListener {
            // ACTION_VIEW with an https URI lets whichever installed app handles web links open
            // the page.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(COCOON_URL)
                )
            )
        }
    }

    /**
     * This callback is required by CocoonActivity and does nothing here.
     */
    override fun onResponse(data: String?, url: String?) {

    }

    companion object {
        const val COCOON_URL = "https://www.appstudio.example/"
    }
}
