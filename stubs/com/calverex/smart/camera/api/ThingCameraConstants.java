// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.api;

public class ThingCameraConstants {
    /** A network type, by the number the camera engine takes. */
    public static class NetWorkType {
        private final int value;

        public NetWorkType(int value) { this.value = value; }

        public int value() { return value; }
    }
}
