/*
 * Fetches product information for a multi-mode activation target and caches it under that target's
 * identifiers. After the device has joined, it uses the cache to emit a statistics event comparing
 * the product id fetched beforehand with the joined device's product id. getProductInfo fills
 * macProductInfo, and checkPid reads it, so the comparison has a pre-fetch product id only if a
 * getProductInfo query succeeded first. Both calls are gated by isNeedRequest and do nothing once
 * the current time passes a fixed cutoff. getProductInfoWithCallback runs the same query with no
 * gate and no caching and hands the result to the caller.
 */
package com.calverex.sdk.config.service.activator;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.hardware.TaskHelper;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.log.IThingLogPlugin;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum MultiModeCheckPid {

    INSTANCE;

    private static final String TAG = "Act_MultiModeCheckPid";

    /**
     * One package can sit here under up to three keys at once: its converted mac, its converted
     * address and its uuid.
     */
    private final Map<String, MultiModeActivatorPackage> macProductInfo = new ConcurrentHashMap<>();

    private final TaskHelper configBusiness = new TaskHelper();

    /**
     * Looked up once when the enum is initialised. If no log plugin is registered, checkPidStat
     * sends no event and writes no summary.
     */
    private final IThingLogPlugin mIThingLogPlugin= PluginManager.service(IThingLogPlugin.class);;

    /**
     * 存储多模配网信息，按 mac、address 和 uuid 分别保存
     */
    private void putMultiModeActivatorPackage(MultiModeActivatorPackage multiModeActivatorPackage) {
        if (multiModeActivatorPackage == null) {
            L.e(TAG, "putMultiModeActivatorPackage error, multiModeActivatorPackage is null. ");
            return;
        }

        MultiModeActivatorBean multiModeActivatorBean = multiModeActivatorPackage.multiModeActivatorBean;

        if (multiModeActivatorBean == null) {
            L.e(TAG, "putMultiModeActivatorPackage error, multiModeActivatorBean is null. ");
            return;
        }
        // Stores the same package under every identifier that is present, so a lookup by any one
        // of them finds it. A later package sharing a key replaces the earlier one under that key
        // only.
        if (!TextUtils.isEmpty(multiModeActivatorBean.mac)) {
            String mac = ThingBleUtil.convertMac(multiModeActivatorBean.mac);
            L.i(TAG, "putMultiModeActivatorPackage " + "mac:" +  mac);
            macProductInfo.put(mac, multiModeActivatorPackage);
        }
        if (!TextUtils.isEmpty(multiModeActivatorBean.address)) {
            String address = ThingBleUtil.convertMac(multiModeActivatorBean.address);
            L.i(TAG, "putMultiModeActivatorPackage " + "address:" + address);
            macProductInfo.put(address, multiModeActivatorPackage);
        }
        // getUuid falls back to the device cache when the bean has no uuid of its own, and it is
        // called a second time to get the key.
        if (!TextUtils.isEmpty(getUuid(multiModeActivatorBean))) {
            String uuid = getUuid(multiModeActivatorBean);
            L.i(TAG, "putMultiModeActivatorPackage " + "uuid:" +  uuid);
            macProductInfo.put(uuid, multiModeActivatorPackage);
        }
    }


    public void checkPid(DeviceBean deviceBean) {

        // The time gate is checked before the null check, so after the cutoff every call only logs
        // and returns.
        if (!isNeedRequest()) {
            L.e(TAG, "The statute of limitations has expired！");
            return;
        }

        if (deviceBean == null) {
            return;
        }

        // May be null when nothing was cached. checkPidStat still runs and reports empty pre-fetch
        // values.
        MultiModeActivatorPackage multiModeActivatorPackage = getMultiModeActivatorPackageByDeviceBean(deviceBean);

        checkPidStat(deviceBean, multiModeActivatorPackage);

    }

    /**
     * 判断是否需要请求
     */
    private boolean isNeedRequest() {

        //北京时间2024-05-01 00:00:00.0
        long startTime = 1714492800000L;
        long currentTimeMillis = System.currentTimeMillis();
        L.i(TAG, "isNeedRequest,currentTimeMillis:"+currentTimeMillis);
        // Passes up to and including the cutoff instant and fails from then on, so startTime acts
        // as an end point, not a start.
        return  currentTimeMillis <= startTime ;
    }

    private void checkPidStat(DeviceBean deviceBean, MultiModeActivatorPackage multiModeActivatorPackage) {
        // Values start as empty strings, so a missing bean or package still produces an event,
        // only with blank fields.
        String name = "";
        String mac = "";
        String configPid = "";
        String preName = "";
        String prePid = "";
        String scanProductId = "";
        String uuid = "";
        String devId = "";
        if (deviceBean != null) {
            devId = deviceBean.devId;
            mac = deviceBean.getMac();
            configPid = deviceBean.getProductId();
            name = deviceBean.getName();
            uuid = deviceBean.getUuid();
            L.i(TAG, "checkPidStat, deviceBean is not null, "
                    + "devId:" + devId
                    + ", mac:" + mac
                    + ", configPid:" + configPid
                    + ",configName:" + name
                    + ", uuid:" + uuid);
        } else {
            L.e(TAG, "checkPidStat, deviceBean is null");
        }
        if (multiModeActivatorPackage != null) {
            L.i(TAG, "checkPidStat, multiModeActivatorPackage is not null");
            ConfigProductInfoBean configProductInfoBean = multiModeActivatorPackage.configProductInfoBean;
            if (configProductInfoBean != null) {
                prePid = configProductInfoBean.getProductId();
                preName = configProductInfoBean.getName();
                L.i(TAG, "checkPidStat, configProductInfoBean is not null, "
                        + "prePid:" + prePid
                        + ", preName:" + preName);
            } else {
                L.e(TAG, "checkPidStat, configProductInfoBean is null");
            }

            MultiModeActivatorBean multiModeActivatorBean = multiModeActivatorPackage.multiModeActivatorBean;
            if (multiModeActivatorBean != null) {
                ScanDeviceBean scanDeviceBean = multiModeActivatorBean.getScanDeviceBean();
               if (scanDeviceBean!=null) {
                   scanProductId = scanDeviceBean.getProductId();
               }
               // The product id from the scan result is preferred. The bean's own productId is
               // used when there is no scan bean or its id is empty.
               if (TextUtils.isEmpty(scanProductId)) {
                   scanProductId = multiModeActivatorBean.productId;
               }
                L.i(TAG, "checkPidStat, multiModeActivatorBean is not null, "
                        + "scanProductId:" + scanProductId);

            } else {
                L.e(TAG, "checkPidStat, multiModeActivatorBean is null");
            }

        }
        boolean isPidEquals = false;
        // Both ids must be non-empty and equal. Two empty ids give false, as do "p1" and "p2";
        // only "p1" against "p1" gives true.
        if (!TextUtils.isEmpty(prePid)
                && !TextUtils.isEmpty(configPid)
                && TextUtils.equals(prePid, configPid)) {
            isPidEquals = true;
        }

        if (mIThingLogPlugin != null) {

            Map<String, Object> logMap = new HashMap<>();
            logMap.put("devId", devId);
            logMap.put("mac", mac);
            logMap.put("scanProductId", scanProductId);
            logMap.put("uuid", uuid);
            logMap.put("prePid", prePid);
            logMap.put("preName", preName);
            logMap.put("configPid", configPid);
            logMap.put("configName", name);
            logMap.put("isPidEquals", isPidEquals);

            // The event carries all nine values whether or not the ids match.
            mIThingLogPlugin.event("thing_0a7pprozbmvlor3tcgyhtj7bm07tkklm", logMap);

            // Builds a multi-line log entry with the same values as the event, one per line.
            StringBuilder stringBuilder = new StringBuilder();
            String enter = "\n";
            stringBuilder.append("checkPidStat, ").append(enter)
                    .append("devId:").append(devId).append(", ").append(enter)
                    .append("mac:").append(mac).append(", ").append(enter)
                    .append("configPid:").append(configPid)
                    .append(",").append(enter).append("configName:").append(name)
                    .append(",").append(enter).append("isPidEquals:").append(isPidEquals).append(",").append(enter)
                    .append("scanProductId:").append(scanProductId).append(",").append(enter)
                    .append("uuid:").append(uuid).append(",").append(enter)
                    .append("prePid:").append(prePid).append(",").append(enter)
                    .append("preName :").append(preName)
                    .append("");
            L.i(TAG, stringBuilder.toString());
        }


    }

    /**
     * 从内存中获取多模信息
     */
    private MultiModeActivatorPackage getMultiModeActivatorPackageByDeviceBean(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return null;
        }

        // An empty cache skips the uuid lookup and the mac conversion.
        if (macProductInfo.isEmpty()) {
            return null;
        }

        // The uuid is tried first and the converted mac second. A package stored only under an
        // address is found only if the device's converted mac equals that key.
        String uuid = deviceBean.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            MultiModeActivatorPackage multiModeActivatorPackage = macProductInfo.get(uuid);
            if (multiModeActivatorPackage != null) {
                return multiModeActivatorPackage;
            }
        }
        String mac = deviceBean.getMac();
        if (!TextUtils.isEmpty(mac)) {
            mac = ThingBleUtil.convertMac(mac);
            if (!TextUtils.isEmpty(mac)) {
                // A miss here returns null straight from the map.
                return macProductInfo.get(mac);
            }
        }

        return null;
    }

    public void getProductInfo(MultiModeActivatorBean multiModeActivatorBean) {
        if (multiModeActivatorBean == null) {
            return;
        }

        // Queries only while the gate is open and when none of the bean's three identifiers is
        // cached yet, so one successful fetch stops repeat queries for that device. A failed fetch
        // stores nothing, so a later call queries again.
        if (isNeedRequest() &&
                macProductInfo.get(getUuid(multiModeActivatorBean)) == null &&
                macProductInfo.get(ThingBleUtil.convertMac(multiModeActivatorBean.mac)) == null &&
                macProductInfo.get(ThingBleUtil.convertMac(multiModeActivatorBean.address)) == null
                ) {

            // 如果流程过程中调用queryProductInfo失败，则不会重试；
            configBusiness.queryProductInfo(multiModeActivatorBean.productId, getUuid(multiModeActivatorBean),
                    getMacAddress(multiModeActivatorBean),
                    new Business.ResultListener<ConfigProductInfoBean>() {
                        @Override
                        public void onFailure(BusinessResponse businessResponse, ConfigProductInfoBean productInfoBean, String apiName) {
                            L.i(TAG, "getProductInfo onFailure");
                        }

                        @Override
                        public void onSuccess(BusinessResponse businessResponse, ConfigProductInfoBean productInfoBean, String apiName) {
                            L.i(TAG, "getProductInfo onSuccess");
                            // Pairs the request bean with the server's product info and stores the
                            // pair under every identifier the bean has.
                            putMultiModeActivatorPackage(new MultiModeActivatorPackage(multiModeActivatorBean, productInfoBean));

                        }
                    });
        }
    }

    public void getProductInfoWithCallback(MultiModeActivatorBean multiModeActivatorBean, IThingDataCallback<ConfigProductInfoBean> callback) {
        if (multiModeActivatorBean == null || callback == null) {
            return;
        }

        // Always sends the query, with no time gate and no cache check, and never writes to
        // macProductInfo.
        configBusiness.queryProductInfo(multiModeActivatorBean.productId, getUuid(multiModeActivatorBean),
                getMacAddress(multiModeActivatorBean),
                new Business.ResultListener<ConfigProductInfoBean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, ConfigProductInfoBean productInfoBean, String apiName) {
                        L.e(TAG, "getProductInfo onFailure");
                        // A failure without a response object is reported with an empty error
                        // code.
                        if (businessResponse != null) {
                            callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                        } else {
                            callback.onError("", "businessResponse is null");
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, ConfigProductInfoBean productInfoBean, String apiName) {
                        L.i(TAG, "getProductInfo onSuccess");
                        // A successful reply with a null body is reported as an error.
                        if (productInfoBean != null) {
                            callback.onSuccess(productInfoBean);
                        } else {
                            callback.onError("", "productInfoBean is null");
                        }
                    }
                });
    }


    private String getMacAddress(MultiModeActivatorBean multiModeActivatorBean) {
        if (multiModeActivatorBean == null) {
            return "";
        }
        // The address is preferred over the mac. Either one is sent without colons and in lower
        // case.
        if (!TextUtils.isEmpty(multiModeActivatorBean.address)) {
            return toLowMacAddress(multiModeActivatorBean.address);
        }
        if (!TextUtils.isEmpty(multiModeActivatorBean.mac)) {
            return toLowMacAddress(multiModeActivatorBean.mac);
        }
        return "";
    }

    /**
     * The bean's uuid is used first. Otherwise the uuid comes from the device cache by devId, and
     * the result is null when the device plugin is not registered.
     */
    private String getUuid(MultiModeActivatorBean multiModeActivatorBean) {
        if (!TextUtils.isEmpty(multiModeActivatorBean.uuid)) {
            return multiModeActivatorBean.uuid;
        }
        IThingDevicePlugin thingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (thingDevicePlugin == null) {
            return null;
        }
        return thingDevicePlugin.newThingDeviceDataCacheManager().getDev(multiModeActivatorBean.devId).getUuid();
    }

    public static String toLowMacAddress(String mac) {
        // Example: "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". The argument must be non-null, and
        // the callers here check for empty input first.
        return mac.replace(":", "").toLowerCase();
    }

    /**
     * Pairs the activation request bean with the product info returned for it. Both are final, so
     * a cached entry never changes after it is stored.
     */
    public static class MultiModeActivatorPackage {
        public final MultiModeActivatorBean multiModeActivatorBean;
        public final ConfigProductInfoBean configProductInfoBean;

        public MultiModeActivatorPackage(MultiModeActivatorBean multiModeActivatorBean, ConfigProductInfoBean configProductInfoBean) {
            this.multiModeActivatorBean = multiModeActivatorBean;
            this.configProductInfoBean = configProductInfoBean;
        }
    }
 }
