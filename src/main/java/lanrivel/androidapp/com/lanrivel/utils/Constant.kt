/*
 * Groups app-wide constants into a companion object and nested holder classes, each with its own
 * companion object, so values are read as Constant.PREPAID or Constant.SimTypesCodes.ESIM_CODE
 * without creating any instance. Every member is a const val, so a changed value reaches its users
 * only when they are rebuilt. The groups cover account and customer types, point-of-interest
 * types, notification states, top-up amounts, and screen and action-event name strings.
 */
package lanrivel.androidapp.com.lanrivel.utils

class Constant {
    companion object {
        const val COUNTRY_CODE = "357"
        /**
         * POSTPAID and PREPAID are capitalized differently ("PostPaid" against "Prepaid"), so a
         * case-sensitive comparison must use these exact strings.
         */
        const val POSTPAID = "PostPaid"
        const val PREPAID = "Prepaid"
        const val PAYMENT_INVOCE_TYPE = 1
        const val PAYMENT_NONE_TYPE = 0
        /**
         * UNLIMITED and UNLIMITED_VALUE are Long because the twelve-digit literal does not fit in
         * an Int, so comparing them with an Int needs a conversion first.
         */
        const val UNLIMITED: Long = 999999999999
        const val UNLIMITED_VALUE: Long = 0
        const val POSTPAID_GROUP_MEMBER = "Postpaid Group Member"
        const val STRIPE_KEY = "Stripe"
        /**
         * LANRIVEL_DONOR_NUMBER and PRIVATE share the value 1, so the value alone does not tell
         * which constant it came from.
         */
        const val LANRIVEL_DONOR_NUMBER = 1
        const val PUBLIC = 0
        const val PRIVATE = 1

        //POI
        const val DATA_LOADED_LISTENER = "data_loaded_listener"
        /**
         * POI type ids are not contiguous: 1, 2 and 3, then 16 for green points, so they cannot
         * serve as indexes into a four-element list.
         */
        const val LANRIVEL_SHOP__POI_TYPE_ID = 1
        const val PHARMACY_POI_TYPE_ID = 2
        const val GAS_STATION_POI_TYPE_ID = 3
        const val GREEN_POINTS_POI_TYPE_ID = 16
        /**
         * JCC is lowercase while CLOSE, OPEN and OTHER are capitalized, so equality checks against
         * them depend on exact case.
         */
        const val JCC = "jcc"
        const val CLOSE = "Closed"
        const val OPEN = "Open"
        const val OTHER = "Other"

        /**
         * These page ids are declared out of numeric order: REFER_FRIEND is 3 and
         * CUSTOMER_SUPPORT_INFO is 4, together covering 1 to 4.
         */
        const val TERMS_CONDITIONS = 1
        const val PRIVACY_POLICY = 2
        const val CUSTOMER_SUPPORT_INFO = 4
        const val REFER_FRIEND = 3
    }

    class SimTypesCodes {
        companion object {
            /**
             * SIM type codes are the ints 1 and 2, and no code 0 is defined.
             */
            const val PHYSICAL_SIM_CODE = 1
            const val ESIM_CODE = 2
        }
    }

    class PriceCreditCard {
        companion object {

            /**
             * Top-up amounts are strings, not numbers, running from "5" to "50" in steps of 5, so
             * arithmetic needs parsing first, e.g. FIFTEEN.toInt() gives 15.
             */
            const val FIVE = "5"
            const val TEN = "10"
            const val FIFTEEN = "15"
            const val TWENTY = "20"
            const val TWENTY_FIVE = "25"
            const val THIRTY = "30"
            const val THIRTY_FIVE = "35"
            const val FORTY = "40"
            const val FORTY_FIVE = "45"
            const val FIFTY = "50"
            /**
             * The language parameter is fixed inside this string rather than chosen at runtime.
             */
            const val GENERAL_LINK_PRICE_CREDIT_CARD = "https://portal.example/Mobile/MobileItems.aspx?lang=el"

        }
    }

    class PlansType {
        companion object {
            const val MOBILE = "Mobile"
        }
    }

    class Notification {
        companion object {
            /**
             * Read states are the strings "2", "1" and "0", not ints, so a numeric state must be
             * turned into text before comparing against them.
             */
            const val UNREAD = "2"
            const val READ = "1"
            const val UNKNOWN = "0"
            /**
             * The Type-suffixed values name fields (Date, InvoiceNo, OfferId) and the TypeName
             * values name notification kinds, and all of them match only as exact strings.
             */
            const val dateType = "Date"
            const val invoiceNoType = "InvoiceNo"
            const val offerIdType = "OfferId"
            const val notificationCalendarTypeName = "NotificationCalendar"
            const val notificationInvoiceTypeName = "NotificationInvoice"
            const val notificationSpecialOfferTypeName = "NotificationSpecialOffer"
            const val notificationUsageAlertsTypeName = "NotificationUsageAlerts"
        }
    }

