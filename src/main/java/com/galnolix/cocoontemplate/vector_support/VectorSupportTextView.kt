package com.galnolix.cocoontemplate.vector_support

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose compound drawables may be vector drawables on every API level, through
 * AppCompat's drawableStartCompat family of attributes.
 */
class VectorSupportTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
