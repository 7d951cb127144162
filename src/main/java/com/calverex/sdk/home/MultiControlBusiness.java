/*
 * Builds requests for multi-control linkage groups: enabling and disabling a group, listing its
 * devices, reading datapoint information and relations for a device, saving a group expression and
 * listing the links of one datapoint. Each method fills a fresh params object and passes it to an
 * inherited asynchronous dispatcher with the expected response type and the caller's listener.
 * Most calls also pass groupId through setGid in addition to, or instead of, a post field.
 */
package com.calverex.sdk.home;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.device.bean.DeviceDpInfoBean;
import com.calverex.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.calverex.smart.android.device.bean.MultiControlBean;
import com.calverex.smart.android.device.bean.MultiControlDevInfoBean;
import com.calverex.smart.android.device.bean.MultiControlLinkBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

import helpers.RequestLogUtil;

import java.util.ArrayList;

public class MultiControlBusiness extends Business {
    public static final String TAG = "MultiControlBusiness";

    /**
     * The groupId argument is sent under the key multiControlId; enableMultiControl below builds
     * the same request against the enable endpoint.
     */
    public void disableMultiControl(long groupId, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams("thing.m.linkage.multi.control.disable", "1.0", true);
        apiParams.putPostData("multiControlId", groupId);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void enableMultiControl(long groupId, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionParams("thing.m.linkage.multi.control.enable", "1.0", true);
        apiParams.putPostData("multiControlId", groupId);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void getMultiControlDevices(long groupId, ResultListener<ArrayList<MultiControlDevInfoBean>> resultListener) {
        ApiParams apiParams = RequestLogUtil.buildSessionParams("thing.m.linkage.dev.list", "3.0", true);
        com.google.android.gms.internal.mlkit_common.a_2.r(groupId, apiParams, "gid", "sourceType", "multiControlGroup");
        apiParams.setGid(groupId);
        asyncArrayList(apiParams, MultiControlDevInfoBean.class, resultListener);
    }

    /**
     * The params are built without a session flag, and setSessionRequire(true) is set afterwards.
     */
    public void getDeviceDpInfos(long groupId, String devId, ResultListener<ArrayList<DeviceDpInfoBean>> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildPostParams("thing.m.linkage.multi.query.i18n", "1.0", "devId", devId);
        apiParams.setGid(groupId);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, DeviceDpInfoBean.class, resultListener);
    }

    public void getDeviceMultiControlRelation(long groupId, String devId, ResultListener<DeviceMultiControlRelationBean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionPostParams("thing.m.linkage.device.multi.datapoint", "1.0", true, "devId", devId);
        apiParams.setGid(groupId);
        asyncRequest(apiParams, DeviceMultiControlRelationBean.class, resultListener);
    }

    /**
     * groupExpr is sent as given; the caller must form the expression string.
     */
    public void saveMultiControl(long groupId, String groupExpr, ResultListener<MultiControlBean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionPostParams("thing.m.linkage.multi.control.save", "1.0", true, "groupExpr", groupExpr);
        apiParams.setGid(groupId);
        asyncRequest(apiParams, MultiControlBean.class, resultListener);
    }

    public void getMultiControlLinks(long groupId, String devId, String dpId, ResultListener<MultiControlLinkBean> resultListener) {
        ThingApiParams apiParams = RequestLogUtil.buildSessionPostParams("thing.m.linkage.multi.control.list", "1.0", true, "devId", devId);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric dpId before
        // asyncRequest runs, so the listener is never called in that case.
        apiParams.putPostData("dpId", Integer.parseInt(dpId));
        apiParams.setGid(groupId);
        asyncRequest(apiParams, MultiControlLinkBean.class, resultListener);
    }
}
