/*
 * Turns incoming Firebase data messages into high-priority system notifications, and tapping one
 * opens a screen chosen by the message's type. onMessageReceived wraps the data map in a
 * JSONObject and parses it into NotificationDataFromFirebaseModel. Football messages first fetch
 * their Image URL through Glide, and both paths end in notificationProcess. notificationProcess
 * asks createIntent for the target Intent, wraps it in a one-shot PendingIntent and posts the
 * notification. Some branches of createIntent also write shared state,
 * LanrivelApplication.comeFromNotification and the saved order code, when the notification is
 * built, before any tap.
 */
package lanrivel.androidapp.com.lanrivel.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.LanrivelApplication
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.YoutubePlayerActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.ViewAccountActivity
import lanrivel.androidapp.com.lanrivel.services.model.NotificationDataFromFirebaseModel

class MyFireBaseNotificationService : FirebaseMessagingService() {

    /**
     * Keys and values for the Intent extras that createIntent attaches to the activity it targets.
     */
    companion object {
       const val COME_FROM_NOTIFICATION_FOR_SPECIAL_OFFERS = "come_from_notification_special_offers"
       const val OFFER_ID_FROM_NOTIFICATION = "offer_id_from_notification"
       const val COME_FROM_NOTIFICATION_FOR_SUBSCRIPTION = "come_from_notification_for_subscription"
       const val COME_FROM_NOTIFICATION_USAGE_ALERT = "come_from_notification_usage_alert"
       const val COME_FROM_NOTIFICATION_FOR_BILL = "come_from_notification_bill"
       const val INVOICE_VALUE = "invoice_value"
       const val MSISDN_FROM_NOTIFICAITON ="msisdn_from_notification"
       const val COME_FROM_NOTIFICATION_FOR_SPECIAL_DAYS = "come_from_notification_special_days"
       const val BACK_TO_MENU = "back_to_menu"
    }

