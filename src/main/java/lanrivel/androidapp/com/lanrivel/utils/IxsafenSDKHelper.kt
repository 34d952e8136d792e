/*
 * Sets up the Ixsafen capture SDK for a host that is either a CocoonFragment or a CocoonActivity,
 * and launches its flow for a result. The constructor creates the client once and builds the
 * config with the SDK token and a custom flow: welcome, one document step picked by
 * registrationIdType, face capture, and final. startActivityForResultsHelper then launches that
 * flow with IXSAFEN_REQUEST_CODE from the same host. The companion builds the checkpoint JSON from
 * values stored in preferences and needs no instance.
 */
package lanrivel.androidapp.com.lanrivel.utils

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.IxsafenFactory
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.capture.ui.options.stepbuilder.DocumentCaptureStepBuilder
import org.json.JSONObject

/**
 * Any host other than a CocoonFragment falls to the CocoonActivity cast, which throws
 * ClassCastException.
 */
class IxsafenSDKHelper(sdkToken:String,private val registrationIdType:Int,private val cocoonActivityOrFragment: Any) {

    companion object{
        const val IXSAFEN_REQUEST_CODE = 99
        private const val CYPRUS_ID = 1
        private const val EUROPEAN_UNION_ID = 2
        private const val NON_EU_PASSPORT = 3

        /**
         * Builds
         * {"CheckPoint":5,"DeviceToken":…,"Order":{"OrderCode":…,"OrderIxsafen":{"ApplicantId":…}}}.
         * It throws if no device key is stored.
         */
        internal fun createIxsafenCheckPoint():JSONObject{
            val ixsafenCheckPoint = JSONObject()
            ixsafenCheckPoint.put("CheckPoint",5)
            // The !! also throws when SecurePrefsUtils.instance() returns null.
            ixsafenCheckPoint.put("DeviceToken",SecurePrefsUtils.instance()?.getFApiKey()!!)
            // - Order
            val orderJson = JSONObject()
            // With org.json, putting a null value removes the key, so a missing order code leaves
            // OrderCode out rather than storing null.
            orderJson.put("OrderCode",SSharedPreference.getOrderCode())
            // - Order Ixsafen
            val orderIxsafenJson = JSONObject()
            orderIxsafenJson.put("ApplicantId",SSharedPreference.getApplicantId())
            //-- build model
            orderJson.put("OrderIxsafen",orderIxsafenJson)
            ixsafenCheckPoint.put("Order",orderJson)
            return ixsafenCheckPoint
        }
    }

    private val config:IxsafenConfig
    val ixsafen:Ixsafen

    init {
        if(cocoonActivityOrFragment is CocoonFragment){
            // requireContext throws if the fragment is not attached, so a fragment host must
            // construct this helper after attachment.
            config = IxsafenConfig.builder(cocoonActivityOrFragment.requireContext())
                .withSDKToken(sdkToken)
                .withCustomFlow(getFlowSteps()).build()
            ixsafen = IxsafenFactory.create(cocoonActivityOrFragment.requireContext()).client
        } else {
            config = IxsafenConfig.builder(cocoonActivityOrFragment as CocoonActivity)
                .withSDKToken(sdkToken)
                .withCustomFlow(getFlowSteps()).build()
            ixsafen = IxsafenFactory.create(cocoonActivityOrFragment).client
        }

    }

    fun startActivityForResultsHelper(){
        if(cocoonActivityOrFragment is CocoonFragment){
            // Launches from the same host type the config was built for, passing
            // IXSAFEN_REQUEST_CODE so the host can match the result.
            ixsafen.startActivityForResult(cocoonActivityOrFragment,IXSAFEN_REQUEST_CODE,config)
        } else {
            ixsafen.startActivityForResult(cocoonActivityOrFragment as CocoonActivity,IXSAFEN_REQUEST_CODE,config)
        }
    }

    private fun getFlowSteps():Array<FlowStep>{
        return arrayOf(
            FlowStep.WELCOME,
            getForNationalityIdentity(),
            FlowStep.CAPTURE_FACE,
            FlowStep.FINAL
        )
    }

    private fun getForNationalityIdentity():FlowStep{
        // For example, 1 or 2 gives a national identity card step, while 3, or an unlisted value
        // such as 0, gives a passport step.
        return when(registrationIdType){
            CYPRUS_ID,EUROPEAN_UNION_ID ->{
               DocumentCaptureStepBuilder
                   .forNationalIdentity()
                   .withDocumentFormat(DocumentFormat.CARD)
                   .build()
            }
            NON_EU_PASSPORT -> {
               DocumentCaptureStepBuilder
                   .forPassport()
                   .build()
            }
            else -> {
                DocumentCaptureStepBuilder
                    .forPassport()
                    .build()
            }
        }
    }

}
