/*
 * Loads a home's devices, groups, meshes, products and relations from the cloud. It packs several
 * named sub-requests into one batch call, then sorts the per-API answers back into result beans.
 * Public entry points build ApiBean requests with the build* helpers and send them through
 * batchInvoke, passing a listener that later calls parseHomeResponses, parseRelationResponses or
 * parseSecondaryResponses on this same instance. Each parser walks the returned ApiResponeBean
 * list, switches on getApi() against the name constants, and delivers one aggregated bean through
 * ResultCallback2. A few single calls use asyncRequest or asyncArrayList directly instead of the
 * batch.
 */
package com.calverex.sdk.home;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.home.bean.DeviceSortResponseBean;
import com.calverex.sdk.home.bean.HomeResponseBean;
import com.calverex.sdk.home.bean.MeshListResponseBean;
import com.calverex.sdk.home.bean.ThingListDataBean;
import com.calverex.sdk.home.bean.ThingLocalDeviceListDataBean;
import com.calverex.sdk.home.bean.ThingRelationListDataBean;
import com.calverex.sdk.home.bean.ThingSecondaryListDataBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.bean.ApiBean;
import com.calverex.smart.android.network.bean.ApiResponeBean;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.device.bean.GroupRespBean;
import com.calverex.smart.sdk.bean.BeaconMeshBean;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import com.calverex.smart.sdk.bean.ShortCutBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The constants below name the sub-APIs. The parsers match getApi() of each batch answer against
 * these same constants, so changing one changes both the request that is sent and the switch case
 * that reads its answer.
 */
public class HomeBusiness extends Business {
    public static final String LOCATION_GET_API = "m.life.location.get";
    public static final String DEVICE_REF_INFO_MY_LIST_API = "m.life.device.ref.info.my.list";

    public static final String GROUP_DEVICE_LIST_API = "m.life.my.group.device.list";
    public static final String GROUP_MESH_LIST_API = "m.life.my.group.mesh.list";
    public static final String GROUP_DEVICE_GROUP_LIST_API = "m.life.my.group.device.group.list";
    public static final String SIG_MESH_LIST_API = "thing.m.device.sig.mesh.list";
    public static final String GROUP_DEVICE_RELATION_LIST_API = "m.life.my.group.device.relation.list";
    public static final String SHARED_DEVICE_LIST_API = "thing.m.my.shared.device.list";
    public static final String SHARED_DEVICE_GROUP_LIST_API = "thing.m.my.shared.device.group.list";
    public static final String GROUP_DEVICE_SORT_LIST_API = "m.life.my.group.device.sort.list";
    @Deprecated
    public static final String PRODUCT_REF_LIST_API = "thing.m.device.product.ref.list";
    public static final String RULE_DEVICE_LIST_API = "thing.m.my.rule.device.list";
    public static final String PRODUCT_EXT_PROP_LIST_API = "m.life.product.ext.prop.list";
    @Deprecated
    public static final String BIZ_PROP_LIST_API = "thing.m.device.biz.prop.list";
    @Deprecated
    public static final String PRODUCT_STANDARD_CONFIG_LIST_API = "m.life.product.standard.config.list";
    public static final String DEVICE_EXT_PROP_LIST_API = "m.life.device.ext.prop.list";
    public static final String PRODUCT_UI_INFO_BATCH_GET_API = "thing.m.product.ui.info.batch.get";
    public static final String LOCAL_DEVICE_LIST_API = "m.life.app.smart.local.device.list";
    /**
     * Holds the difference between the response and request times of the last successful
     * getHomeData batch. HomeDataResultListener writes it from its success callback.
     */
    public long latencyMs;
    /**
     * Holds the same time difference for relation and secondary batches. RelationResultListener
     * and SecondaryResultListener both write it, so it holds the value from whichever finished
     * last.
     */
    public long latencyMsAlt;

    public HomeBusiness() {
        super(null);
    }

    public HomeBusiness(Handler handler) {
        super(handler);
    }

