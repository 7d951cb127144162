/*
 * Answers whether a class can be loaded by name, caching each answer so Class.forName runs at most
 * once per name per instance; isSDKLog applies it to the SDKLog statistics class.
 */
package com.jalvivia.sdk.stat;

import java.util.HashMap;
import java.util.Map;

public class ClassUtils {
    // class name -> 1 if present, -1 if missing
    private Map classCache = new HashMap();

    public ClassUtils() {
    }

    public boolean isHaveClass(String className) {
        // 0 means not yet looked up; a cached 1 or -1 skips the lookup.
        int state = 0;
        if(this.classCache.containsKey(className)) {
            state = ((Integer)this.classCache.get(className)).intValue();
        }

        if(state == 0) {
            state = -1;

            try {
                Class.forName(className);
                state = 1;
            } catch (ClassNotFoundException ignored) {
            }

            this.classCache.put(className, Integer.valueOf(state));
        }

        return state == 1;
    }

    public boolean isSDKLog() {
        return this.isHaveClass("com.xm.xm_log_lib.sdk_stat.SDKLog");
    }
}
