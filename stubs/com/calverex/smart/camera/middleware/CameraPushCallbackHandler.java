// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the handler of
// the cameras' pushes, holding the doorbell manager that doorbell calls go to (no push reaches the
// host).
package com.calverex.smart.camera.middleware;

import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorBellManager;

public class CameraPushCallbackHandler {
    public static final IThingIPCDoorBellManager doorBellManager = new IThingIPCDoorBellManager();
}
