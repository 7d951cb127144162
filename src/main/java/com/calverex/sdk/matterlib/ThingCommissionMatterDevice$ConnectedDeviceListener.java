package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import kotlin.collections.a_2;

/**
 * Passes the third-party activation arguments on to the endpoint read once the device connection
 * is ready.
 */
public class ThingCommissionMatterDevice$ConnectedDeviceListener implements ConnectedDeviceCallback {
    public final ThingCommissionMatterDevice owner;
    public final MatterDeviceTypeEnum type;
    public final String walletVid;
    public final String walletVpid;
    public final long spaceId;
    public final int walletCmd;
    public final int walletDiscriminator;
    public final String gwId;

    public ThingCommissionMatterDevice$ConnectedDeviceListener(ThingCommissionMatterDevice thingCommissionMatterDevice, MatterDeviceTypeEnum matterDeviceTypeEnum, String str, String str2, long j, int i, int i2, String str3) {
        this.owner = thingCommissionMatterDevice;
        this.type = matterDeviceTypeEnum;
        this.walletVid = str;
        this.walletVpid = str2;
        this.spaceId = j;
        this.walletCmd = i;
        this.walletDiscriminator = i2;
        this.gwId = str3;
    }

    @Override
    public void onConnectionFailure(long j, String str) {
        a_2.x("getConnectedDevicePointer error: ", str, "thing_matter_pair ");
        // A failed connection ends the pairing with "3005".
        this.owner.notifyError("3005", str);
    }

    @Override
    public void onDeviceConnected(long j) {
        // The endpoint read runs on the same connected device pointer.
        AccessControlManager.readDeviceEndpoints(j, new ThingCommissionMatterDevice$ConnectedDeviceListener$EndpointCallback(this, j));
    }
}
