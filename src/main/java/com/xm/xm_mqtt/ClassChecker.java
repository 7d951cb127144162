package com.xm.xm_mqtt;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells whether an optional part of the SDK is on the class path, checking each class once.
 */
public class ClassChecker {
    private final Map<String, Boolean> cache = new HashMap<>();

    public synchronized boolean isClassAvailable(String className) {
        Boolean available = cache.get(className);
        if (available == null) {
            try {
                Class.forName(className);
                available = true;
            } catch (ClassNotFoundException e) {
                available = false;
            }
            cache.put(className, available);
        }
        return available;
    }

    /**
     * Whether the stat log library (SDKLog) is there.
     */
    public boolean isLogLibAvailable() {
        return isClassAvailable("com.xm.xm_log_lib.sdk_stat.SDKLog");
    }

    /**
     * Wake statistics are kept when the stat log library is there.
     */
    public boolean isEnabled() {
        return isLogLibAvailable();
    }
}
