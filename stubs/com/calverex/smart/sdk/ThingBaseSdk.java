// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk;

public class ThingBaseSdk {
    public static Object getEventBus() { return null; }
    public static android.content.Context getApplication() { return null; }
}
