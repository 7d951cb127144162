// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Swipes on the video while it is not zoomed: the direction the camera should turn, or stop. */
public interface OnRenderDirectionCallback {
    void onCancel();

    void onUp();

    void onRight();

    void onLeft();

    void onDown();
}
