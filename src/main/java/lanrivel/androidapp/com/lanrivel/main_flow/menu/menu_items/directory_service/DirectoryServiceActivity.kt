/*
 * Shows the directory-service screen, whose button opens the phone dialer with 11800 filled in.
 * The activity is the click listener for both that button and the toolbar's navigation icon, and
 * onClick routes each click by view id. Analytics logs a screen event on each resume.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.directory_service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityDirectoryServiceBinding
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class DirectoryServiceActivity : CocoonActivity(), View.OnClickListener {

    private val binding: ActivityDirectoryServiceBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDirectoryServiceBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViewAndData()
    }

    override fun onResume() {
        // The event is logged before super.onResume.
        FirebaseAnalyticsLogEvent().setLogEvent("Directory Services", this::class.java.simpleName)
        super.onResume()
    }

    private fun initViewAndData() {
        binding.call11800.setOnClickListener(this)
        binding.toolbar.setNavigationOnClickListener(this)
    }

    override fun onResponse(data: String?, url: String?) {

    }

    override fun onClick(p0: View?) {
        // Any id other than call11800 runs onBackPressed, and so does a null view. This includes
        // the toolbar navigation click.
        when (p0?.id) {
            R.id.call11800 -> callNow11800()
            else -> onBackPressed()
        }
    }

    private fun callNow11800() {
        // ACTION_DIAL only fills in the number, and the user must still press call. No call
        // permission is needed for this.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:11800")
        startActivity(intent)
    }
}
