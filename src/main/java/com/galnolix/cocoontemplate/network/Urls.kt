/*
 * Collects the app's server endpoint addresses as compile-time string constants. Each constant
 * joins the base host, the "WebApi/" segment and a controller segment such as "SignIn/",
 * "service/", "util/", "order/" or "Payment/", so every method name lands directly after a slash.
 * Three functions at the end build query-string addresses at runtime from these constants and
 * caller values. No state is held, and nothing depends on call order.
 */
package com.galnolix.cocoontemplate.network

/**
 * All members live in the companion object, so they are reached as Urls.NAME without creating an
 * instance.
 */
class Urls {
	companion object {
		/**
		 * MAIN_URL and WEB_API both end with a slash, so MAIN_URL + WEB_API + "order/" forms a
		 * path with no doubled or missing separator; dropping either slash would merge two
		 * segments.
		 */
		const val WEB_API = "WebApi/"
		
		const val MAIN_URL = "https://mapi.operator.example/"
		
		const val API: String = "api/"
		/**
		 * Controller prefixes such as ORDER and SIGN_IN end with "/" and each endpoint below
		 * appends only its method name, so changing a prefix moves every endpoint built on it.
		 */
		const val ORDER: String = MAIN_URL + WEB_API + "order/"
		const val SIGN_IN: String = MAIN_URL + WEB_API + "SignIn/"
		/**
		 * Because these are const val, the concatenation is folded at compile time into one
		 * literal, e.g. NEW_SIGN_IN becomes MAIN_URL followed by "WebApi/SignIn/ValidateMSISDN".
		 */
		const val NEW_SIGN_IN: String = SIGN_IN + "ValidateMSISDN"
		const val NEW_LOGIN_SESSION: String = SIGN_IN + "NewLoginSession"
		const val CHECK_SESSION: String = SIGN_IN + "CheckSession"
		const val VERIFY_LOGIN_OTP: String = SIGN_IN + "ValidateLoginOTP"
		const val REGISTER_ADD_MSISDN_GET_CODE: String = SIGN_IN + "RegisterAddMsisdnGetCode"
		const val REGISTER_ADD_MSISDN_CONFIRM_CODE: String = SIGN_IN + "RegisterAddMsisdnConfirmCode"
		const val REGISTER_REMOVE_MSISDN: String = SIGN_IN + "RegisterRemoveMsisdn"
		const val GET_AUTHORIZATION_TOKEN: String = SIGN_IN + "GetAuthorizationToken"
		const val LOG_OUT: String = SIGN_IN + "LogOut"
		const val SERVICE: String = MAIN_URL + WEB_API + "service/"
		/**
		 * Several util endpoints below spell out MAIN_URL + WEB_API + "util/" instead of using
		 * UTIL; the resulting strings equal UTIL plus the method name.
		 */
		const val UTIL: String = MAIN_URL + WEB_API + "util/"
		const val AUTHENTICATE: String = SERVICE + "Authenticate"
		const val GET_CUSTOMER_SETTINGS: String = SERVICE + "GetCustomerSettings"
		const val GET_CUSTOMER_SETTINGS_NON_LOGIN_USER: String = SERVICE + "GetAnonymousCustomerDeviceSettings"
		const val UPDATE_CUSTOMER_SETTINGS: String = SERVICE + "UpdateCustomerSettings"
		const val UPDATE_CUSTOMER_SETTINGS_NON_LOGIN_USER: String = SERVICE + "UpdateAnonymousCustomerDeviceSettings"
		const val GET_TOP_UP_ITEMS: String = SERVICE + "GetTopUpItems"
		const val GET_LAST_CALLS_HISTORY: String = SERVICE + "GetLastCalls"
		const val GET_ROAMING_USAGE: String = SERVICE + "GetRoamingUsage"
		const val CHECK_TRANSFERED_NUMBER: String = ORDER + "CheckTranferedNumber"
		
		const val GET_APPLICATION_SETTINGS = MAIN_URL + WEB_API + "util/GetApplicationSettings"
		/**
		 * The _DEV variants put "WebApi2/" straight after MAIN_URL instead of WEB_API and use a
		 * capitalized controller name, so they differ from their counterparts only in that path
		 * prefix.
		 */
		const val GET_APPLICATION_SETTINGS_DEV = MAIN_URL + "WebApi2/Util/GetApplicationSettings"
		
		const val GET_ORDER_PAYMENT_INIT_INFO: String = MAIN_URL + "webapi/order/GetOrderPaymentInitInfo"
		const val CHANGE_LIMIT:String = SERVICE + "ChangeLimit"
		const val GET_MSISDN_WALLET_LIMITS:String = SERVICE + "GetMsisdnWalletLimits"
		const val SEND_PDF_BILL_BY_EMAIL:String = SERVICE + "SendBillsByEmail"
		/**
		 * This and several later ORDER entries end with a trailing slash, so the final address
		 * ends in "/" exactly as written.
		 */
		const val VERIFY_EMAIL_ADDRESS:String = ORDER + "VerifyEmailAddress/"
		const val ESIM_COMPATIBILITY:String = ORDER + "GetESimCompatibility"
		const val GET_SPECIAL_DAYS:String = MAIN_URL + WEB_API + "util/GetSpecialDays"
		const val GET_NOTIFICATION_DEVICE_MESSAGE: String = MAIN_URL + WEB_API + "util/GetNotificationDeviceMessages"
		const val UPDATE_NOTIFICATION_DEVICE_MESSAGE:String = MAIN_URL + WEB_API + "util/UpdateNotificationDeviceMessage"
		const val GET_NOW_OFFERS = MAIN_URL + WEB_API + "util/GetNowOffer"
		
		
		const val FORGOT_PASSWORD_GET_CODE = SERVICE + "ForgotPasswordGetCode"
		const val FORGOT_PASSWORD_CONFIRM_CODE = SERVICE + "ForgotPasswordConfirmCode"
		const val FORGOT_PASSWORD_FIN = SERVICE + "ForgotPasswordFin"
		const val CHANGE_PASSWORD = SERVICE + "ChangePassword"
		const val GET_PREPAID_CUSTOMER_TOP_UPS = SERVICE + "GetPrepaidCustomerTopUps"
		const val REGISTER_MSISDN_GET_CODE = SERVICE + "RegisterMsisdnGetCode"
		const val REGISTER_MSISDN_CONFIRM_CODE = SERVICE + "RegisterMsisdnConfirmCode"
		const val REGISTRATION_MSISDN_FIN = SERVICE + "RegisterMsisdnFin"
		const val GET_CUSTOMER_PHOTO = MAIN_URL + WEB_API + "util/GetCustomerPhoto"
		const val SAVE_UPDATE_CUSTOMER_PHOTO = MAIN_URL + WEB_API + "util/SaveUpdateCustomerPhoto"
		const val GET_BANNERS = MAIN_URL + WEB_API + "util/GetBanners"
		const val GET_POSTPAID_CUSTOMER_BILLS_INFO = SERVICE + "GetPostpaidCustomerBillsInfo"
		const val GET_OFFERS = MAIN_URL + WEB_API + "util/GetOffers"
		const val TOP_UP_WITH_DIGIT_CODE = SERVICE + "TopUpWithDigitCode"
		const val GET_MSISDN_INFO = SERVICE + "GetMsisdnInfo"
		const val UPDATE_CUSTOMER_PROFILE_DETAILS = SERVICE + "UpdateCustomerProfileDetails"
		const val GET_WIFI_PIN = SERVICE + "GetWifiPin"
		const val GET_POINT_OF_INTEREST = MAIN_URL + WEB_API + "util/GetPois"
		const val GET_DOCUMENT = MAIN_URL + WEB_API + "util/GetDocuments"
		const val CONFIRM_PAYMENT = MAIN_URL + WEB_API + "Payment/ConfirmPayment"
		const val INIT_PAYMENT = MAIN_URL + WEB_API + "Payment/InitPayment"
		const val INIT_PAYMENT_DEV = MAIN_URL + "WebApi2/Payment/InitPayment"
		const val CONFIRM_PAYMENT_DEV = MAIN_URL + "WebApi2/Payment/ConfirmPayment"
		/**
		 * PAYMENT ends with "?" so getPayment can append its query parameters directly.
		 */
		const val PAYMENT = "https://my.operator.example/PayOnline/MobileApiInvoicePaymentInit.aspx?"
		const val GET_ADDRESS_TYPE = ORDER + "GetAddressTypes/"
		const val GET_CITIZENSHIP = ORDER + "GetCitizenships/"
		const val GET_POSTAL_CODE = ORDER + "GetPostalCodeInfo/"
		const val INIT_NEW_ORDER = ORDER + "InitNewOrder/"
		const val GET_SERVICE_PLANS = ORDER + "GetServicePlans/"
		const val VERIFY_PHONE_NUMBER_OTP = ORDER + "VerifyPhoneNumberOTP/"
		const val GET_ORDER_DATA = ORDER + "GetOrderData/"
		const val UPDATE_ORDER_DATA = ORDER + "UpdateOrderData/"
		const val GET_IXSAFEN_SDK_TOKEN = ORDER + "GetIxsafenSdkToken/"
		const val GET_STAND_ALONE_IXSAFEN_SDK_TOKEN = ORDER + "GetStandAloneIxsafenSdkToken/"
		const val CHECK_STAND_ALONE_IXSAFEN = ORDER + "CheckStandAloneIxsafen/"
		const val STORE_USER_DOCUMENT = ORDER + "StoreUserDocument/"
		const val RESEND_PHONE_NUMBER_OTP = ORDER + "ResendPhoneNumberOtp/"
		const val RESEND_EMAIL_VERIFICATION = ORDER + "ResendEmailVerification/"
		const val GET_NEW_MSISDN_CATEGORIES = ORDER + "GetNewMsisdnCategories"
		const val GET_RANDOM_NUMBERS = ORDER + "GetRandomNumbers"
		/**
		 * Points at the Stripe API host rather than MAIN_URL, and ends with "/" so a payment
		 * intent id can be appended as the next path segment.
		 */
		const val STRIPE_PAYMENT_INTENT_DETAILS_URL = "https://api.stripe.com/v1/payment_intents/"
		const val APPLY_ORDER_PAYMENT = ORDER + "ApplyOrderPayment"
		/**
		 * TOP_UP_ITEMS ends with "itemCode=", so whatever is appended next becomes that
		 * parameter's value.
		 */
		const val TOP_UP_ITEMS = "https://my.operator.example/PayOnline/MobileApiTopUptInit.aspx?itemCode="
		
		/**
		 * Builds the invoice payment address at runtime; getPayment("42", "7") yields PAYMENT +
		 * "custId=42&invId=7", with both values inserted as given.
		 */
		fun getPayment(customerId: String, invoiceId: String) = "${PAYMENT}custId=${customerId}&invId=$invoiceId"
		/**
		 * getCreditCard("A1", "123") yields TOP_UP_ITEMS + "A1&msisdn=123", so the short code
		 * fills itemCode and msisdn is added as a second parameter.
		 */
		fun getCreditCard(shortCode : String, msisdn: String) = "$TOP_UP_ITEMS$shortCode&msisdn=$msisdn"
		/**
		 * getUrlForStripePaymentIntentDetails("pi_1", "s") yields the payment_intents address +
		 * "pi_1?client_secret=s"; the id becomes a path segment and the secret a query parameter.
		 */
		fun getUrlForStripePaymentIntentDetails(paymentIntentId: String, clientSecret: String) =
			"$STRIPE_PAYMENT_INTENT_DETAILS_URL$paymentIntentId?client_secret=$clientSecret"
		
	}
}
