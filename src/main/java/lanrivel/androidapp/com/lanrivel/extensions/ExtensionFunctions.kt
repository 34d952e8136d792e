/*
 * Top-level extension functions shared across the app. They launch activities by reified type,
 * swap rounded backgrounds on buttons and text views, and load images into ImageView through
 * Glide. They also reshape phone-number and money strings, set up ViewPager2 neighbour previews,
 * convert dp to pixels, create lazy view bindings and report when a WebView page finishes. The
 * functions keep no shared state. The Glide and dp helpers all read
 * CocoonApplication.getInstance(), so that instance must exist when they run.
 */
package lanrivel.androidapp.com.lanrivel.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import lanrivel.androidapp.com.lanrivel.R

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.StringTokenizer

/**
 * The reified type names the target class at the call site, as in startActivity<MainActivity>(),
 * and no extras are added.
 */
inline fun <reified T : Activity> Activity.startActivity() {
    this.startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Fragment.startActivity() {
    this.startActivity(Intent(this.context, T::class.java))
}

/**
 * The lambda runs with the new Intent as its receiver before startActivity, so extras put there
 * travel with the launch.
 */
inline fun <reified T : Activity> Context.startActivityWithProperties(extra: Intent.() -> Unit) {
    val intent = Intent(this, T::class.java)
    intent.extra()
    this.startActivity(intent)
}


inline fun <reified T : Activity> Fragment.startActivityWithProperties(extra: Intent.() -> Unit) {
    val intent = Intent(this.context, T::class.java)
    intent.extra()//accept lambda
    this.startActivity(intent)
}

/**
 * crossinline stops the lambda from returning out of the caller. The result comes back to this
 * fragment's onActivityResult with the same requestCode.
 */
inline fun <reified T : Activity> Fragment.startActivityForResults(
    requestCode: Int,
    crossinline extra: Intent.() -> Unit
) {
    val intent = Intent(this.context, T::class.java)
    intent.apply(extra)
    this.startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> Activity.startActivityForResults(
    requestCode: Int,
    crossinline extra: Intent.() -> Unit
) {
    val intent = Intent(this, T::class.java)
    intent.apply(extra)
    this.startActivityForResult(intent, requestCode)
}

/**
 * Only the background changes here; isEnabled is left alone, unlike the two TextView helpers
 * below.
 */
fun Button.setRegistrationEnabled(enabled: Boolean) {
    if (enabled) {
        this.setBackgroundResource(R.drawable.background_black_rounded)
    } else {
        this.setBackgroundResource(R.drawable.background_grey_rounded)
    }
}

fun TextView.setTextViewEnabled(enabled: Boolean) {
    this.isEnabled = enabled
    if (enabled) {
        this.setBackgroundResource(R.drawable.background_white_rounded)
    } else {
        this.setBackgroundResource(R.drawable.background_grey_rounded)
    }
}

/**
 * Same as setTextViewEnabled except that the enabled background is black instead of white.
 */
fun TextView.setTextViewEnabledBlackBackgrourd(enabled: Boolean) {
    this.isEnabled = enabled
    if (enabled) {
        this.setBackgroundResource(R.drawable.background_black_rounded)
    } else {
        this.setBackgroundResource(R.drawable.background_grey_rounded)
    }
}

/**
 * Glide is bound to the application instance, so the request follows the application's lifecycle
 * rather than an activity's or fragment's. The circle-crop and placeholder options are merged into
 * one request.
 */
fun ImageView.setCircleGlideImage(bitmap: Bitmap?) {
    Glide.with(CocoonApplication.getInstance()).load(bitmap)
            .apply(RequestOptions.circleCropTransform())
            .apply(
                    RequestOptions().placeholder(R.drawable.ic_place_holder_profile)
            )
            .into(this)
}


/**
 * Differs from setCircleGlideImage(Bitmap?) only in which placeholder drawable is shown.
 */
fun ImageView.setCircleGlideImageWithPlaceHolder(bitmap: Bitmap?) {
    Glide.with(CocoonApplication.getInstance()).load(bitmap)
            .apply(RequestOptions.circleCropTransform())
            .apply(
                    RequestOptions().placeholder(R.drawable.ic_profile_holder_image)
            )
            .into(this)
}


fun ImageView.setCircleGlideImage(bitmap: Drawable) {
    Glide.with(CocoonApplication.getInstance()).load(bitmap)
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder_profile))
            .into(this)
}


/**
 * The string is handed to Glide as the model, so Glide decides how to resolve it, for example as a
 * URL or a file path.
 */
fun ImageView.setCircleGlideImage(bitmap: String) {
    Glide.with(CocoonApplication.getInstance()).load(bitmap)
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder_profile))
            .into(this)
}


