// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.bluetooth;

public class ppbpqqq {
    public static Object bdpdqbp(byte[] p0, boolean p1) { return null; }
}
