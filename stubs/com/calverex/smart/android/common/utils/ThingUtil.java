// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.utils;

public class ThingUtil {
    /** Whether a gateway's protocol version (such as "3.3") is at least the given one. */
    public static boolean checkHgwVersion(String version, float atLeast) {
        if (version == null) {
            return false;
        }
        try {
            return Float.parseFloat(version.trim()) >= atLeast;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
