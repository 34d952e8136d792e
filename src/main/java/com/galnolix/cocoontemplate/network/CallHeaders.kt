package com.galnolix.cocoontemplate.network

import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils

import okhttp3.Headers

/**
 * Header sets for requests. The backend reads every identity field from the body, so its headers
 * only describe the content. OkHttp replaces Content-Type with the body's own media type when the
 * request has a body.
 */
object CallHeaders {

    @JvmStatic
    fun normalHeaders(): Headers = Headers.Builder()
            .add("Accept", "application/json")
            .add("Content-Type", "application/x-www-form-urlencoded")
            .build()

    @JvmStatic
    fun normalHeadersWithoutContentType(): Headers = Headers.Builder()
            .add("Accept", "application/json")
            .build()

    /**
     * Stripe authenticates with the publishable key stored from the application settings.
     */
    @JvmStatic
    fun stripePaymentIntentHeader(): Headers = Headers.Builder()
            .add("Authorization", "Bearer ${SecurePrefsUtils.instance()?.strKey ?: ""}")
            .build()

    @JvmStatic
    fun youtubeHeaders(): Headers = Headers.Builder()
            .add("Accept", "application/json")
            .build()
}
