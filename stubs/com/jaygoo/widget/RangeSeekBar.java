// Stand-in for com.jaygoo.widget (RangeSeekBar, served only from jitpack): a bar with one thumb (rsb_mode single)
// or two (range) between a minimum and a maximum, in steps of minInterval, that the user drags and that tells an
// OnRangeChangedListener. Minified names as the callers use them: l setProgress(left, right), m setRange,
// v minInterval.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final SeekBar leftSeekBar;
    private final SeekBar rightSeekBar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mode;
    private final int progressColor;
    private final int progressDefaultColor;
    private float minValue = 0f;
    private float maxValue = 100f;
    /** The step the values move in (0: any value). */
    public float v = 0f;
    float leftValue;
    float rightValue;
    private SeekBar dragging;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        mode = a.getInt(R.styleable.RangeSeekBar_rsb_mode, SEEKBAR_MODE_RANGE);
        minValue = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        maxValue = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        v = a.getFloat(R.styleable.RangeSeekBar_rsb_min_interval, 0f);
        progressColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_color, 0xFF4BD962);
        progressDefaultColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, 0xFFD7D7D7);
        a.recycle();
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        leftSeekBar = new SeekBar(this, true, size);
        rightSeekBar = new SeekBar(this, false, size);
        leftValue = minValue;
        rightValue = maxValue;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public float getMinInterval() {
        return v;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min");
        }
        minValue = min;
        maxValue = max;
        v = minInterval;
        setProgress(leftValue, rightValue);
    }

    public void m(float min, float max, float minInterval) {
        setRange(min, max, minInterval);
    }

    public void setProgress(float value) {
        setProgress(value, mode == SEEKBAR_MODE_SINGLE ? maxValue : rightValue);
    }

    public void setProgress(float left, float right) {
        float l = clamp(left);
        float r = mode == SEEKBAR_MODE_SINGLE ? maxValue : clamp(right);
        if (mode != SEEKBAR_MODE_SINGLE && l > r) {
            throw new IllegalArgumentException("setProgress() left must not be greater than right");
        }
        leftValue = l;
        rightValue = r;
        invalidate();
        if (listener != null) {
            listener.a(this, leftValue, rightValue);
        }
    }

    public void l(float left, float right) {
        setProgress(left, right);
    }

    /**
     * Rounds the value to a multiple of v counted from the minimum, so v works as a step in this
     * stub. In the library, the min interval is the smallest gap kept between the two thumbs. Here
     * the thumbs may meet, because setProgress only refuses a left value above the right one.
     */
    private float clamp(float value) {
        float result = Math.max(minValue, Math.min(maxValue, value));
        if (v > 0) {
            result = minValue + Math.round((result - minValue) / v) * v;
        }
        return Math.max(minValue, Math.min(maxValue, result));
    }

    private float trackStart() {
        return getPaddingLeft() + leftSeekBar.r / 2f;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - rightSeekBar.r / 2f - trackStart());
    }

    private float xOf(float value) {
        return trackStart() + (value - minValue) / (maxValue - minValue) * trackWidth();
    }

    private float valueAt(float x) {
        return minValue + (x - trackStart()) / trackWidth() * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - Math.max(leftSeekBar.s, rightSeekBar.s) / 2f;
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(progressDefaultColor);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, paint);
        float from = mode == SEEKBAR_MODE_SINGLE ? trackStart() : xOf(leftValue);
        float to = mode == SEEKBAR_MODE_SINGLE ? xOf(leftValue) : xOf(rightValue);
        paint.setColor(progressColor);
        canvas.drawLine(from, y, to, y, paint);
        drawThumb(canvas, leftSeekBar, xOf(leftValue), y);
        if (mode != SEEKBAR_MODE_SINGLE) {
            drawThumb(canvas, rightSeekBar, xOf(rightValue), y);
        }
    }

    private void drawThumb(Canvas canvas, SeekBar thumb, float x, float y) {
        if (thumb.thumb != null) {
            thumb.thumb.setBounds((int) (x - thumb.r / 2f), (int) (y - thumb.s / 2f), (int) (x + thumb.r / 2f), (int) (y + thumb.s / 2f));
            thumb.thumb.draw(canvas);
        } else {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, y, thumb.r / 2f, paint);
        }
        if (thumb.H != null) {
            paint.setColor(0xFF333333);
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(thumb.H, x, y - thumb.s, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = mode == SEEKBAR_MODE_SINGLE
                        || Math.abs(event.getX() - xOf(leftValue)) <= Math.abs(event.getX() - xOf(rightValue))
                        ? leftSeekBar : rightSeekBar;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.c();
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                dragging = null;
                if (listener != null) {
                    listener.b(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        if (dragging == null) {
            return;
        }
        float value = clamp(valueAt(x));
        if (dragging == leftSeekBar) {
            setProgress(mode == SEEKBAR_MODE_SINGLE ? value : Math.min(value, rightValue), rightValue);
        } else {
            setProgress(leftValue, Math.max(value, leftValue));
        }
    }
}
