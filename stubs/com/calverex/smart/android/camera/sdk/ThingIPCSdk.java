// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMessage;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;

/**
 * Core and doorbell are shared instances, while each message, PTZ or home-proxy call returns a new
 * object.
 */
public class ThingIPCSdk {
    private static final IThingIPCCore CORE = new IThingIPCCore();
    private static final IThingIPCDoorbell DOORBELL = new IThingIPCDoorbell() { };

    public static IThingIPCCore getCameraInstance() { return CORE; }
    public static IPCHomeProxy getHomeProxy() { return new IPCHomeProxy(); }
    public static IThingIPCDoorbell getDoorbell() { return DOORBELL; }
    public static IThingIPCMessage getMessage() { return new IThingIPCMessage(); }
    public static IThingIPCPTZ getPTZInstance(String devId) { return new IThingIPCPTZ(devId); }
}
