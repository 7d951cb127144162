// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a gateway's
// scene commands (Zigbee scenes on its sub-devices, running a scene it keeps). No gateway can be
// reached from the host, so each command fails: DEVICE_NOT_EXIST for a gateway no home holds,
// GATEWAY_UNREACHABLE otherwise.
package com.calverex.smart.interior.device;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import java.util.List;

public class IDevModel {
    public static final String GATEWAY_UNREACHABLE = "GATEWAY_UNREACHABLE";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String gwId;

    public IDevModel(String gwId) {
        this.gwId = gwId;
    }

    public void addZigBeeScene(List<String> cids, String gid, String sid, IResultCallback callback) {
        fail(callback);
    }

    public void removeZigBeeScene(List<String> cids, String gid, String sid, IResultCallback callback) {
        fail(callback);
    }

    public void localSceneExecute(String gid, String sid, IResultCallback callback) {
        fail(callback);
    }

    public void localSceneExecuteNew(String sceneId, IResultCallback callback) {
        fail(callback);
    }

    public void sceneExecuteMqtt(String sceneId, IResultCallback callback) {
        fail(callback);
    }

    private void fail(IResultCallback callback) {
        if (ThingHomeSdk.getDataInstance().getDeviceBean(gwId) == null) {
            MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "gateway " + gwId + " not found"));
        } else {
            MAIN.post(() -> callback.onError(GATEWAY_UNREACHABLE, "gateway " + gwId + " cannot be reached from the host"));
        }
    }
}
