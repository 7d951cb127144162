/*
 * Turns app-side device commands into JSON messages and publishes them over MQTT through the
 * XmMqttClient singleton. Each command builds a payload and wraps it in one of a few shapes: an
 * action packet (buildPacket), a property, change or channel request (buildRequest), or an event
 * envelope (buildEnvelope). It then hands the result to publishMessage with a fresh sequence
 * number, either through sendWithDelay or directly. publishMessage stamps that sequence, publishes
 * to the setting's publish topic, and for tracked messages registers a timeout runnable in the
 * client's pending-request map under the same sequence. Some setters also cache values through
 * SDKNodeUtil before sending. publishMessage always finishes by reporting a status code to
 * onSendResult.
 */
package com.xm.xm_mqtt;

import android.text.TextUtils;

import com.xm.core.utils.SDKNodeUtil;
import com.xm.xm_log_lib.sdk_stat.SDKLog;
import com.xm.xm_mqtt.MqttKeys.ActionNames;
import com.xm.xm_mqtt.MqttKeys.AppActionNames;
import com.xm.xm_mqtt.MqttKeys.DevicePropertyKeys;
import com.xm.xm_mqtt.bean.MqttLogcatBean;
import com.xm.xm_mqtt.bean.PirRadarParams;
import com.xm.xm_mqtt.bean.XmExpands;
import com.xm.xm_mqtt.bean.XmMqttSetting;

