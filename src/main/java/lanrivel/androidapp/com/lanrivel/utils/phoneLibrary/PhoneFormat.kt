package lanrivel.androidapp.com.lanrivel.utils.phoneLibrary

import android.content.Context
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Validates and formats phone numbers for one country, given by its ISO code (for example "cy"),
 * with Google's libphonenumber. Local numbers and numbers with a "+" or "00" prefix are both
 * accepted, e.g. "99123456" formats as "99 123456" and "0035799123456" as "00 357 99 123456".
 */
class PhoneFormat(countryIso: String, context: Context) {

    private val regionCode = countryIso.uppercase(Locale.ROOT)
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * True only for a complete number that is valid in this country.
     */
    fun isPhoneNumberValid(phoneNumber: String): Boolean {
        return try {
            phoneNumberUtil.isValidNumberForRegion(phoneNumberUtil.parse(phoneNumber, regionCode), regionCode)
        } catch (e: NumberParseException) {
            false
        }
    }

    /**
     * Formats as the number is typed, so a partial number gets the spacing of its prefix. Every
     * character other than a digit or a leading "+" is dropped first.
     */
    fun format(phoneNumber: String): String {
        val formatter = phoneNumberUtil.getAsYouTypeFormatter(regionCode)
        var formatted = ""
        phoneNumber.forEachIndexed { index, char ->
            if (char.isDigit() || (char == '+' && index == 0)) {
                formatted = formatter.inputDigit(char)
            }
        }
        return formatted
    }
}
