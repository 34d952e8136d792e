// Stand-in for IndicatorSeekBar of the IndicatorSeekBar library (com.warkiz.widget), which no
// registry here serves. Written from the app's callers only (layout, AdjustSpendingLimitActivity).
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar over a float range [min, max] (layout attributes {@code app:isb_min},
 * {@code app:isb_max}, {@code app:isb_progress}; defaults 0, 100, 0). It draws a track, the part
 * up to the thumb, the thumb and, unless hidden, the progress as text above the thumb. Dragging
 * moves the progress. Every change of the progress, by touch or by a setter, is reported through
 * {@link OnSeekChangeListener#onSeeking}.
 */
public class IndicatorSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private boolean thumbTextHidden;
    private OnSeekChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        min = readFloat(attrs, "isb_min", 0f);
        max = Math.max(min, readFloat(attrs, "isb_max", 100f));
        progress = clamp(readFloat(attrs, "isb_progress", min));
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setColor(accentColor(context));
        activePaint.setStrokeWidth(2 * density);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(activePaint.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setClickable(true);
    }

    public float getMin() {
        return min;
    }

    /** Sets the lower end; max and progress are raised to it when below. */
    public void setMin(float min) {
        this.min = min;
        if (max < min) max = min;
        updateProgress(progress);
    }

    public float getMax() {
        return max;
    }

    /** Sets the upper end; min and progress are lowered to it when above. */
    public void setMax(float max) {
        this.max = max;
        if (min > max) min = max;
        updateProgress(progress);
    }

    /** The progress rounded to a whole number. */
    public int getProgress() {
        return Math.round(progress);
    }

    /** Sets the progress, kept within [min, max]. */
    public void setProgress(float progress) {
        updateProgress(progress);
    }

    /** Hides (true) or shows (false) the progress text above the thumb. */
    public void hideThumbText(boolean hide) {
        thumbTextHidden = hide;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void updateProgress(float requested) {
        float next = clamp(requested);
        boolean changed = next != progress;
        progress = next;
        invalidate();
        if (changed && listener != null) {
            listener.onSeeking(new SeekParams(getProgress()));
        }
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius() - 4 * density;
    }

    private float thumbX() {
        float span = max - min;
        float fraction = span > 0 ? (progress - min) / span : 0f;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (getPaddingTop() + getPaddingBottom() + textPaint.getTextSize()
                + 4 * thumbRadius() + 8 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float x = thumbX();
        canvas.drawLine(trackLeft(), y, trackRight(), y, trackPaint);
        canvas.drawLine(trackLeft(), y, x, y, activePaint);
        canvas.drawCircle(x, y, thumbRadius(), activePaint);
        if (!thumbTextHidden) {
            canvas.drawText(String.valueOf(getProgress()), x, y - 2 * thumbRadius(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateProgress(progressAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgress(progressAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                updateProgress(progressAt(event.getX()));
                performClick();
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float progressAt(float touchX) {
        float width = trackRight() - trackLeft();
        if (width <= 0) return progress;
        float fraction = Math.max(0f, Math.min(1f, (touchX - trackLeft()) / width));
        return min + fraction * (max - min);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.DKGRAY;
    }

    // The attributes are declared in the app's res (values/stubs_attrs.xml, styleable
    // IndicatorSeekBar) and looked up by name, so this class needs no generated R of its own.
    private float readFloat(AttributeSet attrs, String name, float fallback) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) return fallback;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getFloat(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