fun ImageView.setImage(image: Drawable) {
    Glide.with(CocoonApplication.getInstance()).load(image).apply(
            RequestOptions().placeholder(R.drawable.ic_place_holder_profile)
    ).into(this)
}


fun ImageView.setImage(image: String) {
    Glide.with(CocoonApplication.getInstance()).load(image).apply(
            RequestOptions().placeholder(R.drawable.ic_place_holder_profile)
    ).into(this)
}

/**
 * Unlike the Drawable and String overloads of setImage, this Bitmap overload also crops to a
 * circle.
 */
fun ImageView.setImage(image: Bitmap) {
    Glide.with(CocoonApplication.getInstance()).load(image).apply(
            RequestOptions().placeholder(R.drawable.ic_place_holder_profile)
    ).apply(
            RequestOptions().circleCrop()
    ).into(this)
}


fun ImageView.setCircleGlideImageWithoutPlaceHolder(bitmap: Bitmap) {
    Glide.with(CocoonApplication.getInstance()).load(bitmap)
            .apply(RequestOptions.circleCropTransform())
            .into(this)
}

fun ImageView.setCircleGlideImageWithoutPlaceHolder(bitmap: Drawable) {
    Glide.with(CocoonApplication.getInstance()).load(bitmap)
            .apply(RequestOptions.circleCropTransform())
            .into(this)
}


fun ImageView.setCircleGlideImageWithoutPlaceHolder(bitmap: String) {
    Glide.with(CocoonApplication.getInstance()).load(bitmap)
            .apply(RequestOptions.circleCropTransform())
            .into(this)
}


fun ImageView.setImageWithoutPlaceHolder(image: Drawable) {
    Glide.with(CocoonApplication.getInstance()).load(image).into(this)
}

/**
 * The Int is loaded through Glide as a resource id.
 */
fun ImageView.setImageWithoutPlaceHolder(image: Int) {
    Glide.with(CocoonApplication.getInstance()).load(image).into(this)
}


fun ImageView.setImageWithoutPlaceHolder(image: String) {
    Glide.with(CocoonApplication.getInstance()).load(image).into(this)
}

fun ImageView.setImageWithoutPlaceHolder(image: Bitmap) {
    Glide.with(CocoonApplication.getInstance()).load(image).into(this)
}

/**
 * Only the plain space character is removed; tabs and non-breaking spaces stay.
 */
fun String.removeSpace(): String {
    return this.replace(" ", "")
}

/**
 * offscreenPageLimit keeps that many pages laid out on each side. position is a page's distance
 * from the current page in page widths, so each page is pulled back by (pageMargin + 4) pixels per
 * unit. For example, pageMargin 20 at position 1 gives an offset of -24, which moves the right
 * neighbour 24 px inward so its edge shows.
 */
fun ViewPager2.preLoadAndShowLeftAndRightItems(offscreenPageLimit: Int, pageMargin: Int) {
    this.offscreenPageLimit = offscreenPageLimit
    setPageTransformer { page, position ->
        val offset = position * -(pageMargin + 4)
        if (this.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In right-to-left layout, positive positions sit on the left, so the sign flips to
            // keep neighbours moving inward.
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            // Vertical pagers ignore layout direction and shift along Y.
            page.translationY = offset
        }
    }
}

fun String.removeCountryCodeAndAddSpaceAfterTwoPosition(): String {
    // Only a leading "357" is dropped. insert throws if fewer than two characters remain. For
    // example, "35799123456" gives "99 123456".
    return StringBuilder().append(this.removePrefix("357"))
            .insert(2, " ").toString()
}

fun String.removeCountryCodeFromMsisdn(): String {
    // Only a leading "357" is removed, so "35796357112" gives "96357112".
    return this.removePrefix("357")
}

/**
 * A string of three or more characters without a leading "357" gets it prepended, so "96123456"
 * gives "35796123456". Strings of two characters or fewer are returned as they are, which keeps
 * substring(0, 3) in range.
 */
fun String.addCountryCode(): String {
    if (this.length > 2) {
        val first = this.substring(0, 3)
        if (first != "357") {
            return "357$this"
        }
    }
    return this
}

/**
 * Keeps at most two characters and pads one character with a trailing zero. For example, "123"
 * gives "12", "5" gives "50", "0" gives "00", and "" or "12" come back unchanged.
 */
fun String.removeTheUnnecessaryNumberAndRemainOnlyTwoDecimal(): String {
    return when {
        this.length == 1 && (this == "0" || this == "00") -> "00"
        this.length > 2 -> {
            this.removeRange(2, this.length).toString()
        }
        this.length == 1 -> {
            this + "0"
        }
        else -> {
            this
        }
    }
}

