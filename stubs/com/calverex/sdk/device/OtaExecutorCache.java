// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class OtaExecutorCache {
    public static OtaExecutorCache getInstance() { return null; }
    public Object getExecutors() { return null; }
}
