// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.bouncycastle.util.encoders;

public class Hex {
    public static String toHexString(byte[] p0) { return null; }
    public static Object decode(java.lang.String p0) { return null; }
}
