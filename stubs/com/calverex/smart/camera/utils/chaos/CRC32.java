// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.utils.chaos;

public class CRC32 {
    public static int getChecksum(byte[] p0) { return 0; }
}
