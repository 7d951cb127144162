// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.stencil.utils;

public class PadUtil {
    public static boolean isPad() { return false; }
}
