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

/**
 * Relays commissioning events from the commissioner to the owner. Errors end the pairing, and
 * attestation failures are passed through without ending it.
 */
public class ThingCommissionMatterDevice$CommissioningListener implements ICompletionListener {
    public final ThingCommissionMatterDevice owner;
    public final ConnectResult result;
    public final SetupPayload setupPayload;

    public ThingCommissionMatterDevice$CommissioningListener(ThingCommissionMatterDevice thingCommissionMatterDevice, ConnectResult connectResult, SetupPayload setupPayload) {
        this.owner = thingCommissionMatterDevice;
        this.result = connectResult;
        this.setupPayload = setupPayload;
    }

    @Override
    public void onCommissioningComplete(long j, int i) {
        L.i("thing_matter_pair ", "The commissioning complete " + j);
        CertifiedUtil.printLog(ThingCommissionMatterDevice.TAG, "onCommissioningComplete");
        BluetoothHelper.INSTANCE.onNotifyChipConnectionClosed(0);
        // Before the next step, checkVidForOldDeviceCompat may set thingActive on the connect
        // result.
        this.owner.checkVidForOldDeviceCompat(j, this.result, new ThingCommissionMatterDevice$CommissioningListener$CompletionCallback(this, j));
    }

    /**
     * Reports stage 3. Only Thing Matter devices get the gateway ACL written at this point, and
     * the gateway id may have been filled during mDNS selection.
     */
    @Override
    public void onSendNOC(long j) {
        ChipDeviceController controller = FabricManager.getInstance().getDeviceController();
        if (controller == null) {
            // A missing controller ends the pairing with "3005".
            this.owner.notifyError("3005", "DeviceController is illegal");
            return;
        }
        MatterActivatorCallback matterActivatorCallback = this.owner.callback;
        if (matterActivatorCallback instanceof MatterActivatorExtCallback) {
            ((MatterActivatorExtCallback) matterActivatorCallback).onCommissioningStatusUpdate(3);
        }
        long deviceBeingCommissionedPointer = controller.getDeviceBeingCommissionedPointer(j);
        String str = this.result.gwId;
        if (this.owner.parameters.getConnectResult().isThingMatter) {
            this.owner.grantAccessControl(deviceBeingCommissionedPointer, str);
        }
    }

    @Override
    public void onDeviceAttestationFailed(long j, long j2, int i) {
        MatterActivatorCallback matterActivatorCallback = this.owner.callback;
        if (matterActivatorCallback != null) {
            matterActivatorCallback.onDeviceAttestationFailed(j, j2, i);
        }
    }

    @Override
    public void onError(String str, String str2) {
        this.owner.recordFailLog(str, str2);
        this.owner.notifyError(str, str2);
    }

    /**
     * The vendor and product ids stored here are what activateThirdDevice sends later. The
     * endpoint ids are only logged.
     */
    @Override
    public void onReadCommissioningInfo(int i, int i2, int i3, int i4) {
        L.i(ThingCommissionMatterDevice.TAG, "onReadCommissioningInfo() called with: vendorId = [" + i + "], productId = [" + i2 + "], wifiEndpointId = [" + i3 + "], threadEndpointId = [" + i4 + "]");
        ThingCommissionMatterDevice device = this.owner;
        device.vendorId = i;
        device.productId = i2;
        String num = Integer.toString(i);
        String num2 = Integer.toString(this.owner.productId);
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.vendorId = num;
        recordPairLog.productId = num2;
        SetupPayload payload = this.setupPayload;
        if (payload != null) {
            SetupPayload.Discriminator discriminator = payload.discriminator;
            if (discriminator != null) {
                recordPairLog.discriminator = discriminator.value;
            }
        }
    }
}
