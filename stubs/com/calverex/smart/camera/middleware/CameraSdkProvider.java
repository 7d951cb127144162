// Stand-in for a class of the device-cloud SDK (its core is not part of this app): gives the
// camera SDK; a refresh asks it again.
package com.calverex.smart.camera.middleware;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;

public class CameraSdkProvider {
    private Object cameraInstance;

    public static class SdkHolder {
        public static final CameraSdkProvider instance = new CameraSdkProvider();
    }

    public void refresh() {
        cameraInstance = ThingIPCSdk.getCameraInstance();
    }
}
