/*
 * Forwards a camera SDK response to one of three static IPCThingP2PCamera handlers, chosen by the
 * integer given at construction. The camera, delegate callback, message and code are passed on
 * unchanged.
 */
package app.camera.callbacks;

import com.calverex.smart.camera.callback.ThingBaseCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.IPCThingP2PCamera;

public final class CameraResponseCallback implements ThingBaseCallback {
    // Selects which camera handler receives the response.
    public final int kind;
    public final IPCThingP2PCamera camera;
    public final OperationDelegateCallBack callback;

    public CameraResponseCallback(IPCThingP2PCamera camera, int kind, OperationDelegateCallBack callback) {
        this.kind = kind;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String message, int code) {
        // Kind 0 goes to b and 1 goes to a. Every other value goes to c, including negatives such
        // as -1 and larger values such as 5.
        switch (kind) {
            case 0:
                IPCThingP2PCamera.b(camera, callback, message, code);
                return;
            case 1:
                IPCThingP2PCamera.a(camera, callback, message, code);
                return;
            default:
                IPCThingP2PCamera.c(camera, callback, message, code);
                return;
        }
    }
}
