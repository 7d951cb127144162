/*
 * Finishes the access control step. A successful write sets the manager's aclWritten flag and then
 * sends the bind notification, using the values held by the connect listener that started the
 * write. A failed write is only logged.
 */
package com.calverex.sdk.matterlib;

import static com.calverex.sdk.matterlib.ThingMatterActivatorManager.TAG;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;

public class AccessControlWriteCallback implements ChipClusters.DefaultClusterCallback {

    public final AccessControlConnectListener connectListener;

    public AccessControlWriteCallback(AccessControlConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void onError(Exception error) {
        // On error nothing else happens: aclWritten keeps its value and no gateway is notified.
        L.w(TAG, "writeAccessControlList onError: " + error.getMessage());
    }

    @Override
    public void onSuccess() {
        // The flag is set before sending. Later notifyGatewayBindDevice calls on the singleton
        // then skip the connect-and-write step for every device.
        connectListener.manager.setAclWritten(true);
        L.i(TAG, "sendBindDeviceNotification writeAccessControlList success");
        ThingMatterActivatorManager.sendBindNotification(connectListener.ipAndPort,
                connectListener.compressedFabricId,
                connectListener.powerSourceFeature,
                connectListener.nodeId,
                connectListener.gatewayDeviceIds,
                connectListener.source,
                connectListener.protocolType);
    }
}
