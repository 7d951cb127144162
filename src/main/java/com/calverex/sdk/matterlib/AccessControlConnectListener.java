/*
 * Grants gateways access to a newly bound Matter device and then passes control on to send the
 * bind notification. Once the device connection is up, the gateway ids are turned into Matter node
 * ids through MatterDeviceManager, and those ids are written into the device's access control
 * list. The final fields carry the inputs that notifyGatewayBindDevice gathered.
 * AccessControlWriteCallback reads them directly once the write succeeds, and only then does it
 * send the bind notification.
 */
package com.calverex.sdk.matterlib;

import static com.calverex.sdk.matterlib.ThingMatterActivatorManager.TAG;

import android.util.Pair;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.Set;

public class AccessControlConnectListener implements ConnectedDeviceCallback {
    public final ThingMatterActivatorManager manager;
    public final Set<String> gatewayDeviceIds;
    public final Pair<String, Integer> ipAndPort;
    public final String compressedFabricId;
    public final Long powerSourceFeature;
    public final long nodeId;
    public final int source;
    public final int protocolType;

    public AccessControlConnectListener(ThingMatterActivatorManager manager,
                                        Set<String> gatewayDeviceIds,
                                        Pair<String, Integer> ipAndPort,
                                        String compressedFabricId,
                                        Long powerSourceFeature,
                                        long nodeId, int source, int protocolType) {
        this.manager = manager;
        this.gatewayDeviceIds = gatewayDeviceIds;
        this.ipAndPort = ipAndPort;
        this.compressedFabricId = compressedFabricId;
        this.powerSourceFeature = powerSourceFeature;
        this.nodeId = nodeId;
        this.source = source;
        this.protocolType = protocolType;
    }

    @Override
    public void onConnectionFailure(long nodeId, String error) {
        // A failed connection is only logged. No access control list is written, no bind
        // notification is sent and aclWritten keeps its value.
        L.e(TAG, "sendBindDeviceNotification onConnectionFailure error: " + error);
    }

    @Override
    public void onDeviceConnected(long devicePointer) {
        L.i(TAG, "sendBindDeviceNotification onDeviceConnected");
        ArrayList<Long> remote = new ArrayList<>();
        // A gateway with no Matter bean is skipped. If none is found, the list is still written,
        // empty.
        for (String gatewayDeviceId : gatewayDeviceIds) {
            ThingMatterDeviceBean gatewayMatterBean = MatterDeviceManager.getInstance().getMatterDeviceBean(gatewayDeviceId);
            if (gatewayMatterBean != null) {
                remote.add(gatewayMatterBean.getNodeId());
            }
        }
        // This listener is handed to the write callback so that a successful write can reuse the
        // fields captured here.
        AccessControlManager.writeAccessControlList(devicePointer, remote, new AccessControlWriteCallback(this));
    }
}
