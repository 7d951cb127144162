// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the playback
// time line. It draws an hour of the day across its width around the current time: the scale (a tick
// each 5 minutes, the time each 15), the recorded slices the screen hands it (in its content shader),
// the current time as a line with its time above, and, while a selection is shown, the selection box.
// Dragged sideways it moves through the day (the day of setCurrentTimeConfig) and tells its bar
// listener: a touch, each move and the let-go, with the bounds of the slice under the line (-1 when
// none) and the time there, in seconds; while selecting it tells the selection listener the box's
// bounds instead. The times the screen sets while a finger is on it are not taken.
package com.calverex.smart.android.camera.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ThingTimelineView extends View {
    private static final long SPAN = 3_600_000L;
    private static final long TICK = 300_000L;
    private static final long DAY = 86_400_000L;
    private final List<TimeBean> clips = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private OnBarMoveListener barMoveListener;
    private OnSelectedTimeListener selectedTimeListener;
    private Shader contentShader;
    private int selectionBoxColor = Color.WHITE;
    private TimeZone timeZone = TimeZone.getDefault();
    private long currentTimeConfig;
    private long currentTimeInMillisecond;
    private boolean canQueryData;
    private boolean queryNewVideoData;
    private boolean selectionEnabled;
    private boolean dragging;
    private float lastX;

    public ThingTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContentShader(Shader shader) { contentShader = shader; invalidate(); }
    public void setOnBarMoveListener(OnBarMoveListener listener) { barMoveListener = listener; }
    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) { selectedTimeListener = listener; }
    public void setSelectionBoxColor(int color) { selectionBoxColor = color; invalidate(); }
    public void setTimeZone(TimeZone zone) { timeZone = zone; invalidate(); }
    public void setCurrentTimeConfig(long timeMillis) { currentTimeConfig = timeMillis; }
    public void setCanQueryData() { canQueryData = true; }
    public void setQueryNewVideoData(boolean query) { queryNewVideoData = query; }

    public void setRecordDataExistTimeClipsList(List<TimeBean> list) {
        clips.clear();
        if (list != null) clips.addAll(list);
        invalidate();
    }

    public void setCurrentTimeInMillisecond(long timeMillis) {
        if (dragging) return;
        currentTimeInMillisecond = timeMillis;
        invalidate();
    }

    public boolean isSelectionEnabled() { return selectionEnabled; }

    public void showSelectTimeArea(boolean show) {
        selectionEnabled = show;
        if (show) reportSelection();
        invalidate();
    }

    /** The time (ms) at x: the current time is in the middle, an hour across the width. */
    private long timeAt(float x) {
        return currentTimeInMillisecond + (long) ((x - getWidth() / 2f) * SPAN / Math.max(1, getWidth()));
    }

    private float xOf(long time) {
        return getWidth() / 2f + (time - currentTimeInMillisecond) * (float) getWidth() / SPAN;
    }

    /** Whether the background is dark, so that the scale is drawn light on it. */
    private boolean darkBackground() {
        if (!(getBackground() instanceof ColorDrawable)) return true;
        int color = ((ColorDrawable) getBackground()).getColor();
        return Color.alpha(color) < 128 || Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 128_000;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float bandTop = height * 0.35f;
        float bandBottom = height * 0.65f;
        int scale = darkBackground() ? Color.LTGRAY : Color.DKGRAY;
        for (TimeBean clip : clips) {
            float left = xOf(clip.getStartTimeInMillisecond());
            float right = Math.max(xOf(clip.getEndTimeInMillisecond()), left + 2 * dp);
            if (right < 0 || left > width) continue;
            paint.setShader(contentShader);
            paint.setColor(0xFF2F6BFF);
            canvas.drawRect(left, bandTop, right, bandBottom, paint);
            paint.setShader(null);
        }
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.getDefault());
        hours.setTimeZone(timeZone);
        paint.setColor(scale);
        paint.setStrokeWidth(dp);
        long offset = timeZone.getOffset(currentTimeInMillisecond);
        long first = Math.floorDiv(timeAt(0) + offset, TICK) * TICK - offset;
        for (long time = first; time <= timeAt(width) + TICK; time += TICK) {
            float x = xOf(time);
            boolean labelled = Math.floorMod(time + offset, 3 * TICK) == 0;
            canvas.drawLine(x, bandBottom, x, bandBottom + (labelled ? 8 : 4) * dp, paint);
            if (labelled) canvas.drawText(hours.format(new Date(time)), x, height - 4 * dp, paint);
        }
        if (selectionEnabled) {
            paint.setColor(0x66000000);
            canvas.drawRect(0, 0, width / 3, height, paint);
            canvas.drawRect(width * 2 / 3, 0, width, height, paint);
            paint.setColor(selectionBoxColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            canvas.drawRect(width / 3, dp, width * 2 / 3, height - dp, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(0xFFE53935);
        paint.setStrokeWidth(2 * dp);
        canvas.drawLine(width / 2, bandTop - 4 * dp, width / 2, height, paint);
        SimpleDateFormat seconds = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        seconds.setTimeZone(timeZone);
        paint.setColor(scale);
        canvas.drawText(seconds.format(new Date(currentTimeInMillisecond)), width / 2, bandTop - 8 * dp, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (barMoveListener != null) barMoveListener.onBarActionDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(timeAt(getWidth() / 2f - (event.getX() - lastX)));
                lastX = event.getX();
                if (selectionEnabled) {
                    reportSelection();
                } else if (barMoveListener != null) {
                    long[] bar = bar();
                    barMoveListener.onBarMove(bar[0], bar[1], bar[2]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!selectionEnabled && barMoveListener != null) {
                    long[] bar = bar();
                    barMoveListener.onBarMoveFinish(bar[0], bar[1], bar[2]);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the current time, kept within the day shown. */
    private void moveTo(long time) {
        if (currentTimeConfig > 0) {
            Calendar day = Calendar.getInstance(timeZone);
            day.setTimeInMillis(currentTimeConfig);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            time = Math.max(day.getTimeInMillis(), Math.min(day.getTimeInMillis() + DAY - 1000, time));
        }
        currentTimeInMillisecond = time;
        invalidate();
    }

    /** The slice under the line ({start, end}, -1 each where none) and the time there, in seconds. */
    private long[] bar() {
        long now = currentTimeInMillisecond / 1000;
        for (TimeBean clip : clips) {
            if (clip.getStartTime() <= now && now <= clip.getEndTime()) {
                return new long[]{clip.getStartTime(), clip.getEndTime(), now};
            }
        }
        return new long[]{-1, -1, now};
    }

    private void reportSelection() {
        if (selectedTimeListener != null && getWidth() > 0) {
            selectedTimeListener.onDragging(timeAt(getWidth() / 3f) / 1000, timeAt(getWidth() * 2 / 3f) / 1000);
        }
    }
}
