// Stand-in for CircleProgressView of the circle-progress library (at.grabner:circleprogress),
// which no registry here serves. Written from the app's callers only (CircleProgressCustomView.kt
// and its binding).
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring showing value / maxValue as an arc, starting at the top and running clockwise.
 * Layout attributes: {@code app:cpv_value}, {@code app:cpv_maxValue} (default 100),
 * {@code app:cpv_barColor}, {@code app:cpv_rimColor}, {@code app:cpv_barWidth}.
 * <ul>
 * <li>{@link #setValue} jumps to a value; {@link #setValueAnimated} moves there over a duration
 * (the view is "spinning" meanwhile).</li>
 * <li>Every change of the value is reported to the {@link OnProgressChangedListener}.</li>
 * <li>roundToWholeNumber: values are rounded to whole numbers before they are shown or
 * reported.</li>
 * <li>roundToBlock: the arc is drawn in whole blocks of {@value #BLOCK_DEGREES} degrees.</li>
 * <li>showTextWhileSpinning: while an animation runs the current value is drawn in the middle of
 * the ring (no text is drawn otherwise; callers put their own labels on top).</li>
 * </ul>
 */
public class CircleProgressView extends View {
    private static final float BLOCK_DEGREES = 10f;

    private float value;
    private float maxValue = 100f;
    private boolean roundToWholeNumber;
    private boolean roundToBlock;
    private boolean showTextWhileSpinning = true;
    private boolean spinning;
    private ValueAnimator animator;
    private OnProgressChangedListener listener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    /** Told about every change of the shown value. */
    public interface OnProgressChangedListener {
        void onProgressChanged(float value);
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        maxValue = readFloat(attrs, "cpv_maxValue", 100f);
        value = readFloat(attrs, "cpv_value", 0f);
        float barWidth = readDimension(attrs, "cpv_barWidth", 8 * density);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        barPaint.setColor(readColor(attrs, "cpv_barColor", Color.DKGRAY));
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(readColor(attrs, "cpv_rimColor", Color.LTGRAY));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(barPaint.getColor());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public boolean isRoundToWholeNumber() {
        return roundToWholeNumber;
    }

    public void setRoundToWholeNumber(boolean roundToWholeNumber) {
        this.roundToWholeNumber = roundToWholeNumber;
        invalidate();
    }

    public boolean isRoundToBlock() {
        return roundToBlock;
    }

    public void setRoundToBlock(boolean roundToBlock) {
        this.roundToBlock = roundToBlock;
        invalidate();
    }

    public void setShowTextWhileSpinning(boolean show) {
        showTextWhileSpinning = show;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the value at once, stopping a running animation. */
    public void setValue(float value) {
        stopAnimation();
        applyValue(value);
    }

    /** Moves from the current value to the given one over the duration in milliseconds. */
    public void setValueAnimated(float target, long durationMillis) {
        stopAnimation();
        final ValueAnimator running = ValueAnimator.ofFloat(value, target);
        running.setDuration(Math.max(0L, durationMillis));
        running.addUpdateListener(animation -> {
            if (animator != running) return;
            applyValue((Float) animation.getAnimatedValue());
            if (animation.getAnimatedFraction() >= 1f) {
                spinning = false;
                invalidate();
            }
        });
        animator = running;
        spinning = true;
        running.start();
    }

    private void stopAnimation() {
        ValueAnimator running = animator;
        animator = null;
        spinning = false;
        if (running != null) running.cancel();
    }

    private void applyValue(float requested) {
        float next = roundToWholeNumber ? Math.round(requested) : requested;
        if (next == value) return;
        value = next;
        invalidate();
        if (listener != null) listener.onProgressChanged(next);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = barPaint.getStrokeWidth();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - stroke;
        if (size <= 0) return;
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        arcBounds.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        canvas.drawArc(arcBounds, 0f, 360f, false, rimPaint);
        float fraction = maxValue > 0 ? Math.max(0f, Math.min(1f, value / maxValue)) : 0f;
        float sweep = 360f * fraction;
        if (roundToBlock) sweep = Math.round(sweep / BLOCK_DEGREES) * BLOCK_DEGREES;
        canvas.drawArc(arcBounds, -90f, sweep, false, barPaint);
        if (spinning && showTextWhileSpinning) {
            String text = roundToWholeNumber ? String.valueOf(Math.round(value)) : String.valueOf(value);
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    // The attributes are declared in the app's res (values/stubs_attrs.xml, styleable
    // CircleProgressView) and looked up by name, so this class needs no generated R of its own.
    private TypedArray obtain(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) return null;
        return getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private float readFloat(AttributeSet attrs, String name, float fallback) {
        TypedArray a = obtain(attrs, name);
        if (a == null) return fallback;
        try {
            return a.getFloat(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private float readDimension(AttributeSet attrs, String name, float fallback) {
        TypedArray a = obtain(attrs, name);
        if (a == null) return fallback;
        try {
            return a.getDimension(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private int readColor(AttributeSet attrs, String name, int fallback) {
        TypedArray a = obtain(attrs, name);
        if (a == null) return fallback;
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
