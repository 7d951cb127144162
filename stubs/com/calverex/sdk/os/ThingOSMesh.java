// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's mesh
// entry. There is no mesh radio on the host, so scene data and pass-through data sent to mesh
// nodes fail.
package com.calverex.sdk.os;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.bean.DevSceneDataBean;
import com.calverex.smart.sdk.api.IResultCallback;

public class ThingOSMesh {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Control of one sig mesh. */
    public static class SigMeshControl {
        private final String meshId;

        SigMeshControl(String meshId) { this.meshId = meshId; }

        public void startSceneDataTransfer(DevSceneDataBean data, IResultCallback callback) {
            MAIN.post(() -> callback.onError(IThingBlueMeshDevice.NO_MESH, "no Bluetooth mesh on the host, mesh " + meshId));
        }
    }

    /** The mesh service: raw data to a node over the local link. */
    public static class MeshService {
        public void passThroughByLocal(String meshId, String nodeId, int vendorCode, int opCode, byte[] data, IResultCallback callback) {
            MAIN.post(() -> callback.onError(IThingBlueMeshDevice.NO_MESH, "no Bluetooth mesh on the host, mesh " + meshId + " node " + nodeId));
        }
    }

    public static SigMeshControl getSigMeshControl(String meshId) { return new SigMeshControl(meshId); }

    public static MeshService service() { return new MeshService(); }
}