    /**
     * Firebase calls this when it issues a new registration token, and the token is stored through
     * SecurePrefsUtils.saveFApiKey before the base call.
     */
    override fun onNewToken(token: String) {
        SecurePrefsUtils(this).saveFApiKey(token)
        super.onNewToken(token)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    /**
     * Only the data payload is read, and each entry becomes a JSON field so the model can read it
     * with optString. Football messages take the asynchronous image path, and every other type is
     * posted at once.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notificationData = remoteMessage.data
        val jsonObject = JSONObject(notificationData as Map<*,*>)
        val notificationDataFromFirebaseModel = NotificationDataFromFirebaseModel(jsonObject)
        if(notificationDataFromFirebaseModel.type == NotificationDataFromFirebaseModel.NOTIFICATION_FOOTBALL) {
            loadNotificationImage(notificationDataFromFirebaseModel)
        }else {
            notificationProcess(notificationDataFromFirebaseModel)
        }
    }

    /**
     * Loads the Image URL as a Bitmap. Both success and failure call notificationProcess, so a
     * football message is still posted as text when the image can't be fetched. On success the
     * bitmap is stored on the model, which makes notificationProcess choose BigPictureStyle.
     */
    private fun loadNotificationImage(notificationData: NotificationDataFromFirebaseModel?) = Glide.with(this)
        .asBitmap()
        .load(notificationData?.image)
        .into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) {
                notificationProcess(notificationData)
            }
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                notificationData?.notificationBitmap = resource
                notificationProcess(notificationData)
            }

        })

    @SuppressLint("ObsoleteSdkInt")
    private fun notificationProcess(notificationData: NotificationDataFromFirebaseModel?) {
        // The id is the current millis reduced below Integer.MAX_VALUE so it fits an Int. For
        // example, 1700000000000 % 2147483647 = 1340435223. It also serves as the PendingIntent
        // request code, so each notification gets its own PendingIntent. Two messages in the same
        // millisecond get the same id, and the second replaces the first.
        val id = (System.currentTimeMillis() % Integer.MAX_VALUE).toInt()
        val notificationIntent = createIntent(notificationData)
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; from Android 12 its mutability must be given.
        val pendingIntent = PendingIntent.getActivity(this,
            id, notificationIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        // The builder's sound and priority apply before Android Oreo. From Oreo on, the channel's
        // own settings govern.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This channel id must match the NotificationChannel created below, or the notification is
        // not shown on Oreo and later.
        val notificationBuilder = NotificationCompat.Builder(this, "channel_id").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(notificationData?.messageTitle)
            setContentText(notificationData?.messageBody)
            setAutoCancel(true)
            setSound(defaultSoundUri)
            priority = NotificationCompat.PRIORITY_HIGH
            // PendingIntent.getActivity is nullable in Kotlin, hence this check. Without a content
            // intent, a tap only dismisses the notification through auto-cancel.
            if (pendingIntent != null)
                setContentIntent(pendingIntent)
            // notificationBitmap is only set by the Glide success path, so every other message
            // gets BigTextStyle, which lets a long body expand.
            if (notificationData?.notificationBitmap != null)
                setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(notificationData.notificationBitmap)
                        .setSummaryText(notificationData.messageBody)
                )
            else
                setStyle(
                    NotificationCompat.BigTextStyle()
                .bigText(notificationData?.messageBody)
                )
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // calling this on every message keeps the settings of the first call.
            val channel = NotificationChannel(
                "channel_id",
                "channel_name",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // A later notify with the same id replaces this notification instead of adding one.
        notificationManager.notify(id, notificationBuilder.build())
    }

    /**
     * Chooses the target activity and its extras from the message type. A null model or an unknown
     * or empty type falls through to LauncherActivity. Special offer, usage alert and football add
     * NEW_TASK and CLEAR_TASK, so a tap replaces the app's current task. Invoice, mobile order and
     * calendar don't add these flags.
     */
    private fun createIntent(
        notificationData: NotificationDataFromFirebaseModel?,
    ): Intent {
        val intent: Intent = when (notificationData?.type) {
            NotificationDataFromFirebaseModel.NOTIFICATION_INVOICE -> {
                // This flag is set while the notification is being built, not when the user taps
                // it.
                LanrivelApplication.comeFromNotification = true
                Intent(this, ViewAccountActivity::class.java)
                    .putExtra(COME_FROM_NOTIFICATION_FOR_BILL, true)
                    .putExtra(INVOICE_VALUE, notificationData.invoiceNo)
                    .putExtra(MSISDN_FROM_NOTIFICAITON, notificationData.msisdn)
            }
            // With an order code, the intent opens MainActivity with the subscription flag, and
            // the code is saved through SSharedPreference right away. Without one, it opens
            // LauncherActivity with no extras.
            NotificationDataFromFirebaseModel.NOTIFICATION_MOBILE_ORDER -> {
                Intent(this, getMainOrLauncherActivity(notificationData)).apply {
                    if (hasOrderCode(notificationData)) {
                        putExtra(COME_FROM_NOTIFICATION_FOR_SUBSCRIPTION, true)
                        SSharedPreference.saveOrderCode(notificationData.orderCode)
                    }
                }
            }
            NotificationDataFromFirebaseModel.NOTIFICATION_SPECIAL_OFFER -> {
                Intent(this, MainActivity::class.java)
                    .putExtra(COME_FROM_NOTIFICATION_FOR_SPECIAL_OFFERS, true)
                    .putExtra(OFFER_ID_FROM_NOTIFICATION, notificationData.offerId).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            }
            NotificationDataFromFirebaseModel.NOTIFICATION_USAGE_ALERT -> {
                LanrivelApplication.comeFromNotification = true
                Intent(this, MainActivity::class.java)
                    .putExtra(COME_FROM_NOTIFICATION_USAGE_ALERT, true)
                    .putExtra(MSISDN_FROM_NOTIFICAITON, notificationData.msisdn).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            }
            NotificationDataFromFirebaseModel.NOTIFICATION_FOOTBALL -> {
                Intent(this, YoutubePlayerActivity::class.java)
                    .putExtra("video_id", notificationData.youtubeVideoId).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            }
            NotificationDataFromFirebaseModel.NOTIFICATION_CALENDAR -> {
                Intent(this, SpecialDaysActivity::class.java)
                    .putExtra(COME_FROM_NOTIFICATION_FOR_SPECIAL_DAYS, true)
                    .putExtra(BACK_TO_MENU,NotificationDataFromFirebaseModel.NOTIFICATION_CALENDAR)
            }
            else -> {
                Intent(this, LauncherActivity::class.java)
            }
        }
        return intent
    }

    /**
     * The order code counts as present only when isNotEmptyOrNullOrNullString accepts it.
     */
    private fun hasOrderCode(notificationData: NotificationDataFromFirebaseModel) : Boolean {
       return notificationData.orderCode.isNotEmptyOrNullOrNullString()
    }

    /**
     * Both returned classes must extend CocoonActivity to satisfy this return type.
     */
    private fun getMainOrLauncherActivity(notificationData: NotificationDataFromFirebaseModel) : Class<out CocoonActivity> {
        return if(hasOrderCode(notificationData)) MainActivity::class.java
        else LauncherActivity::class.java
    }
}
