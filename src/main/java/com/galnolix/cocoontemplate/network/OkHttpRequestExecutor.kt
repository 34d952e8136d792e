package com.galnolix.cocoontemplate.network

import android.app.Activity

import okhttp3.Request

/**
 * The request calls of OkHttpStringRequest declared in Kotlin, so Kotlin callers may name the
 * arguments (request, response, activity).
 */
interface OkHttpRequestExecutor {
    fun executeRequest(request: Request?, response: OkHttpStringRequest.OkHttpResponse?, activity: Activity?)

    fun executeYoutubeRequest(request: Request?, response: OkHttpStringRequest.OkHttpResponse?, activity: Activity?)
}
