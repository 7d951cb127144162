// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.ipccamerasdk;

public class IPCThingStationP2PCamera {
    public static int initMarker;
}
