// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the firmware
// upgrade executors running, by device id.
package com.calverex.sdk.device;

import com.calverex.sdk.device.presnter.OtaExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OtaExecutorCache {
    private static final OtaExecutorCache SINGLETON = new OtaExecutorCache();
    private final Map<String, OtaExecutor> executors = new ConcurrentHashMap<>();

    public static OtaExecutorCache getInstance() { return SINGLETON; }

    public Map<String, OtaExecutor> getExecutors() { return executors; }
}
