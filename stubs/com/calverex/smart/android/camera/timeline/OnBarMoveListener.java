// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.timeline;

/** Told when the time line's bar is touched, dragged and let go; times in seconds. */
public interface OnBarMoveListener {
    void onBarMove(long startTime, long endTime, long currentTime);

    void onBarMoveFinish(long startTime, long endTime, long currentTime);

    void onBarActionDown();
}
