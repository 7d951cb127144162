// Stand-in for a class of the device-cloud SDK (its core is not part of this app): an int as its
// four bytes, high byte first.
package com.calverex.smart.camera.utils.chaos;

public class IntToButeArray {
    public static byte[] intToByteArray(int p0) { return java.nio.ByteBuffer.allocate(4).putInt(p0).array(); }
}
