/*
 * Tracks per-device control and connectivity statistics, and answers queries about them for the
 * rest of the SDK. Published dp commands go from recordPublishDpEvent into dpsIntervalRecord,
 * which marks a device when the same command from the same source repeats too fast;
 * repeatPublishDpsCheck reads that mark. monitorLanUnstable logs online and offline transitions so
 * that checkLanUnstable can report recent short reconnect cycles. Each check depends on flags in
 * the shared DpBuriedConfig, which is read in the constructor and again later if it was null. All
 * timestamps are whole seconds, and each map is keyed by device id.
 */
package com.calverex.sdk.device.analysis.utils;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.device.analysis.DpBuriedConfig;
import com.calverex.sdk.device.ControlDpsRecord;
import com.calverex.sdk.device.DpBuriedManager;
import com.calverex.sdk.device.DeviceWifiSignalMonitor;
import com.calverex.sdk.device.DeviceCacheManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingMqttPlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IDpEventAnalysis;
import com.calverex.smart.sdk.api.WifiSignalListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.enums.DPEventSrcEnum;

import helpers.RequestLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.a_2;

public enum DevControllerEventAnalysis implements IDpEventAnalysis {
    INSTANCE;

    private static final String TAG = "DP_EVENT_DevControllerEventAnalysis";
    private List<Integer> orders;
    /**
     * Holds the last published command per device, with its source, time and repeat count, for the
     * dps repeat check.
     */
    private Map<String, ControlDpsRecord> mDpsRecordMap = new ConcurrentHashMap<>();
    private Map<String /*devId*/, Long /*time*/> mConnectRecordMap = new ConcurrentHashMap<>();
    private Map<String/*devId*/, Long /*time*/> mDisconnectRecordMap = new ConcurrentHashMap<>();
    /**
     * Each device has a set of second timestamps at which an unstable reconnect was recorded.
     * record keeps at most four of them.
     */
    private Map<String/*devId*/, Set<Long> /*onlineRecordTimes*/> mDevOnlineRecordMap = new ConcurrentHashMap<>();
    private DpBuriedConfig mDpBuriedConfig;
    private DeviceWifiSignalMonitor mThingDeviceWifiSignalMonitor;
    private String mWifiSignalDevId;

    private DevControllerEventAnalysis() {
        this.mDpBuriedConfig = DpBuriedManager.getInstance().getDpBuriedConfig();
    }

    /*=========================================wifi信号监听，并记录==========================*/


