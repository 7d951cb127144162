// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.utils;

import android.util.Pair;

public class ThingWebUtils {
    /**
     * Whether a URL may load, and the type under which it was flagged (0: not flagged). The SDK
     * checks it against the domain list its cloud sends; no list is sent on the host, so no URL
     * is flagged.
     */
    public static Pair<Boolean, Integer> isSafeUrlWithType(java.lang.String p0) { return new Pair<>(true, 0); }
    public static boolean canUseWebView(java.lang.Object p0) { return false; }
}
