// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the result a
// universal (mini-app) plug-in hands back to its caller as JSON.
package com.calverex.android.universal.base;

public class ThingPluginResult<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
    public ExtBean innerError;

    /** The inner error a plug-in passes along with the common one. */
    public static class ExtBean {
        public String errorCode;
        public String errorMsg;
    }
}
