package com.galnolix.cocoontemplate.preferences

import android.content.Context
import android.content.SharedPreferences

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.sml.Nk

/**
 * Plain store for the order in progress: the order code, the applicant id and free-form strings
 * such as the chosen number type. The order code is kept under the key Nk.orC(), which
 * CocoonApplication.clearAllUserData removes.
 */
object SSharedPreference {

    private const val S_SHARED_PREFERENCES = "cocoon_s_shared_preferences"
    private const val APPLICANT_ID_KEY = "applicant_id"

    private val sharedPreferences: SharedPreferences
        get() = CocoonApplication.getInstance().getSharedPreferences(S_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * The same value as getOrderCode(). The getter keeps its own JVM name so both forms exist.
     */
    val orderCode: String?
        @JvmName("orderCode") get() = getOrderCode()

    /**
     * Null until an order code has been saved.
     */
    fun getOrderCode(): String? = sharedPreferences.getString(Nk.orC(), null)

    fun saveOrderCode(orderCode: String?) {
        sharedPreferences.edit().putString(Nk.orC(), orderCode).apply()
    }

    fun clearOrderCode() {
        clearSpecificKey(Nk.orC())
    }

    fun getStringFromSSharedPreferenceWithDefEmpty(key: String): String = sharedPreferences.getString(key, "") ?: ""

    fun saveStringIntoSSharedPreference(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getApplicantId(): String? = sharedPreferences.getString(APPLICANT_ID_KEY, null)

    fun saveApplicantId(applicantId: String?) {
        sharedPreferences.edit().putString(APPLICANT_ID_KEY, applicantId).apply()
    }

    fun clearSpecificKey(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
