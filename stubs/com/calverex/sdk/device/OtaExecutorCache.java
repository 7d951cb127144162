// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device;

public class OtaExecutorCache {
    private static final OtaExecutorCache SINGLETON = new OtaExecutorCache();
    public static OtaExecutorCache getInstance() { return SINGLETON; }
    public Object getExecutors() { return null; }
}
