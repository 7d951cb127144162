/*
 * Runs tasks on one background HandlerThread owned by a process-wide singleton, so tasks passed to
 * execute run one at a time in the order they were posted. createIPCSDKExecutor instead returns a
 * separate CameraExecutor whose name comes from the given object.
 */
package com.calverex.smart.camera.utils.chaos.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.calverex.smart.camera.utils.chaos.L;

import java.util.concurrent.Executor;

public final class UPThreadPoolManager implements Executor {

    private static final String TAG = "UPThreadPoolManager";
    /**
     * Created eagerly when the class loads, so the null check in getInstance only matters if this
     * field is later cleared.
     */
    private static UPThreadPoolManager mInstance = new UPThreadPoolManager();
    private Handler cameraGlobalHandler;
    public long currentTimeMillis = System.currentTimeMillis();

    public static Executor createIPCSDKExecutor(Object obj) {

        // Thread name suffix is the part after the last '.' of obj's string form, or empty
        String strSimpleName = "";
        try {
            if (obj != null) {
                String fullName = obj.toString();
                if (fullName.contains(".")) {
                    // Example: a toString of "a.b.Player@1f" gives the suffix "Player@1f" and the
                    // name "ipcsdk-Player@1f". A null object, or one whose text has no dot, gives
                    // "ipcsdk-".
                    strSimpleName = fullName.substring(fullName.lastIndexOf(".") + 1);
                }
            }
        } catch (Exception ignored) {
        }
        return new CameraExecutor("ipcsdk-" + strSimpleName);
    }

    private UPThreadPoolManager() {
        L.d(TAG, "start time " + this.currentTimeMillis);

        HandlerThread handlerThread = new HandlerThread("ipc_camera_global");
        handlerThread.start();
        cameraGlobalHandler = new Handler(handlerThread.getLooper());
    }

    public static synchronized UPThreadPoolManager getInstance() {
        if (mInstance == null) {
            mInstance = new UPThreadPoolManager();
        }
        return mInstance;
    }

    @Override
    public void execute(Runnable runnable) {
        // Null tasks are dropped silently instead of being posted.
        if (runnable == null) {
            return;
        }
        cameraGlobalHandler.post(runnable);
    }
}
