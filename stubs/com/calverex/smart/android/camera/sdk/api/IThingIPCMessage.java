// Stand-in for the device-cloud SDK's camera message entry point.
package com.calverex.smart.android.camera.sdk.api;

public class IThingIPCMessage {
    public IThingCameraMessage createCameraMessage() { return new IThingCameraMessage(); }
}
