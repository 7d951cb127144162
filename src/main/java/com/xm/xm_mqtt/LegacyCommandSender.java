/*
 * Declares the older command set, which addresses a device by plain strings rather than an
 * XmExpands descriptor. Device settings take sn and productKey strings, messages take a deviceId,
 * and wake calls take an XmWakeBean. sendMessage is the only method that returns a value, an int;
 * all the others are void.
 */
package com.xm.xm_mqtt;

import com.xm.xm_mqtt.bean.XmWakeBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 旧版命令发送接口
 */
public interface LegacyCommandSender {

    int sendMessage(String deviceId, JSONObject msg);

    void arbitraryMessage(String deviceId, JSONObject msg);

    void autoRespond(String productKey, String deviceId, boolean switchFlag, int beat, int timeOut, int expire, int reconn);

    void wakeUp(XmWakeBean xmWakeBean);

    /**
     * Takes the same bean as wakeUp plus an int isSecurity, which XmMqttManager passes through
     * unchanged from sendWakeUp.
     */
    void wakeUpWithMode(XmWakeBean xmWakeBean, int isSecurity);

    void channelString(String channel, String apiUrl, JSONObject msg);

    void bleBindLog(String targetField, String change, JSONObject json, JSONObject channelJson);

    void bleLogcatDev(String change, String msg);

    /**
     * deleteDevice, restartDevice and otaUpdate take productKey before sn, the reverse of the
     * setting methods below, so swapped strings still compile.
     */
    void deleteDevice(String productKey, String sn);

    void restartDevice(String productKey, String sn);

    void otaUpdate(String productKey, String sn);

    void motionDetectionSwitch(String sn, String productKey, int switchStatus);

    void ddTonesType(String sn, String productKey, int status);

    void ddLed(String sn, String productKey, int switchStatus);

    void ringtoneVolume(String sn, String productKey, int switchStatus);

    void ddAlertState(String sn, String productKey, int switchStatus);

    void quickReplyState(String sn, String productKey, int switchStatus);

    void formatSDCard(String sn, String productKey, int onOff);

    void visionProc(String sn, String productKey, int switchFlag);

    void senseArea(String sn, String productKey, JSONArray array);

    void screenParams(String sn, String productKey, boolean isWork, int iconActionId, int iconActionType);

    void lightStatusProc(String sn, String productKey, boolean sWitch);

    void mirrorModeProc(String sn, String productKey, int flag);

    void micVolume(String sn, String productKey, boolean isOpen, int volume);

    void hdrOn(String sn, String productKey, boolean switchStatus);

    void logoOn(String sn, String productKey, boolean switchStatus);

    void cameraOn(String sn, String productKey, boolean switchStatus);

    void speakerVolProc(String sn, String productKey, int volume);

    void ringVolProc(String sn, String productKey, int volume);

    void detectionType(String sn, String productKey, int type);

    void zoneControl(String sn, String productKey, int switchStatus, int zoneIndex, String zoneUrl);

    void recordAudioSwitch(String sn, String productKey, int switchStatus);

    /**
     * The five int settings travel as separate arguments rather than as one JSON object.
     */
    void sceneMode(String sn, String productKey, int switchOnOff,
                   int sceneMode, int gestureMode, int illuminance, int quiet);

    /**
     * Takes three primitive ints and no duration, unlike the Integer-based recordWorkMode in
     * ExpandCommandSender.
     */
    void recordWorkMode(String sn, String productKey, int isManualSet, int workMode,
                        int wakeupMode);

    void pirProc(String sn, String productKey, boolean sWitch, int mode);
}
