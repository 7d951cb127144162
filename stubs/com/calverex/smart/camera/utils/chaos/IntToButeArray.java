// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.utils.chaos;

public class IntToButeArray {
    public static Object intToByteArray(int p0) { return null; }
}
