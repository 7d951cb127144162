/*
 * Waits for the connected-device pointer that activateThirdDevice asked for, carrying the values
 * it computed: type, vid, pid, space, mode, discriminator and gateway. On connection it reads the
 * device's endpoints and passes the pointer to an endpoint callback built from this object. On
 * failure the owner reports 3005 and releases the session.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import kotlin.collections.a_2;

public class ThingCommissionMatterDevice$ConnectedDeviceListener implements ConnectedDeviceCallback {
    public final ThingCommissionMatterDevice owner;
    public final MatterDeviceTypeEnum type;
    public final String vid;
    public final String pid;
    public final long spaceId;
    public final int mode;
    public final int discriminator;
    public final String gwId;

    public ThingCommissionMatterDevice$ConnectedDeviceListener(ThingCommissionMatterDevice owner, MatterDeviceTypeEnum type, String vid, String pid, long spaceId, int mode, int discriminator, String gwId) {
        this.owner = owner;
        this.type = type;
        this.vid = vid;
        this.pid = pid;
        this.spaceId = spaceId;
        this.mode = mode;
        this.discriminator = discriminator;
        this.gwId = gwId;
    }

    @Override
    public void onConnectionFailure(long nodeId, String error) {
        a_2.x("getConnectedDevicePointer error: ", error, "thing_matter_pair ");
        this.owner.notifyError("3005", error);
    }

    @Override
    public void onDeviceConnected(long devicePointer) {
        // Nothing else happens here; the rest of activation depends on the endpoint callback.
        AccessControlManager.readDeviceEndpoints(devicePointer, new ThingCommissionMatterDevice$ConnectedDeviceListener$EndpointCallback(this, devicePointer));
    }
}
