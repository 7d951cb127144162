package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IThingDataCallback;

/**
 * Takes the endpoint read of a connected third-party device and goes on to read that endpoint and
 * activate the device with the values the connected-device listener carries.
 */
public class ThingCommissionMatterDevice$ConnectedDeviceListener$EndpointCallback implements IThingDataCallback<AccessControlManager.ThirdMatterParams> {
    public final ThingCommissionMatterDevice$ConnectedDeviceListener listener;
    public final long devicePointer;

    public ThingCommissionMatterDevice$ConnectedDeviceListener$EndpointCallback(ThingCommissionMatterDevice$ConnectedDeviceListener listener, long devicePointer) {
        this.listener = listener;
        this.devicePointer = devicePointer;
    }

    @Override
    public void onSuccess(AccessControlManager.ThirdMatterParams params) {
        ThingCommissionMatterDevice owner = listener.owner;
        owner.readEndpointAndActivate(params, listener.type, owner.matterDeviceBean.getNodeId(), listener.vid, listener.pid,
                listener.spaceId, listener.mode, listener.discriminator, listener.gwId, devicePointer, params.endpointId);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // The device connection is released before the error is reported, as after the other reads.
        AccessControlManager.releaseDevice(listener.owner.matterDeviceBean.getNodeId());
        listener.owner.notifyError(errorCode, errorMessage);
    }
}
