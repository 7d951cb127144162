// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a view
// that shows YUV video frames offers: its zoom, rotation and touch settings.
package com.calverex.smart.ipc.yuv.monitor.api;

import android.graphics.RectF;
import android.view.View;

public interface IYUVMonitor extends View.OnTouchListener {
    void onMove(boolean fingerDrag);

    void onZoomFree(float x, float y);

    void scaleToFitHeight();

    void scaleToFitWidth();

    void onPositioningFrameUpdate(RectF rectF);

    void setConfig(MonitorConfig config);

    MonitorConfig getConfig();

    void setMScale(float mScale);

    float getMScale();

    void setMRotation(float mRotation);

    float getMRotation();
}
