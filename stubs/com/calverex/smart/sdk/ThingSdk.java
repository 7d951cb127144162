// Stand-in for the device-cloud SDK's entry: hands out the running Application.
package com.calverex.smart.sdk;

import android.app.Application;

public class ThingSdk {
    public static Application getApplication() { return ThingBaseSdk.getApplication(); }

    public static com.calverex.smart.sdk.ThingEventBus getEventBus() { return com.calverex.smart.sdk.ThingEventBus.DEFAULT; }
}
