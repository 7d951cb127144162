/*
 * Receives the endpoint description read from a device whose access type is 1, during third-party
 * activation. It adds the params' ability to that JSON, queries product info with vid, pid and the
 * JSON text, and chains to ProductInfoCallback, which reads this object's fields back for
 * activation. A read error releases the node and ends the session through the owner.
 */
package com.calverex.sdk.matterlib;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import helpers.RequestLogUtil;

public class ThingCommissionMatterDevice$EndpointReadCallback implements IThingResultCallback<JSONObject> {
    public final ThingCommissionMatterDevice owner;
    public final AccessControlManager.ThirdMatterParams params;
    public final String vid;
    public final String pid;
    public final long nodeId;
    public final long spaceId;
    public final int typeCode;
    public final int mode;
    public final int discriminator;
    public final String gwId;

    public ThingCommissionMatterDevice$EndpointReadCallback(ThingCommissionMatterDevice owner, AccessControlManager.ThirdMatterParams params, String vid, String pid, long nodeId, long spaceId, int typeCode, int mode, int discriminator, String gwId) {
        this.owner = owner;
        this.params = params;
        this.vid = vid;
        this.pid = pid;
        this.nodeId = nodeId;
        this.spaceId = spaceId;
        this.typeCode = typeCode;
        this.mode = mode;
        this.discriminator = discriminator;
        this.gwId = gwId;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        RequestLogUtil.logErrorStrings("readEndpoint error: ", errorCode, " ", errorMessage, "thing_matter_pair ");
        // The node is released before the error is reported, as every failure in this chain does.
        AccessControlManager.releaseDevice(this.nodeId);
        this.owner.notifyError(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(JSONObject endpointInfo) {
        // The put changes the object passed in, so the log, the query text and the JSON kept by
        // ProductInfoCallback all include ability.
        endpointInfo.put("ability", this.params.ability);
        L.i("thing_matter_pair ", "readEndpoint success: " + endpointInfo);
        new NodeIdAllocator().queryThirdProductInfo(this.vid, this.pid, endpointInfo.toJSONString(), "", new ThingCommissionMatterDevice$EndpointReadCallback$ProductInfoCallback(this, endpointInfo));
    }
}
