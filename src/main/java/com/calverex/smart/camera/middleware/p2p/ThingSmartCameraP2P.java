/*
 * Wraps the base camera P2P layer so that connect, disconnect, destroy and connection-state calls
 * can run on a background executor instead of the calling thread. Each public override checks
 * isAsync and the current thread's name. When async is on and the caller is not on a thread named
 * with "ipcsdk-", it posts a lambda that calls the superclass version; otherwise it calls the
 * superclass directly. getExecutor picks the executor, and setSync switches all later overridden
 * calls to run inline.
 */
package com.calverex.smart.camera.middleware.p2p;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.calverex.smart.camera.middleware.InnerConnectParams;
import com.calverex.smart.camera.utils.chaos.L;
import com.calverex.smart.camera.utils.chaos.thread.UPThreadPoolManager;

import java.util.concurrent.Executor;

/**
 * 透视模型的camera p2p层,主要关注 1. 是否异步调用 {@link #isAsync} ，2. 如根据场景选择执行的线程 {@link #getExecutor()}
 */
@Keep
public class ThingSmartCameraP2P extends BaseCameraP2P {

    /**
     * Starts true; only setSync changes it, to false.
     */
    private boolean isAsync = true;

    /**
     * Set only by setSync; when present it takes priority over every other executor.
     */
    private Executor userExecutor;

    public ThingSmartCameraP2P(int mediaEngine, String key) {
        super(mediaEngine, key);
    }

    /**
     * A thread whose name contains "ipcsdk-" counts as already asynchronous, so work arriving on
     * it runs inline instead of being queued again.
     */
    private boolean isNotInAsyncThread() {
        final String currentThreadName = Thread.currentThread().getName();
        return !currentThreadName.contains("ipcsdk-");
    }

    /**
     * These private wrappers let the posted lambdas call the superclass methods; calling the
     * public overrides from a lambda would go back through the thread check.
     */
    private void doConnectWithDevId(String devId, OperationDelegateCallBack operationDelegateCallBack) {
        super.connectWithDevId(devId, operationDelegateCallBack);
    }

    private void doConnect(String devId, OperationDelegateCallBack operationDelegateCallBack) {
        super.connect(devId, operationDelegateCallBack);
    }

    private void doConnectWithType(String devId, int type, OperationDelegateCallBack operationDelegateCallBack) {
        super.connect(devId, type, operationDelegateCallBack);
    }

    private void doConnectWithBean(String devId, CameraInfoBean cameraInfoBean, OperationDelegateCallBack operationDelegateCallBack){
        super.connect(devId, cameraInfoBean, operationDelegateCallBack);
    }

    private void doDisconnect(OperationDelegateCallBack operationDelegateCallBack){
        super.disconnect(operationDelegateCallBack);
    }

    private void doDisconnectWithFlag(boolean flag, OperationDelegateCallBack operationDelegateCallBack){
        super.disconnect(flag, operationDelegateCallBack);
    }

    private void  doInnerConnect(InnerConnectParams innerConnectParams, OperationDelegateCallBack operationDelegateCallBack){
        super.innerConnect(innerConnectParams, operationDelegateCallBack);
    }

    private void doIsConnecting(OperationDelegateCallBack operationDelegateCallBack){
        // Reports the boolean as text in the success callback, for example "true" with both
        // integer arguments 0; the failure callback is never used.
        operationDelegateCallBack.onSuccess(0, 0, super.isConnecting() + "");
    }
    private void doDestroyP2P(){
        super.destroyP2P();
    }


    @Override
    public void connect(String devId, int type, OperationDelegateCallBack operationDelegateCallBack) {
        // On the async path this returns at once, and the result arrives later through the
        // callback on the executor's thread.
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doConnectWithType(devId, type, operationDelegateCallBack));
        } else {
            super.connect(devId, type, operationDelegateCallBack);
        }
    }

    @Override
    public void connect(String devId, OperationDelegateCallBack operationDelegateCallBack) {
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doConnect(devId, operationDelegateCallBack));
        } else {
            super.connect(devId, operationDelegateCallBack);
        }
    }

    @Override
    public void connect(String devId, CameraInfoBean cameraInfoBean, OperationDelegateCallBack operationDelegateCallBack) {
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doConnectWithBean(devId, cameraInfoBean, operationDelegateCallBack));
        } else {
            super.connect(devId, cameraInfoBean, operationDelegateCallBack);
        }
    }

    @Override
    public void connect(final String devId, final boolean z, final OperationDelegateCallBack operationDelegateCallBack) {
        if (isAsync && isNotInAsyncThread()) {
            // Uses ThingSmartCameraP2P.super directly instead of a private wrapper, with the same
            // effect.
            execute(() -> ThingSmartCameraP2P.super.connect(devId, z, operationDelegateCallBack));
        } else {
            super.connect(devId, z, operationDelegateCallBack);
        }
    }

    @Override
    public void connectWithDevId(String devId, OperationDelegateCallBack operationDelegateCallBack) {
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doConnectWithDevId(devId, operationDelegateCallBack));
        } else {
            super.connectWithDevId(devId, operationDelegateCallBack);
        }
    }

    @Override
    public void disconnect(OperationDelegateCallBack operationDelegateCallBack) {
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doDisconnect(operationDelegateCallBack));
        } else {
            super.disconnect(operationDelegateCallBack);
        }
    }

    @Override
    public void disconnect(boolean z, OperationDelegateCallBack operationDelegateCallBack) {
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doDisconnectWithFlag(z, operationDelegateCallBack));
        } else {
            super.disconnect(z, operationDelegateCallBack);
        }
    }

    @Override
    public void destroyP2P() {
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doDestroyP2P());
        } else {
            super.destroyP2P();
        }
    }

    @Override
    public void execute(Runnable runnable) {
        // When getExecutor gives null the runnable is dropped, so any callback it carries is never
        // called.
        Executor executor =  getExecutor();
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    @Override
    public Executor getExecutor() {
        Executor executor = null;
        try {
            if (userExecutor != null) {
                L.i("ThingSmartCameraP2P", "userExecutor " + Thread.currentThread().getName());
                executor = userExecutor;
            } else if (mCameraP2P == null || mCameraP2P.getExecutor() == null) {
                L.e("ThingSmartCameraP2P", "execute use camera global thread " + mCameraP2P);
                executor = UPThreadPoolManager.getInstance();
            } else {
                L.i("ThingSmartCameraP2P", "execute " + Thread.currentThread().getName());
                executor = mCameraP2P.getExecutor();
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("ThingSmartCameraP2P", "execute error " + e);
        }
        return executor;
    }

    @Override
    public void innerConnect(@Nullable InnerConnectParams innerConnectParams, @Nullable OperationDelegateCallBack operationDelegateCallBack) {
        // Both arguments may be null; they are passed unchanged to the superclass on either path.
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doInnerConnect(innerConnectParams, operationDelegateCallBack));
        } else {
            super.innerConnect(innerConnectParams, operationDelegateCallBack);
        }
    }

    @Override
    public void isConnecting(OperationDelegateCallBack operationDelegateCallBack) {
        if (isAsync && isNotInAsyncThread()) {
            execute(() -> doIsConnecting(operationDelegateCallBack));
        } else {
            operationDelegateCallBack.onSuccess(0, 0, super.isConnecting() + "");
        }

    }

    @Override
    public void setSync(Executor executor) {
        userExecutor = executor;
        isAsync = false;
    }
}
