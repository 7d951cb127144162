/*
 * Declares the extended device commands. Each is a void call that takes its values as arguments
 * and returns nothing to the caller. Most methods start with an int cmd and an XmExpands ext,
 * followed by the values for that one command, and XmMqttManager supplies the cmd constant (for
 * example 10015 for speakerVol). A few break this pattern: activityPoint and logcatMessage take
 * Strings instead of ext, sendActivityPlan takes only cmd, and sendAction and appControl take no
 * cmd.
 */
package com.xm.xm_mqtt;

import com.xm.xm_mqtt.bean.MqttLogcatBean;
import com.xm.xm_mqtt.bean.PirRadarParams;
import com.xm.xm_mqtt.bean.XmExpands;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扩展设备命令发送器
 */
public interface ExpandCommandSender {

    /**
     * Every timing value here is a long, while most other commands take int values.
     */
    void timeLapse(int cmd, XmExpands ext, long duration, long interval, long ts, long te);

    void motionDetectionSwitch(int cmd, XmExpands ext, int sWitch);

    void detectionType(int cmd, XmExpands ext, int type);

    /**
     * Takes the scene data as a JSONArray. sceneObject has the same cmd-and-ext shape but takes a
     * JSONObject, and XmMqttManager sends both with cmd 10024.
     */
    void sceneArray(int cmd, XmExpands ext, JSONArray data);

    void cameraOn(int cmd, XmExpands ext, boolean sWitch);

    void pirProc(int cmd, XmExpands ext, boolean sWitch, int mode);

    void boolIntIntSetting(int cmd, XmExpands ext, boolean isWork, int iconActionId, int iconActionType);

    void autoRespond(int cmd, XmExpands ext, boolean switchFlag, int beat, int timeOut, int expire, int reconn);

    /**
     * Here ext is a String rather than an XmExpands, so no device descriptor travels with this
     * call.
     */
    void activityPoint(int cmd, String detail, int activeFrom, String ext);

    void logcatMessage(int cmd, String json, MqttLogcatBean beanParam);

    void sceneObject(int cmd, XmExpands ext, JSONObject data);

    /**
     * Has no cmd argument; a String path and an int action are passed instead.
     */
    void sendAction(XmExpands ext, String path, int action, JSONObject jsonObject);

    void sendActivityPlan(int cmd);

    void restartDevice(int cmd, XmExpands ext);

    void setIntValue(int cmd, XmExpands ext, int duration);

    void keepAlive(int cmd, XmExpands ext, int presence, int setupTime);

    void zoneControl(int cmd, XmExpands ext, int switchStatus, int zoneIndex, String zoneUrl);

    void setLightStatus(int cmd, XmExpands ext, int on);

    void ddAlertState(int cmd, XmExpands ext, int switchStatus);

    void ddLed(int cmd, XmExpands ext, int switchStatus);

    void setDdTonesType(int cmd, XmExpands ext, int value);

    void ddRingtoneVolume(int cmd, XmExpands ext, int switchStatus);

    void deleteDevice(int cmd, XmExpands ext);

    void formatSDCard(int cmd, XmExpands ext, int timeout);

    void logoOn(int cmd, XmExpands ext, int on);

    void hdrOn(int cmd, XmExpands ext, boolean on);

    void setChargeMode(int cmd, XmExpands ext, int action);

    void setNotificationMode(int cmd, XmExpands ext, int action);

    void liveStreamQuality(int cmd, XmExpands ext, int action);

    /**
     * The boxed Integer lets a caller pass null, which the primitive-int commands cannot accept.
     */
    void getWiFiList(int cmd, XmExpands ext, Integer param);

    void clearCurrentWiFi(int cmd, XmExpands ext, Integer param);

    void spotlightType(int cmd, XmExpands ext, int type);

    void spotlightBrightness(int cmd, XmExpands ext, int brightness);

    void ledStatus(int cmd, XmExpands ext, int led);

    void senseArea(int cmd, XmExpands ext, JSONObject data);

    void privacyArea(int cmd, XmExpands ext, JSONObject data);

    void vision(int cmd, XmExpands ext, int action, int debug);

    void mirrorModeProc(int cmd, XmExpands ext, int flag);

    void setVisionProc(int cmd, XmExpands ext, int defaultValue);

    void micVolume(int cmd, XmExpands ext, boolean isOpen, int volume);

    void speakerVol(int cmd, XmExpands ext, int volume);

    void ringVol(int cmd, XmExpands ext, int volume);

    void packageDetectionSwitch(int cmd, XmExpands ext, int presetNumber);

    void currentStreamQuality(int cmd, XmExpands ext, int action);

    void liveAppRecordVideo(int cmd, XmExpands ext, int action);

    void liveMicStatus(int cmd, XmExpands ext, int action);

    /**
     * sdTime is a long placed between two int values, so the argument order matters when calling.
     */
    void buzzerSwitch(int cmd, XmExpands ext, int sdValue, long sdTime, int sdMode);

    void mirrorMode(int cmd, XmExpands ext, int mode);

    void quickReply(int cmd, XmExpands ext, int switchFlag);

    void formatExpandStorage(int cmd, XmExpands ext, int timeout, int action);

    void speakerState(int cmd, XmExpands ext, int speakerAlertSwitch);

    void alertVoice(int cmd, XmExpands ext, int alertId);

    void alertType(int cmd, XmExpands ext, int overProtectWake);

    void pairedDevice(int cmd, XmExpands ext, int event, int action, String uuid);

    void micStatus(int cmd, XmExpands ext, int micStatus);

    void configureWiFi(int cmd, XmExpands ext, String ssid, String password, long time);

    void pirRadar(int cmd, XmExpands ext, PirRadarParams params);

    /**
     * All four settings are boxed Integers, so any of them may be null. XmMqttManager's
     * four-argument setRecordWorkModeProc passes null for eventDuration.
     */
    void recordWorkMode(int cmd, XmExpands ext, Integer isManualSet, Integer workMode, Integer wakeupMode, Integer eventDuration);

    void sendJsonCommand(int cmd, XmExpands ext, JSONObject data);

    /**
     * XmMqttManager sends this and sendJsonCommand with the same cmd 990000, carrying a String or
     * a JSONObject respectively.
     */
    void setStringValue(int cmd, XmExpands ext, String defaultValue);

    void appControl(XmExpands ext, int value, JSONObject data);

    void nightVisionMode(int cmd, XmExpands ext, int mode);

    void rebootDevice(int cmd, XmExpands ext);

    void changeData(int cmd, XmExpands ext, JSONObject data);

    void otaUpdate(int cmd, XmExpands ext);

    void visualSwitch(int cmd, XmExpands ext, int defaultStatus, int version);

    void videoQuality(int cmd, XmExpands ext, int quality);

    /**
     * JSONArray counterpart of senseArea; XmMqttManager uses cmd 10017 for both.
     */
    void senseAreaArray(int cmd, XmExpands ext, JSONArray data);
}
