// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.sdk.api;

import java.util.Collections;
import java.util.List;

public class ICameraConfigInfo {
    /** Playback speeds the camera supports; with no camera, only normal speed. */
    public List<Integer> getSupportPlaySpeedList() { return Collections.singletonList(1); }
}
