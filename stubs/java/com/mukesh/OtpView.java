// Stand-in for OtpView of the OTP-entry library (com.mukesh:otpview), which no registry here
// serves. Written from the app's callers only (layouts, VerifyPhoneActivity, TopUpCustomView).
package com.mukesh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text for a code of a fixed number of items (layout attribute {@code app:itemCount},
 * default 4). Input is capped at that length; when the typed text reaches it, the
 * {@link OnOtpCompletionListener} gets the code. Under each item slot a line is drawn in the line
 * colour ({@code app:lineColor} or {@link #setLineColor}), chosen by the view's drawable state.
 */
public class OtpView extends AppCompatEditText {
    private static final int DEFAULT_ITEM_COUNT = 4;

    private int itemCount = DEFAULT_ITEM_COUNT;
    private ColorStateList lineColors;
    private OnOtpCompletionListener completionListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int count = readInt(attrs, "itemCount", DEFAULT_ITEM_COUNT);
        itemCount = count > 0 ? count : DEFAULT_ITEM_COUNT;
        ColorStateList fromLayout = readColors(attrs, "lineColor");
        lineColors = fromLayout != null ? fromLayout : getTextColors();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        completionListener = listener;
    }

    public void setLineColor(int color) {
        setLineColor(ColorStateList.valueOf(color));
    }

    public void setLineColor(ColorStateList colors) {
        lineColors = colors != null ? colors : getTextColors();
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs during the super constructor too, before the fields above are set: the listener is
        // still null then.
        if (completionListener != null && text != null && text.length() == itemCount) {
            completionListener.onOtpCompleted(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineColors == null || itemCount <= 0) return;
        linePaint.setColor(lineColors.getColorForState(getDrawableState(), lineColors.getDefaultColor()));
        float left = getPaddingLeft() + getScrollX();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float slot = width / itemCount;
        float gap = slot * 0.1f;
        float y = getHeight() - linePaint.getStrokeWidth() / 2f + getScrollY();
        for (int i = 0; i < itemCount; i++) {
            float x = left + i * slot;
            canvas.drawLine(x + gap, y, x + slot - gap, y, linePaint);
        }
    }

    // The attributes are declared in the app's res (values/stubs_attrs.xml, styleable OtpView) and
    // looked up by name, so this class needs no generated R of its own.
    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private int readInt(AttributeSet attrs, String name, int fallback) {
        int id = attrId(name);
        if (attrs == null || id == 0) return fallback;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getInt(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private ColorStateList readColors(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (attrs == null || id == 0) return null;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
