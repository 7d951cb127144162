/*
 * Keeps a process-wide record of device connection reporting and of the cached cloud online flag.
 * startReportOnlineStatus adds each device id once to a pending list, and a repeating timer posts
 * to the main thread every 2 seconds to send the pending ids as one JSON array, removing them on
 * success and stopping itself when the list is empty. Both behaviours depend on a JSON control
 * string loaded by reflection: enable_connect_report gates reporting, and enable_online_overwrite
 * turns on timestamp-based resolution of the online flag in the two updateDevCloudOnline
 * overloads.
 */
package com.calverex.sdk.device.analysis;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.device.DeviceCache;
import com.calverex.sdk.device.DeviceBusiness;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.interior.device.bean.DeviceRespBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public enum ConnectStatusManager {
    INSTANCE;

    private static final String TAG = "ConnectStatusManager";
    /**
     * Guards startTimer so a second timer is not scheduled while one runs; reset when the pending
     * list drains or the cache is cleared.
     */
    private boolean isReporting;
    private DeviceBusiness mDeviceBusiness;
    /**
     * Ids waiting to be sent; copy-on-write because callers append to it while the network
     * callback trims it.
     */
    private List<String> reportDevLists;
    /**
     * Ids already queued for reporting; isNeedReport uses it to skip repeat reports until the id
     * is removed or the list is cleared.
     */
    private List<String> mConnectStatusList = new ArrayList();
    private Timer mReportTimer = null;
    private final long LOOP_DURATION = 2000;
    private String sdkControlConfig = null;

    ConnectStatusManager() {
        this.isReporting = false;
        this.reportDevLists = new CopyOnWriteArrayList();
        // Config loads once here; getSdkControlConfig retries the load while the result is empty.
        loadConfig();
    }

    private boolean enableConnectReport() {
        // Goes through getSdkControlConfig, so an empty config triggers one more reflective load.
        String sdkControlConfig = INSTANCE.getSdkControlConfig();
        if (TextUtils.isEmpty(sdkControlConfig)) {
            return false;
        }
        try {
            JSONObject config = JSON.parseObject(sdkControlConfig);
            // A missing key, null parse result or malformed JSON all disable reporting; a present
            // key with a null value throws on unboxing and is caught, also giving false.
            if (config != null && config.containsKey("enable_connect_report")) {
                return config.getBoolean("enable_connect_report").booleanValue();
            }
        } catch (Throwable unused) {
        }
        return false;
    }

    private void loadConfig() {
        try {
            // Resolved by reflection, so if the class is absent the exception is logged and
            // sdkControlConfig keeps its previous value; path is called statically and valueString
            // defaults to an empty string.
            Class<?> cls = Class.forName("com.calverex.smart.android.tangram.api.ThingConfig");
            Object controlConfig = cls.getMethod("path", String.class).invoke(null, "sdk:control");
            String configValue = (String) cls.getMethod("valueString", String.class, String.class).invoke(controlConfig, "dp_buried", "");
            L.i(TAG, "loadConfig value :" + configValue);
            this.sdkControlConfig = configValue;
        } catch (Exception e) {
            L.e(TAG, "loadConfig error :" + e);
        }
        // Logged on both the success and the failure path.
        L.i(TAG, "create default config");
    }

    private void reportConnectStatus() {
        // An empty pending list ends the cycle: the timer is cancelled and isReporting reset, so
        // the next startReportOnlineStatus schedules a new one.
        if (this.reportDevLists.isEmpty()) {
            this.isReporting = false;
            Timer timer = this.mReportTimer;
            if (timer != null) {
                timer.cancel();
                return;
            }
            return;
        }
        L.i(TAG, "connectStatusReport,start report reportDevLists size= " + this.reportDevLists.size());
        if (this.mDeviceBusiness == null) {
            this.mDeviceBusiness = new DeviceBusiness();
        }
        // Snapshot so ids added while the request is in flight are not in this batch. Example:
        // pending [a, b] sends ["a","b"]; if c is added meanwhile, success removes a and b and
        // leaves [c] for the next tick.
        final List arrayList = new ArrayList(this.reportDevLists);
        final String devIds = JSON.toJSONString(arrayList);
        this.mDeviceBusiness.reportConnectDevices(devIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean result, String apiName) {
                // On failure nothing is removed, so the same ids are sent again on the next tick.
                L.e(ConnectStatusManager.TAG, "connectStatusReport onFailure,devIds = " + devIds + " code = " + businessResponse.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean result, String apiName) {
                ConnectStatusManager.this.reportDevLists.removeAll(arrayList);
                L.i(ConnectStatusManager.TAG, "connectStatusReport onSuccess,devIds = " + devIds + " unreported size: " + ConnectStatusManager.this.reportDevLists.size());
            }
        });
    }

    private void startTimer() {
        if (this.isReporting) {
            return;
        }
        this.isReporting = true;
        Timer timer = new Timer();
        this.mReportTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread; posting moves each report onto the main
                // thread.
                MainThreadPoster.INSTANCE.post(new Runnable() {
                    @Override
                    public void run() {
                        ConnectStatusManager.this.reportConnectStatus();
                    }
                });
            }
        }, 2000L, 2000L);
    }

    /**
     * Empties the dedupe list so devices can be reported again, drops the business object and
     * stops the timer; with an already empty list it returns before touching the timer.
     * reportDevLists is kept, so unsent ids go out once a new timer starts.
     */
    public void clearConnectCacheStatus() {
        List<String> list = this.mConnectStatusList;
        if (list == null || list.isEmpty()) {
            return;
        }
        L.i(TAG, "clearStatus " + this.mConnectStatusList.size());
        this.mConnectStatusList.clear();
        DeviceBusiness deviceBusiness = this.mDeviceBusiness;
        if (deviceBusiness != null) {
            this.mDeviceBusiness = null;
        }
        Timer timer = this.mReportTimer;
        if (timer != null) {
            timer.cancel();
            this.mReportTimer = null;
            this.isReporting = false;
        }
    }

    public String getSdkControlConfig() {
        if (TextUtils.isEmpty(this.sdkControlConfig)) {
            loadConfig();
        }
        return this.sdkControlConfig;
    }

    /**
     * True for an id not yet recorded while enable_connect_report is true; a recorded id gives
     * false until removed or cleared.
     */
    public boolean isNeedReport(String devId) {
        if (!enableConnectReport()) {
            return false;
        }
        if (this.mConnectStatusList == null) {
            this.mConnectStatusList = new ArrayList();
        }
        return this.mConnectStatusList.isEmpty() || !this.mConnectStatusList.contains(devId);
    }

    public void recordStatus(String devId) {
        if (this.mConnectStatusList == null) {
            this.mConnectStatusList = new ArrayList();
        }
        this.mConnectStatusList.add(devId);
    }

    /**
     * Removes one recorded occurrence so that device can be reported again; null, empty or
     * unrecorded ids are ignored.
     */
    public void removeDevConnectCacheStatus(String devId) {
        List<String> list = this.mConnectStatusList;
        if (list == null || list.isEmpty() || TextUtils.isEmpty(devId) || !this.mConnectStatusList.contains(devId)) {
            return;
        }
        L.i(TAG, "removeDevConnectCacheStatus " + devId);
        this.mConnectStatusList.remove(devId);
    }

    public void startReportOnlineStatus(String devId, int from) {
        ConnectStatusManager connectStatusManager = INSTANCE;
        // The dedupe check comes before the add, so repeated calls for one id put it in the
        // pending list only once until its record is removed.
        if (!connectStatusManager.isNeedReport(devId)) {
            L.i(TAG, "connectStatusReport It has already been reported during the app declaration period and will not be reported again. " + devId);
            return;
        }
        this.reportDevLists.add(devId);
        L.i(TAG, "connectStatusReport,devId = " + devId + ",from = " + from);
        connectStatusManager.recordStatus(devId);
        startTimer();
    }

    /**
     * Applies an online flag stamped with timestamp to the cache. Without the overwrite flag or a
     * DeviceBizPropBean, the flag is applied unconditionally. Otherwise a changed flag is applied
     * only when timestamp is newer than the stored time. Example: with a stored time of 5000, timestamp = 4000
     * is ignored, and timestamp = 6000 is applied and stored.
     */
    public void updateDevCloudOnline(String devId, boolean online, long timestamp) {
        // Only the cached bean is changed; nothing happens when the device is not cached.
        DeviceRespBean devRespBean = DeviceCache.getInstance().getDevRespBean(devId);
        if (devRespBean == null) {
            L.e(TAG, "[updateDevCloudOnline] cacheDevRespBean is empty, devId: " + devId);
            return;
        }
        String sdkControlConfig = INSTANCE.getSdkControlConfig();
        if (TextUtils.isEmpty(sdkControlConfig)) {
            L.i(TAG, "[updateDevCloudOnline] sdkControlConfig is empty, directly updates the cache online status.");
            devRespBean.setCloudOnline(online);
            return;
        }
        JSONObject config = JSON.parseObject(sdkControlConfig);
        // Timestamp resolution needs enable_online_overwrite set to true; a missing key or false
        // value sets the flag directly.
        if (config == null || !config.containsKey("enable_online_overwrite") || !config.getBoolean("enable_online_overwrite").booleanValue()) {
            L.i(TAG, "[updateDevCloudOnline] enable_online_overwrite is false, directly updates the cache online status.");
            devRespBean.setCloudOnline(online);
            return;
        }
        DeviceBizPropBean deviceBizPropBean = devRespBean.getDeviceBizPropBean();
        if (deviceBizPropBean == null) {
            L.w(TAG, "[updateDevCloudOnline] DeviceBizPropBean is empty, directly updates the cache online status.");
            devRespBean.setCloudOnline(online);
            return;
        }
        long cloudConnectLastUpdateTime = deviceBizPropBean.getCloudConnectLastUpdateTime();
        try {
            // When the flag is unchanged, the stored time is set to timestamp even if timestamp is older.
            if (devRespBean.isCloudOnline() == online) {
                L.w(TAG, "[updateDevCloudOnline] no need update " + devId);
                deviceBizPropBean.setCloudConnectLastUpdateTime(timestamp);
                return;
            }
            // Strict comparison: with a stored time of 5000 and a changed flag, timestamp 5000 is
            // ignored as well.
            if (cloudConnectLastUpdateTime < timestamp) {
                L.i(TAG, "[updateDevCloudOnline]" + devId + " fix cloudOnline: " + devRespBean.isCloudOnline() + " ==> " + online);
                devRespBean.setCloudOnline(online);
                deviceBizPropBean.setCloudConnectLastUpdateTime(timestamp);
                return;
            }
            L.w(TAG, "[updateDevCloudOnline] no need fix " + devId);
        } catch (Throwable throwable) {
            L.w(TAG, "[updateDevCloudOnline] updateDeviceOnlineTime error: " + throwable.getMessage());
        }
    }

    /**
     * Checks a bean from the server against the cached copy and, when the server's time is older,
     * rewrites the incoming bean to the cached flag; unlike the other overload it never writes to
     * the cached bean, and each disabled or missing-data case returns with both beans unchanged.
     */
    public void updateDevCloudOnline(DeviceRespBean deviceRespBean) {
        if (deviceRespBean == null) {
            return;
        }
        String devId = deviceRespBean.getDevId();
        L.i(TAG, "updateDevCloudOnline devId:" + devId + " isOnline:" + deviceRespBean.isCloudOnline() + " from atop.");
        DeviceRespBean devRespBean = DeviceCache.getInstance().getDevRespBean(devId);
        if (devRespBean == null) {
            L.e(TAG, "[updateDevCloudOnline] cacheDevRespBean is empty, devId: " + devId);
            return;
        }
        String sdkControlConfig = INSTANCE.getSdkControlConfig();
        if (TextUtils.isEmpty(sdkControlConfig)) {
            L.i(TAG, "[updateDevCloudOnline] sdkControlConfig is empty, directly updates the cache online status.");
            return;
        }
        JSONObject config = JSON.parseObject(sdkControlConfig);
        if (config == null || !config.containsKey("enable_online_overwrite") || !config.getBoolean("enable_online_overwrite").booleanValue()) {
            L.i(TAG, "[updateDevCloudOnline] enable_online_overwrite is false, directly updates the cache online status.");
            return;
        }
        DeviceBizPropBean deviceBizPropBean = devRespBean.getDeviceBizPropBean();
        if (deviceBizPropBean == null) {
            L.w(TAG, "[updateDevCloudOnline] DeviceBizPropBean is empty, directly updates the cache online status.");
            return;
        }
        long cloudConnectLastUpdateTime = deviceBizPropBean.getCloudConnectLastUpdateTime();
        try {
            // Equal flags need no correction, and the incoming bean's time is left as it is.
            if (devRespBean.isCloudOnline() == deviceRespBean.isCloudOnline()) {
                L.w(TAG, "[updateDevCloudOnline] no need update " + devId);
                return;
            }
            DeviceBizPropBean deviceBizPropBean2 = deviceRespBean.getDeviceBizPropBean();
            // Without a DeviceBizPropBean on the incoming bean there is no time to compare, so the
            // incoming flag is kept.
            if (deviceBizPropBean2 != null) {
                long cloudConnectLastUpdateTime2 = deviceBizPropBean2.getCloudConnectLastUpdateTime();
                // A zero or negative time falls back to the activation time times 1000. Example:
                // activeTime 1700 gives 1,700,000; against a cached time of 1,800,000 the incoming
                // bean is older, so it takes the cached flag and its time becomes 1,700,000.
                if (cloudConnectLastUpdateTime2 <= 0) {
                    L.i(TAG, "Use activation time as go-on time.");
                    cloudConnectLastUpdateTime2 = deviceRespBean.getActiveTime() * 1000L;
                }
                // Strict comparison: equal times keep the incoming flag.
                if (cloudConnectLastUpdateTime2 < cloudConnectLastUpdateTime) {
                    L.i(TAG, "[updateDevCloudOnline]" + devId + " fix cloudOnline: " + deviceRespBean.isCloudOnline() + " ==> " + devRespBean.isCloudOnline());
                    deviceRespBean.setCloudOnline(devRespBean.isCloudOnline());
                    // Also writes back the time used in the comparison, including a value derived
                    // from the activation time.
                    deviceBizPropBean2.setCloudConnectLastUpdateTime(cloudConnectLastUpdateTime2);
                    return;
                }
                L.w(TAG, "[updateDevCloudOnline] no need fix " + devId);
            }
        } catch (Throwable throwable) {
            L.w(TAG, "[updateDevCloudOnline] updateDeviceOnlineTime error: " + throwable.getMessage());
        }
    }
}
