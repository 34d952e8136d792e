/*
 * Fills a detail screen from a message model that is read once in onCreate and kept in a field for
 * later clicks. The title, body and formatted creation date come from that model. The toolbar's
 * navigation and the go button share one click listener, which tells them apart by view.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification

import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.utilities.Utilities

import lanrivel.androidapp.com.lanrivel.databinding.ActivityNotificationContentBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.NotificationActivity.Companion.NOTIFICATION_OBJECT_KEY
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.model.NotificationModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

/**
 * Shows one inbox message, passed whole in NOTIFICATION_OBJECT_KEY. The go button opens the
 * screen the message is about, chosen by its type.
 */
class NotificationContentActivity : CocoonActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which is setContentView after super.onCreate; every later use gets
     * that same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNotificationContentBinding.inflate(layoutInflater)
    }

    /**
     * Null when the extra is absent or is not a NotificationModel, because of the as? cast below.
     * Then the texts keep their layout values and a click on go does nothing.
     */
    private var notificationModel: NotificationModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Notification Content", javaClass.simpleName)
        super.onResume()
    }

    private fun initViewAndData() {
        notificationModel = intent.getSerializableExtra(NOTIFICATION_OBJECT_KEY) as? NotificationModel
        notificationModel?.let {
            binding.notificationTitle.text = it.messageTitle
            binding.notificationContent.text = it.messageBody
            // A creation date that failed to parse is -1 and is left blank.
            binding.createdDay.text = if (it.creationDate != -1L)
                Utilities.formatDayMonthYearInAppLanguage(it.creationDate) else ""
        }
        // Any click that is not on go, which here means the toolbar navigation, is handled as back
        // in onClick.
        binding.toolbar.setNavigationOnClickListener(this)
        binding.go.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.go) {
            notificationModel?.let { startActivity(startActivityNotification(it)) }
        } else {
            onBackPressed()
        }
    }

    override fun onResponse(data: String?, url: String?) {
    }
}
