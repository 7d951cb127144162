// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.middleware.widget;

import android.view.View;

import com.calverex.smart.camera.ipccamerasdk.monitor.AbsMonitorViewProxy;
import com.calverex.smart.camera.middleware.dqbpdbq;

public class ThingMultiCameraView {

    /**
     * The SDK view's click on one of its camera tiles. The stand-in view shows no tiles, so the
     * click changes nothing.
     */
    public static void g(ThingMultiCameraView view, View tile, AbsMonitorViewProxy monitor, dqbpdbq camera, View clicked) {
    }
}
