/*
 * Static helpers for plan, usage-history and sign-up screens: string constants act as exact,
 * case-sensitive keys that the mapping functions turn into unit labels or drawable ids. Validators
 * check phone input as it is typed, passwords, emails and eight-digit mobile numbers, and the
 * remaining helpers build an OTP colour list, resolve colours and compute an age. Everything lives
 * in the companion object and shares no mutable state, so calls may come in any order. Each
 * mapping function matches its input against these constants with when, so a caller must pass the
 * exact constant text for a specific result.
 */
package lanrivel.androidapp.com.lanrivel.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.Patterns
import androidx.core.content.ContextCompat
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import java.util.Calendar
import java.util.regex.Pattern
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CurrentProviderServiceTypeDescriptionModel
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.TransferredNumberSpinnerModel

class Utils {
    companion object {

        /**
         * The when branches below compare against these values with plain string equality, so DATA
         * and DATA_LOWERCASE are separate keys and any change in case falls through to the else
         * branch.
         */
        const val SMS_LOCAL = "SMS Local"
        const val FREE_DATA = "FREE DATA"
        const val MESSAGES = "Messages"
        const val GIGABYTES = "Gigabytes"
        const val MINUTES = "Minutes"
        const val GIGABYTES_UNIT = "GB"
        const val MINUTES_UNIT = "min"
        const val MESSAGES_UNIT = "sms"
        const val UNLIMITED = "unlimited"

        /**
         * getHistoryType accepts ALL as a product type and compares direction only against OUT, so
         * IN is never tested directly.
         */
        const val ALL = "ALL"
        const val IN = "IN"
        const val OUT = "OUT"

        const val SMS = "SMS"

        const val SMS_PTL = "SMS-PTL"

        const val VOICE_PTL = "VOICE-PTL"
        const val MMS = "MMS"
        const val DATA_LOWERCASE = "Data"
        const val DATA = "DATA"
        const val VOICE = "VOICE"
        const val TOP_UP = "Top Up"
        const val TRANSFER_MONEY = "Transfer Money"
        const val MEGABYTES_UNIT = "MB"
        const val MEGABYTES = "Megabytes"

        const val FAMILY_VPN = "VPN"

        /**
         * A ColorStateList returns the colour of the first row whose states match, so enabled
         * views resolve to grey and disabled views to black.
         */
        fun getColorStateListOtpNormal(context: Context): ColorStateList? {
            val blackColor = ContextCompat.getColor(context, R.color.black)
            val grayColor = ContextCompat.getColor(context, R.color.grey)

            val states = arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_pressed)
            )
            val colors = intArrayOf(
                    grayColor,
                    blackColor,
                    grayColor,
                    blackColor
            )
            return ColorStateList(states, colors)
        }

        // Groups of five entries per text part: text, font, color, tag, and an unused slot
        fun getResendSpannableVararg(context: Context) = arrayOf(context.getString(R.string.hav_not_received_code) + " ",
                context.getString(R.string.roboto_light), R.color.grey.toString(),
                null, null, context.getString(R.string.resend) + " \n",
                context.getString(R.string.roboto_medium), R.color.colorPrimary.toString(),
                "resend_tag", null, context.getString(R.string.or) + " ",
                context.getString(R.string.roboto_light), R.color.grey.toString(),
                null, null, context.getString(R.string.change_phone_number) + " ",
                context.getString(R.string.roboto_medium), R.color.colorPrimary.toString(),
                "change_number_tag", null)

        /**
         * Resolves a colour resource to an ARGB int; if the resource is missing it prints the
         * stack trace and returns 0, which as a colour is fully transparent.
         */
        fun getColorContext(color: Int, context: Context) = try {
            ContextCompat.getColor(context, color)
        } catch (exception: Resources.NotFoundException) {
            exception.printStackTrace()
            0
        }

        // Partially typed numbers are accepted; complete ones yield the given isValid
        fun phoneValid(formattedNum: String, isValid: Boolean): Boolean {

            if (formattedNum.isEmpty())
                return true


            // A lone first character passes only if it is 0, 9 or +, the three prefixes the longer
            // branches below accept.
            return if (formattedNum.length == 1) {
                formattedNum.startsWith("0") || formattedNum.startsWith("9") || formattedNum.startsWith("+")
            } else {
                // A number starting with 9 stays acceptable while it is shorter than nine
                // characters or contains a space, so "99123456" passes and "991234567" fails;
                // isValid is ignored on this branch.
                if (formattedNum.startsWith("9")) {
                    if (formattedNum.length >= 9 && !formattedNum.contains(" ")) {
                        false
                    } else {
                        true
                    }
                } else {
                    if (formattedNum.startsWith("0")) {

                        // Input passes if it is a piece of the literal, for example "00 35", or if
                        // it contains the whole literal anywhere.
                        if ("00 357 9".contains(formattedNum) || formattedNum.contains("00 357 9")) {
                            // Once the text reaches 16 characters, as in "00 357 99 123456", the
                            // caller's isValid decides; shorter accepted prefixes return true.
                            if (formattedNum.length >= 16) {
                                isValid
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                    } else {
                        if (formattedNum.startsWith("+")) {

                            // Same rule as the 00 form, with the literal "+357 9" and a threshold
                            // of 14 characters, as in "+357 99 123456".
                            if ("+357 9".contains(formattedNum) || formattedNum.contains("+357 9")) {
                                if (formattedNum.length >= 14) {
                                    isValid
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                        } else {
                            // Any other first character is rejected.
                            false
                        }
                    }
                }
            }
        }

        /**
         * A null password becomes the four-character text "null" through toString, so it fails the
         * eight-character minimum.
         */
        fun isPasswordValid(password: CharSequence?): Boolean {
            return (password.toString().length >= 8 && passwordContainsSpecialChars(password.toString()))
        }

        /**
         * Returns true as soon as the string has shown a digit, an uppercase letter and a
         * lowercase letter; the flag isSpecialChar is set by lowercase letters. Other characters
         * are ignored, and an empty string returns false. For "aB3" the result is true at the
         * third character.
         */
        fun checkString(str: String): Boolean {
            var letter = false
            var digit = false
            var isSpecialChar = false

            val len = str.length

            if (len > 0) {
                for (c in str) {

                    when {
                        Character.isDigit(c) -> digit = true
                        Character.isUpperCase(c) -> letter = true
                        Character.isLowerCase(c) -> isSpecialChar = true
                    }

                    if (digit && letter && isSpecialChar) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Either pattern is enough. The first requires a lowercase letter, an uppercase letter,
         * one of @#$%^&+= and no whitespace; the second requires a digit, a lowercase letter, an
         * uppercase letter and no whitespace. Both also need at least four characters, so
         * "Pass@word" matches the first and "Passw0rd" the second. Both patterns are compiled on
         * every call.
         */
        private fun passwordContainsSpecialChars(password: String): Boolean {
            val patternSpecialChars = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{4,}$")
            val matcherSpecialChars = patternSpecialChars.matcher(password)

            val pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{4,}$")
            val matcher = pattern.matcher(password)

            return matcherSpecialChars.matches() || matcher.matches()
        }

        /**
         * Maps the four full unit names to their short forms; any other input, such as SMS_LOCAL
         * or an empty string, returns "unlimited".
         */
        fun getUnit(units: String): String{
            return  when(units){

                MINUTES->{
                    MINUTES_UNIT
                }
                MEGABYTES->{
                    MEGABYTES_UNIT
                }
                GIGABYTES->{
                    GIGABYTES_UNIT
                }
                MESSAGES->{
                    MESSAGES_UNIT
                }
                else ->{
                    UNLIMITED
                }
            }
        }

        /**
         * Returns the input itself for the four known unit names and "unlimited" for anything
         * else.
         */
        fun getFullUnit(units: String): String{
            return  when(units){

                MINUTES->{
                    MINUTES
                }
                MEGABYTES->{
                    MEGABYTES
                }
                GIGABYTES->{
                    GIGABYTES
                }
                MESSAGES->{
                    MESSAGES
                }
                else ->{
                    UNLIMITED
                }
            }
        }

        /**
         * SMS and SMS-PTL share the messaging icon, while VOICE, VOICE-PTL and VPN share the
         * phone-call icon; unmatched types return -1 as a no-icon marker instead of a drawable id.
         */
        fun getCounterTypeIcon(counterType: String):Int{
            return when(counterType){
                SMS_PTL->{
                    R.drawable.ic_messaging_icon
                }
                SMS->{
                    R.drawable.ic_messaging_icon
                }
                VOICE_PTL->{
                    R.drawable.ic_phone_call_icon
                }
                VOICE->{
                    R.drawable.ic_phone_call_icon
                }
                DATA->{
                    R.drawable.ic_cellular_network_icon
                }
                FAMILY_VPN->{
                    R.drawable.ic_phone_call_icon
                }
                else ->{
                    -1
                }
            }
        }

        /**
         * Direction only matters for VOICE; unknown product types fall back to the bulk SMS icon,
         * unlike getCounterTypeIcon, which returns -1.
         */
        fun getHistoryType(productType: String, direction: String): Int {
            return  when (productType) {

                ALL->{
                    R.drawable.ic_out_call
                }

                SMS_LOCAL->{
                    R.drawable.ic_messaging_icon
                }

                SMS->{
                    R.drawable.ic_messaging_icon
                }

                VOICE->{
                    // Any direction other than OUT, including IN, ALL or an empty string, selects
                    // the incoming-call icon.
                    if (direction!=OUT){
                        R.drawable.ic_in_call
                    } else{
                        R.drawable.ic_out_call
                    }
                }

                DATA->{
                    R.drawable.ic_cellular_network_icon
                }

                DATA_LOWERCASE->{
                    R.drawable.ic_cellular_network_icon
                }

                MMS->{
                    R.drawable.ic_mms
                }

                FREE_DATA-> {
                    R.drawable.ic_cellular_network_icon
                }
                else ->{
                    R.drawable.ic_bulk_sms
                }
            }
        }

        /**
         * Only TRANSFER_MONEY and TOP_UP give an icon; any other transaction returns -1. A top-up
         * ignores the amount.
         */
        fun getTopHistoryType(transaction: String, amount: Double): Int {

            return if (transaction == TRANSFER_MONEY) {
                // A negative amount such as -5.0 selects the outgoing-transfer icon; 0.0 or a
                // positive amount selects the incoming one.
                if ((amount < 0.0) || (amount < 0.0)) {
                    R.drawable.ic_money_transfer_out
                } else {
                    R.drawable.ic_money_transfer_in
                }
            } else if (transaction == TOP_UP){
                R.drawable.ic_topup_phone
            }else {
                -1
            }
        }

        fun emailValidation(emailAddress: String?): Boolean {
            // Null input and values rejected by isNotEmptyOrNullOrNullString return false before
            // Android's EMAIL_ADDRESS pattern runs.
            return if (emailAddress!=null && emailAddress.isNotEmptyOrNullOrNullString()){
                Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
            } else{
                false
            }
        }

        fun mobileNumberValidation(mobileNumber: String): Boolean{
            // The length check comes first, so first() and subSequence never run on short input.
            // The number needs exactly eight characters, a leading 9 and a second digit from 1 to
            // 9, so "99123456" passes and "90123456" fails. A non-digit second character makes
            // toInt throw NumberFormatException.
            return mobileNumber.length==8 && mobileNumber.first() == '9' && mobileNumber.subSequence(1, 2).toString().toInt()>0 && mobileNumber.subSequence(1, 2).toString().toInt()<10
        }

        fun selectedServiceIsNotPTLPAYG(
                portabilityCode: String,
                transferredNumberSpinnerModel: TransferredNumberSpinnerModel
        ): Boolean {
            // Because && binds tighter than ||, this is true when the portability code is rejected
            // by the extension and numberDonor is not 1, or when numberDonor is 1 and the list
            // entry at selectedPosition has a serviceType other than 1. When numberDonor is 1, the
            // portability code is not consulted. A selectedPosition outside the list throws.
            return !portabilityCode.isNotEmptyOrNullOrNullString() && transferredNumberSpinnerModel.checkTransferredNumberModel.numberDonor!=1 || transferredNumberSpinnerModel.checkTransferredNumberModel.numberDonor==1 && (transferredNumberSpinnerModel.checkTransferredNumberModel.currentProviderServiceTypeDescriptionsList[transferredNumberSpinnerModel.selectedPosition] as CurrentProviderServiceTypeDescriptionModel).serviceType != 1
        }

        fun getUserAge(year: Int, month: Int, day: Int):Int{
            val dob: Calendar = Calendar.getInstance()
            val today: Calendar = Calendar.getInstance()
            // Calendar months are zero-based, so month must be 0 for January; set leaves the time
            // of day from getInstance in place.
            dob.set(year, month, day)
            // This is the raw difference in years; the adjustment below lowers it by one when this
            // year's birthday is still ahead.
            var age: Int = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
            // One year is subtracted when today's month and day come before the birth month and
            // day. For example, a birth on 20 July and today on 30 May gives one year less.
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
                age--
            }
            return age
        }
    }
}
