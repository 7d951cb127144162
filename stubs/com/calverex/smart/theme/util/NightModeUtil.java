// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.theme.util;

public class NightModeUtil {
    public static final NightModeUtil INSTANCE = new NightModeUtil();
    public boolean isSystemNightYesMode() { return false; }
}
