/*
 * Extension helpers for Android views and strings: button colour and text, tab highlight colours,
 * money formatting, Base64 encoding and a check for blank or "null" text. Colour lookups turn
 * resource ids into colour values through ContextCompat. The string helpers return an empty string
 * instead of throwing when conversion fails.
 */
package com.galnolix.cocoontemplate.extensions

import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galnolix.cocoontemplate.R
import com.galnolix.cocoontemplate.application.CocoonApplication

import java.io.UnsupportedEncodingException
import java.util.Locale

fun Button.setColor(colorId: Int) {
    // colorId is a colour resource id, resolved through the application's context rather than the
    // button's.
    this.setBackgroundColor(ContextCompat.getColor(CocoonApplication.getInstance(), colorId))
}

fun Button.changeText(newStringy: String) {
    this.text = newStringy
}

fun String.setAmountWithUSDCurrency(): String {
    return try {
        "$ ${String.format(Locale.US, "%.2f", this.toDouble())}"
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun String.formatCYnum(): String {
    var num = this
    // All spaces are dropped first, and of the three prefixes only "00" changes the result
    // further: "00 357 99" becomes "0035799 " with a trailing space.
    num = num.replace(" ", "")

    val formatedNumber = StringBuilder()

    when {
        num.startsWith("+") -> {

            if (num.contains("357")) {
            }
        }
        num.startsWith("00") -> {

            num = "$num "
        }
        num.startsWith("9") -> {
        }
    }
    return num
}

fun String.toBase64(): String {
    return try {
        // Encodes the UTF-8 bytes; the DEFAULT flag adds line breaks, so the result ends with a
        // newline.
        Base64.encodeToString("$this".toByteArray(charset("UTF-8")), Base64.DEFAULT)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        ""
    }
}

fun String?.isNotEmptyOrNullOrNullString(): Boolean {
    // Compares the text exactly, so the literal "null" counts as empty while " " does not.
    return (this != null && this != "" && this != "null")
}

/**
 * Plain-function form of the extension above, for callers that pass the text as an argument.
 */
@JvmName("isNotEmptyOrNullOrNullStringOf")
fun isNotEmptyOrNullOrNullString(string: String?): Boolean = string.isNotEmptyOrNullOrNullString()

/**
 * The receiver view only supplies the context; the label and icon get the primary colour, and
 * unSelectTab below sets them back to grey.
 */
fun View.selectTab(textView: TextView, imageView: ImageView) {
    textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
}

fun View.unSelectTab(textView: TextView, imageView: ImageView) {
    textView.setTextColor(ContextCompat.getColor(context, R.color.grey_A7))
    imageView.setColorFilter(ContextCompat.getColor(context, R.color.grey_A7))
}