    class FirebaseScreenNames{
        companion object {
            /**
             * Screen names are readable phrases with spaces and mixed case, unlike the snake_case
             * strings in FirebaseActionEvents, and some differ from their identifiers, e.g.
             * POSTCODE_SELECTION is "Street Selection".
             */
            const val LOGIN_SCREEN = "Login"
            const val LOGIN_OTP = "Login Verify Phone"
            const val VERIFY_PHONE = "Verify Phone"
            const val WELCOME = "Welcome"
            const val CUSTOMER_DATA = "Customer Data"
            const val POSTCODE_SELECTION = "Street Selection"
            const val CITIZENSHIP_SELECTION = "Citizenship Selection"
            const val ACCOUNT_TAB_LOG_IN_OR_JOIN_ONLINE = "Account tab login or join online"
            const val SUCCESS_ON_BOARDING_SCREEN = "Success OnBoarding Screen"
            const val ALL_ACCOUNT_USAGE_SCREEN = "All Account Usage Screen"
            const val HOME_TAB = "Home Tab"
            const val LANRIVEL_PLANS = "Lanrivel Plans"
            const val SIDE_MENU = "Side Menu"
            const val POINT_OF_INTEREST = "Point Of Interest"
            const val NOTIFICATION = "Notification"
            const val ABOUT_THE_APP = "About the app"
            const val TERMS_AND_CONDITIONS = "Terms & Conditions"
            const val STATUS_SCREEN = "Status Screen"
            const val BUY_WITH_DEVICE = "Buy with device"
            const val USER_PROFILE = "User Profile"
            const val TOP_UP_SUCCESS = "Top Up Success"
            const val REQUEST_PIN = "Request WiFi Pin"
            const val SPECIAL_OFFERS = "Special Offers"
            const val SPECIAL_DAYS = "Special Days"
            const val LANRIVEL_SHOPS_POI = "Lanrivel Shops POI"
            const val PHARMACIES_POI = "Pharmacies POI"
            const val PETROL_STATIONS_POI = "Petrol Stations POI"
            const val POINT_OF_INTEREST_LIST = "Points of Interest List"
            const val POINT_OF_INTEREST_MAP = "Point of interest map"
            const val POINT_OF_INTEREST_FILTERS = "Points of Interest Filters"
            const val NOTIFICATION_SETTINGS = "Notification Settings"
            const val CUSTOMER_SUPPORT = "Customer Support"
            const val DIRECTORY_SERVICES = "Directory Services"



            //Football section
            const val FOOTBALL_SECTION_HIGHLIGHTS =   "Football Section Highlights"
            const val FOOTBALL_SECTION_GOALS =   "Football Section Goals"

            //Invoice details screens
            const val ACCOUNT_DETAILS_HISTORY = "Account details - History"
            const val ACCOUNT_DETAILS_MY_BILLS = "Account details - My Bills"
            const val ACCOUNT_DETAILS_PREPAID_BALANCE  = "Account details - Prepaid Balance"
            const val ACCOUNT_DETAILS_ROAMING = "Account details - Roaming"
            const val ACCOUNT_DETAILS_BILLS_DETAILS  = "Account details - Bills details"
            const val ACCOUNT_DETAILS_MONTHLY_BALANCE = "Account details - Monthly Balance"
            const val ACCOUNT_DETAILS_BALANCE = "Account details - Balance"

            const val ACCOUNT_SUBSCRIPTION = "Account Subscription"

            // Payment page screens
            const val TOP_UP_HISTORY =  "Top up - History"
            const val TOP_UP_USE_CREDIT_CARD =  "Top up - Use Credit Card"
            const val TOP_UP_USE_TOP_UP_CODE =  "Top up - Use Top Up Code"

            const val ACCOUNT_FILTER_DATE_RANGE = "Account filter - Date Range"
            const val PAY_BILL_INVOICE = "Pay bill invoice"

            const val CUSTOMIZE_SUBSCRIPTION = "Customize Subscription"
            const val ADJUST_SPENDING_LIMIT = "Adjust Spending Limit"
            const val SUMMARY_AND_CHECKOUT = "Summary and Checkout"
        }
    }

    class FirebaseActionEvents{
        companion object {
            /**
             * These names are lowercase snake_case, which fits the Firebase Analytics rule that
             * event names use only letters, digits and underscores, the form setClicksEvents
             * passes to logEvent.
             */
            const val BANNER_NAME_DAYS = "banner_name_days"
            const val BANNER_FOOTBALL_SECTION = "banner_football_section"
            const val BANNER_SHOP = "banner_shop"
            const val BANNER_PHARMACIES = "banner_pharmacies"
            const val BANNER_SUPPORT = "banner_support"
            const val BANNER_INVITE_FRIEND = "banner_invite_friend"
            const val PAID_INVOICE_SUCCESS = "paid_invoice_success"

        }
    }

    class CustomerTypeId {

        companion object {
            /**
             * Customer type ids are sparse (1, 2, 3, 10 and 31), so they are not indexes, and
             * POSTPAID_GROUP_MEMBER_ENUM is 31, not 4.
             */
            const val PREPAID_ENUM = 10
            const val POSTPAID_ENUM = 1
            const val FAMILY_ENUM = 2
            const val POSTPAID_GROUP_ACCOUNT_ENUM = 3
            const val POSTPAID_GROUP_MEMBER_ENUM = 31

        }

    }
}
