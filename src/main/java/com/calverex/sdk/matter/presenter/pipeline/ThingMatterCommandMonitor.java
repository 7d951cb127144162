/*
 * Routes replies to Matter commands back to callbacks registered under a string key, usually a
 * sequence number. The enum singleton subscribes at construction to the MQTT retained channel and
 * to LAN extended-stream hardware responses. Both paths parse JSON, read data.seq, and then call
 * and unregister every callback stored under that key, so each registration receives at most one
 * reply. A LAN thread network parameters response without a seq is routed by device id instead.
 * Registration and removal are synchronized, and the lists are copy-on-write so delivery can
 * remove entries while iterating.
 */
package com.calverex.sdk.matter.presenter.pipeline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matterlib.IMatterCommandMonitor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public enum ThingMatterCommandMonitor implements IMatterCommandMonitor, IThingMqttRetainChannelListener, IDeviceHardwareResponseListener {
    INSTANCE;
    private final static String TAG = "ThingMatterCommandMonitor";
    /**
     * Keys are whatever string the caller registered with, such as a seq or a device id, and a key
     * is removed once its last callback is gone.
     */
    private final Map<String, List<IThingDataCallback<String>>> mObserverMap = new ConcurrentHashMap<>();

    /**
     * Each subscription is made only if its service is present, so a missing plugin or device list
     * manager switches off that delivery path without any error.
     */
    ThingMatterCommandMonitor() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            plugin.getMqttChannelInstance().registerMqttRetainChannelListener(this);
        }
        IThingDeviceListManager thingDeviceInstance = ModuleBusiness.INSTANCE.getThingDeviceInstance();
        if (thingDeviceInstance != null) {
            thingDeviceInstance.registerDeviceHardwareResponseListener(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), this);
        }
    }

    @Override
    public void onMessageReceived(MqttMessageBean msg) {
        // Only protocol 65 messages are handled, and every other message on the retained channel
        // is ignored.
        if (msg.getProtocol() == 65) {
            L.d(TAG, "onMessageReceived: " + msg.getData());
            // The reply is nested: the outer data object carries reqType, and an inner data object
            // carries seq. Callbacks receive the outer data object serialized back to JSON.
            JSONObject dataJSON = msg.getData().getJSONObject("data");
            if (dataJSON != null) {
                JSONObject data_msg = dataJSON.getJSONObject("data");
                String reqType = dataJSON.getString("reqType");
                L.d(TAG, "reqType: " + reqType);
                if (data_msg != null) {
                    String seq = data_msg.getString("seq");
                    if (TextUtils.isEmpty(seq)) {
                        return;
                    }
                    List<IThingDataCallback<String>> listenerList = mObserverMap.get(seq);
                    if (listenerList != null && listenerList.size() > 0) {
                        // Iterating a copy-on-write list reads a snapshot, so unregistering inside
                        // the loop does not disturb it. Removing each callback right after
                        // onSuccess makes it one-shot.
                        for (IThingDataCallback<String> l : listenerList) {
                            l.onSuccess(dataJSON.toJSONString());
                            unRegisterCommandListener(seq, l);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResponse(String devId, int dataType, boolean isGroup, byte[] bytes) {
        try {
            // Empty payloads are logged and dropped before decoding, and any exception thrown
            // later in this method is caught and logged by the outer catch.
            if (bytes.length == 0) {
                L.w(TAG, "LAN response data is empty, devId=" + devId);
                return;
            }
            // Decoded with the platform default charset.
            String response = new String(bytes);
            L.d(TAG, "LAN response: " + response);
            JSONObject responData;
            try {
                // A payload that is not JSON returns after a debug log, without reaching any
                // callback.
                responData = JSON.parseObject(response);
            } catch (Exception e) {
                L.d(TAG, "LAN response not a json: " + e.getMessage());
                return;
            }
            JSONObject data_msg = responData.getJSONObject("data");
            if (data_msg == null) {
                L.w(TAG, "LAN response data is empty, devId=" + devId);
                return;
            }
            // With no registrations there is nobody to notify, so the payload is dropped.
            if (mObserverMap != null && mObserverMap.size() > 0) {
                String msgKey = data_msg.getString("seq");
                if (TextUtils.isEmpty(msgKey)) {
                    L.w(TAG, "LAN response seq is empty, devId=" + devId);
                    String reqType = responData.getString("reqType");
                    if (TextUtils.isEmpty(reqType) || !TextUtils.equals(reqType, "thread_network_params_rsp")) {
                        L.w(TAG, "LAN response thread_network_params_rsp is empty, devId=" + devId);
                        return;
                    }
                    // For a thread_network_params_rsp with no seq, the device id becomes the key,
                    // so callers waiting for a thread dataset register under the device id. The
                    // command and success fields are added to the inner data object before
                    // delivery.
                    msgKey = devId;
                    data_msg.put("command", "thread_dataset");
                    data_msg.put("success", true);
                }
                List<IThingDataCallback<String>> listenerList = mObserverMap.get(msgKey);
                if (listenerList != null && listenerList.size() > 0) {
                    for (IThingDataCallback<String> l : listenerList) {
                        // Unlike the MQTT path, callbacks here receive the whole parsed response
                        // rather than only its data object.
                        l.onSuccess(responData.toJSONString());
                        unRegisterCommandListener(msgKey, l);
                    }
                }
            }
        } catch (Exception e) {
            L.e(TAG, " hardware response error", e);
        }
    }

    @Override
    public synchronized void registerCommandListener(String devId, IThingDataCallback<String> dataCallback) {
        if (!TextUtils.isEmpty(devId) && dataCallback != null) {
            L.i(TAG, "registerCommandListener() called:seq=" + devId + ", listener=" + dataCallback);
            List<IThingDataCallback<String>> list = mObserverMap.get(devId);
            if (list != null) {
                if (!list.contains(dataCallback)) {
                    list.add(dataCallback);
                }
            } else {
                list = new CopyOnWriteArrayList<>();
                list.add(dataCallback);
                mObserverMap.put(devId, list);
            }
        } else {
            L.e(TAG, "registerCommandListener devId and IThingDataCallback can not be null");
        }
    }

    @Override
    public synchronized void unRegisterCommandListener(String seq, IThingDataCallback<String> dataCallback) {
        if (!TextUtils.isEmpty(seq) && dataCallback != null) {
            L.i(TAG, "unRegisterCommandListener() called:devId=" + seq + ", listener=" + dataCallback);
            List<IThingDataCallback<String>> list = mObserverMap.get(seq);
            if (list != null) {
                list.remove(dataCallback);
                if (list.isEmpty()) {
                    mObserverMap.remove(seq);
                }
            }
        } else {
            L.e(TAG, "unRegisterCommandListener devId and IThingDataCallback can not be null");
        }
    }
}
