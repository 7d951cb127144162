// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.middleware.widget;

/** The events of a ThingCameraView; each does nothing until overridden. */
public class AbsVideoViewCallback {
    /** The render view was made; it is what the player draws into. */
    public void onCreated(Object view) {
    }

    public void videoViewClick() {
    }
}
