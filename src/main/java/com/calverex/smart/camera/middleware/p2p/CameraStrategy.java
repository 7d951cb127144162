/*
 * Maps a numeric provider id to the camera implementation class.
 */
package com.calverex.smart.camera.middleware.p2p;

import androidx.annotation.Keep;

import com.calverex.smart.camera.ipccamerasdk.IPCThingP2PCamera;
import com.calverex.smart.camera.ipccamerasdk.IPCThingStationP2PCamera;
import com.calverex.smart.camera.ipccamerasdk.virtual.ThingVirtualCamera;

@Keep
public final class CameraStrategy {
    private CameraStrategy() {
    }

    /**
     * Providers 1 and 4 are looked up by name and throw ClassNotFoundException if that class is
     * not on the classpath; 2, 3 and 9 are referenced directly; any other value throws a
     * RuntimeException.
     */
    public static Class getCamera(int provider) throws ClassNotFoundException {
        Class cls = null;
        switch (provider) {
            case 1:
                cls = Class.forName("com.calverex.smart.camera.camerasdk.IPCTutkP2PCamera");
                break;
            case 2:
                cls = IPCThingP2PCamera.class;
                // Reading a static field, unlike a class literal, makes the JVM initialize the
                // class unless the field is a compile-time constant.
                String invalidId = IPCThingP2PCamera.INVALID_ID;
                break;
            case 3:
                cls = IPCThingStationP2PCamera.class;
                int stationInitMarker = IPCThingStationP2PCamera.initMarker;
                break;
            case 4:
                cls = Class.forName("com.calverex.smart.ipc.fisheye.sdk.EapilCameraPlayer");
                break;
            case 9:
                cls = ThingVirtualCamera.class;
                int virtualInitMarker = ThingVirtualCamera.initMarker;
                break;
            default:
                throw new RuntimeException("provider is not support!!!");
        }
        return cls;
    }
}
