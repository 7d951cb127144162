// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's
// Bluetooth mesh plug-in.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;

public interface IThingBlueMeshPlugin {
    /** Which mesh nodes are reachable locally. */
    interface MeshStatus {
        boolean getMeshDeviceLocalStatus(String meshId, String nodeId);
    }

    MeshStatus getMeshStatusInstance();

    IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId);

    IThingBlueMeshDevice newSigMeshDeviceInstance(String meshId);
}
