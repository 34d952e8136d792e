package lanrivel.androidapp.com.lanrivel.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

// Plain-function forms of the extensions in ExtensionFunctions.kt, for callers that pass the receiver
// as the first argument. They live in their own file because each would otherwise have the same JVM
// signature as its extension.
fun removeSpace(text: String) = text.removeSpace()
fun addZeroAtTheEnd(text: String) = text.addZeroAtTheEnd()
fun removeTheZeroDecimal(number: Double) = number.removeTheZeroDecimal()
fun roundNumberAndSetToTwoDigit(number: Double) = number.roundNumberAndSetToTwoDigit()
fun removeCountryCodeAndAddSpaceAfterTwoPosition(msisdn: String) = msisdn.removeCountryCodeAndAddSpaceAfterTwoPosition()
fun addCountryCode(msisdn: String) = msisdn.addCountryCode()
fun removeCountryCodeFromMsisdn(msisdn: String) = msisdn.removeCountryCodeFromMsisdn()
fun deleteCharInStringFromLastPosition(text: String) = text.deleteCharInStringFromLastPosition()
fun setTextViewEnabledBlackBackgrourd(textView: TextView, enabled: Boolean) = textView.setTextViewEnabledBlackBackgrourd(enabled)
fun setImage(imageView: ImageView, image: Bitmap) = imageView.setImage(image)
fun setImageWithoutPlaceHolder(imageView: ImageView, image: Drawable) = imageView.setImageWithoutPlaceHolder(image)
