/*
 * Turns the single local device list reply into the ThingLocalDeviceListDataBean given to the
 * caller. On success the work is scheduled on ThingExecutor only when a callback exists, so with a
 * null callback the reply is dropped. On failure the error code and message go only to a non-null
 * callback. buildLocalDeviceResult is static and copies the device, product and product extension
 * lists into a new bean while moving standard configs out of the extension entries.
 */
package com.calverex.sdk.home;

import com.calverex.sdk.home.bean.ThingLocalDeviceListDataBean;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.List;

public class LocalDeviceResultListener implements Business.ResultListener<ThingLocalDeviceListDataBean> {
    public final HomeBusiness owner;
    public final ResultCallback2 callback;

    public LocalDeviceResultListener(HomeBusiness owner, ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, ThingLocalDeviceListDataBean deviceRespBeans, String errorMessage) {
        if (callback != null) {
            callback.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, final ThingLocalDeviceListDataBean apiResponeBeans, String errorMessage) {
        if (callback != null) {
            ThingExecutor.getInstance().executorBackupPolicy(new Runnable() {
                @Override
                public void run() {
                    buildLocalDeviceResult(apiResponeBeans, bizResponse, callback);
                }
            });
        }
    }

    /**
     * Builds a fresh result bean instead of returning the reply, and takes the time stamp from
     * bizResponse.getT() rather than from a per-API answer.
     */
    public static void buildLocalDeviceResult(ThingLocalDeviceListDataBean thingLocalDeviceListDataBean, BusinessResponse bizResponse, ResultCallback2 callback) {
        ThingLocalDeviceListDataBean listDataBean = new ThingLocalDeviceListDataBean();

        // The extension entries are changed in place: each gets the response time and loses its
        // standard config. This same list is then put into the new bean.
        List<ProductRefBean> productExtList = thingLocalDeviceListDataBean.getProductExtList();

        // With a null or empty list, no config list is set on the result, which keeps its default.
        // Example: two entries, one with a config, give a config list of one item whose productId
        // is that entry's id.
        if (productExtList != null && !productExtList.isEmpty()) {
            ArrayList<ProductStandardConfig> productStandardConfigs = new ArrayList<>();
            for (ProductRefBean d : productExtList) {
                d.setResptime(bizResponse.getT());
                /** 标准配网配置赋值 **/
                if (d.getStandardConfig() != null) {
                    ProductStandardConfig config = d.getStandardConfig();
                    config.productId = d.getProductId();
                    productStandardConfigs.add(config);
                }
                // This runs for every entry, so no ProductRefBean in the delivered list still
                // holds a standard config.
                d.setStandardConfig(null);
            }
            listDataBean.setProductStandardConfigs(productStandardConfigs);
        }
        listDataBean.setDeviceList(thingLocalDeviceListDataBean.getDeviceList());
        listDataBean.setProductList(thingLocalDeviceListDataBean.getProductList());
        listDataBean.setProductExtList(productExtList);

        callback.onSuccess(listDataBean);
    }

}
