// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the playback
// time line, a plain view in the playback layout that keeps what the screen gives it.
package com.calverex.smart.android.camera.timeline;

import android.content.Context;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ThingTimelineView extends View {
    private final List<TimeBean> clips = new ArrayList<>();
    private OnBarMoveListener barMoveListener;
    private OnSelectedTimeListener selectedTimeListener;
    private Shader contentShader;
    private int selectionBoxColor;
    private TimeZone timeZone = TimeZone.getDefault();
    private long currentTimeConfig;
    private long currentTimeInMillisecond;
    private boolean canQueryData;
    private boolean queryNewVideoData;
    private boolean selectionEnabled;

    public ThingTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        currentTimeInMillisecond = timeMillis;
        invalidate();
    }

    public boolean isSelectionEnabled() { return selectionEnabled; }

    public void showSelectTimeArea(boolean show) {
        selectionEnabled = show;
        invalidate();
    }
}