    public void checkWifiSignal(String devId, WifiSignalListener wifiSignalListener) {
        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "checkWifiSignal devId is empty. ");
            return;
        }
        // One monitor is cached for the last device asked about. A different devId replaces it, so
        // only one device is monitored at a time.
        if (null == mThingDeviceWifiSignalMonitor || !TextUtils.equals(devId, mWifiSignalDevId)) {
            mThingDeviceWifiSignalMonitor = new DeviceWifiSignalMonitor(devId);
            mWifiSignalDevId = devId;
        }
        mThingDeviceWifiSignalMonitor.checkSignal(wifiSignalListener);
    }


    /*======================================监听局域网不稳定情况,并记录===========================*/

    /**
     * 检查局域网是否不稳定
     *
     * @param devId         设备id
     * @param interruptTime 对比中断时间
     */
    public boolean checkLanUnstable(String devId, long interruptTime) {

        DpBuriedConfig config = this.mDpBuriedConfig;
        if (config != null && config.isCheckLan()) {
            Set<Long> onlineTimes = mDevOnlineRecordMap.get(devId);
            if (onlineTimes != null && onlineTimes.size() > 0) {
                for (Long onlineTime : onlineTimes) {
                    // Same as asking whether onlineTime is later than now minus interruptTime.
                    // Example: now 1000, interruptTime 60 and a recorded 950 give 940 < 950, so
                    // the device counts as unstable.
                    boolean isUnstable = getCurrentTimestamp() - interruptTime < onlineTime;
                    if (isUnstable) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 重置记录
     */
    public void resetRecordCacheLan() {


        // Clears only the LAN maps. The dps records in mDpsRecordMap are kept.
        mConnectRecordMap.clear();
        mDisconnectRecordMap.clear();
        mDevOnlineRecordMap.clear();
    }

    /**
     * 记录设备上线和离线
     */
    public void monitorLanUnstable(String devId, boolean online) {
        // Failures are caught and logged, so that recording connectivity never throws back into
        // the caller.
        try {
            DpBuriedConfig buriedConfig = this.mDpBuriedConfig;
            if (buriedConfig == null || !buriedConfig.isCheckLan()) {
                return;
            }

            if (TextUtils.isEmpty(devId)) {
                L.e(TAG, "recordOnOffline devId is empty. ");
                return;
            }

            if (online) {
                devOnLine(devId);
            } else {
                devOffline(devId);
            }
        } catch (Throwable throwable) {
            L.w(TAG, "monitorLanUnstable- " + throwable);
        }
    }

    private void devOnLine(String devId) {
        Long connectTime = mConnectRecordMap.get(devId);
        long currentTimestamp = getCurrentTimestamp();
        // On the first online event there is nothing to compare, so only the connect time is
        // stored.
        if (connectTime == null || connectTime == 0) {
            mConnectRecordMap.put(devId, currentTimestamp);
            return;
        }

        Long disconnectTime = mDisconnectRecordMap.get(devId);
        if (disconnectTime == null || disconnectTime == 0) {
            a_2.x("No record of disconnection ", devId, TAG);
            return;
        }

        // currentConnectTime is how long the last connection lasted before it dropped, and
        // currentDisconnectTime is how long the device stayed offline.
        long currentConnectTime = disconnectTime - connectTime;
        long currentDisconnectTime = getCurrentTimestamp() - disconnectTime;

        long lTime = this.mDpBuriedConfig.getL_a_time();
        long ldtime = this.mDpBuriedConfig.getL_w_time();


        // Records only a session that was short and followed by a quick return. Example: connect
        // 100, disconnect 130, now 140, L_a_time 60, L_w_time 30 gives 30 < 60 and 10 < 30, so the
        // cycle is recorded.
        if (currentConnectTime >= 0 && currentConnectTime < lTime && currentDisconnectTime < ldtime) {
            record(devId);
        }

        // Each online event restarts the connection window, whether or not it was recorded.
        mConnectRecordMap.put(devId, currentTimestamp);
    }


    private void devOffline(String devId) {
        mDisconnectRecordMap.put(devId, getCurrentTimestamp());
    }

    /**
     * 设置离线记录
     */
    private void record(String devId) {
        Set<Long> times = mDevOnlineRecordMap.get(devId);
        // A missing or empty set is replaced by a fresh ArraySet. A set already holding four times
        // loses its smallest, which is the oldest, before the new time is added, so the size stays
        // at four.
        if (times == null || times.isEmpty()) {
            times = new ArraySet<>();
        } else if (times.size() > 3) {
            times.remove(Collections.min(times));
        }
        // Two records in the same second collapse into one entry, because the collection is a set.
        times.add(getCurrentTimestamp());
        mDevOnlineRecordMap.put(devId, times);
    }

    private long getCurrentTimestamp() {
        // Truncates to seconds. All stored times and the config intervals are compared in this
        // unit.
        return System.currentTimeMillis() / 1000;
    }


    /*==========================================dps记录===============================*/

    public boolean repeatPublishDpsCheck(final String devId) {

        DpBuriedConfig buriedConfig = this.mDpBuriedConfig;
        if (buriedConfig == null || !buriedConfig.isCheckDps()) {
            return false;
        }

        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "repeatPublishDpsCheck devId is empty.");
            return false;
        }

        ControlDpsRecord controlDpsRecord = mDpsRecordMap.get(devId);
        if (null == controlDpsRecord) {
            return false;
        }

        // Within this class the mark is only ever set to true. It goes away only when
        // clearDpsRecordCacheData discards the whole record.
        boolean result = controlDpsRecord.isMark();

        RequestLogUtil.logInfoBoolean("repeatPublishDpsCheck result: ", result, TAG);
        return result;
    }

    /*================================发送Dp点记录：计算控制时间间隔===========================*/

    @Override
    public void recordPublishDpEvent(String devId, final DPEventSrcEnum eventSrcEnum, String dps) {
        if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(dps) && eventSrcEnum != null) {
            try {
                int eventSrc = eventSrcEnum.getEventSrc();
                L.i(TAG, "start recordPublishDpEvent- devId: " + devId + " src: " + eventSrc);

                // The event is forwarded to DpBuriedManager before the interval check, and
                // regardless of the config flags.
                DpBuriedManager.getInstance().recordDpEvent(devId, eventSrc, dps);

                // Reloads the config if it was not available when the singleton was built.
                if (null == this.mDpBuriedConfig) {
                    this.mDpBuriedConfig = DpBuriedManager.getInstance().getDpBuriedConfig();
                }
                //dp间隔时间不符合预期，打点
                dpsIntervalRecord(devId, eventSrc, dps);
            } catch (Throwable throwable) {
                L.w(TAG, "recordPublishDpEvent- " + throwable);
            }
        } else {
            L.w(TAG, "recordPublishDpEvent , there is an illegal parameter.");
        }

    }


    /**
     * 不同端，直接替换dps、时间和来源，连续操作次数重置
     * 同一端 不同命令，dps透传，时间替换，连续操作次数重置
     * 同一端 同一命令 如果操作和上一次间隔时间很短，超过一定次数 打点
     */
    private void dpsIntervalRecord(String devId, int src, String dps) {
        DpBuriedConfig buriedConfig = this.mDpBuriedConfig;
        if (buriedConfig == null || !buriedConfig.isCheckDps()) {
            return;
        }

        ControlDpsRecord controlDpsRecord = mDpsRecordMap.get(devId);
        if (null == controlDpsRecord) {
            L.d(TAG, "dpsIntervalRecord first control," + "devId " + devId + " dps: " + dps + " src: " + src);

            // The first command seen for a device starts a record with a repeat count of zero.
            controlDpsRecord = new ControlDpsRecord();
            //记录dps数据
            controlDpsRecord.setDps(dps);

            //记录当前控制时间
            controlDpsRecord.setTime(getCurrentTimestamp());

            //记录src
            controlDpsRecord.setSrc(src);

            //重复控制次数
            controlDpsRecord.setRepeatCount(0);
            mDpsRecordMap.put(devId, controlDpsRecord);
            return;
        }

        //不同端 直接更新记录
        if (controlDpsRecord.getSrc() != src) {
            L.d(TAG, "dpsIntervalRecord different sources " + devId + " dps: " + dps + " src: " + src);
            controlDpsRecord.setSrc(src);
            controlDpsRecord.setDps(dps);
            controlDpsRecord.setTime(getCurrentTimestamp());
            //不同端 重置相同操作次数
            controlDpsRecord.setRepeatCount(0);
        } else {
            //同一端，相同dps 判断时间间隔
            if (dps.equals(controlDpsRecord.getDps())) {
                long dps_r_i_time = this.mDpBuriedConfig.getR_i_time();
                long dps_r_cnt = this.mDpBuriedConfig.getR_cnt();
                L.d(TAG, "dpsIntervalRecord Same source Same dps " + devId + " dps: " + dps + " src: " + src + " dpsRepeatTime: " + dps_r_i_time);
                //同一来源操作之间间隔小于dps_r_i_time
                boolean isIntervalTooShort = (getCurrentTimestamp() - dps_r_i_time) < controlDpsRecord.getTime();
                //间隔时间过短，且操作次数达到dps_r_cnt
                if (isIntervalTooShort && controlDpsRecord.getRepeatCount() >= dps_r_cnt) {
                    L.i(TAG, "dpsIntervalRecord record mark .");
                    //符合条件，打点
                    controlDpsRecord.setMark(true);
                    //重置操作次数
                    controlDpsRecord.setRepeatCount(0);
                } else {
                    //自增1
                    controlDpsRecord.setRepeatCount(controlDpsRecord.getRepeatCount() + 1);
                }

                controlDpsRecord.setDps(dps);
                // The time always moves to now, so each interval is measured from the previous
                // command and not from the first.
                controlDpsRecord.setTime(getCurrentTimestamp());
            } else {
                L.d(TAG, "dpsIntervalRecord Same source different dps " + devId + " dps: " + dps + " src: " + src);
                //同一端 不同命令直接更新
                controlDpsRecord.setDps(dps);
                controlDpsRecord.setTime(getCurrentTimestamp());
                //同一端 不同命令重置相同操作次数
                controlDpsRecord.setRepeatCount(0);
            }

        }
    }

    public void clearDpsRecordCacheData() {
        mDpsRecordMap.clear();
    }

    /*===========================================Mqtt与devId订阅====================================*/

    public boolean isSubscribe(String devID) {

        // A sub-device whose communication id differs from its own id is routed through its
        // gateway, so it is reported as subscribed without asking MQTT.
        if (!TextUtils.isEmpty(devID)) {
            DeviceBean dev = DeviceCacheManager.getInstance().getDev(devID);
            //如果设备为子设备，判断子设备对应网关和子设备是否相同
            if (dev != null && !TextUtils.isEmpty(dev.getCommunicationId())
                    && !TextUtils.equals(dev.getCommunicationId(), dev.getDevId())) {
                return true;
            }
        }
        IThingMqttPlugin service = PluginManager.service(IThingMqttPlugin.class);
        if (service == null) {
            return false;
        }
        // For other devices, the answer is whether the MQTT client holds a subscription to the
        // device's inbound topic. Without the MQTT plugin the answer is false.
        return service.getMqttServerInstance().isSubscribe("smart/mb/in/" + devID);
    }

    public boolean mqttIsRealConnect() {
        IThingMqttPlugin service = PluginManager.service(IThingMqttPlugin.class);
        if (service == null) {
            return false;
        }
        return service.getMqttServerInstance().isRealConnect();
    }

    public List<Integer> availableChannels() {
        // Returns null until setAvailableChannels has run with dps checking enabled.
        return orders;
    }

    public void setAvailableChannels(List<DeviceRespBean.CommunicationModuleT> tList) {
        DpBuriedConfig buriedConfig = this.mDpBuriedConfig;
        if (buriedConfig == null || !buriedConfig.isCheckDps()) {
            return;
        }
        // Builds a new list on each call in the order of tList. Module types that
        // CommunicationEnum cannot map are skipped.
        orders = new ArrayList<>();
        for (DeviceRespBean.CommunicationModuleT communicationModuleT : tList) {
            CommunicationEnum comunicationEnum = CommunicationEnum.getEnum(communicationModuleT.getType());
            if (comunicationEnum == null) {
                continue;
            }
            orders.add(comunicationEnum.getType());
        }
    }
}
