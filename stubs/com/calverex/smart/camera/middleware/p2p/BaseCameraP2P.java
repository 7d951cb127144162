// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera's
// P2P session. A connect reaches the bound, online device-cloud camera stand-in of that id
// (device.CloudCamera.online) and reports success, else failure (-1); a disconnect succeeds.
package com.calverex.smart.camera.middleware.p2p;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.calverex.smart.camera.middleware.InnerConnectParams;

import java.util.concurrent.Executor;

public class BaseCameraP2P {
    /** The native P2P camera under the session, with the executor its calls run on. */
    public interface CameraP2PCore {
        Executor getExecutor();
    }

    protected final int mediaEngine;
    protected final String key;
    protected CameraP2PCore mCameraP2P;
    private String devId;
    private boolean connecting;

    public BaseCameraP2P(int mediaEngine, String key) {
        this.mediaEngine = mediaEngine;
        this.key = key;
    }

    private void connectTo(String devId, OperationDelegateCallBack callBack) {
        this.devId = devId;
        connecting = device.CloudCamera.online(devId) != null;
        if (callBack != null && connecting) {
            callBack.onSuccess(1, 0, devId);
        } else if (callBack != null) {
            callBack.onFailure(-1, -1, -1);
        }
    }

    public void connect(String devId, OperationDelegateCallBack callBack) { connectTo(devId, callBack); }

    public void connect(String devId, int type, OperationDelegateCallBack callBack) { connectTo(devId, callBack); }

    public void connect(String devId, CameraInfoBean cameraInfoBean, OperationDelegateCallBack callBack) { connectTo(devId, callBack); }

    public void connect(String devId, boolean lanMode, OperationDelegateCallBack callBack) { connectTo(devId, callBack); }

    public void connectWithDevId(String devId, OperationDelegateCallBack callBack) { connectTo(devId, callBack); }

    public void innerConnect(InnerConnectParams innerConnectParams, OperationDelegateCallBack callBack) { connectTo(devId, callBack); }

    public void disconnect(OperationDelegateCallBack callBack) {
        connecting = false;
        if (callBack != null) {
            callBack.onSuccess(0, 0, devId);
        }
    }

    public void disconnect(boolean force, OperationDelegateCallBack callBack) { disconnect(callBack); }

    public boolean isConnecting() { return connecting; }

    public void isConnecting(OperationDelegateCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(0, 0, String.valueOf(connecting));
        }
    }

    public void destroyP2P() {
        connecting = false;
        mCameraP2P = null;
    }

    public void execute(Runnable runnable) { runnable.run(); }

    public Executor getExecutor() { return mCameraP2P != null ? mCameraP2P.getExecutor() : null; }

    public void setSync(Executor executor) {}
}
