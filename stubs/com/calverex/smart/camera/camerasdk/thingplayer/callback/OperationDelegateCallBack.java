// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

public interface OperationDelegateCallBack {
    void onSuccess(int sessionId, int requestId, String data);
    void onFailure(int sessionId, int requestId, int errCode);
}
