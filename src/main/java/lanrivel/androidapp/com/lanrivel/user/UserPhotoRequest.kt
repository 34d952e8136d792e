/*
 * Sends customer photo upload and download requests through the shared OkHttp string-request
 * instance, and reads a stored photo back from the local database as a flow. Every request is a
 * POST to a fixed URL with the normal headers, tagged with the caller's class name, and handed to
 * executeRequest together with the calling screen. Overloads differ in whether customer id and
 * msisdn are read from secure preferences or passed in by the caller.
 */
package lanrivel.androidapp.com.lanrivel.user

import android.graphics.Bitmap
import android.os.Build
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.UserPhotoModel
import com.galnolix.cocoontemplate.image.ImagePicker
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.FormBody
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object UserPhotoRequest {

    /**
     * Takes the customer id and username from secure preferences and shrinks the photo with
     * reduceBitmapSize(12000) before base64 encoding it; a null bitmap or a null shrink result
     * throws at the !! assertions.
     */
    fun uploadPhoto(bitmap: Bitmap?, activity: CocoonActivity) {
        val instance = OkHttpStringRequest.instance()
        instance.executeRequest(
            Request.Builder().url(Urls.SAVE_UPDATE_CUSTOMER_PHOTO)
                .headers(CallHeaders.normalHeaders())
                .post(
                    CallParams.normalParamsBuilder!!.add(
                        "CcsCustomerId",
                        SecurePrefsUtils.instance()!!.customerId
                    ).add(
                        "Msisdn",
                        SecurePrefsUtils.instance()!!.username
                    )
                        .add("Data", ImagePicker.convertToBase64(ImagePicker.reduceBitmapSize(bitmap!!, 12000)!!))
                        .build()
                    )
                .tag(activity.javaClass.name)
                .build(),
            activity,
            activity
        )
    }

    /**
     * Returns the bitmap's size in bytes. Below API 12 it multiplies bytes per row by height, so
     * 400 rows of 1600 bytes give 640000; newer versions read byteCount.
     */
    fun sizeOf(data: Bitmap): Int {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            data.rowBytes * data.height
        } else {
            data.byteCount
        }
    }

    /**
     * Same upload, but with caller-supplied ids; the bitmap goes through resize with 0.3f instead,
     * and the msisdn is sent as Username rather than Msisdn.
     */
    fun uploadPhoto(bitmap: Bitmap?, msisdn: String, customerId: String, activity: CocoonActivity) {
        val instance = OkHttpStringRequest.instance()
        instance.executeRequest(
            Request.Builder().url(Urls.SAVE_UPDATE_CUSTOMER_PHOTO)
                .headers(CallHeaders.normalHeaders())
                .post(
                        CallParams.normalParamsBuilder!!.add("CcsCustomerId", customerId).add("Username", msisdn)
                                .add("Data", ImagePicker.convertToBase64(ImagePicker.resize(bitmap!!, 0.3f)))
                                .build()
                )
                .tag(activity.javaClass.name)
                .build(),
            activity,
            activity
        )
    }

    /**
     * The download body carries the stored session token, the given customer id and the stored
     * username.
     */
    fun getCustomerPhoto(activity: CocoonActivity, ccsCustomerId: String) {
        val instance = OkHttpStringRequest.instance()
        instance.executeRequest(
            Request.Builder().url(Urls.GET_CUSTOMER_PHOTO)
                .headers(CallHeaders.normalHeaders())
                .post(createGetPhotoRequest(ccsCustomerId))
                .tag(activity.javaClass.name)
                .build(),
            activity,
            activity
        )
    }

    /**
     * The `as` cast throws if the fragment has no host activity or its host is not a
     * CocoonActivity. The request is tagged with the fragment's simple class name.
     */
    fun getCustomerPhoto(fragment: CocoonFragment, ccsCustomerId: String) {
        val activity = fragment.activity as CocoonActivity
        val instance = OkHttpStringRequest.instance()
        instance.executeRequest(
            Request.Builder().url(Urls.GET_CUSTOMER_PHOTO)
                .headers(CallHeaders.normalHeaders())
                .post(createGetPhotoRequest(ccsCustomerId))
                .tag(fragment.javaClass.simpleName)
                .build(),
            fragment,
            activity
        )
    }

    /**
     * Starts from a fresh FormBody builder instead of the shared params builder, so exactly these
     * three fields are sent.
     */
    private fun createGetPhotoRequest(ccsCustomerId: String): FormBody {
        return FormBody.Builder()
            .add("SessionTokenId", SecurePrefsUtils.instance()!!.token)
            .add("CcsCustomerId", ccsCustomerId)
            .add("Msisdn", SecurePrefsUtils.instance()!!.username)
            .build()
    }

    /**
     * Sends the caller's msisdn and customer id through the shared params builder, without the
     * session-token body.
     */
    fun getCustomerPhoto(activity: CocoonActivity, msisdn: String, customerId: String) {
        val instance = OkHttpStringRequest.instance()
        instance.executeRequest(
            Request.Builder().url(Urls.GET_CUSTOMER_PHOTO)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.normalParamsBuilder!!.add("Msisdn", msisdn).add("CcsCustomerId", customerId).build())
                .tag(activity.javaClass.name)
                .build(),
            activity,
            activity
        )
    }

    /**
     * Unlike the other fragment overload, fragment.activity is passed on without a cast.
     */
    fun getCustomerPhoto(fragment: CocoonFragment, msisdn: String, customerId: String) {
        val instance = OkHttpStringRequest.instance()
        instance.executeRequest(
            Request.Builder().url(Urls.GET_CUSTOMER_PHOTO)
                .headers(CallHeaders.normalHeaders())
                .post(
                    CallParams.normalParamsBuilder!!.add("Msisdn", msisdn).add("CcsCustomerId", customerId).build()
                )
                .tag(fragment.javaClass.simpleName)
                .build(),
            fragment,
            fragment.activity
        )
    }

    /**
     * Nothing runs until the flow is collected; each collection reads the photo from the database
     * again on the Default dispatcher.
     */
    fun parsePhoto(msisdn: String?): Flow<Bitmap?> {
        return flow {
            emit(UserPhotoModel.getBitmapFromDatabase(msisdn))
        }.flowOn(Dispatchers.Default)
    }

}