    public long getLatencyMs() {
        return latencyMs;
    }

    public long getLatencyMsAlt() {
        return latencyMsAlt;
    }

    /**
     * Sends eight sub-requests in one batch: sort order, device list, mesh list, device groups,
     * location, product info, shared devices and shared groups. HomeDataResultListener records
     * latencyMs and routes the answers to parseHomeResponses, which matches them by API name
     * rather than by position.
     */
    public void getHomeData(long gId, ResultCallback2<ThingListDataBean> callback) {
        ArrayList<ApiBean> apiBeans = new ArrayList<>();
        // The sort builder takes gid as a String, so the long is concatenated into text here;
        // getDeviceBatch uses String.valueOf for the same conversion.
        apiBeans.add(buildDeviceSortApi("" + gId));
        apiBeans.add(buildDeviceListApi(gId));
        apiBeans.add(buildMeshListApi(gId));
        apiBeans.add(buildDeviceGroupApi(gId));
        apiBeans.add(buildLocationApi(gId));
        apiBeans.add(buildDeviceRefInfoApi(gId));
        apiBeans.add(buildSharedDeviceListApi());
        apiBeans.add(buildSharedGroupListApi());
        batchInvoke(gId, apiBeans, new HomeDataResultListener(this, callback, gId));
    }

    /**
     * Batches only the sort list and the relation list. RelationResultListener records
     * latencyMsAlt and passes the answers to parseRelationResponses.
     */
    public void getRelationList(long gId, ResultCallback2<ThingRelationListDataBean> callback) {
        ArrayList<ApiBean> apiBeans = new ArrayList<>();
        apiBeans.add(buildDeviceSortApi("" + gId));
        apiBeans.add(buildRelationListApi(gId));
        batchInvoke(gId, apiBeans, new RelationResultListener(this, callback, gId));
    }

    /**
     * Keeps the relation answer as raw text and parses the sort answer into DeviceSortResponseBean
     * items; any other API name is ignored. A parse error in one answer is logged and leaves that
     * field at its earlier value. onSuccess is then called unconditionally, so a broken answer
     * yields an empty relation or sort list rather than a failure.
     */
    public final void parseRelationResponses(long gId, ArrayList<ApiResponeBean> beans, ResultCallback2<ThingRelationListDataBean> callback) {
        ThingRelationListDataBean thingRelationListDataBean = new ThingRelationListDataBean();
        String relation = "";
        List<DeviceSortResponseBean> deviceSortResponseBeans = new ArrayList<>();
        for (ApiResponeBean answer : beans) {
            try {
                switch (answer.getApi()) {
                    case GROUP_DEVICE_RELATION_LIST_API:
                        relation = answer.getResult();
                        // A null or empty result becomes "", so setRelation is never given null
                        // from this branch.
                        if (TextUtils.isEmpty(relation)) {
                            relation = "";
                        }
                        break;
                    case GROUP_DEVICE_SORT_LIST_API:
                        deviceSortResponseBeans = (JSON.parseArray(answer.getResult(), DeviceSortResponseBean.class));
                        break;
                }
            } catch (Exception e) {
                L.e("Business", e.getMessage(), e);
            }
        }
        thingRelationListDataBean.setRelation(relation);
        thingRelationListDataBean.setDeviceSortResponseBeanList(deviceSortResponseBeans);
        callback.onSuccess(thingRelationListDataBean);
    }

    /**
     * A lighter refresh that batches only the device list, product info and sort list.
     * ListResultListener sends the answers to the same parseHomeResponses used by getHomeData. The
     * mesh, group and shared fields therefore keep their empty starting values, the home bean
     * stays a freshly built one, and no latency is recorded on this path.
     */
    public void getDeviceBatch(long gId, ResultCallback2<ThingListDataBean> callback) {
        ArrayList<ApiBean> apiBeans = new ArrayList<>();
        apiBeans.add(buildDeviceListApi(gId));
        apiBeans.add(buildDeviceRefInfoApi(gId));
        apiBeans.add(buildDeviceSortApi(String.valueOf(gId)));
        batchInvoke(gId, apiBeans, new ListResultListener(this, callback, gId));
    }

