// Stand-in for a class of the device-cloud SDK (its core is not part of this app): number parsing
// with a default.
package com.calverex.smart.utils;

public class NumberUtils {
    /** The decimal long of the text, or 0 when it is null or not a number. */
    public static long toLong(String str) {
        if (str == null) return 0L;
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
