// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.sdk.api;

public interface IThingIPCDoorbell {
    /** Wakes a battery camera before a connection; there is no camera to wake here. */
    default void wirelessWake(String devId) { }

    /** The manager doorbell calls are reported to. */
    default IThingIPCDoorBellManager getIPCDoorBellManagerInstance() {
        return com.calverex.smart.camera.middleware.CameraPushCallbackHandler.doorBellManager;
    }
}