    /**
     * Sends a single request, not a batch: it posts homeId with groupType "homeGroup". The network
     * layer parses the reply into ThingLocalDeviceListDataBean, and LocalDeviceResultListener then
     * pulls the standard configs out of it.
     */
    public void getLocalDeviceList(long homeId, ResultCallback2<ThingLocalDeviceListDataBean> callback) {
        ApiParams params = new ApiParams(LOCAL_DEVICE_LIST_API, "1.1");
        params.setSessionRequire(true);
        params.putPostData("homeId", homeId);
        params.putPostData("groupType", "homeGroup");
        asyncRequest(params, ThingLocalDeviceListDataBean.class, new LocalDeviceResultListener(this, callback));

    }

    /**
     * Fetches the rule device list for gId as an array of DeviceRespBean. parseHomeResponses calls
     * this when the home's role is negative and appends the result to the device list it is about
     * to deliver.
     */
    public void getRuleDeviceList(long gId, ResultListener<ArrayList<DeviceRespBean>> listener){
        ThingApiParams thingApiParams = new ApiParams(RULE_DEVICE_LIST_API, "1.0");
        thingApiParams.setGid(gId);
        thingApiParams.setSessionRequire(true);
        asyncArrayList(thingApiParams, DeviceRespBean.class, listener);
    }

    /**
     * Batches product extension props, device extension props and the relation list.
     * SecondaryResultListener records latencyMsAlt and hands the answers to
     * parseSecondaryResponses.
     */
    public void getSecondaryList(long gId, ResultCallback2<ThingSecondaryListDataBean> callback) {
        ArrayList<ApiBean> apiBeans = new ArrayList<>();
        apiBeans.add(buildProductExtPropApi(gId));
        apiBeans.add(buildDeviceExtPropApi(gId));
        apiBeans.add(buildRelationListApi(gId));
        batchInvoke(gId, apiBeans, new SecondaryResultListener(this, callback, gId));
    }

    /**
     * Builds a ThingSecondaryListDataBean from three kinds of answers. Product extension entries
     * are stamped with the answer's time, and any embedded standard config is moved out into a
     * separate list. Each answer is parsed inside its own try, so a failure in one leaves only
     * that field at its starting value. The callback is skipped when null.
     */
    public final void parseSecondaryResponses(long gId, ArrayList<ApiResponeBean> beans, ResultCallback2<ThingSecondaryListDataBean> callback) {
        List<ProductRefBean> deviceBizPropBeans = new ArrayList<>();
        List<DeviceBizPropBean> deviceBizPropListBeans = new ArrayList<>();
        ArrayList<ProductStandardConfig> productStandardConfigs = new ArrayList<>();
        ThingSecondaryListDataBean secondaryListDataBean = new ThingSecondaryListDataBean();
        String relation = "";
        for (ApiResponeBean answer : beans) {
            try {
                switch (answer.getApi()) {
                    case GROUP_DEVICE_RELATION_LIST_API:
                        relation = answer.getResult();
                        if (TextUtils.isEmpty(relation)) {
                            relation = "";
                        }
                        break;
                    case PRODUCT_EXT_PROP_LIST_API:
                        deviceBizPropBeans = (JSON.parseArray(answer.getResult(), ProductRefBean.class));
                        // A null parse result is replaced by an empty list, so the loop below and
                        // the size log do not throw.
                        if (deviceBizPropBeans == null) {
                            deviceBizPropBeans = new ArrayList<>();
                        }
                        // Example: entry A with a config and entry B without one give
                        // productStandardConfigs = [A's config, carrying A's productId]. Both A
                        // and B leave with a null standardConfig, so the configs are reachable
                        // only through setProductStandardConfigs.
                        for (ProductRefBean d : deviceBizPropBeans) {
                            d.setResptime(answer.getT());
                            /** 标准配网配置赋值 **/
                            if (d.getStandardConfig() != null) {
                                ProductStandardConfig config = d.getStandardConfig();
                                // The config is stored apart from its product below, so the
                                // product id is written onto it first to keep the pairing.
                                config.productId = d.getProductId();
                                productStandardConfigs.add(config);
                            }
                            // This runs for every entry, with or without a config, so no returned
                            // ProductRefBean still holds a standard config.
                            d.setStandardConfig(null);
                        }
                        L.d("Business", "product ref list: " + deviceBizPropBeans.size());
                        break;
                    case DEVICE_EXT_PROP_LIST_API:
                        deviceBizPropListBeans = (JSON.parseArray(answer.getResult(), DeviceBizPropBean.class));
                        if (deviceBizPropListBeans == null) {
                            deviceBizPropListBeans = new ArrayList<>();
                        }
                        L.d("Business", "device biz prop list: " + deviceBizPropListBeans.size());
                        break;
                }
            } catch (Exception e) {
                L.e("Business", e.getMessage(), e);
            }
        }
        secondaryListDataBean.setProductStandardConfigs(productStandardConfigs);
        secondaryListDataBean.setDeviceBizPropBeans(deviceBizPropListBeans);
        secondaryListDataBean.setProductRefBeans(deviceBizPropBeans);
        secondaryListDataBean.setRelation(relation);
        if (callback != null) {
            callback.onSuccess(secondaryListDataBean);
        }
    }

