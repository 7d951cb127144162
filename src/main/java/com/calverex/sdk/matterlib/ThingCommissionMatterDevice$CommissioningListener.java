/*
 * Forwards commissioning events for one device to the ThingCommissionMatterDevice that created it,
 * which owns the shared state: the activator callback, the session parameters, the device bean and
 * the vendor and product ids. The ConnectResult and SetupPayload passed in at construction go with
 * every event. onReadCommissioningInfo copies the device's ids onto the owner and into the pair
 * log, onSendNOC may write the gateway ACL, and onCommissioningComplete hands the node to
 * checkVidForOldDeviceCompat. Errors go through the owner's notifyError, which reports once and
 * releases the session.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipDeviceController;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.ICompletionListener;
import com.calverex.sdk.matter.discover.BluetoothHelper;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.api.MatterActivatorExtCallback;
import com.calverex.smart.sdk.bean.ConnectResult;

public class ThingCommissionMatterDevice$CommissioningListener implements ICompletionListener {
    public final ThingCommissionMatterDevice owner;
    public final ConnectResult result;
    public final SetupPayload setupPayload;

    public ThingCommissionMatterDevice$CommissioningListener(ThingCommissionMatterDevice owner, ConnectResult result, SetupPayload setupPayload) {
        this.owner = owner;
        this.result = result;
        this.setupPayload = setupPayload;
    }

    @Override
    public void onCommissioningComplete(long nodeId, int errorCode) {
        L.i("thing_matter_pair ", "The commissioning complete " + nodeId);
        CertifiedUtil.printLog(ThingCommissionMatterDevice.TAG, "onCommissioningComplete");
        BluetoothHelper.INSTANCE.onNotifyChipConnectionClosed(0);
        // errorCode is not read, so every completion goes on to checkVidForOldDeviceCompat. That
        // method reads the device only for MDNS, non-Thread, thing-matter results without TCAS;
        // for any other result it calls the callback's onSuccess straight away.
        this.owner.checkVidForOldDeviceCompat(nodeId, this.result, new ThingCommissionMatterDevice$CommissioningListener$CompletionCallback(this, nodeId));
    }

    @Override
    public void onSendNOC(long nodeId) {
        ChipDeviceController controller = FabricManager.getInstance().getDeviceController();
        // Without a controller there is no device pointer to write the ACL through, so the session
        // ends with 3005.
        if (controller == null) {
            this.owner.notifyError("3005", "DeviceController is illegal");
            return;
        }
        MatterActivatorCallback matterActivatorCallback = this.owner.callback;
        if (matterActivatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback) matterActivatorCallback).onCommissioningStatusUpdate(3);
        }
        long deviceBeingCommissionedPointer = controller.getDeviceBeingCommissionedPointer(nodeId);
        String gwId = this.result.gwId;
        // The flag is read from the session parameters, not from result. Only when it is set does
        // grantAccessControl write an ACL, which includes the gateway's node when that gateway is
        // cached.
        if (this.owner.parameters.getConnectResult().isThingMatter) {
            this.owner.grantAccessControl(deviceBeingCommissionedPointer, gwId);
        }
    }

    @Override
    public void onDeviceAttestationFailed(long devicePtr, long errorCode, int reason) {
        MatterActivatorCallback matterActivatorCallback = this.owner.callback;
        // Passed through unchanged; the session is not released here.
        if (matterActivatorCallback != null) {
            matterActivatorCallback.onDeviceAttestationFailed(devicePtr, errorCode, reason);
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // Logged, then reported; notifyError clears the callback and runs release.
        this.owner.recordFailLog(errorCode, errorMessage);
        this.owner.notifyError(errorCode, errorMessage);
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        L.i(ThingCommissionMatterDevice.TAG, "onReadCommissioningInfo() called with: vendorId = [" + vendorId + "], productId = [" + productId + "], wifiEndpointId = [" + wifiEndpointId + "], threadEndpointId = [" + threadEndpointId + "]");
        ThingCommissionMatterDevice device = this.owner;
        device.vendorId = vendorId;
        device.productId = productId;
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.vendorId = Integer.toString(vendorId);
        recordPairLog.productId = Integer.toString(this.owner.productId);
        SetupPayload payload = this.setupPayload;
        // The discriminator is logged only when both the payload and its discriminator exist.
        if (payload != null) {
            SetupPayload.Discriminator discriminator = payload.discriminator;
            if (discriminator != null) {
                recordPairLog.discriminator = discriminator.value;
            }
        }
    }
}
