// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the cameras
// made, keyed by their identity hash.
package com.calverex.smart.camera.middleware;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CameraDeviceRegistry {
    public final Map<Integer, Object> cameraMap = new ConcurrentHashMap<>();

    public static class Holder {
        public static final CameraDeviceRegistry instance = new CameraDeviceRegistry();
    }
}
