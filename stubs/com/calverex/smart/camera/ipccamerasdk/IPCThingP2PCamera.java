// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.ipccamerasdk;

public class IPCThingP2PCamera {
    public static final String INVALID_ID = "";
}
