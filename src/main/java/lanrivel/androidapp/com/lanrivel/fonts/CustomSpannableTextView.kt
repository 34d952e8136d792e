package lanrivel.androidapp.com.lanrivel.fonts

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView whose text is built from parts, each with its own font asset, colour and optional
 * click tag. A click on a tagged part is reported to the OnSpannableClickListener with its tag.
 */
class CustomSpannableTextView : AppCompatTextView {

    private var onSpannableClickListener: OnSpannableClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setOnSpannableListener(onSpannableClickListener: OnSpannableClickListener) {
        this.onSpannableClickListener = onSpannableClickListener
    }

    /**
     * Takes the parts in groups of five: text, font asset path, colour resource id as a decimal
     * string, click tag, and a fifth value that is not read. A null font, colour or tag leaves that
     * style out of the part. An incomplete last group is ignored.
     */
    fun setUltimateSpannableText(vararg values: String?) {
        val builder = SpannableStringBuilder()
        var hasClickablePart = false
        var index = 0
        while (index + GROUP_SIZE <= values.size) {
            val start = builder.length
            builder.append(values[index] ?: "")
            val end = builder.length

            values[index + 1]?.let { font ->
                builder.setSpan(TypefaceAssetSpan(Typeface.createFromAsset(context.assets, font)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            values[index + 3]?.let { tag ->
                hasClickablePart = true
                builder.setSpan(TagClickableSpan(tag), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Set after the clickable span so the part keeps its own colour instead of the link
            // colour.
            values[index + 2]?.let { colour ->
                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colour.toInt())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            index += GROUP_SIZE
        }
        if (hasClickablePart) {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        text = builder
    }

    private inner class TagClickableSpan(private val tag: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            onSpannableClickListener?.onClick(tag)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = false
        }
    }

    private class TypefaceAssetSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) = apply(textPaint)

        override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

        private fun apply(paint: Paint) {
            paint.typeface = typeface
        }
    }

    interface OnSpannableClickListener {
        fun onClick(tag: String?)
    }

    companion object {
        private const val GROUP_SIZE = 5
    }
}
