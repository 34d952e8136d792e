/*
 * Holds the fields of one Firebase data message, each read as a string from a JSONObject once in
 * init, plus a bitmap slot that the image loader fills later. The service compares type against
 * the companion constants to pick how the notification is styled and which activity it opens.
 */
package lanrivel.androidapp.com.lanrivel.services.model

import android.graphics.Bitmap
import org.json.JSONObject

data class NotificationDataFromFirebaseModel(var jsonObject: JSONObject) {

    /**
     * Values expected in the "type" field, compared by exact, case-sensitive string match.
     */
    companion object {
        const val NOTIFICATION_INVOICE = "NotificationInvoice"
        const val NOTIFICATION_MOBILE_ORDER = "NotificationMobileOrder"
        const val NOTIFICATION_SPECIAL_OFFER = "NotificationSpecialOffer"
        const val NOTIFICATION_USAGE_ALERT = "NotificationUsageAlerts"
        const val NOTIFICATION_FOOTBALL = "NotificationFootball"
        const val NOTIFICATION_CALENDAR = "NotificationCalendar"
    }

    var msisdn = ""
    var messageTitle = ""
    var messageBody = ""
    var type = ""
    var invoiceNo = ""
    var offerId = ""
    var date = ""
    var orderCode = ""
    var youtubeVideoId = ""
    var notificationFootBallId = ""
    var image = ""
    var youtubeVideoUrl = ""
    var notificationBitmap : Bitmap? = null

    /**
     * optString returns an empty string for a missing key, so no field is ever null. The keys are
     * case-sensitive and differ in case, for example "title" and "Msisdn".
     */
    init {
        msisdn = jsonObject.optString("Msisdn")
        messageTitle = jsonObject.optString("title")
        messageBody = jsonObject.optString("body")
        type = jsonObject.optString("type")
        invoiceNo = jsonObject.optString("InvoiceNo")
        offerId = jsonObject.optString("OfferId")
        date = jsonObject.optString("Date")
        orderCode = jsonObject.optString("OrderCode")
        youtubeVideoId = jsonObject.optString("YoutubeVideoId")
        notificationFootBallId = jsonObject.optString("NotificationFootBallId")
        image = jsonObject.optString("Image")
        youtubeVideoUrl = jsonObject.optString("YoutubeVideoUrl")
    }
}
