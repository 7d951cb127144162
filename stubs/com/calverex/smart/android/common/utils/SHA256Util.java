// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.common.utils;

public class SHA256Util {
    public static Object getBase64Hash(java.lang.String p0) { return null; }
}
