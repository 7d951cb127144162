// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.timeline;

/** Told while the selection box of the time line is dragged. */
public interface OnSelectedTimeListener {
    void onDragging(long actionTime, long seekTime);
}
