/*
 * Carries P2P signaling messages between the native engine and devices, over cloud MQTT or the
 * LAN, as protocol 302, and relays protocol 1 and 303 messages from the MQTT retain channel to one
 * registered callback. Outgoing messages are published through the home camera, and each publish
 * result is returned to native code through ThingP2PSDK.setSignalingSendResult. Each message
 * header carries a trace_id and a type. The static mP2PMqttStateMap opens a counter entry for a
 * trace when an offer is sent, counts sends and receipts while that entry exists, and drops it
 * when an answer arrives, reporting the totals in a stat event. Every stage is also reported
 * through sendIPCExtraDataLog.
 */
package com.calverex.smart.p2p.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valvodex.devices.fragment.RequestErrorHandler;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.camera.api.IThingHomeCamera;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.mqtt.PublishAndDeliveryCallback;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.p2p.P2PHomeCameraHolder;
import com.calverex.smart.p2p.p2psdk.ThingP2PSDK;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class P2PMQTTServiceManager implements IMqttServiceUtils {

    private static final String TAG = "MqttServiceUtils";

    /**
     * Single target for retain-channel messages; registerDeviceOnlineListener overwrites it, so
     * only the latest registration receives them.
     */
    private IThingGetBeanCallback<MqttMessageBean> callback;

    /**
     * Counters per trace_id, shared by every instance because newInstance creates a new object
     * each time. Entries are created only by isP2PFirstMqttStart and removed only by
     * handleMqttAnswer. ConcurrentHashMap rejects null keys, so a message without a trace_id
     * throws inside the helpers, the exception is caught, and the message is not tracked.
     */
    private static ConcurrentHashMap<String, Map<String, Object>> mP2PMqttStateMap = new ConcurrentHashMap<>();

    public static final int S_PRO_CAMERA_1_COMMAND = 1;

    public static final int S_PRO_CAMERA_303_COMMAND = 303;

    /**
     * Passes on only protocol 1 and 303 messages, and only once a callback has been registered;
     * all other messages are just logged.
     */
    private final IThingMqttRetainChannelListener mqttListener = new IThingMqttRetainChannelListener() {

        @Override
        public void onMessageReceived(MqttMessageBean mqttMessageBean) {
            L.i(TAG, "mq Protocol --- " + mqttMessageBean.getProtocol());
            if (mqttMessageBean.getProtocol() == S_PRO_CAMERA_1_COMMAND
                    || mqttMessageBean.getProtocol() == S_PRO_CAMERA_303_COMMAND) {
                if (callback != null) {
                    callback.onResult(mqttMessageBean);
                }
            }
        }
    };

    /**
     * Returns a new object on each call, so no instance state is shared between callers; only the
     * static trace map persists.
     */
    public static IMqttServiceUtils newInstance() {
        return new P2PMQTTServiceManager();
    }

    @Override
    public void sendMessage(String deviceId, String data, String extra, boolean rtLog) {

    }

    /**
     * Registers two receivers for incoming 302 signaling, one for cloud MQTT and one for LAN,
     * which differ only in the stat key they log. Each receiver bumps the receive count before the
     * answer check, so an answer is counted in mq_count_receive before handleMqttAnswer copies and
     * deletes the entry. Does nothing when there is no home camera.
     */
    @Override
    public void registerMqtt302(IThingGetBeanCallback<String> callback) {
        IThingHomeCamera homeCamera = getHomeCamera();
        if (homeCamera != null) {
            //云端mqtt回复
            homeCamera.registerCameraP2P302Listener(new IThingGetBeanCallback() {
                @Override
                public void onResult(Object model) {
                    // The model must be a String; any other type throws ClassCastException here.
                    String data = (String) model;
                    L.i("send302MessageThroughMqtt", "onResult: " + data);
                    p2pMqttReceiveCount(data);
                    Map<String, Object> map = new HashMap<>();
                    map.put("p2p_3.0_mqtt_msg_recv", "ok");
                    map.put("signal", data);
                    if (isP2PMqttAnswer(data)) {
                        map = handleMqttAnswer(data, map);
                    }
                    sendIPCExtraDataLog(map);
                    if (callback != null) {
                        callback.onResult(data);
                    }
                }
            });
            homeCamera.registerHardwareP2P302Listener(new IThingGetBeanCallback() {
                @Override
                public void onResult(Object model) {
                    String data = (String) model;
                    L.i("send302MessageThroughMqtt", "by lan onResult: " + data);
                    p2pMqttReceiveCount(data);
                    Map<String, Object> map = new HashMap<>();
                    map.put("p2p_3_0_lan_mode_msg_recv", "ok");
                    map.put("signal", data);
                    if (isP2PMqttAnswer(data)) {
                        map = handleMqttAnswer(data, map);
                    }
                    sendIPCExtraDataLog(map);
                    if (callback != null) {
                        callback.onResult(data);
                    }
                }
            });
        }
    }

    @Override
    public void unregisterMqtt302() {
        IThingHomeCamera homeCamera = getHomeCamera();
        if (homeCamera != null) {
            homeCamera.unRegisterCameraP2P302Listener(null);
            homeCamera.unregisterHardwareP2P302Listener(null);
        }
    }

    /**
     * Requires the builder to supply an IStatEvent; used for every send, receive and result report
     * in this class.
     */
    private void sendIPCExtraDataLog(Map<String, Object> extraData) {
        ThingP2PSdk.getP2PBuilder().getIStatEvent().sendIPCExtraDataLog(extraData);
    }

    @Override
    public IThingHomeCamera getHomeCamera() {
        return ((P2PHomeCameraHolder.Holder) null).homeCamera;
    }

    @Override
    public boolean isMqttConnected() {
        // Reports false when no home camera is available.
        if (getHomeCamera() != null) {
            return getHomeCamera().isMqttRealConnect();
        }
        return false;
    }

    @Override
    public void registerDeviceOnlineListener(IThingGetBeanCallback<MqttMessageBean> result) {
        // The callback is stored before mqttListener is attached, so the first delivered message
        // already finds it.
        this.callback = result;
        getMqttChannelInstance().registerMqttRetainChannelListener(mqttListener);
    }

    @Override
    public void unregisterDeviceOnlineListener() {
        getMqttChannelInstance().unRegisterMqttRetainChannelListener(mqttListener);
    }

    /**
     * Returns null when the device plugin service is not available.
     */
    private static IThingMqttChannel getMqttChannelInstance(){
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin == null) {
            return null;
        }
        return devicePlugin.getMqttChannelInstance();
    }

    /**
     * Sends one signaling message and reports its outcome to native code: 0 on success and -1 on
     * error. Nothing is sent or reported when there is no home camera or no DeviceBean for devId.
     * isP2PFirstMqttStart must run before p2pMqttSendCount because it creates the trace entry that
     * the count then increments, so the opening offer counts as send 1.
     */
    @Override
    public void send302MessageThroughMqtt(boolean isLanMode, String devId, String msg) {
        IThingHomeCamera homeCamera = getHomeCamera();
        if (homeCamera != null) {
            DeviceBean deviceBean = getDeviceBean(devId);
            if (deviceBean != null) {
                L.i("send302MessageThroughMqtt", "is by lan " + isLanMode);
                JSONObject jsonObject = JSON.parseObject(msg);
                boolean isFirstMqttStart = isP2PFirstMqttStart(msg);
                p2pMqttSendCount(msg);
                // LAN path: lan302Publish, with success reported in onSuccess and failure in
                // onError.
                if (isLanMode) {//局域网
                    Map<String, Object> map = RequestErrorHandler.newSingletonMap("p2p_3_0_lan_mode_send", msg);
                    // Only the first offer of a trace is stamped with type mqtt_start and the send
                    // time, marking the start of a signaling round.
                    if (isFirstMqttStart) {
                        long start = System.currentTimeMillis();
                        map.put("type", "mqtt_start");
                        map.put("time", start);
                    }
                    sendIPCExtraDataLog(map);
                    homeCamera.lan302Publish(devId, jsonObject, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            L.i("send302MessageThroughMqtt", " by lan onError code " + code + " error " + error);
                            Map<String, Object> map = new HashMap<>();
                            map.put("p2p_3_0_lan_mode_send_result", "failure");
                            map.put("signal", msg);
                            map.put("errCode", error);
                            sendIPCExtraDataLog(map);
                            // The length passed is msg.length(), the character count of the
                            // signaling string.
                            ThingP2PSDK.setSignalingSendResult(msg, msg.length(), -1);
                        }

                        @Override
                        public void onSuccess() {
                            L.i("send302MessageThroughMqtt", " by lan success 302");
                            Map<String, Object> map = new HashMap<>();
                            map.put("p2p_3_0_lan_mode_send_result", "ok");
                            map.put("signal", msg);
                            sendIPCExtraDataLog(map);
                            ThingP2PSDK.setSignalingSendResult(msg, msg.length(), 0);
                        }
                    });
                } else {
                    // Cloud path: the message is published as protocol 302 with the device's pv
                    // and localKey. Success reaches native code on deliveryComplete, while
                    // onSuccess only logs.
                    Map<String, Object> map = RequestErrorHandler.newSingletonMap("p2p_3.0_mqtt_send", msg);
                    if (isFirstMqttStart) {
                        long start = System.currentTimeMillis();
                        map.put("type", "mqtt_start");
                        map.put("time", start);
                    }
                    sendIPCExtraDataLog(map);
                    homeCamera.publish(devId, deviceBean.getPv(), deviceBean.getLocalKey(), jsonObject,
                            302, new PublishAndDeliveryCallback() {
                                @Override
                                public void publishComplete(String topic, int messageId, int qos) {

                                }

                                @Override
                                public void deliveryComplete(String topic, int messageId) {
                                    ThingP2PSDK.setSignalingSendResult(msg, msg.length(), 0);
                                }
                            }, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    L.i("send302MessageThroughMqtt", "onError code " + code + " error " + error);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("p2p_3.0_mqtt_result", "failure");
                                    map.put("signal", error);
                                    sendIPCExtraDataLog(map);
                                    // A failed publish is reported as -1 for the same message
                                    // string.
                                    ThingP2PSDK.setSignalingSendResult(msg, msg.length(), -1);
                                }

                                @Override
                                public void onSuccess() {
                                    L.i("send302MessageThroughMqtt", " success ");
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("p2p_3.0_mqtt_result", "ok");
                                    map.put("signal", msg);
                                    sendIPCExtraDataLog(map);
                                }
                            });
                }
            }
        }
    }

    /**
     * Null when the device plugin or its device list manager is missing, or when the manager
     * returns null for devId.
     */
    private DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin == null) {
            return null;
        }
        IThingDeviceListManager deviceInstance = devicePlugin.getThingSmartDeviceInstance();
        return deviceInstance != null ? deviceInstance.getDev(devId) : null;
    }

    /**
     * Copies the counters of the answer's trace into the stat map and ends tracking for that
     * trace. For example, sending an offer and one more message on trace t1 gives mq_count_send 2.
     * When the answer arrives, p2pMqttReceiveCount sets mq_count_receive to 1, and this method
     * adds type mqtt_answer, the current time and both counts, then removes t1. An answer for an
     * untracked trace, or one without a header, leaves the map as it was passed in.
     */
    private Map<String, Object> handleMqttAnswer(String data, Map<String, Object> map) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String traceId = jsonObject.getJSONObject("header").getString("trace_id");
            if (mP2PMqttStateMap.containsKey(traceId) && mP2PMqttStateMap.get(traceId) != null) {
                Map<String, Object> socketMap = mP2PMqttStateMap.get(traceId);
                map.put("type", "mqtt_answer");
                map.put("time", System.currentTimeMillis());
                if (socketMap != null && socketMap.containsKey("mq_count_send")) {
                    map.put("mq_count_send", socketMap.get("mq_count_send"));
                }
                if (socketMap != null && socketMap.containsKey("mq_count_receive")) {
                    map.put("mq_count_receive", socketMap.get("mq_count_receive"));
                }
                L.i("send302MessageThroughMqtt", "onResult: " + "mq_count_send=" + socketMap.get("mq_count_send") + "  mq_count_receive=" + socketMap.get("mq_count_receive"));
                mP2PMqttStateMap.remove(traceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Adds one to mq_count_send of an open trace entry, starting from 0 when the key is absent.
     * Messages whose trace has no entry are not counted, including those sent after the answer
     * removed it. Parse errors are caught and printed.
     */
    private void p2pMqttSendCount(String data) {
        if (data != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                String traceId = jsonObject.getJSONObject("header").getString("trace_id");
                Map<String, Object> socketMap = mP2PMqttStateMap.get(traceId);
                if (socketMap != null) {
                    int count = 0;
                    if (socketMap.containsKey("mq_count_send") && socketMap.get("mq_count_send") != null) {
                        count = (int) socketMap.get("mq_count_send");
                    }
                    socketMap.put("mq_count_send", count + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same counting as p2pMqttSendCount, applied to mq_count_receive for incoming messages.
     */
    private void p2pMqttReceiveCount(String data) {
        if (data != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                String traceId = jsonObject.getJSONObject("header").getString("trace_id");
                Map<String, Object> socketMap = mP2PMqttStateMap.get(traceId);
                if (socketMap != null) {
                    int count = 0;
                    if (socketMap.containsKey("mq_count_receive") && socketMap.get("mq_count_receive") != null) {
                        count = (int) socketMap.get("mq_count_receive");
                    }
                    socketMap.put("mq_count_receive", count + 1);
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }

    /**
     * True only when header.type equals "answer"; null input, unparsable JSON or a missing header
     * yields false.
     */
    private boolean isP2PMqttAnswer(String data) {
        if (data != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                String type = jsonObject.getJSONObject("header").getString("type");
                if (TextUtils.equals(type, "answer")) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns true and opens an empty counter entry only for an "offer" whose trace_id is not yet
     * tracked. A repeated offer on an open trace returns false. A null trace_id throws on the
     * ConcurrentHashMap lookup, which is caught and gives false.
     */
    private boolean isP2PFirstMqttStart(String data) {
        if (data != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                String type = jsonObject.getJSONObject("header").getString("type");
                String traceId = jsonObject.getJSONObject("header").getString("trace_id");
                if (!mP2PMqttStateMap.containsKey(traceId) && TextUtils.equals(type, "offer")) {
                    Map<String, Object> map = new HashMap<>();
                    mP2PMqttStateMap.put(traceId, map);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
