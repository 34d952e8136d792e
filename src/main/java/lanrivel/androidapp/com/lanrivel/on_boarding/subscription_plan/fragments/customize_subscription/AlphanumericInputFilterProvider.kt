/*
 * Supplies an InputFilter that lets through only ASCII letters and digits.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import android.text.InputFilter
import java.util.regex.Pattern

internal object AlphanumericInputFilterProvider : () -> InputFilter {

    /**
     * If any typed or pasted character fails the pattern, the whole change becomes ""; otherwise
     * null keeps it. So pasting "ab-1" inserts nothing.
     */
    override fun invoke(): InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        (start until end)
            .firstOrNull { index ->
                !Pattern.compile(
                    "[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*"
                ).matcher(source[index].toString()).matches()
            }
            ?.let { "" }
    }
}
