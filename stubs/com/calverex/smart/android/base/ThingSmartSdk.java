// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.base;

import com.calverex.smart.android.network.ThingSmartNetWork;

public class ThingSmartSdk {
    public static android.app.Application getApplication() { return com.calverex.smart.sdk.ThingBaseSdk.getApplication(); }
    public static com.calverex.smart.sdk.ThingEventBus getEventBus() { return com.calverex.smart.sdk.ThingEventBus.DEFAULT; }
    /** The app key the network layer was initialised with ("" before). */
    public static String getAppkey() { return ThingSmartNetWork.getAppKey(); }
    public static String getAppSecret() { return ThingSmartNetWork.getAppSecret(); }
}
