package com.calverex.sdk.matterlib;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import helpers.RequestLogUtil;

/**
 * Carries the activation arguments across the asynchronous endpoint read and the product lookup
 * that follows it.
 */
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

    public ThingCommissionMatterDevice$EndpointReadCallback(ThingCommissionMatterDevice thingCommissionMatterDevice, AccessControlManager.ThirdMatterParams thirdMatterParams, String str, String str2, long j, long j2, int i, int i2, int i3, String str3) {
        this.owner = thingCommissionMatterDevice;
        this.params = thirdMatterParams;
        this.vid = str;
        this.pid = str2;
        this.nodeId = j;
        this.spaceId = j2;
        this.typeCode = i;
        this.mode = i2;
        this.discriminator = i3;
        this.gwId = str3;
    }

    @Override
    public void onError(String str, String str2) {
        // The device connection is released before the error is reported, so a failed read leaves
        // no open session.
        RequestLogUtil.logErrorStrings("readEndpoint error: ", str, " ", str2, "thing_matter_pair ");
        AccessControlManager.releaseDevice(this.nodeId);
        this.owner.notifyError(str, str2);
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        // The ability value is merged into the endpoint JSON, so the product lookup receives it
        // with the endpoint data.
        jSONObject.put("ability", this.params.ability);
        L.i("thing_matter_pair ", "readEndpoint success: " + jSONObject);
        new NodeIdAllocator().queryThirdProductInfo(this.vid, this.pid, jSONObject.toJSONString(), "", new ThingCommissionMatterDevice$EndpointReadCallback$ProductInfoCallback(this, jSONObject));
    }
}
