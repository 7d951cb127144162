// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.android.universal.base;

public class ThingPluginResult<T> {
    public Object errorCode;
    public Object errorMsg;
    public Object data;
    public static class ExtBean {}
    public Object innerError;
}
