// Stand-in for the device-cloud SDK's base: hands out the running Application.
package com.calverex.smart.sdk;

import android.app.Application;

public class ThingBaseSdk {
    /** The process's Application, as the framework knows it. */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static com.calverex.smart.sdk.ThingEventBus getEventBus() { return com.calverex.smart.sdk.ThingEventBus.DEFAULT; }
}
