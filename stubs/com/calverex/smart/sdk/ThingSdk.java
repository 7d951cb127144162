// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk;

public class ThingSdk {
    public static Object getEventBus() { return null; }
    public static android.app.Application getApplication() { return null; }
}
