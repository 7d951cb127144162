// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

public class IThingIPCCore {
    public com.calverex.smart.camera.base.ThingIPCBase.Builder getBuilderInstance() { return com.calverex.smart.camera.base.ThingIPCBase.getBuilderInstance(); }

    public IThingSmartCameraP2P<Object> createCameraP2P(String devId) { return new IThingSmartCameraP2P<>(); }

    public boolean isLowPowerDevice(String devId) { return false; }

    public ICameraConfigInfo getCameraConfig(String devId) { return new ICameraConfigInfo(); }
}
