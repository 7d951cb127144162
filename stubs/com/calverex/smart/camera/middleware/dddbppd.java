// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera
// middleware's handlers of a camera push and of a pushed message; nothing on the host acts on
// them, so each is logged.
package com.calverex.smart.camera.middleware;

import android.util.Log;

import com.calverex.smart.android.camera.api.bean.CameraPushDataBean;

public class dddbppd {
    public static void bdpdqbp(CameraPushDataBean bean) {
        Log.i("dddbppd", "camera push received: " + bean);
    }

    public static void bdpdqbp(String message) {
        Log.i("dddbppd", "camera message received: " + message);
    }
}
