// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.config;

public class ThingAPConfig {
    public static void handleApBean(com.calverex.smart.config.ThingAPConfig p0, com.calverex.smart.home.sdk.bean.ApHandlerBean p1) {}
    public static void handleApBeanUpdate(com.calverex.smart.config.ThingAPConfig p0, com.calverex.smart.home.sdk.bean.ApHandlerBean p1) {}
    public static void handleMessage(com.calverex.smart.config.ThingAPConfig p0, java.lang.String p1) {}
    public static void handleResponse(com.calverex.smart.config.ThingAPConfig p0, java.lang.String p1) {}
    public static void handleData(com.calverex.smart.config.ThingAPConfig p0, java.lang.String p1) {}
    public static void postResult(com.calverex.smart.home.sdk.callback.IThingResultCallback p0) {}
    public static void postCallback(com.calverex.smart.home.sdk.callback.IThingResultCallback p0) {}
    public static void notifyResult(boolean p0, com.calverex.smart.sdk.api.IResultCallback p1) {}
}
