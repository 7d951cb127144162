package com.calverex.sdk.matterlib;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * Runs after the old-device compatibility check that follows a finished commissioning and moves on
 * to cloud activation. The check only decides thingActive, so its failure is logged and the
 * activation goes ahead without it.
 */
public class ThingCommissionMatterDevice$CommissioningListener$CompletionCallback implements IResultCallback {
    public final ThingCommissionMatterDevice$CommissioningListener listener;
    public final long nodeId;

    public ThingCommissionMatterDevice$CommissioningListener$CompletionCallback(ThingCommissionMatterDevice$CommissioningListener listener, long nodeId) {
        this.listener = listener;
        this.nodeId = nodeId;
    }

    @Override
    public void onError(String code, String error) {
        L.w(ThingCommissionMatterDevice.TAG, "checkVidForOldDeviceCompat error: " + code + " " + error);
        listener.owner.cloudActivateDevice(nodeId, listener.setupPayload, listener.result);
    }

    @Override
    public void onSuccess() {
        listener.owner.cloudActivateDevice(nodeId, listener.setupPayload, listener.result);
    }
}
