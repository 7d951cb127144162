/*
 * Handles the product-info answer in the third-party activation chain that starts with
 * EndpointReadCallback. A non-empty product id is stored on the owner's device bean, and
 * activation is handed to ThingMatterActivatorManager with the values the endpoint callback
 * captured. An error or an empty id releases the node in AccessControlManager and ends the session
 * through the owner.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;

public class ThingCommissionMatterDevice$EndpointReadCallback$ProductInfoCallback implements IThingResultCallback<MatterProductInfoBean> {
    public final ThingCommissionMatterDevice$EndpointReadCallback endpointCallback;
    public final JSONObject jsonObject;

    public ThingCommissionMatterDevice$EndpointReadCallback$ProductInfoCallback(ThingCommissionMatterDevice$EndpointReadCallback endpointCallback, JSONObject jsonObject) {
        this.endpointCallback = endpointCallback;
        this.jsonObject = jsonObject;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // The log shows the endpoint JSON that was queried, not the error text; the error text
        // goes to notifyError.
        L.w("thing_matter_pair ", "getThirdProductInfo error: " + this.jsonObject);
        AccessControlManager.releaseDevice(this.endpointCallback.nodeId);
        this.endpointCallback.owner.notifyError(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(MatterProductInfoBean matterProductInfoBean) {
        // A null product id and an empty one both fail with 3062.
        if (TextUtils.isEmpty(matterProductInfoBean.getProductId())) {
            L.w("thing_matter_pair ", "The productId is empty third device activation error.");
            AccessControlManager.releaseDevice(this.endpointCallback.nodeId);
            this.endpointCallback.owner.notifyError("3062", "The productId is empty third device activation error.");
            return;
        }
        // The id is stored first so that the bean passed to activation carries it.
        this.endpointCallback.owner.matterDeviceBean.setThingProductId(matterProductInfoBean.getProductId());
        ThingMatterActivatorManager activatorManager = ThingMatterActivatorManager.getInstance();
        ThingCommissionMatterDevice$EndpointReadCallback readCallback = this.endpointCallback;
        activatorManager.activateThirdMatterDevice(readCallback.spaceId, readCallback.typeCode, readCallback.params, readCallback.mode, readCallback.pid, readCallback.vid, readCallback.discriminator, readCallback.owner.matterDeviceBean, readCallback.nodeId, readCallback.gwId);
    }
}
