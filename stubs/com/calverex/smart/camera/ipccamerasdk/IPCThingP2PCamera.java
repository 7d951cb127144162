// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the P2P camera
// hands a request's response to the caller's callback, its message on success (code 0) and its
// code on failure.
package com.calverex.smart.camera.ipccamerasdk;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

public class IPCThingP2PCamera {
    public static final String INVALID_ID = "";

    public static void a(IPCThingP2PCamera camera, OperationDelegateCallBack callback, String message, int code) {
        respond(callback, message, code);
    }

    public static void b(IPCThingP2PCamera camera, OperationDelegateCallBack callback, String message, int code) {
        respond(callback, message, code);
    }

    public static void c(IPCThingP2PCamera camera, OperationDelegateCallBack callback, String message, int code) {
        respond(callback, message, code);
    }

    private static void respond(OperationDelegateCallBack callback, String message, int code) {
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess(0, 0, message);
        } else {
            callback.onFailure(0, 0, code);
        }
    }
}
