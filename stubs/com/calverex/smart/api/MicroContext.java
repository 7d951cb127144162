// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api;

public class MicroContext {
    public static Object getServiceManager() { return null; }
    public static Object findServiceByInterface(java.lang.String p0) { return null; }
    public static android.app.Application getApplication() { return com.calverex.smart.sdk.ThingBaseSdk.getApplication(); }
    public static Object getLauncherApplicationAgent() { return null; }
}
