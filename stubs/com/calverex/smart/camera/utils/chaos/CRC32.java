// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the CRC-32 of a
// byte array.
package com.calverex.smart.camera.utils.chaos;

public class CRC32 {
    public static int getChecksum(byte[] p0) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(p0);
        return (int) crc.getValue();
    }
}