import java.util.Objects;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttSender implements ExpandCommandSender {
    /**
     * Used only by the activity event sends, to draw a sequence number and for the timeout lookup
     * in publishMessage. buildEnvelope never reads it, so those messages carry an empty expands
     * object.
     */
    private XmExpands defaultExpands = new XmExpands();

    /**
     * Gate for the wake-status reset in publishMessage. Only while it is enabled does a successful
     * publish of message type 9989 set the logged P2P wake status to -1.
     */
    public ClassChecker wakeState = new ClassChecker();

    @Override
    public void setChargeMode(int msgType, XmExpands expands, int value) {
        // Like the other single-value setters, this goes through sendSettingValue. That method may
        // cache the value locally, then sends {key: value} as a property request that always
        // carries an expire time.
        sendSettingValue(expands, msgType, DevicePropertyKeys.setChargeModeType, value);
    }

    @Override
    public void setDdTonesType(int msgType, XmExpands expands, int value) {
        // Same path as setChargeMode; only the property key differs.
        sendSettingValue(expands, msgType, DevicePropertyKeys.tonesTypeKey, value);
    }

    @Override
    public void setLightStatus(int msgType, XmExpands expands, int value) {
        sendSettingValue(expands, msgType, DevicePropertyKeys.lightStatusKey, value);
    }

    @Override
    public void setVisionProc(int msgType, XmExpands expands, int value) {
        // The key is visionStateKey, so with msgType 10002 sendSettingValue also caches the value
        // under node 10 before sending.
        sendSettingValue(expands, msgType, DevicePropertyKeys.visionStateKey, value);
    }

    @Override
    public void setNotificationMode(int msgType, XmExpands e, int enabled) {
        sendSettingValue(e, msgType, DevicePropertyKeys.notificationModeType, enabled);
    }

    @Override
    public void nightVisionMode(int msgType, XmExpands expands, int mode) {
        // With msgType 10002 this value is cached under node 11 before sending.
        sendSettingValue(expands, msgType, DevicePropertyKeys.nightVisionModeType, mode);
    }

    @Override
    public void keepAlive(int msgType, XmExpands expands, int duration, int enabled) {
        // Built as an action packet rather than a property request, so its expands carry an expire
        // only if the caller set one on XmExpands.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DevicePropertyKeys.durationKey, duration);
            jsonObject.put(DevicePropertyKeys.enabledKey, enabled);
            // Equivalent to sendWithDelay: draws the next sequence number for these expands and
            // hands the packet to publishMessage.
            publishMessage(msgType, currentSetting().getPublish(), buildPacket(DevicePropertyKeys.keepAliveType, expands, jsonObject), nextSequence(expands) + "", expands);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void rebootDevice(int msgType, XmExpands expands) {
        // Reboot is a single command under two names; both send rebootType with action 1 through
        // restartDevice.
        restartDevice(msgType, expands);
    }

    @Override
    public void otaUpdate(int msgType, XmExpands expands) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Writes the 30-second default into the caller's own expands, so publishMessage arms
            // its timeout from that value instead of the global outTime. A null expands throws
            // here, and the catch drops the command without sending.
            if (expands.getTimeOut() <= 0)
                expands.setTimeOut(30 * 1000);
            jsonObject.put(DevicePropertyKeys.actionKey, 1);
            // Seconds since the epoch, not milliseconds: integer division turns 1,234,567,890 ms
            // into 1,234,567.
            jsonObject.put(DevicePropertyKeys.timestampKey, System.currentTimeMillis() / 1000);
            jsonObject.put(DevicePropertyKeys.modeKey, 1);
            JSONObject json = buildPacket(ActionNames.checkOtaAction, expands, jsonObject);
            sendWithDelay(msgType, currentSetting().getPublish(), json, expands);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDevice(int msgType, XmExpands expands) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DevicePropertyKeys.actionKey, 1);
            // The device reset is sent as an action packet whose payload only holds action 1.
            sendWithDelay(msgType, currentSetting().getPublish(), buildPacket(DevicePropertyKeys.resetType, expands, jsonObject), expands);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void privacyArea(int msgType, XmExpands expands, JSONObject areaData) {
        try {
            // areaData becomes the whole payload exactly as given; no keys are added around it
            // besides the request wrapper.
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, areaData), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void ddLed(int msgType, XmExpands e, int enabled) {
        // Sends the same ledStatusKey property as ledStatus.
        sendSettingValue(e, msgType, DevicePropertyKeys.ledStatusKey, enabled);
    }

    @Override
    public void videoQuality(int msgType, XmExpands e, int quality) {
        sendSettingValue(e, msgType, DevicePropertyKeys.videoQualityKey, quality);
    }

    @Override
    public void logoOn(int msgType, XmExpands e, int show) {
        sendSettingValue(e, msgType, DevicePropertyKeys.osdLogoKey, show);
    }

    @Override
    public void formatSDCard(int msgType, XmExpands e, int action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DevicePropertyKeys.optionKey, action);
            // Goes straight to publishMessage with a sequence from the client, the same steps
            // sendWithDelay would take.
            publishMessage(msgType, currentSetting().getPublish(), buildPacket(ActionNames.formatSdCardAction, e, jsonObject),
                    XmMqttClient.getInstance().nextSeq(e) + "", e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void speakerVol(int msgType, XmExpands expands, int vol) {
        sendSettingValue(expands, msgType, DevicePropertyKeys.speakerVolKey, vol);
    }

    @Override
    public void quickReply(int msgType, XmExpands e, int quickReply) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This cache write under node 50 happens before the message is built. It is not undone
            // if building or sending fails, and a null e throws here so nothing is sent.
            SDKNodeUtil.putStaticSnNode(e.getSn(), 50, quickReply);
            jsonObject.put(DevicePropertyKeys.actionKey, 1);
            // The reply id goes into both the cache and the payload, next to a fixed action of 1.
            jsonObject.put(DevicePropertyKeys.quickIdKey, quickReply);
            JSONObject jo = buildPacket(ActionNames.playQuickReplyAction, e, jsonObject);
            sendWithDelay(msgType, currentSetting().getPublish(), jo, e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void spotlightType(int msgType, XmExpands expands, int type) {
        sendSettingValue(expands, msgType, DevicePropertyKeys.spotlightTypeType, type);
    }

    @Override
    public void motionDetectionSwitch(int msgType, XmExpands expands, int on) {
        sendSettingValue(expands, msgType, DevicePropertyKeys.motionDetectionSwitchKey, on);
    }

    @Override
    public void ringVol(int msgType, XmExpands e, int vol) {
        sendSettingValue(e, msgType, DevicePropertyKeys.ringVolKey, vol);
    }

    @Override
    public void mirrorMode(int msgType, XmExpands e, int mirror) {
        // mirrorMode and mirrorModeProc differ only in the key sent: mirrorModeType here,
        // mirrorModeKey there.
        sendSettingValue(e, msgType, DevicePropertyKeys.mirrorModeType, mirror);
    }

    @Override
    public void ddRingtoneVolume(int msgType, XmExpands e, int volume) {
        sendSettingValue(e, msgType, DevicePropertyKeys.ringtoneVolumeKey, volume);
    }

    @Override
    public void mirrorModeProc(int msgType, XmExpands e, int mirror) {
        sendSettingValue(e, msgType, DevicePropertyKeys.mirrorModeKey, mirror);
    }

    @Override
    public void micStatus(int msgType, XmExpands e, int on) {
        sendSettingValue(e, msgType, DevicePropertyKeys.micStatusKey, on);
    }

    @Override
    public void speakerState(int msgType, XmExpands e, int action) {
        sendSettingValue(e, msgType, DevicePropertyKeys.speakerStateType, action);
    }

    @Override
    public void alertVoice(int msgType, XmExpands e, int mode) {
        sendSettingValue(e, msgType, DevicePropertyKeys.alertVoiceKey, mode);
    }

    @Override
    public void detectionType(int msgType, XmExpands e, int type) {
        sendSettingValue(e, msgType, DevicePropertyKeys.detectionTypeKey, type);
    }

    @Override
    public void ddAlertState(int msgType, XmExpands e, int enabled) {
        sendSettingValue(e, msgType, DevicePropertyKeys.chimeAlertStateKey, enabled);
    }

    @Override
    public void packageDetectionSwitch(int msgType, XmExpands expands, int enabled) {
        sendSettingValue(expands, msgType, DevicePropertyKeys.packageDetectionSwitchKey, enabled);
    }

    @Override
    public void liveMicStatus(int msgType, XmExpands e, int enabled) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as a micStatusAction action packet carrying {status}, whereas micStatus sends a
            // property request.
            jsonObject.put(DevicePropertyKeys.statusKey, enabled);
            publishMessage(msgType, currentSetting().getPublish(), buildPacket(ActionNames.micStatusAction, e, jsonObject),
                    XmMqttClient.getInstance().nextSeq(e) + "", e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void liveStreamQuality(int msgType, XmExpands e, int quality) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DevicePropertyKeys.qualityKey, quality);
            publishMessage(msgType, currentSetting().getPublish(), buildPacket(ActionNames.streamQualityAction, e, jsonObject),
                    XmMqttClient.getInstance().nextSeq(e) + "", e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void spotlightBrightness(int msgType, XmExpands e, int brightness) {
        sendSettingValue(e, msgType, DevicePropertyKeys.spotlightBrightnessType, brightness);
    }

    @Override
    public void cameraOn(int msgType, XmExpands expands, boolean on) {
        // The boolean is sent as 1 for true and 0 for false, the same mapping hdrOn uses.
        sendSettingValue(expands, msgType, DevicePropertyKeys.cameraOnKey, on ? 1 : 0);
    }

    @Override
    public void ledStatus(int msgType, XmExpands e, int status) {
        sendSettingValue(e, msgType, DevicePropertyKeys.ledStatusKey, status);
    }

    @Override
    public void currentStreamQuality(int msgType, XmExpands expands, int quality) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The quality value travels under actionKey, not qualityKey as in liveStreamQuality.
            jsonObject.put(DevicePropertyKeys.actionKey, quality);
            publishMessage(msgType, currentSetting().getPublish(), buildPacket(ActionNames.currentStreamQualityAction, expands, jsonObject),
                    XmMqttClient.getInstance().nextSeq(expands) + "", expands);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void micVolume(int msgType, XmExpands expands, boolean on, int volume) {
        JSONObject jsonObject = new JSONObject();
        JSONObject micSetting = new JSONObject();
        try {
            // Nests {micState, micVol} under micType, so the payload is {micType: {...}} rather
            // than a flat key.
            micSetting.put(DevicePropertyKeys.micStateKey, on ? 1 : 0);
            micSetting.put(DevicePropertyKeys.micVolKey, volume);
            jsonObject.put(DevicePropertyKeys.micType, micSetting);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void senseArea(int msgType, XmExpands expands, JSONObject jsonObject) {
        try {
            // Reads the publish topic straight from the client setting, which is the same object
            // currentSetting returns.
            sendWithDelay(msgType, XmMqttClient.getInstance().getSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void restartDevice(int msgType, XmExpands expands) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DevicePropertyKeys.actionKey, 1);
            // Sent as an action packet with action 1; the expire time in expands comes only from
            // the caller.
            sendWithDelay(msgType, currentSetting().getPublish(), buildPacket(DevicePropertyKeys.rebootType, expands, jsonObject), expands);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void visualSwitch(int msgType, XmExpands e, int brightness, int visible) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Caches the visibility under node 20 before sending; the brightness value is not
            // cached.
            SDKNodeUtil.putStaticSnNode(e.getSn(), 20, visible);
            jsonObject.put(DevicePropertyKeys.spotlightBriKey, brightness);
            jsonObject.put(DevicePropertyKeys.visionStateKey, visible);
            publishMessage(msgType, currentSetting().getPublish(), buildPacket(ActionNames.visualSwitchAction, e, jsonObject),
                    XmMqttClient.getInstance().nextSeq(e) + "", e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hdrOn(int msgType, XmExpands e, boolean on) {
        sendSettingValue(e, msgType, DevicePropertyKeys.highDynaRangeKey, on ? 1 : 0);
    }

    @Override
    public void formatExpandStorage(int msgType, XmExpands e, int position, int action) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values go into one action packet; position picks the storage and option carries
            // the action.
            jsonObject.put(DevicePropertyKeys.positionKey, position);
            jsonObject.put(DevicePropertyKeys.optionKey, action);
            publishMessage(msgType, currentSetting().getPublish(), buildPacket(ActionNames.formatExpandStorageAction, e, jsonObject),
                    XmMqttClient.getInstance().nextSeq(e) + "", e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setIntValue(int msgType, XmExpands e, int on) {
        // Whatever the name suggests, this always writes recordAudioSwiKey.
        sendSettingValue(e, msgType, DevicePropertyKeys.recordAudioSwiKey, on);
    }

    @Override
    public void pairedDevice(int msgType, XmExpands expands, int action, int duration, String sn) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DevicePropertyKeys.actionKey, action);
            jsonObject.put(DevicePropertyKeys.durationKey, duration);
            // The serial number given here goes into the payload and is separate from any serial
            // in expands.
            jsonObject.put(MqttKeys.snKey, sn);
            JSONObject json = buildPacket(ActionNames.pairedDeviceAction, expands, jsonObject);
            publishMessage(msgType, currentSetting().getPublish(), json, XmMqttClient.getInstance().nextSeq(expands) + "", expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The power manager's record work mode, as the device reports it: workMode {work_mode,
     * clip_length, re_trigger, end_clip}; a null end_clip is left out.
     */
    @Override
    public void recordWorkMode(int msgType, XmExpands expands, Integer workMode, Integer clipLength, Integer reTrigger, Integer endClip) {
        JSONObject jsonObject = new JSONObject();
        JSONObject workModeJson = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so any of the four Integers left
            // null is missing from workMode, not just endClip. If all are null, workMode is sent
            // as an empty object.
            workModeJson.put(DevicePropertyKeys.workModeSettingKey, workMode);
            workModeJson.put(DevicePropertyKeys.clipLengthKey, clipLength);
            workModeJson.put(DevicePropertyKeys.reTriggerKey, reTrigger);
            workModeJson.put(DevicePropertyKeys.endClipKey, endClip);
            jsonObject.put(DevicePropertyKeys.workModeKey, workModeJson);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setSchedule(int msgType, XmExpands expands, Integer enabled, Integer start, Integer end, Integer repeat) {
        JSONObject jsonObject = new JSONObject();
        JSONObject scheduleJson = new JSONObject();
        try {
            scheduleJson.put(DevicePropertyKeys.enableKey, enabled);
            scheduleJson.put(DevicePropertyKeys.startKey, start);
            scheduleJson.put(DevicePropertyKeys.endKey, end);
            // The null check keeps repeat out of the schedule; the other three Integers follow
            // put's rule and drop out when null.
            if (repeat != null) {
                scheduleJson.put(DevicePropertyKeys.repeatKey, repeat);
            }
            jsonObject.put(DevicePropertyKeys.scheduleType, scheduleJson);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void alertType(int msgType, XmExpands e, int type) {
        sendSettingValue(e, msgType, DevicePropertyKeys.alertTypeKey, type);
    }

    private JSONObject wrapWithTypeE(String module, XmExpands expands, JSONObject payload) {
        // Channel-control request shape: a method of changeType plus, when module is non-empty, an
        // action id.
        return buildRequest(module, AppActionNames.changeType, expands, payload);
    }

    @Override
    public void liveAppRecordVideo(int msgType, XmExpands expands, int enabled) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The enabled flag travels under actionKey in an appRecordVideoAction packet.
            jsonObject.put(DevicePropertyKeys.actionKey, enabled);
            publishMessage(msgType, currentSetting().getPublish(), buildPacket(ActionNames.appRecordVideoAction, expands, jsonObject),
                    XmMqttClient.getInstance().nextSeq(expands) + "", expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void vision(int msgType, XmExpands e, int brightness, int visible) {
        JSONObject jsonObject = new JSONObject();
        JSONObject visionSetting = new JSONObject();
        try {
            // Caches visibility under node 12, unlike visualSwitch, which uses node 20. This
            // command also sends a nested property request instead of an action packet.
            SDKNodeUtil.putStaticSnNode(e.getSn(), 12, visible);
            visionSetting.put(DevicePropertyKeys.spotlightBriKey, brightness);
            visionSetting.put(DevicePropertyKeys.visionStateKey, visible);
            jsonObject.put(DevicePropertyKeys.visionKey, visionSetting);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, e, jsonObject), e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void pirProc(int msgType, XmExpands e, boolean on, int sensitivity) {
        JSONObject jsonObject = new JSONObject();
        JSONObject pirSetting = new JSONObject();
        try {
            // Builds {pirType: {pirState: 1 or 0, pirSen: sensitivity}} as a property request.
            pirSetting.put(DevicePropertyKeys.pirStateKey, on ? 1 : 0);
            pirSetting.put(DevicePropertyKeys.pirSenKey, sensitivity);
            jsonObject.put(DevicePropertyKeys.pirType, pirSetting);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, e, jsonObject), e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void sceneObject(int msgType, XmExpands expands, JSONObject scene) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A single scene object goes under sceneModeKey; sceneArray puts an array under
            // sceneModeType instead.
            jsonObject.put(DevicePropertyKeys.sceneModeKey, scene);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private JSONObject wrapWithTypeB(String module, XmExpands expands, JSONObject payload) {
        // Every caller shown passes a null module, so these property requests have no actionId or
        // id key and carry only method, expands and payload.
        return buildRequest(module, AppActionNames.appPropertyType, expands, payload);
    }

    @Override
    public void getWiFiList(int msgType, XmExpands expands, Integer option) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null option is sent as 0, so the key is always present.
            jsonObject.put(DevicePropertyKeys.optionsKey, option == null ? 0 : option);
            sendWithDelay(msgType, currentSetting().getPublish(), buildPacket(ActionNames.getWifiListAction, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void pirRadar(int msgType, XmExpands expands, PirRadarParams params) {
        JSONObject jsonObject = new JSONObject();
        JSONObject pirJson = new JSONObject();
        JSONObject radarJson = new JSONObject();
        try {
            // The pir block is added only when its state is set; its sensitivity is then written
            // as given, and a null value drops that key.
            if (params.getPir_state() != null) {
                pirJson.put(DevicePropertyKeys.pirStateKey, params.getPir_state());
                pirJson.put(DevicePropertyKeys.pirSenKey, params.getPir_sen());
                jsonObject.put(DevicePropertyKeys.pirType, pirJson);
            }
            // The radar block is handled the same way, independently of the pir block.
            if (params.getRadar_state() != null) {
                radarJson.put(DevicePropertyKeys.radarStateKey, params.getRadar_state());
                radarJson.put(DevicePropertyKeys.radarSenKey, params.getRadar_sen());
                jsonObject.put(DevicePropertyKeys.radarType, radarJson);
            }
            // If both states are null, the payload is an empty object and is still sent. A null
            // params throws earlier and nothing goes out.
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void sceneArray(int msgType, XmExpands expands, JSONArray scene) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DevicePropertyKeys.sceneModeType, scene);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Caches some setting values locally; failures (e.g. non-numeric values) are ignored
    private void applyStaticSnNode(XmExpands xmExpands, int msgType, String name, Object value) {
        try {
            // Only two message types are cached. For example, msgType 10002 with visionStateKey
            // and value "1" stores 1 under node 10, while msgType 10046 stores any numeric value
            // under node 30 whatever the key. A null or non-numeric value throws, and the send
            // still goes ahead.
            switch (msgType) {
                case 10002:
                    if (Objects.equals(name, DevicePropertyKeys.visionStateKey))
                        SDKNodeUtil.putStaticSnNode(xmExpands.getSn(), 10, Integer.parseInt(value.toString()));
                    else if (Objects.equals(name, DevicePropertyKeys.nightVisionModeType))
                        SDKNodeUtil.putStaticSnNode(xmExpands.getSn(), 11, Integer.parseInt(value.toString()));
                    break;
                case 10046:
                    SDKNodeUtil.putStaticSnNode(xmExpands.getSn(), 30, Integer.parseInt(value.toString()));
                    break;
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void sendJsonCommand(int msgType, XmExpands xmExpands, JSONObject jsonObject) {
        // The caller's JSON becomes the payload of a changeType request whose action id and id are
        // both controlToChannelAction.
        sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeE(ActionNames.controlToChannelAction, xmExpands, jsonObject), xmExpands);
    }

    private JSONObject buildCommandC(String module, XmExpands expands, JSONObject payload) {
        // Same builder as the other two wrappers, with the appChannelType method.
        return buildRequest(module, AppActionNames.appChannelType, expands, payload);
    }

    private int nextSequence(XmExpands expands) {
        // Single place for the sequence draw; some commands call nextSeq on the client directly,
        // which gives the same value source.
        return XmMqttClient.getInstance().nextSeq(expands);
    }

    @Override
    public void zoneControl(int msgType, XmExpands expands, int type, int index, String name) {
        JSONObject jsonObject = new JSONObject();
        JSONObject voiceJson = new JSONObject();
        try {
            // Builds {zoneCtrlType: {voiceType, zone, voiceName}}; a null name drops voiceName
            // because of put's null rule.
            voiceJson.put(DevicePropertyKeys.voiceTypeKey, type);
            voiceJson.put(DevicePropertyKeys.zoneKey, index);
            voiceJson.put(DevicePropertyKeys.voiceNameKey, name);
            jsonObject.put(DevicePropertyKeys.zoneCtrlType, voiceJson);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void autoRespond(int msgType, XmExpands expands, boolean enabled, int x, int y, int width, int height) {
        JSONObject jsonObject = new JSONObject();
        JSONObject regionJson = new JSONObject();
        try {
            // The switch is sent as 1 or 0. The four ints go, in order, to the from, to, voice and
            // week keys.
            regionJson.put(DevicePropertyKeys.autoRespondSwitchKey, enabled ? 1 : 0);
            regionJson.put(DevicePropertyKeys.autoRespondFromKey, x);
            regionJson.put(DevicePropertyKeys.autoRespondToKey, y);
            regionJson.put(DevicePropertyKeys.autoRespondVoiceKey, width);
            regionJson.put(DevicePropertyKeys.autoRespondWeekKey, height);
            jsonObject.put(DevicePropertyKeys.autoRespondKey, regionJson);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void senseAreaArray(int msgType, XmExpands xmExpands, JSONArray value) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The array goes under activityZoneListKey as the only payload key.
            jsonObject.put(DevicePropertyKeys.activityZoneListKey, value);
            sendWithDelay(msgType, XmMqttClient.getInstance().getSetting().getPublish(), wrapWithTypeB(null, xmExpands, jsonObject), xmExpands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void boolIntIntSetting(int msgType, XmExpands expands, boolean enabled, int duration, int interval) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject switchJson = new JSONObject();
            // Nests {enabled: 1 or 0, duration, interval} under screenKey.
            switchJson.put(DevicePropertyKeys.enabledKey, enabled ? 1 : 0);
            switchJson.put(DevicePropertyKeys.durationKey, duration);
            switchJson.put(DevicePropertyKeys.intervalKey, interval);
            jsonObject.put(DevicePropertyKeys.screenKey, switchJson);
            sendWithDelay(msgType, XmMqttClient.getInstance().getSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void buzzerSwitch(int msgType, XmExpands expands, int status, long expire, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Caches the buzzer status under node 31 before the packet is built. The expire here
            // is a payload field, separate from the expire in expands.
            SDKNodeUtil.putStaticSnNode(expands.getSn(), 31, status);
            jsonObject.put(DevicePropertyKeys.statusKey, status);
            jsonObject.put(DevicePropertyKeys.expireKey, expire);
            jsonObject.put(DevicePropertyKeys.typeKey, type);
            JSONObject json = buildPacket(ActionNames.buzzerSwitchAction, expands, jsonObject);
            publishMessage(msgType, currentSetting().getPublish(), json, XmMqttClient.getInstance().nextSeq(expands) + "", expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void timeLapse(int msgType, XmExpands expands, long startTime, long endTime, long end, long start) {
        JSONObject jsonObject = new JSONObject();
        JSONObject rangeJson = new JSONObject();
        try {
            // Each argument goes to the key matching its name. Note that the last two parameters
            // come in the order end, then start.
            rangeJson.put(DevicePropertyKeys.startTimeKey, startTime);
            rangeJson.put(DevicePropertyKeys.endTimeKey, endTime);
            rangeJson.put(DevicePropertyKeys.endKey, end);
            rangeJson.put(DevicePropertyKeys.startKey, start);
            jsonObject.put(DevicePropertyKeys.timeLapseType, rangeJson);
            sendWithDelay(msgType, currentSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void configureWiFi(int msgType, XmExpands expands, String ssid, String password, long timestamp) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as an action packet, so expands get no default expire. The timestamp is the
            // caller's value, not the current time.
            jsonObject.put(DevicePropertyKeys.ssidKey, ssid);
            // the password is encrypted with a key derived from the device serial number
            jsonObject.put(DevicePropertyKeys.pwdKey, Rc4Codec.encryptToBase64(password, expands.getSn() + "_acmecorp"));
            jsonObject.put(DevicePropertyKeys.timestampKey, timestamp);
            sendWithDelay(msgType, currentSetting().getPublish(), buildPacket(ActionNames.configureWifiAction, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void clearCurrentWiFi(int msgType, XmExpands expands, Integer option) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same null-to-0 rule as getWiFiList.
            jsonObject.put(DevicePropertyKeys.optionsKey, option == null ? 0 : option);
            sendWithDelay(msgType, currentSetting().getPublish(), buildPacket(ActionNames.clearCurrentWifiAction, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared path for the single-value setters. It caches first, then sends {name: value} wrapped
     * as a property request with the next sequence number. A null value removes the key, so the
     * payload would be empty.
     */
    public void sendSettingValue(XmExpands expands, int msgType, String name, Object value) {
        JSONObject jsonObject = new JSONObject();
        // Runs before any JSON work, so the cache is updated even if building or publishing then
        // fails.
        applyStaticSnNode(expands, msgType, name, value);
        try {
            jsonObject.put(name, value);
            sendWithDelay(msgType, XmMqttClient.getInstance().getSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void appControl(XmExpands expands, int msgType, JSONObject jsonObject) {
        try {
            // The caller's object is sent as the payload without change, inside a property
            // request.
            sendWithDelay(msgType, XmMqttClient.getInstance().getSetting().getPublish(), wrapWithTypeB(null, expands, jsonObject), expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void sendAction(XmExpands expands, String action, int msgType, JSONObject jsonObject) {
        try {
            // Lets callers send any action id through the same packet shape the built-in actions
            // use.
            JSONObject json = buildPacket(action, expands, jsonObject);
            publishMessage(msgType, currentSetting().getPublish(), json, XmMqttClient.getInstance().nextSeq(expands) + "", expands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendWithDefaultDelay(String topic, JSONObject json, XmExpands expands) {
        // Message type 0 never passes publishMessage's type > 0 check, so these sends are never
        // tracked for a timeout.
        sendWithDelay(0, topic, json, expands);
    }

    public void sendWithDelay(int msgType, String topic, JSONObject json, XmExpands expands) {
        // Adds no delay of its own: it only draws the next sequence number and publishes. The only
        // delayed work is the timeout runnable that publishMessage may post.
        publishMessage(msgType, topic, json, nextSequence(expands) + "", expands);
    }

    @Override
    public void changeData(int msgType, XmExpands xmExpands, JSONObject jsonObject) {
        // Wraps the caller's JSON as an appChannelType request with no action id.
        sendWithDelay(msgType, currentSetting().getPublish(), buildCommandC(null, xmExpands, jsonObject), xmExpands);
    }

    @Override
    public void setStringValue(int msgType, XmExpands xmExpands, String data) {
        try {
            JSONObject settingParams = new JSONObject();
            settingParams.put(DevicePropertyKeys.dataKey, data);
            // The protocol comes from the current setting at send time and sits in the payload
            // next to the data string.
            settingParams.put(DevicePropertyKeys.protocolKey, currentSetting().getChannelProtocol());
            sendWithDelay(msgType, currentSetting().getPublish(), buildCommandC(null, xmExpands, settingParams), xmExpands);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void sendActivityPlan(int msgType) {
        // Event envelope with empty payload and empty expands; sequence and timeout still come
        // from defaultExpands.
        JSONObject json = buildEnvelope(ActionNames.activityReadyAction, new JSONObject(), new JSONObject());
        sendWithDelay(msgType, currentSetting().getPublish(), json, defaultExpands);
    }

    @Override
    public void activityPoint(int msgType, String activityCode, int scopeType, String memberName) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(DevicePropertyKeys.activityIdKey, activityCode);
            // The status is the word for scopeType, for example 3 gives "click"; unknown values
            // give an empty string.
            requestBody.put(DevicePropertyKeys.statusKey, commandName(scopeType));
            if (!TextUtils.isEmpty(memberName))
                requestBody.put(DevicePropertyKeys.contactsKey, memberName);
        } catch (JSONException e) {
            // Unlike the other commands, a JSON failure here is rethrown as an unchecked exception
            // instead of being printed and dropped.
            throw new RuntimeException(e);
        }

        // Sent as an event envelope whose expands object is always empty.
        sendWithDelay(msgType, currentSetting().getPublish(),
                buildEnvelope(ActionNames.activityPointAction, requestBody, new JSONObject()), defaultExpands);
    }

    /**
     * Copies only the fields that are set: empty strings and a null expire are skipped. A null
     * expands gives an empty object.
     */
    private JSONObject buildExpandParams(XmExpands expands) {
        JSONObject params = new JSONObject();
        if (expands == null) {
            return params;
        }
        try {
            if (!TextUtils.isEmpty(expands.getProductId())) {
                params.put(MqttKeys.productIdKey, expands.getProductId());
            }
            if (!TextUtils.isEmpty(expands.getSn())) {
                params.put(MqttKeys.snKey, expands.getSn());
            }
            if (!TextUtils.isEmpty(expands.getWakeKey())) {
                params.put(DevicePropertyKeys.wakeKey, expands.getWakeKey());
            }
            // buildRequest writes expire again afterwards, so for requests this line only matters
            // to action packets.
            if (expands.getExpire() != null) {
                params.put(DevicePropertyKeys.expireKey, expands.getExpire());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Action packet: method appActionType, actionId, expands built from the caller's values, and
     * the payload. No default expire is added here, unlike buildRequest.
     */
    private JSONObject buildPacket(String action, XmExpands expands, JSONObject payload) {
        JSONObject packet = new JSONObject();
        // A null payload becomes an empty object, so the payload key is always present.
        JSONObject body = payload == null ? new JSONObject() : payload;
        try {
            packet.put(DevicePropertyKeys.methodKey, AppActionNames.appActionType);
            packet.put(DevicePropertyKeys.actionIdKey, action);
            packet.put(MqttKeys.expandsKey, buildExpandParams(expands));
            packet.put(MqttKeys.payloadKey, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Event envelope: method appEventType, the module as eventId, and payload and expands placed
     * exactly as given.
     */
    private JSONObject buildEnvelope(String module, JSONObject payload, JSONObject params) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put(DevicePropertyKeys.methodKey, AppActionNames.appEventType);
            envelope.put(DevicePropertyKeys.eventIdKey, module);
            envelope.put(MqttKeys.payloadKey, payload);
            envelope.put(MqttKeys.expandsKey, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return envelope;
    }

    /**
     * Shared builder for property, change and channel requests. type sets the method, and a
     * non-empty action fills both actionId and id.
     */
    private JSONObject buildRequest(String action, String type, XmExpands expands, JSONObject params) {
        JSONObject json = new JSONObject();
        JSONObject expandParams = buildExpandParams(expands);
        try {

            json.put(DevicePropertyKeys.methodKey, type);
            if (!TextUtils.isEmpty(action)) {
                json.put(DevicePropertyKeys.actionIdKey, action);
                json.put(DevicePropertyKeys.idKey, action);
            }
            // Every request gets an expire. The caller's value is used when set; otherwise it is
            // now plus outTime, for example 5,000 ms plus an outTime of 10,000 gives 15,000. This
            // reads the client setting, so the client must be set up first.
            if (expands != null && expands.getExpire() != null) {
                expandParams.put(DevicePropertyKeys.expireKey, expands.getExpire());
            } else {
                expandParams.put(DevicePropertyKeys.expireKey, System.currentTimeMillis() + currentSetting().getOutTime());
            }
            json.put(MqttKeys.expandsKey, expandParams);
            json.put(MqttKeys.payloadKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void logcatMessage(int msgType, String stat, MqttLogcatBean data) {
        // Builds a log report with payload, extend and request objects.
        JSONObject commandJson = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject request = new JSONObject();

        // A null bean is replaced by an empty one, so the getters below never see a null object.
        if (data == null)
            data = new MqttLogcatBean();
        try {

            payload.put(DevicePropertyKeys.messageKey, data.getMessage());
            payload.put(DevicePropertyKeys.codeKey, data.getCode());
            payload.put(DevicePropertyKeys.codeKey, data.getCode());
            payload.put(DevicePropertyKeys.stepKey, data.getStep());
            payload.put(DevicePropertyKeys.descKey, data.getDesc());

            // Type and OS go into the extend object. Action is placed on the outer request only
            // when it is not null.
            commandJson.put(DevicePropertyKeys.typeKey, data.getType());
            if (data.getAction() != null) {
                request.put(DevicePropertyKeys.actionKey, data.getAction());
            }
            commandJson.put(DevicePropertyKeys.appKey, data.getOs());
            // msgType only chooses the sender label here: 1 gives "DEV", anything else gives
            // "APP".
            request.put(DevicePropertyKeys.fromKey, msgType == 1 ? "DEV" : "APP");
            if (stat != null)
                request.put(DevicePropertyKeys.markKey, stat);

            request.put(MqttKeys.payloadKey, payload);
            request.put(DevicePropertyKeys.extendKey, commandJson);
            // The report has no method key and no expands, and goes out with type 0, so it is
            // never tracked for a timeout.
            sendWithDefaultDelay(currentSetting().getPublish(), request, (XmExpands) null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the setting anew on each call, so a changed setting takes effect on the next send.
     */
    private XmMqttSetting currentSetting() {
        return XmMqttClient.getInstance().getSetting();
    }

    /**
     * Final step of every send. Status starts at -1 and stays there only if building or publishing
     * throws. An empty topic gives -2, no connection gives 0, and a completed publish gives 1.
     */
    private void publishMessage(final int type, final String topic, final JSONObject json, final String seq, final XmExpands expands) {
        int status = -1;
        // With no topic nothing is stamped, queued or published, but the result is still reported
        // below.
        if (TextUtils.isEmpty(topic)) {
            status = -2;
            XmMqttClient.getInstance().log("发送 msgType=" + type + " error type:-2");
        } else if (XmMqttClient.getInstance().isConnected()) {
            try {
                // Stamps the sequence onto the outgoing JSON itself, so the object the timeout
                // runnable reports carries the same seq.
                json.put(DevicePropertyKeys.seqKey, seq);
                MqttMessage msg = new MqttMessage();
                // String.getBytes uses the platform default charset, which is UTF-8 on Android.
                msg.setPayload(json.toString().getBytes());
                XmMqttClient.getInstance().log("发送 msgType=" + type + " seq=" + seq + " :" + json.toString());
                // Only positive types are tracked, and only while the global outTime is positive.
                // Type 0, or an outTime of 0, publishes with no timeout entry.
                if (type > 0 && XmMqttClient.getInstance().getSetting().getOutTime() > 0) {
                    //发送消息放入队列
                    final NamedRunnable worker = new NamedRunnable(seq, type) {
                        @Override
                        public void run() {
                            // Runs only if the entry was not cleared before the delay ran out.
                            XmMqttClient.getInstance().log("超时 cmd=" + type + " seq=" + seq);
                            // Holds the setting object's monitor while reporting and clearing, so
                            // this step is serialized with any other code that locks the same
                            // object.
                            synchronized (XmMqttClient.getInstance().getSetting()) {
                                // The timeout is signalled by passing the request's own JSON, seq
                                // included, to onMessageReceived under the original type and
                                // topic.
                                XmMqttClient.getInstance().onMessageReceived(type, topic, json.toString());
                                // Removes any pending post of this runnable and its map entry,
                                // leaving nothing pending for this seq.
                                XmMqttClient.getInstance().getHandler().removeCallbacks((Runnable) XmMqttClient.getInstance().getPendingRequests().get(seq));
                                XmMqttClient.getInstance().getPendingRequests().remove(seq);
                            }
                        }
                    };
                    // The entry is keyed by the seq string. It leaves the map when the runnable
                    // runs, or in the catch below if publishing throws.
                    XmMqttClient.getInstance().getPendingRequests().put(seq, worker);
                    // A positive timeout on the request wins over the global one. With an expands
                    // timeout of 30,000 and an outTime of 10,000, the runnable fires after 30,000
                    // ms.
                    if (expands != null && expands.getTimeOut() > 0) {
                        XmMqttClient.getInstance().getHandler().postDelayed(worker, expands.getTimeOut());
                    } else {
                        XmMqttClient.getInstance().getHandler().postDelayed(worker, XmMqttClient.getInstance().getSetting().getOutTime());
                    }
                } else {
                    XmMqttClient.getInstance().log("该消息不添加队列 " + " msgType：" + type + "  OutTime：" + XmMqttClient.getInstance().getSetting().getOutTime());
                }
                // Published once its reply can be matched: a device that answers at once (before
                // the entry above is in) would be taken for a broker message, and the request would
                // time out as a failure.
                XmMqttClient.getInstance().getClient().publish(topic, msg);

                // Runs only after the publish call returned without throwing.
                if (wakeState.isEnabled() && type == 9989) {
                    SDKLog.get().getP2PWakeBean().setWake_status(-1);
                }
                // Set after the publish, so any exception from publishing leaves status at -1.
                status = 1;
            } catch (Exception e) {
                // A message that did not go out waits for no reply.
                XmMqttClient.getInstance().getHandler().removeCallbacks((Runnable) XmMqttClient.getInstance().getPendingRequests().remove(seq));
                e.printStackTrace();
            }
        } else {
            // Not connected: nothing is stamped, queued or published.
            status = 0;
            XmMqttClient.getInstance().log("发送 msgType=" + type + " error type:0");
        }
        // Reached on every path shown, failures included, with the JSON that was or would have
        // been sent.
        XmMqttClient.getInstance().onSendResult(status, type, json);
    }

    /**
     * Maps the activity scope code to the status word sent by activityPoint.
     */
    private String commandName(int scopeType) {
        switch (scopeType) {
            case 1:
                return "show";
            case 2:
                return "close";
            case 3:
                return "click";
            case 4:
                return "destroy";
            case 5:
                return "join";
            // Any code outside 1 to 5 yields an empty status string rather than an error.
            default:
                return "";
        }
    }
}
