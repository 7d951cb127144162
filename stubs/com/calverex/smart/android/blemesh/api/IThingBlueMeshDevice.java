// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one Bluetooth
// (sig) mesh. There is no mesh radio on the host, so a dp sent to a node or a group of nodes
// fails; the listeners are kept until unregistered.
package com.calverex.smart.android.blemesh.api;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.bluemesh.IMeshDevListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IThingBlueMeshDevice {
    public static final String NO_MESH = "NO_MESH";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String meshId;
    private final List<IMeshDevListener> listeners = new CopyOnWriteArrayList<>();

    public IThingBlueMeshDevice(String meshId) {
        this.meshId = meshId;
    }

    public void registerMeshDevListener(IMeshDevListener listener) {
        listeners.add(listener);
    }

    public void unRegisterMeshDevListener() {
        listeners.clear();
    }

    public void publishDps(String nodeId, String pcc, String dps, IResultCallback callback) {
        MAIN.post(() -> callback.onError(NO_MESH, "no Bluetooth mesh on the host, mesh " + meshId + " node " + nodeId));
    }

    public void multicastDps(String localId, String category, String dps, IResultCallback callback) {
        MAIN.post(() -> callback.onError(NO_MESH, "no Bluetooth mesh on the host, mesh " + meshId + " group " + localId));
    }
}
