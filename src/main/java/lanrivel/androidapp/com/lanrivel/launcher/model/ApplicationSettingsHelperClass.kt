/*
 * Turns a server list of name/value settings into saved preferences and reports completion as a
 * cold Flow. Each array entry is matched by its "Name" against the companion keys, and its "Value"
 * string goes to the matching SecurePrefsUtils save call. Nothing runs until the flow is
 * collected.
 */
package lanrivel.androidapp.com.lanrivel.launcher.model

import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray

class ApplicationSettingsHelperClass {

    companion object {
        const val STRIPE_KEY = "StripePublicKey"
        const val PAYMENT_METHOD_KEY = "PaymentMerchant"
        const val ESHOP_REDIRECT_URL_KEY = "EshopRedirectUrl"
        const val ESHOP_REDIRECT_URL_EL_KEY = "EshopRedirectUrlEl"
        const val ESHOP_REDIRECT_URL_EN_KEY = "EshopRedirectUrlEn"
        const val STRIPE_INVOICE_PUBLIC_KEY = "StripeInvoicePublicKey"
        const val APPLICATION_MIN_VERSION_KEY = "ApplicationMinVersionAndroid"

        /**
         * flowOn makes the loop and the saves run on Dispatchers.Default. The single true is
         * emitted after every entry is visited, so it means the loop finished, not that any key
         * was found or saved.
         */
        fun parseApplicationSettings(jsonArray: JSONArray): Flow<Boolean> = flow {
            for (i in 0 until jsonArray.length()) {
                val settingsJsonObject = jsonArray.optJSONObject(i)
                // optString gives "" for a missing Name, which matches no branch, so that entry
                // and any unknown name are skipped without error.
                val name = settingsJsonObject.optString("Name")
                when (name) {

                    // When instance() returns null the save is skipped silently, and a missing
                    // Value is saved as "".
                    STRIPE_KEY -> SecurePrefsUtils.instance()?.saveStrKey(settingsJsonObject.optString("Value"))

                    PAYMENT_METHOD_KEY -> SecurePrefsUtils.instance()?.savePaymentMethod(settingsJsonObject.optString("Value"))

                    ESHOP_REDIRECT_URL_KEY -> SecurePrefsUtils.instance()?.saveEshopUrlMethod(settingsJsonObject.optString("Value"))

                    ESHOP_REDIRECT_URL_EL_KEY -> SecurePrefsUtils.instance()?.saveEshopUrlElMethod(settingsJsonObject.optString("Value"))

                    ESHOP_REDIRECT_URL_EN_KEY -> SecurePrefsUtils.instance()?.saveEshopUrlEnMethod(settingsJsonObject.optString("Value"))

                    STRIPE_INVOICE_PUBLIC_KEY -> SecurePrefsUtils.instance()?.saveStripeInvoicePublicKey(settingsJsonObject.optString("Value"))

                    APPLICATION_MIN_VERSION_KEY -> SecurePrefsUtils.instance()?.saveApplicationMinVersion(settingsJsonObject.optString("Value"))
                }
            }
            emit(true)
        }.flowOn(Dispatchers.Default)

    }
}
