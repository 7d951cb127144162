/*
 * One gateway query is handled at a time: check stores the sub-device, gateway id and listener in
 * shared fields, then sends the query. The 20 second timeout is armed only after the MQTT send
 * succeeds. Replies come in through onEventMainThread, which accepts only one that matches both
 * the stored gateway id and the sub-device's node id. On such a reply, or on the timeout message
 * on the main looper, the timeout is cleared and the listener gets one result. A new check
 * overwrites the fields of the previous one, so replies for the earlier gateway are then ignored.
 */
package com.calverex.sdk.device.presnter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.valvodex.devices.fragment.RequestErrorHandler;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.device.Logger2;
import com.calverex.sdk.device.bean.GwOtaTypeEventBean;
import com.calverex.sdk.device.event.GwOtaTypeEvent;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Objects;

/**
 * Asks a gateway over MQTT whether it can upgrade a sub-device directly. The answer goes to the
 * listener: true, or false for plan B on any failure, timeout or other type. It registers on the
 * event bus at construction, and after onDestroy no further replies arrive until the next check.
 */
public enum ThingGwOTACheck implements GwOtaTypeEvent {

    INSTANCE;

    private final static String TAG = "ThingGwOTACheck";

    private final static int HANDLER_QUERY_TIMEOUT = 1;
    private final static long QUERY_TIMEOUT = 20 * 1000;

    /**
     * Runs on the main looper, so the timeout result is delivered on the same thread as the bus
     * events.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_QUERY_TIMEOUT) {
                Logger2.error(TAG, "query gw ota type timeout");
                onPlanB();
            }
        }
    };

    private String mGatewayId;
    private DeviceBean mDeviceBean;
    private OtaCheckListener mCheckListener;
    private boolean mRegistered;

    ThingGwOTACheck() {
        ThingBaseSdk.getEventBus().register(this);
        mRegistered = true;
    }

    public void check(DeviceBean bean, OtaCheckListener listener) {
        Logger2.info(TAG, "Check if the gateway supports.");
        // Registers again after onDestroy has unregistered, so a check can follow a destroy.
        if (!mRegistered) {
            ThingBaseSdk.getEventBus().register(this);
            mRegistered = true;
        }
        this.mCheckListener = listener;
        this.mDeviceBean = bean;
        this.mGatewayId = bean.getCommunicationId();
        queryGwOtaType(mGatewayId);
    }

    public void onDestroy() {
        ThingBaseSdk.getEventBus().unregister(this);
        mRegistered = false;
        mHandler.removeMessages(HANDLER_QUERY_TIMEOUT);
        mCheckListener = null;
    }

    @Override
    public void onEventMainThread(GwOtaTypeEventBean gwOtaTypeEventBean) {

        Logger2.info(TAG, "onEvent GwOtaTypeEventBean = " + JSON.toJSONString(gwOtaTypeEventBean));

        // Replies from other gateways, or for other sub-devices of the same gateway, leave the
        // pending timeout running.
        if (!Objects.equals(mGatewayId, gwOtaTypeEventBean.getGatewayId())) {
            return;
        }

        String cid = mDeviceBean.getNodeId();
        if (!Objects.equals(gwOtaTypeEventBean.getCid(), cid)) {
            return;
        }

        // The timeout is removed before the result is reported, so the listener is not also called
        // with false later.
        mHandler.removeMessages(HANDLER_QUERY_TIMEOUT);
        // A type of exactly 1 means direct gateway upgrade. Any other value, including null, falls
        // back to false.
        if (Objects.equals(gwOtaTypeEventBean.getType(), 1)) {
            gwDirectOta();
        } else {
            onPlanB();
        }
    }

    private void queryGwOtaType(String gatewayId) {

        DeviceBean gwDeviceBean = getDeviceBean(gatewayId);
        if (gwDeviceBean == null) {
            Logger2.error(TAG, "queryGwOtaType no gateway id = " + gatewayId);
            onPlanB();
            return;
        }

        IThingMqttChannel mqttChannel = getMqttChannel();
        if (mqttChannel == null) {
            Logger2.error(TAG, "queryGwOtaType mqtt channel error, gateway id = " + gatewayId);
            onPlanB();
            return;
        }

        // Drops a timeout left over from an earlier query before the new send.
        mHandler.removeMessages(HANDLER_QUERY_TIMEOUT);
        mqttChannel.sendDeviceMqttMessage(gatewayId, getQueryGwContent(), 64, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Logger2.error(TAG, "queryGwOtaType mqtt onError = " + errorCode);
                onPlanB();
            }

            @Override
            public void onSuccess() {
                // Arming the timer only after a successful send means a failed send reports false
                // at once through onError instead.
                mHandler.sendEmptyMessageDelayed(HANDLER_QUERY_TIMEOUT, QUERY_TIMEOUT);
            }
        });
    }

    private DeviceBean getDeviceBean(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return null;
        }
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin == null) {
            return null;
        }
        return devicePlugin.getDevListCacheManager().getDev(devId);
    }

    private IThingMqttChannel getMqttChannel() {
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        return devicePlugin == null ? null : devicePlugin.getMqttChannelInstance();
    }

    private HashMap<String, Object> getQueryGwContent() {
        HashMap<String, Object> map = RequestErrorHandler.newSingletonMap("reqType", "subdevCommType");
        HashMap<String, Object> data = new HashMap<>();
        // The request body carries reqType subdevCommType and a data object whose cid is the
        // sub-device's node id. The reply is matched on that same node id.
        data.put("cid", mDeviceBean.getNodeId());
        map.put("data", data);
        return map;
    }

    //网关不支持直接升级或查询失败，走方案B
    private void onPlanB() {
        Logger2.info(TAG, "onPlanB start ");
        // After onDestroy the listener is null, so any late timeout or reply is only logged.
        if (mCheckListener != null) {
            mCheckListener.onOtaCheckResult(false);
        }
    }

    private void gwDirectOta() {
        Logger2.info(TAG, "gwDirectOta ...");
        if (mCheckListener != null) {
            mCheckListener.onOtaCheckResult(true);
        }
    }

    /**
     * The listener receives true when the gateway reports that it will upgrade the sub-device
     * directly, and false in every other case.
     */
    public interface OtaCheckListener {
        void onOtaCheckResult(boolean isGwDirectOta);
    }
}
