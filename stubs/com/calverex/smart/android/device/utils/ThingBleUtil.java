// Stand-in for a class of the device-cloud SDK (its core is not part of this app): MAC address
// forms used as map keys. convertMac gives the colon-separated upper-case form, toLowMac the
// lower-case form; null stays null.
package com.calverex.smart.android.device.utils;

import java.util.Locale;

public class ThingBleUtil {
    public static String toLowMac(String mac) {
        return mac == null ? null : mac.toLowerCase(Locale.ROOT);
    }

    public static String convertMac(String mac) {
        if (mac == null) return null;
        String hex = mac.replace(":", "").toUpperCase(Locale.ROOT);
        if (hex.length() != 12) return mac.toUpperCase(Locale.ROOT);
        StringBuilder builder = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) builder.append(':');
            builder.append(hex, i, i + 2);
        }
        return builder.toString();
    }
}
