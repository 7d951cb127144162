// Stand-in for a class of the device-cloud SDK (its core is not part of this app): commissions a
// device that has a PASE session (or pairs and commissions one found on the network) through
// MatterService and the device controller, and turns the controller's events into the
// ICompletionListener its owner registered: a failed pairing or commissioning reaches it as an
// error. The fabric name is written to a commissioned device over its operational session.
package com.calverex.sdk.matterlib;

import chip.devicecontroller.NetworkCredentials;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.api.ICompletionListener;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.android.common.utils.L;

public class MatterCommissioner implements MatterCommissioningListener {
    private static final String TAG = "thing_matter MatterCommissioner";
    private static final MatterCommissioner SINGLETON = new MatterCommissioner();
    private ICompletionListener completionListener;

    public static MatterCommissioner getInstance() { return SINGLETON; }

    public void setCompletionListener(ICompletionListener completionListener) {
        this.completionListener = completionListener;
        MatterService.getInstance().registerListener(this);
    }

    public void commissionOnNetwork(Long nodeId, String ipAddress, int port, int discriminator, long setupPinCode) {
        MatterService.getInstance().pairDeviceWithAddress(nodeId, ipAddress, port, discriminator, setupPinCode);
    }

    public void commissionWifi(String ssid, String password, long nodeId) {
        MatterService.getInstance().commissionDevice(NetworkCredentials.forWiFi(ssid, password), nodeId);
    }

    /** The dataset is the Thread operational dataset in hex. */
    public void commissionThread(String dataSet, long nodeId) {
        byte[] dataset = new byte[dataSet.length() / 2];
        for (int i = 0; i < dataset.length; i++) {
            dataset[i] = (byte) Integer.parseInt(dataSet.substring(2 * i, 2 * i + 2), 16);
        }
        MatterService.getInstance().commissionDevice(NetworkCredentials.forThread(dataset), nodeId);
    }

    public void writeFabricName(long nodeId) {
        ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(FabricManager.getInstance().getFabricId(), nodeId, new ConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                L.i(TAG, "writeFabricName connected " + nodeId);
            }

            @Override
            public void onConnectionFailure(long failedNodeId, String error) {
                L.w(TAG, "writeFabricName " + failedNodeId + " failed: " + error);
            }
        });
    }

    @Override
    public void onDeviceAttestationFailed(long devicePtr, long errorCode, int reason) {
        if (completionListener != null) completionListener.onDeviceAttestationFailed(devicePtr, errorCode, reason);
    }

    @Override
    public void onCommissioningComplete(long nodeId, int errorCode) {
        if (completionListener == null) return;
        if (errorCode == 0) {
            completionListener.onCommissioningComplete(nodeId, errorCode);
        } else {
            completionListener.onError("3005", "Device commission failed: " + errorCode);
        }
    }

    @Override
    public void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode) {
        L.i(TAG, "commissioning " + nodeId + " stage " + stage + " error " + errorCode);
    }

    @Override
    public void onConnectNetworkResponse(long nodeId, int status, String debugText) {
        L.i(TAG, "connect network " + nodeId + " status " + status + " " + debugText);
    }

    @Override
    public void onPairingComplete(int errorCode) {
        if (errorCode != 0 && completionListener != null) {
            completionListener.onError("3013", "Device pairing failed: " + errorCode);
        }
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        if (completionListener != null) completionListener.onReadCommissioningInfo(vendorId, productId, wifiEndpointId, threadEndpointId);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (completionListener != null) completionListener.onError(errorCode, errorMessage);
    }
}