    /**
     * Main aggregator for getHomeData and getDeviceBatch: it parses each answer by API name into
     * its list or bean and delivers one ThingListDataBean. Three cases abort the whole result with
     * onFailure and an early return: an unknown remote failure on the device list, the same
     * failure on product info, and an unsuccessful location answer. Other parse errors are printed
     * and skipped, leaving their fields at the empty values set up here. When the home's role is
     * negative, delivery waits for one extra rule-device request.
     */
    public final void parseHomeResponses(long gId, ArrayList<ApiResponeBean> beans, ResultCallback2<ThingListDataBean> callback) {
        List<DeviceRespBean> deviceBeens = new ArrayList<>();
        // deviceListRef keeps pointing at this first list even after parsing reassigns
        // deviceBeens. It is the list set on the result and later extended with rule devices, so
        // it must stay the same object.
        List<DeviceRespBean> deviceListRef = deviceBeens;
        // The shared variables further down start as these lists. If a shared answer is absent or
        // fails to parse, the result still receives empty lists rather than null.
        List<DeviceRespBean> shareDeviceListRef = new ArrayList<>();
        List<GroupRespBean> shareGroupListRef = new ArrayList<>();
        List<GroupRespBean> groupBeens = new ArrayList<>();
        List<DeviceRespBean> shareDeviceBeens = shareDeviceListRef;
        List<ProductBean> productBeens = new ArrayList<>();
        ArrayList<BlueMeshBean> meshBeens = new ArrayList<>();
        ArrayList<SigMeshBean> sigMeshBeens = new ArrayList<>();
        ArrayList<BeaconMeshBean> beacons = new ArrayList<>();
        List<GroupRespBean> shareGroupBeens = shareGroupListRef;
        ArrayList<DeviceSortResponseBean> deviceSortResponseBeans = new ArrayList<>();
        // temSortBeans is what the result receives; it starts as the empty sort list and is
        // replaced by the parsed sort answer.
        List<DeviceSortResponseBean> temSortBeans = deviceSortResponseBeans;
        HomeResponseBean homeResponseBean = new HomeResponseBean();
        ThingListDataBean thingListDataBean = new ThingListDataBean();
        // No case in this method assigns relation, so the result's relation is "" on this path;
        // getRelationList and getSecondaryList are the calls that fill it.
        String relation = "";
        for (ApiResponeBean answer : beans) {
            try {
                switch (answer.getApi()) {
                    case GROUP_DEVICE_GROUP_LIST_API: {
                        // Groups are parsed only from a successful answer; a failed answer leaves
                        // groupBeens empty.
                        if (answer.isSuccess()) {
                            groupBeens = JSON.parseArray(answer.getResult(), GroupRespBean.class);
                            if (groupBeens == null) {
                                groupBeens = new ArrayList<>();
                            }
                            for (GroupRespBean d : groupBeens) {
                                d.setResptime(answer.getT());
                            }
                        } else {
                            /** 判断用户session是否过期 如果过期需要进行逻辑处理**/
                            if (TextUtils.equals(answer.getErrorCode(), "USER_SESSION_INVALID")
                                    || TextUtils.equals(answer.getErrorCode(), "USER_SESSION_LOSS")) {
                                // This is reached only for the two session error codes. It does
                                // not abort: the rest of the batch is still parsed and delivered
                                // after this call.
                                ThingSmartNetWork.needLogin("request_failure_1");
                            }
                        }
                    }
                    break;
                    case SHARED_DEVICE_GROUP_LIST_API:
                        shareGroupBeens = (JSON.parseArray(answer.getResult(), GroupRespBean.class));
                        if (shareGroupBeens == null) {
                            shareGroupBeens = new ArrayList<>();
                        }
                        for (GroupRespBean d : shareGroupBeens) {
                            d.setResptime(answer.getT());
                        }
                        break;
                    case GROUP_DEVICE_LIST_API:
                        // REMOTE_API_RUN_UNKNOW_FAILED on the device list fails the whole home
                        // load. onFailure is sent when a callback is set, and the method returns,
                        // so later answers are not parsed and onSuccess is never called for this
                        // batch.
                        if (TextUtils.equals(answer.getErrorCode(), "REMOTE_API_RUN_UNKNOW_FAILED")) {
                            if (callback != null) {
                                callback.onFailure(answer.getErrorCode(), answer.getErrorMsg());
                            }
                            return;
                        }
                        deviceBeens = (JSON.parseArray(answer.getResult(), DeviceRespBean.class));
                        if (deviceBeens == null) {
                            deviceBeens = new ArrayList<>();
                        }
                        break;
                    case GROUP_MESH_LIST_API:
                        // One mesh answer carries three arrays, and each non-null array is
                        // flattened into its own list. Blue mesh and sig mesh entries get the
                        // answer's time stamp; beacon entries are added as they are.
                        MeshListResponseBean meshListResponseBean = JSON.parseObject(answer.getResult(), MeshListResponseBean.class);
                        if (meshListResponseBean != null && meshListResponseBean.getMesh() != null) {
                            for (BlueMeshBean d : meshListResponseBean.getMesh()) {
                                d.setResptime(answer.getT());
                                meshBeens.add(d);
                            }
                        }
                        if (meshListResponseBean != null && meshListResponseBean.getSigmesh() != null) {
                            for (SigMeshBean d : meshListResponseBean.getSigmesh()) {
                                d.setResptime(answer.getT());
                                sigMeshBeens.add(d);
                            }
                        }
                        if (meshListResponseBean != null && meshListResponseBean.getBeacon() != null) {
                            beacons.addAll(meshListResponseBean.getBeacon());
                        }
                        break;
                    case GROUP_DEVICE_SORT_LIST_API:
                        // Replaces the empty default with the parsed sort array as is.
                        temSortBeans = (JSON.parseArray(answer.getResult(), DeviceSortResponseBean.class));
                        break;
                    case DEVICE_REF_INFO_MY_LIST_API:
                        // Product info follows the same abort rule as the device list: an unknown
                        // remote failure ends the load with onFailure.
                        if (TextUtils.equals(answer.getErrorCode(), "REMOTE_API_RUN_UNKNOW_FAILED")) {
                            if (callback != null) {
                                callback.onFailure(answer.getErrorCode(), answer.getErrorMsg());
                            }
                            return;
                        }
                        productBeens = (JSON.parseArray(answer.getResult(), ProductBean.class));
                        if (productBeens == null) {
                            productBeens = new ArrayList<>();
                        }
                        for (ProductBean d : productBeens) {
                            d.setResptime(answer.getT());
                            ShortCutBean sb = d.getShortcut();
                            // When a product's shortcut lists exactly one switch dp, that dp is
                            // also copied into the single switchDp field. Example: switchDps [1]
                            // sets switchDp to 1, while [1, 2] or an empty list leaves switchDp
                            // untouched.
                            if (sb != null && (sb.getSwitchDps() != null && sb.getSwitchDps().size() == 1)) {
                                sb.setSwitchDp(sb.getSwitchDps().get(0));

                            }
                        }
                        L.d("Business", "product list: " + productBeens.size());
                        break;
                    case LOCATION_GET_API:
                        // Location must both report success and carry no error code. Anything else
                        // fails the whole load with onFailure and returns, dropping the lists
                        // already parsed.
                        if (answer.success && (TextUtils.isEmpty(answer.getErrorCode()))) {
                            homeResponseBean = JSON.parseObject(answer.getResult(), HomeResponseBean.class);
                            // A null parse becomes an empty bean, so the role check after the loop
                            // has an object to read.
                            if (homeResponseBean == null) {
                                homeResponseBean = new HomeResponseBean();
                            } else {
                                /** 兼容处理managementStatus值不存在的情况 默认设置为true **/
                                if (!homeResponseBean.isManagmentStatus() && !answer.getResult().contains("managementStatus")) {
                                    L.e("Business", "managementStatus no val");
                                    homeResponseBean.setManagmentStatus(true);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(answer.getErrorCode(), answer.getErrorMsg());
                            }
                            return;
                        }
                        break;
                    case SHARED_DEVICE_LIST_API:
                        shareDeviceBeens = (JSON.parseArray(answer.getResult(), DeviceRespBean.class));
                        if (shareDeviceBeens == null) {
                            shareDeviceBeens = new ArrayList<>();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // deviceBeens and deviceListRef are the same list unless parsing replaced deviceBeens. In
        // that case the parsed devices are copied into deviceListRef, so the result holds the list
        // that rule devices may later join. Example: 3 parsed devices give deviceListRef 3
        // entries, and 2 rule devices would make the delivered list 5.
        if (!deviceBeens.isEmpty()) {
            deviceListRef.addAll(deviceBeens);
        }
        thingListDataBean.setDeviceRespBeen(deviceListRef);
        thingListDataBean.setGroupBeen(groupBeens);
        thingListDataBean.setMeshBeen(meshBeens);
        thingListDataBean.setSigMeshBeen(sigMeshBeens);
        thingListDataBean.setBeacons(beacons);
        thingListDataBean.setProductBeen(productBeens);
        thingListDataBean.setDeviceRespShareList(shareDeviceBeens);
        thingListDataBean.setGroupRespShareList(shareGroupBeens);
        thingListDataBean.setHomeResponseBean(homeResponseBean);
        thingListDataBean.setRelation(relation);
        thingListDataBean.setDeviceSortResponseBeans(temSortBeans);
        // A negative role triggers getRuleDeviceList before delivery. On success or failure,
        // onSuccess carries the same bean; rule devices are appended to deviceListRef only on a
        // non-empty success. The bean is already populated, so appending to that shared list
        // changes what the caller receives.
        if (homeResponseBean != null && homeResponseBean.getRole() < 0) {
            getRuleDeviceList(gId, new ResultListener<ArrayList<DeviceRespBean>>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<DeviceRespBean> deviceRespBeens, String errorMessage) {
                    callback.onSuccess(thingListDataBean);
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<DeviceRespBean> deviceRespBeens, String errorMessage) {
                    if (deviceRespBeens != null && !deviceRespBeens.isEmpty()) {
                        deviceListRef.addAll(deviceRespBeens);
                    }
                    callback.onSuccess(thingListDataBean);
                }
            });
        } else {
            callback.onSuccess(thingListDataBean);
        }
    }

    /**
     * Builds the product extension sub-request read by parseSecondaryResponses. gid goes both into
     * the body and onto the params through setGid.
     */
    public final ApiBean buildProductExtPropApi(long gid) {
        ThingApiParams thingApiParams = new ApiParams(PRODUCT_EXT_PROP_LIST_API, "1.1");
        thingApiParams.putPostData("gid", gid);
        thingApiParams.setGid(gid);
        thingApiParams.setSessionRequire(true);
        return new ApiBean(thingApiParams);
    }

    @Deprecated
    public ApiBean buildProductStandardConfigApi(long gid) {
        ThingApiParams thingApiParams = new ApiParams(PRODUCT_STANDARD_CONFIG_LIST_API, "1.1");
        thingApiParams.setGid(gid);
        thingApiParams.putPostData("gid", gid);
        thingApiParams.setSessionRequire(true);
        return new ApiBean(thingApiParams);
    }

    /**
     * Builds the product info sub-request read by parseHomeResponses. It also posts zigbeeGroup
     * true and, unlike the extension prop builders, does not call setGid.
     */
    public final ApiBean buildDeviceRefInfoApi(long gid) {
        ThingApiParams thingApiParams = new ApiParams(DEVICE_REF_INFO_MY_LIST_API, "7.2");
        thingApiParams.putPostData("gid", gid);
        thingApiParams.setSessionRequire(true);
        thingApiParams.putPostData("zigbeeGroup", true);
        return new ApiBean(thingApiParams);
    }


    /**
     * Builds the device extension sub-request read by parseSecondaryResponses, with gid both
     * posted and set on the params.
     */
    public ApiBean buildDeviceExtPropApi(Long gid) {
        ThingApiParams thingApiParams = new ApiParams(DEVICE_EXT_PROP_LIST_API, "1.2");
        thingApiParams.putPostData("gid", gid);
        thingApiParams.setSessionRequire(true);
        thingApiParams.setGid(gid);
        return new ApiBean(thingApiParams);
    }

    /**
     * Builds the location sub-request. Unlike the other builders, it does not call
     * setSessionRequire.
     */
    public ApiBean buildLocationApi(long gId) {
        ThingApiParams thingApiParams = new ApiParams(LOCATION_GET_API, "3.4");
        thingApiParams.putPostData("gid", gId);
        return new ApiBean(thingApiParams);
    }

    public final ApiBean buildDeviceListApi(long gId) {
        ThingApiParams thingApiParams = new ApiParams(GROUP_DEVICE_LIST_API, "2.2");
        thingApiParams.putPostData("gid", gId);
        thingApiParams.setSessionRequire(true);
        return new ApiBean(thingApiParams);
    }

    public final ApiBean buildMeshListApi(long gId) {
        ThingApiParams thingApiParams = new ApiParams(GROUP_MESH_LIST_API, "3.1");
        thingApiParams.putPostData("gid", gId);
        thingApiParams.setSessionRequire(true);
        return new ApiBean(thingApiParams);
    }

    public final ApiBean buildDeviceGroupApi(long gId) {
        ThingApiParams thingApiParams = new ApiParams(GROUP_DEVICE_GROUP_LIST_API, "4.3");
        thingApiParams.putPostData("gid", gId);
        thingApiParams.setSessionRequire(true);
        return new ApiBean(thingApiParams);
    }

    public final ApiBean buildRelationListApi(long gId) {
        ThingApiParams thingApiParams = new ApiParams(GROUP_DEVICE_RELATION_LIST_API, "3.2");
        thingApiParams.putPostData("gid", gId);
        thingApiParams.setSessionRequire(true);
        return new ApiBean(thingApiParams);
    }

    /**
     * The shared device and shared group builders put no gid into their bodies.
     */
    public final ApiBean buildSharedDeviceListApi() {
        ApiParams params = new ApiParams(SHARED_DEVICE_LIST_API, "3.2");
        params.setSessionRequire(true);
        return new ApiBean(params);
    }

    public final ApiBean buildSharedGroupListApi() {
        ApiParams params = new ApiParams(SHARED_DEVICE_GROUP_LIST_API, "3.0");
        params.setSessionRequire(true);
        return new ApiBean(params);
    }

    /**
     * gid arrives here as text and is posted as a String, unlike the long used by the other
     * builders.
     */
    public final ApiBean buildDeviceSortApi(String gid) {
        ThingApiParams params = new ApiParams(GROUP_DEVICE_SORT_LIST_API, "2.1");
        params.putPostData("gid", gid);
        params.setSessionRequire(true);
        return new ApiBean(params);
    }

    /**
     * Wraps the given sub-requests into one thing.m.api.batch.invoke call. The ApiBean list goes
     * into the apis body field, gid is both posted and set on the params, and the reply is parsed
     * as an array of ApiResponeBean that the listener receives.
     */
    public void batchInvoke(long gid, List<ApiBean> apis, ResultListener<ArrayList<ApiResponeBean>> listener) {
        ThingApiParams params = new ApiParams("thing.m.api.batch.invoke", "1.0");
        params.putPostData("apis", apis);
        // The batch is serialized to JSON for the debug log only when logging is enabled, so the
        // serialization is skipped otherwise.
        if (L.getLogStatus()) {
            L.d("Business", "apiBatch: " + com.alibaba.fastjson.JSON.toJSONString(apis));
        }
        params.putPostData("gid", gid);
        params.setGid(gid);
        params.setSessionRequire(true);
        this.asyncArrayList(params, ApiResponeBean.class, listener);
    }

    @Deprecated
    public void getProductRefs(ArrayList<String> productIds, long gid, ResultListener<ArrayList<ProductRefBean>> operation) {
        ThingApiParams params = new ApiParams(PRODUCT_REF_LIST_API, "1.0");
        params.setGid(gid);
        if (productIds == null || productIds.size() > 0) {
            params.putPostData("productIds", com.alibaba.fastjson.JSON.toJSONString(productIds));
        }
        params.putPostData("gid", gid);
        params.setSessionRequire(true);
        this.asyncArrayList(params, ProductRefBean.class, operation);
    }

    @Deprecated
    public void getBizPropListAsync(Long gid, final ResultListener<ArrayList<DeviceBizPropBean>> operation) {
        ThingApiParams params = new ApiParams(BIZ_PROP_LIST_API, "1.0");
        params.setSessionRequire(true);
        params.setGid(gid);
        params.putPostData("gid", gid);
        this.asyncArrayList(params, DeviceBizPropBean.class, operation);
    }

    /**
     * 批量获取产品面板信息
     */
    public void getProductPanelInfo(long gid, List<String> pids, final ResultListener<ArrayList<ProductPanelInfoBean>> operation) {
        // A null pids list is replaced by an empty one, so the body always carries a JSON array
        // string, "[]" in that case.
        if (null == pids)
            pids = new ArrayList<>();
        ThingApiParams params = new ApiParams(PRODUCT_UI_INFO_BATCH_GET_API, "1.0");
        params.putPostData("pids", com.alibaba.fastjson.JSON.toJSONString(pids));
        params.putPostData("gid", gid);
        params.setSessionRequire(true);
        this.asyncArrayList(params, ProductPanelInfoBean.class, operation);
    }

    /**
     * 标准设备
     */
    @Deprecated
    public void getProductStandardConfigs(long gid, final ResultListener<ArrayList<ProductStandardConfig>> operation) {
        ThingApiParams params = new ApiParams(PRODUCT_STANDARD_CONFIG_LIST_API, "1.1");
        params.setGid(gid);
        params.putPostData("gid", gid);
        params.setSessionRequire(true);
        this.asyncArrayList(params, ProductStandardConfig.class, operation);
    }
}