/**
 * Shows up to ten fraction digits and drops trailing zeros and a bare point, so 2.50 gives "2.5"
 * and 3.0 gives "3". DecimalFormat follows the default locale, so the separator may be a comma.
 */
fun Double.removeTheZeroDecimal(): String {
    val formatter = DecimalFormat("#.##########")
    return formatter        .format(this)
}

/**
 * Strings of one or two characters, and three-character strings without a point, get ".00". Other
 * strings are padded by the length of the part after the last point: "1.5" gives "1.50" and
 * "12.34" stays the same.
 */
fun String.addZeroAtTheEnd(): String {
    return when {
        this.length == 1 -> {
            this + ".00"
        }
        this.length == 2 -> {
            this + ".00"
        }
        this.length == 3 && !this.contains(".") -> {
            this + ".00"
        }
        this.substringAfterLast(".").length == 2 -> {
            this
        }
        this.substringAfterLast(".").length == 1 -> {
            this + "0"
        }
        else -> {
            this
        }
    }
}

/**
 * Drops the last character; an empty string stays empty instead of throwing.
 */
fun String.deleteCharInStringFromLastPosition(): String {
    return if (this.isNotEmpty()) {
        StringBuilder(this).deleteCharAt(this.length - 1).toString()
    } else {
        ""
    }
}

/**
 * A single digit gets a leading zero, so "5" gives "05".
 */
fun String.addZeroFrontOfMoney(): String {
    return if (this.length == 1) {
        "0$this"
    } else {
        this
    }
}


fun TextView.letterSpacing() {
    if (Build.VERSION.SDK_INT >= 21) {
        // letterSpacing is measured in ems, so 0.5 adds half the text size between characters.
        this.letterSpacing = 0.5f
    } else {
        // Older platforms: emulate spacing with non-breaking spaces between characters
        val sbuilder = java.lang.StringBuilder()
        val len = this.text.length
        var i = 0
        while (i < len) {
            sbuilder.append("" + this.text.toString()[i])
            // No separator is appended after the final character, so the text never ends with a
            // space.
            if (i + 1 < this.length()) {
                sbuilder.append("\u00A0")
            }
            i++
        }
        this.text = sbuilder.toString()
    }
}

/**
 * Every character of regex is a separate delimiter, not a regular expression. Only the first two
 * tokens are kept, so "10:30" with ":" gives "10" and "30". Fewer than two tokens makes nextToken
 * throw NoSuchElementException.
 */
fun String.splitAString(regex: String): GetTheTwoString {
    val bulk = StringTokenizer(this, regex)
    val first = bulk.nextToken()
    val second = bulk.nextToken()
    return GetTheTwoString(first, second)
}


/**
 * Scans the whole installed-application list and compares package names exactly. It returns false
 * when nothing matches.
 */
fun PackageManager.IsAppInstalled(packageName: String): Boolean {
    val installedApplications = this.getInstalledApplications(PackageManager.GET_META_DATA)
    for (appInfo in installedApplications){
        if(appInfo.packageName == packageName){
            return appInfo != null
        }
    }
    return false
}


fun Double.roundNumberAndSetToTwoDigit(): String {
    // BigDecimal is built from the decimal text of the double, so rounding uses the printed
    // digits. It keeps two fraction digits with half-even rounding: 2.125 gives "2.12" and 2.135
    // gives "2.14". NaN or infinity throws NumberFormatException.
    return BigDecimal(this.toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
}


/**
 * The receiver's own value is not read. The result uses the application's display metrics and is
 * truncated toward zero, so 10 dp at density 2.75 gives 27.5, which becomes 27.
 */
fun TypedValue.getDp(dpValue: Float): Int {
    return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dpValue,
        CocoonApplication.getInstance().resources.displayMetrics).toInt()
}

/**
 * The binding is inflated with the fragment's layoutInflater on first access and then cached for
 * as long as the delegate lives. LazyThreadSafetyMode.NONE adds no locking, so that first access
 * must come from a single thread.
 */
inline fun <T : ViewBinding> Fragment.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}

inline fun <T : ViewBinding> Activity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}


/**
 * The callback runs with true on every onPageFinished, so later navigations in this WebView call
 * it again. Assigning webViewClient replaces any client set earlier.
 */
fun WebView.loadUrlAfterPageLoaded(data: String,finishedLoad:(Boolean) -> Unit) {
    this.loadUrl(data)
    this.webViewClient =  object : WebViewClient() {
        override fun onPageFinished(web: WebView, url: String) {
            finishedLoad(true)
        }
    }
}
