// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.config.optimized;

public class ThingApForTlsPresenter {
    public static void postResult(com.calverex.smart.home.sdk.callback.IThingResultCallback p0) {}
    public static void postCallback(com.calverex.smart.home.sdk.callback.IThingResultCallback p0) {}
    public static void notifyResult(boolean p0, com.calverex.smart.sdk.api.IResultCallback p1) {}
    public static void notifyFinish(boolean p0, com.calverex.smart.sdk.api.IResultCallback p1) {}
}
