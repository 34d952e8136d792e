/*
 * Shows a screen whose toolbar title and body text come from two string extras on the launching
 * intent, keyed by TITLE and DETAILS. onCreate sets the content view from the lazily inflated
 * binding, then reads the extras, copies them into the views and wires the toolbar's navigation
 * button to back navigation. A missing extra shows as empty text.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.welcome.activity

import android.os.Bundle
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import lanrivel.androidapp.com.lanrivel.databinding.ActivityGenericInformationsBinding

class GenericInformationActivity : CocoonActivity() {

    companion object {
        const val TITLE = "title"
        const val DETAILS = "details"
    }

    /**
     * NONE skips synchronization, so the binding should only be touched on the main thread; its
     * first access in onCreate inflates the layout.
     */
    private val binding: ActivityGenericInformationsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGenericInformationsBinding.inflate(layoutInflater)
    }

    private var titleSection = ""
    private var detailsSection = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResponse(data: String?, url: String?) {

    }

    /**
     * Order matters: the extras must be read before setDataToViews, or the views get the empty
     * defaults.
     */
    private fun initViewAndData() {
        getIntentData()
        setDataToViews()
        initListener()
    }

    private fun initListener() {
        binding.genericInformationToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun getIntentData() {
        val intent = intent
        titleSection = intent?.getStringExtra(TITLE) ?: ""
        detailsSection = intent?.getStringExtra(DETAILS) ?: ""
    }

    private fun setDataToViews() {
        binding.genericInformationToolbarTitle.text = titleSection
        binding.genericInformationDetails.text = detailsSection
    }

}
