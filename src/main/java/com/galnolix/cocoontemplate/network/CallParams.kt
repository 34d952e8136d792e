/*
 * Holds the field names used with the server and builds the common form bodies for requests. Each
 * builder starts a new OkHttp FormBody.Builder, fills it from the stored API key, session token,
 * username, order code and the app language, and returns it so the caller can add request-specific
 * fields before calling build(). The builders differ only in which of these base fields they
 * include. Every builder except the banner-logout one reads stored values with !!, so it throws
 * NullPointerException when a needed value has not been saved yet.
 */
package com.galnolix.cocoontemplate.network

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils

import okhttp3.FormBody

class CallParams {
    companion object {
        /**
         * These names serve both as request fields and as response keys: LanrivelResponse reads
         * ERROR_MESSAGE, RESPONSE_CODE and REASON_CODE from replies.
         */
        const val DATA = "Data"
        const val CODE = "Code"
        const val MSISDN = "Msisdn"
        const val MESSAGE_ID = "MessageId"
        const val SESSION_TOKEN_ID = "SessionTokenId"
        const val DEVICE_TOKEN = "DeviceToken"
        const val DEVICE_TOKEN_VALUE = 123
        const val ERROR_MESSAGE = "ErrorMessage"
        const val CLIENT_MESSAGE = "ClientMessage"
        const val RESPONSE_CODE = "ResponseCode"
        const val KEY = "Key"
        const val START_DATE_TIME = "StartDateTime"
        const val END_DATE_TIME = "EndDateTime"
        const val VAL = "Val"
        const val PASSWORD = "Password"
        const val FIRST_NAME = "FirstName"
        const val LAST_NAME = "LastName"
        const val EMAIL = "Email"
        const val WIFI_PIN = "WiFiPin"
        const val APPLICATION_DEVICE = "ApplicationDevice"
        const val APPLICATION_DEVICE_ANDROID = "Android"
        const val CUSTOMER_ID = "CustomerId"
        const val USERNAME = "Username"
        const val REASON_CODE = "ReasonCode"
        const val DIGIT_CODE = "DigitCode"
        const val NEW_LIMIT = "NewLimit"
        const val PUBLIC = 0
        const val PRIVATE = 1
        const val LANGUAGE = "Language"
        const val RESULT_FORMAT = "ResultFormat"
        const val DOCUMENT_TYPE_ID = "DocumentTypeId"
        const val SETTINGS = "Settings"
        const val OLD_PASSWORD = "OldPasswd"
        const val NEW_PASSWORD = "NewPasswd"
        const val MONTH = "Month"
        /**
         * Equals the number that ResponseCode.from maps to SUCCESS.
         */
        const val SUCCESS_RESPONSE_CODE = 1
        const val PRODUCTION_TYPE = "ProductType"
        const val OFFER_ID = "OfferId"
        const val APPLICATION_STATUS = "ApplicationStatus"
        const val CUSTOMER_PHOTO = "CustomerPhoto"
        const val MSISDN_TO_ADD = "MsisdnToAdd"
        const val MSISDN_TO_REMOVE = "MsisdnToRemove"
        const val PAGE_NUMBER = "PageNumber"
        const val RECORD_PER_PAGE = "RecordsPerPage"
        const val DATE_FROM = "DateFrom"
        const val DATE_TO = "DateTo"
        const val CC_CUSTOMER_ID = "CcsCustomerId"
        const val EMAIL_PROMO_FLAG = "EmailPromoFlag"
        const val SMS_PROMO_FLAG = "SmsPromoFlag"

        /**
         * Sent as "1" by the banner request for a logged-in user and as "0" after logout.
         */
        const val GET_OFFER_INPUT_TYPE = "GetOfferInputType"

        /**
         * Property forms of the builders below. Each getter keeps its own JVM name, so it does not
         * clash with the matching getXxx() function.
         */
        val notLoggedInParamsBuilder: FormBody.Builder
            @JvmName("notLoggedInParamsBuilder") get() = getNotLoggedInParamsBuilder()

        val normalParamsBuilderWithOrderCode: FormBody.Builder
            @JvmName("normalParamsBuilderWithOrderCode") get() = getNormalParamsBuilderWithOrderCode()

        val normalParamsBuilder: FormBody.Builder
            @JvmName("normalParamsBuilder") get() = getNormalParamsBuilder()

        /**
         * Sends no session token, only the device key, language and platform, so it needs no
         * login.
         */
        fun getNotLoggedInParamsBuilder(): FormBody.Builder {
            // The language goes through a string template, so a null value would be sent as the
            // text "null" rather than failing.
            return FormBody.Builder()
                    .add(DEVICE_TOKEN, SecurePrefsUtils.instance()?.fApiKey!!)
                    .add(LANGUAGE, "${CocoonApplication.getInstance().mobLanguage}")
                    .add(APPLICATION_DEVICE, APPLICATION_DEVICE_ANDROID)
        }

        /**
         * Sends the same three fields as the not-logged-in builder plus OrderCode, and throws if
         * no order code is stored.
         */
        fun getNormalParamsBuilderWithOrderCode(): FormBody.Builder {
            return FormBody.Builder()
                    .add(DEVICE_TOKEN, SecurePrefsUtils.instance()?.fApiKey!!)
                    .add(LANGUAGE, "${CocoonApplication.getInstance().mobLanguage}")
                    .add(APPLICATION_DEVICE, APPLICATION_DEVICE_ANDROID)
                    .add("OrderCode", SSharedPreference.orderCode!!)
        }

        /**
         * This is a getter, so every read builds a new builder; unlike the one above, it sends no
         * language.
         */
        val normalParamsBuilderWithOrderCodeDeviceTokenApplicationDevice: FormBody.Builder get() {
            return FormBody.Builder()
                    .add(DEVICE_TOKEN, SecurePrefsUtils.instance()?.fApiKey!!)
                    .add(APPLICATION_DEVICE, APPLICATION_DEVICE_ANDROID)
                    .add("OrderCode", SSharedPreference.orderCode!!)
        }

        /**
         * Sends the stored username as MSISDN together with the session token.
         */
        fun getNormalParamsBuilderForBannersLogin(): FormBody.Builder {
            return FormBody.Builder()
                    .add(MSISDN, SecurePrefsUtils.instance()!!.username)
                    .add(LANGUAGE, "${CocoonApplication.getInstance().mobLanguage}")
                    .add(GET_OFFER_INPUT_TYPE, "1")
                    .add(SESSION_TOKEN_ID, SecurePrefsUtils.instance()!!.token)
                    .add(APPLICATION_DEVICE, APPLICATION_DEVICE_ANDROID)
        }

        /**
         * Reads no stored credentials, so it still works after logout.
         */
        fun getNormalParamsBuilderForBannersLogout(): FormBody.Builder {
            return FormBody.Builder()
                    .add(LANGUAGE, "${CocoonApplication.getInstance().mobLanguage}")
                    .add(GET_OFFER_INPUT_TYPE, "0")
                    .add(APPLICATION_DEVICE, APPLICATION_DEVICE_ANDROID)
        }

        /**
         * Sends no language or platform field, only the application id, the device key and the
         * order code.
         */
        val normalParamsBuilderWithOrderCodeAndApplicationId: FormBody.Builder get() {
            return FormBody.Builder()
                    .add("ApplicationId", "YOUR_APPLICATION_ID")
                    .add(DEVICE_TOKEN, SecurePrefsUtils.instance()?.fApiKey!!)
                    .add("OrderCode", SSharedPreference.orderCode!!)
        }

        /**
         * The base set for logged-in calls: session token, device key, language and platform, in
         * that order, which FormBody keeps in the encoded body.
         */
        fun getNormalParamsBuilder(): FormBody.Builder {
            return FormBody.Builder()
                    .add(SESSION_TOKEN_ID, SecurePrefsUtils.instance()!!.token)
                    .add(DEVICE_TOKEN, SecurePrefsUtils.instance()?.fApiKey!!)
                    .add(LANGUAGE, "${CocoonApplication.getInstance().mobLanguage}")
                    .add(APPLICATION_DEVICE, APPLICATION_DEVICE_ANDROID)
        }

        /**
         * Sends only the session token and the language.
         */
        fun getNormalParamsForPayBuilder(): FormBody.Builder {
            return FormBody.Builder()
                    .add(SESSION_TOKEN_ID, SecurePrefsUtils.instance()!!.token)
                    .add(LANGUAGE, "${CocoonApplication.getInstance().mobLanguage}")
        }

        /**
         * Sends the given token as DEVICE_TOKEN in place of the stored API key; the other fields
         * match the builder above.
         */
        fun getNormalParamsBuilder(firebaseToken: String): FormBody.Builder {
            return FormBody.Builder()
                    .add(SESSION_TOKEN_ID, SecurePrefsUtils.instance()!!.token)
                    .add(DEVICE_TOKEN, firebaseToken)
                    .add(LANGUAGE, "${CocoonApplication.getInstance().mobLanguage}")
                    .add(APPLICATION_DEVICE, APPLICATION_DEVICE_ANDROID)
        }

        /**
         * The normal builder plus MSISDN, taken from the stored username.
         */
        fun getNormalParamsBuilderWithMsisdn(): FormBody.Builder {
            return FormBody.Builder()
                    .add(SESSION_TOKEN_ID, SecurePrefsUtils.instance()!!.token)
                    .add(DEVICE_TOKEN, SecurePrefsUtils.instance()?.fApiKey!!)
                    .add(LANGUAGE, "${CocoonApplication.getInstance().mobLanguage}")
                    .add(APPLICATION_DEVICE, APPLICATION_DEVICE_ANDROID)
                    .add(MSISDN, SecurePrefsUtils.instance()!!.username)
        }
    }
}
