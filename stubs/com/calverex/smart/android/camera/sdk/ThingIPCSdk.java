// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.sdk;

public class ThingIPCSdk {
    public static boolean getCameraInstance() { return false; }
    public static Object getHomeProxy() { return null; }
}
