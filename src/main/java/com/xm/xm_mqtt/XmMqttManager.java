package com.xm.xm_mqtt;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntRange;

import com.xm.xm_mqtt.bean.MqttLogcatBean;
import com.xm.xm_mqtt.bean.PirRadarParams;
import com.xm.xm_mqtt.bean.XmExpands;
import com.xm.xm_mqtt.bean.XmMqttSetting;
import com.xm.xm_mqtt.bean.XmWakeBean;
import com.xm.xm_mqtt.callback.XmMqttListener;
import com.xm.xm_mqtt.utils.NetChangeReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MQTT 对外统一入口，负责连接控制、回调注册，以及各类指令的发送。
 */
public class XmMqttManager {
    /**
     * Created lazily by get(). The two senders below are built once in the constructor and never
     * reassigned in this class, so every call shares them.
     */
    private static XmMqttManager instance;
    private LegacyCommandSender legacySender;
    private ExpandCommandSender expandSender;

    private XmMqttManager() {
        legacySender = new DeviceCommandSender();
        expandSender = new MqttSender();
        //设置主线程Handler
        if (Looper.myLooper() == Looper.getMainLooper()){
            XmMqttClient.getInstance().setHandler(new Handler());
        }else {
            XmMqttClient.getInstance().setHandler(new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two managers, each with
     * its own senders and each resetting the client's Handler.
     */
    public static synchronized XmMqttManager get() {
        if(instance == null) {
            instance = new XmMqttManager();
        }
        return instance;
    }

    /**
     * 配置appKey和appSecret
     *
     * @param appKey    appKey
     * @param appSecret appSecret
     */
    public void configAppKey(String appKey, String appSecret) {
        XmMqttClient.getInstance().configure(appKey, appSecret);
    }

    /**
     * 初始化
     *
     * @param application 应用上下文
     */
    public void init(Application application) {
        XmMqttClient.getInstance().init2(application);
    }

    /**
     * 是否开启崩溃捕获
     *
     * @param captureCrashEnable true:  开启 false: 关闭
     */
    public void enableCaptureCrash(boolean captureCrashEnable) {
        XmMqttClient.getInstance().setSafeDispatch(captureCrashEnable);
    }


    /**
     * 释放MQTT
     */
    public void releaseMqtt() {
        XmMqttClient.getInstance().release();
    }

    /**
     * 停止MQTT
     */
    public void stopMqtt() {
        XmMqttClient.getInstance().stopMqtt(7);
    }

    /**
     * 主动触发连接MQTT
     */
    public void startConnect() {
        XmMqttClient.getInstance().connect(3);
    }


    /***
     * 获取SDK的版本号
     */
    public String getVersion() {
        return MqttKeys.sdkVersion;
    }

    /**
     * 获取MQTT中的配置参数
     *
     * @return XmMqttSetting
     */
    public XmMqttSetting getMqttConfigSetting() {
        return XmMqttClient.getInstance().getSetting();
    }


    /**
     * 设置网络变化监听
     *
     * @param listener 监听事件
     */
    public void setAppNetChangeListener(NetChangeReceiver.NetChangeListener listener) {
        XmMqttClient.getInstance().setNetChangeListener(listener);
    }

    /**
     * 添加MQTT监听事件
     *
     * @param listener 监听事件
     */
    public void addXmMqttListener(XmMqttListener listener) {
        XmMqttClient.getInstance().addListener(listener);
    }

    /**
     * 移除指定MQTT监听事件
     *
     * @param listener 监听事件
     */
    public void removeXmMqttListener(XmMqttListener listener) {
        XmMqttClient.getInstance().removeListener(listener);
    }

    /* 移除所有已添加的MQTT监听事件 */
    public void removeAllXmMqttListener() {
        XmMqttClient.getInstance().clearListeners();
    }

    /* 打印已注册监听的标记 */
    public void logMqttListenerFlag() {
        XmMqttClient.getInstance().logListeners();
    }


    /**
     * 设置sdk内是否打印日志
     *
     * @param isLog true: 打印  false: 不打印
     */
    @Deprecated
    public void setLog(boolean isLog) {
        getMqttConfigSetting().setLog(isLog);
    }

    /**
     * 设置日志开关
     *
     * @param isLog 日志开关
     * @param mLog  logger开关
     */
    @Deprecated
    public void setLog(boolean isLog, boolean mLog) {
        // Each call fetches the setting object from the client again before changing it.
        getMqttConfigSetting().setLog(isLog);
        getMqttConfigSetting().setLogger(mLog);
    }

    /**
     * 获取MQTT参数
     */
    public void getMqttParams() {
        XmMqttClient.getInstance().getMqttParams(0);
    }


    /**
     * 获取MQTT连接状态
     *
     * @return 连接状态
     */
    public boolean isConnected() {
        return XmMqttClient.getInstance().isConnected();
    }

    /**
     * 设置是否开启自动重连
     *
     * @param autoConnect true: 开启重连
     *                    false: 关闭重连
     * @return 设置结果
     */
    public int setAutoConnect(boolean autoConnect) {
        // Returns the client's int result unchanged. This class does not interpret it.
        return XmMqttClient.getInstance().setAutoConnect2(autoConnect, 2);
    }

    /**
     * 设置Authorization
     *
     * @param authorization the authorization
     */
    public void setAuthorization(String authorization) {
        XmMqttClient.getInstance().setAuthorization(authorization);
    }


    ///////////////send/////////////////
    /**
     * 发送MQTT消息
     *
     * @param deviceId 设备Uuid
     * @param msg      消息
     */
    public void sendMqttMessage(String deviceId, JSONObject msg) {
        // The sender returns an int, and this method drops it, so callers get no result for the
        // send.
        legacySender.sendMessage(deviceId, msg);
    }

    /**
     * 发送任意格式的数据
     */
    public void sendArbitrarilyMessage(String deviceId, JSONObject msg) {
        legacySender.arbitraryMessage(deviceId, msg);
    }

    /**
     * 设置自动响应
     *
     * @param productKey 产品key
     * @param deviceId   设备Id
     * @param switchFlag 开关
     */
    public void setAutoRespond(String productKey, String deviceId, boolean switchFlag, int beat, int timeOut, int expire, int reconn) {
        legacySender.autoRespond(productKey, deviceId, switchFlag, beat, timeOut, expire, reconn);
    }


    /**
     * 唤醒指令
     */
    public void wakeupMode(XmWakeBean xmWakeBean) {
        // Same as sendWakeUp(XmWakeBean): both call legacySender.wakeUp.
        legacySender.wakeUp(xmWakeBean);
    }

    /**
     * 唤醒指令
     *
     * @param xmWakeBean 唤醒指令参数
     */
    public void sendWakeUp(XmWakeBean xmWakeBean) {
        legacySender.wakeUp(xmWakeBean);
    }

    /**
     * 唤醒指令
     *
     * @param xmWakeBean 唤醒指令参数
     * @param isSecurity 加密方式
     */
    public void sendWakeUp(XmWakeBean xmWakeBean, int isSecurity) {
        legacySender.wakeUpWithMode(xmWakeBean, isSecurity);
    }

    /**
     * 指定channel api发送消息
     *
     * @param channel 频道
     * @param apiUrl  接口
     * @param msg     消息
     */
    @Deprecated
    public void sendChannelString(String channel, String apiUrl, JSONObject msg) {
        legacySender.channelString(channel, apiUrl, msg);
    }

    /**
     * 发送蓝牙绑定日志
     *
     * @param change 频道
     * @param data   数据字段
     */
    public void sendBleLogcatExp(String change, String data) {
        // The send comes after both puts inside the try, so if a put throws, bleBindLog is never
        // called and the exception is only printed. With org.json on Android, a null data removes
        // the msg key, so eventJson then goes out empty.
        try {
            // channelJson always carries the fixed type app_operate, and bleBindLog always gets
            // the target field ble_bind. Only change and data vary per call.
            JSONObject channelJson = new JSONObject();
            channelJson.put("type", "app_operate");
            JSONObject eventJson = new JSONObject();
            eventJson.put("msg", data);
            // bleBindLog receives eventJson before channelJson, in that argument order.
            legacySender.bleBindLog("ble_bind", change, eventJson, channelJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送蓝牙日志
     *
     * @param change 频道
     * @param msg    消息
     */
    @Deprecated
    public void sendBleLogcatDev(String change, String msg) {
        legacySender.bleLogcatDev(change, msg);
    }

    /**
     * 删除设备
     *
     * @param productKey   产品key
     * @param sn           设备sn
     */
    @Deprecated
    public void sendDeleteDevice(String productKey, String sn) {
        // This method, sendRestartDevice and sendOTAUpdate take productKey before sn, while the
        // other legacy methods take sn first. Both are Strings, so a swap still compiles.
        legacySender.deleteDevice(productKey, sn);
    }

    /**
     * 重启设备
     *
     * @param productKey   产品key
     * @param sn           设备sn
     */
    @Deprecated
    public void sendRestartDevice(String productKey, String sn) {
        legacySender.restartDevice(productKey, sn);
    }

    /**
     * OTA升级
     *
     * @param productKey   产品key
     * @param sn           设备sn
     */
    @Deprecated
    public void sendOTAUpdate(String productKey, String sn) {
        legacySender.otaUpdate(productKey, sn);
    }

    /**
     * 设置移动检测开关
     *
     * @param sn           设备sn
     * @param productKey   产品key
     * @param switchStatus 开关状态
     */
    @Deprecated
    public void setMotionDetectionSwitch(String sn, String productKey, @IntRange int switchStatus) {
        // @IntRange with no from or to places no bound on the value. Any int passes through here
        // and in every other method that uses it this way.
        legacySender.motionDetectionSwitch(sn, productKey, switchStatus);
    }

    /**
     * 设置DD提示音类型
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param status     类型
     */
    @Deprecated
    public void sendDDTonesType(String sn, String productKey, int status) {
        legacySender.ddTonesType(sn, productKey, status);
    }

    /**
     * 设置DD led开关
     *
     * @param sn           设备sn
     * @param productKey   产品key
     * @param switchStatus 开关状态
     */
    @Deprecated
    public void sendDDLed(String sn, String productKey, int switchStatus) {
        legacySender.ddLed(sn, productKey, switchStatus);
    }

    /**
     * 设置DD铃声音量
     *
     * @param sn           设备sn
     * @param productKey   产品key
     * @param switchStatus 音量
     */
    @Deprecated
    public void sendDDRingtoneVolume(String sn, String productKey, int switchStatus) {
        legacySender.ringtoneVolume(sn, productKey, switchStatus);
    }

    /**
     * 设置DD报警状态
     *
     * @param sn           设备sn
     * @param productKey   产品key
     * @param switchStatus 开关状态
     */
    @Deprecated
    public void sendDDAlertState(String sn, String productKey, int switchStatus) {
        legacySender.ddAlertState(sn, productKey, switchStatus);
    }

    /**
     * 设置快速回复
     *
     * @param sn           设备sn
     * @param productKey   产品key
     * @param switchStatus 开关状态
     */
    @Deprecated
    public void sendQuickReply(String sn, String productKey, int switchStatus) {
        legacySender.quickReplyState(sn, productKey, switchStatus);
    }

    /**
     * 格式化SD卡
     *
     * @param sn         设备sn
     * @param productKey 产品key
     */
    @Deprecated
    public void sendFormatSDCard(String sn, String productKey, int onOff) {
        legacySender.formatSDCard(sn, productKey, onOff);
    }

    /**
     * 设置屏幕参数
     *
     * @param sn           设备sn
     * @param productKey   产品key
     */
    @Deprecated
    public void sendScreenParams(String sn, String productKey, boolean isWork, int iconActionId, int iconActionType) {
        legacySender.screenParams(sn, productKey, isWork, iconActionId, iconActionType);
    }


    /**
     * 区域控制
     *
     * @param sn           设备sn
     * @param productKey   产品key
     * @param zoneIndex    区域索引
     * @param switchStatus 开关状态
     */
    @Deprecated
    public void setZoneCtrlProc(String sn, String productKey, @IntRange int switchStatus, int zoneIndex, String zoneUrl) {
        // The sender receives switchStatus before zoneIndex, matching this signature rather than
        // the order of the doc tags.
        legacySender.zoneControl(sn, productKey, switchStatus, zoneIndex, zoneUrl);
    }

    /**
     * @param sn          设备sn
     * @param productKey  产品key
     * @param isManualSet 是否手动设置
     * @param workMode    工作模式
     * @param wakeupMode  唤醒模式
     */
    @Deprecated
    public void setRecordWorkModeProc(String sn, String productKey, @IntRange int isManualSet,
                                      @IntRange int workMode, @IntRange int wakeupMode) {
        legacySender.recordWorkMode(sn, productKey, isManualSet, workMode, wakeupMode);
    }

    /**
     * 录音开关
     *
     * @param sn            设备sn
     * @param productKey    产品key
     * @param switchStatus  开关状态
     */
    @Deprecated
    public void setRecordAudioSwiProc(String sn, String productKey, @IntRange int switchStatus) {
        legacySender.recordAudioSwitch(sn, productKey, switchStatus);
    }


    /**
     * 情景模式
     *
     * @param sn            设备sn
     * @param productKey    产品key
     */
    @Deprecated
    public void setSceneModeProc(String sn, String productKey, @IntRange int switchOnOff,
                                 @IntRange int sceneMode, @IntRange int gestureMode, @IntRange int illuminance, @IntRange int quiet) {
        legacySender.sceneMode(sn, productKey, switchOnOff, sceneMode, gestureMode, illuminance, quiet);
    }

    /**
     * 视觉相关设置
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param switchFlag 开关状态
     */
    @Deprecated
    public void setVisionProc(String sn, String productKey, @IntRange int switchFlag) {
        legacySender.visionProc(sn, productKey, switchFlag);
    }

    /**
     * 配置区域
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param array      区域数组
     */
    @Deprecated
    public void setSenseArea(String sn, String productKey, JSONArray array) {
        legacySender.senseArea(sn, productKey, array);
    }


    /**
     * 摄像头开关
     *
     * @param sn         设备sn
     * @param productKey 产品key
     */
    @Deprecated
    public void setCameraOn(String sn, String productKey, boolean switchStatus) {
        legacySender.cameraOn(sn, productKey, switchStatus);
    }

    /**
     * 设置HDR
     *
     * @param sn         设备sn
     * @param productKey 产品key
     */
    @Deprecated
    public void setHDROn(String sn, String productKey, boolean switchStatus) {
        legacySender.hdrOn(sn, productKey, switchStatus);
    }

    /**
     * logo叠加
     *
     * @param sn         设备sn
     * @param productKey 产品key
     */
    @Deprecated
    public void setLogoOn(String sn, String productKey, boolean switchStatus) {
        legacySender.logoOn(sn, productKey, switchStatus);
    }

    /**
     * 麦克风开关,音量
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param isOpen     开关
     * @param volume     音量
     */
    @Deprecated
    public void setMicVol(String sn, String productKey, boolean isOpen, @IntRange int volume) {
        legacySender.micVolume(sn, productKey, isOpen, volume);
    }

    /**
     * 镜像模式
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param flag       镜像状态
     */
    @Deprecated
    public void setMirrorModeProc(String sn, String productKey, @IntRange int flag) {
        legacySender.mirrorModeProc(sn, productKey, flag);
    }

    /**
     * pir设置
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param sWitch     开关
     */
    @Deprecated
    public void setPirProc(String sn, String productKey, boolean sWitch, @IntRange int mode) {
        legacySender.pirProc(sn, productKey, sWitch, mode);
    }

    /**
     * 喇叭音量
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param volume     音量
     */
    @Deprecated
    public void setSpeaker_volProc(String sn, String productKey, @IntRange int volume) {
        legacySender.speakerVolProc(sn, productKey, volume);
    }

    /**
     * 铃音音量
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param volume     音量
     */
    @Deprecated
    public void setRing_volProc(String sn, String productKey, @IntRange int volume) {
        legacySender.ringVolProc(sn, productKey, volume);
    }

    /**
     * 侦测类型
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param type       检测类型
     */
    @Deprecated
    public void setDetectionType(String sn, String productKey, int type) {
        legacySender.detectionType(sn, productKey, type);
    }

    /**
     * 灯开关
     *
     * @param sn         设备sn
     * @param productKey 产品key
     * @param sWitch     开关
     */
    @Deprecated
    public void setLightStatusProc(String sn, String productKey, boolean sWitch) {
        legacySender.lightStatusProc(sn, productKey, sWitch);
    }

    /**
     * 延时摄影设置
     *
     * @param ext ext
     */
    public void sendTimeLapse(XmExpands ext, long duration, long interval, long ts, long te) {
        // Every XmExpands-based method below passes its own fixed command code as the first sender
        // argument. Reusing a code sends the request as the other command.
        expandSender.timeLapse(10028, ext, duration, interval, ts, te);
    }

    /**
     * 设置移动检测开关
     *
     * @param ext      设备ext
     * @param sWitch 开关状态
     */
    public void setMotionDetectionSwitch(XmExpands ext, @IntRange int sWitch) {
        expandSender.motionDetectionSwitch(10100, ext, sWitch);
    }

    /**
     * 侦测类型
     *
     * @param ext  设备ext
     * @param type 检测类型
     */
    public void setDetectionType(XmExpands ext, int type) {
        expandSender.detectionType(10012, ext, type);
    }


    /**
     * 情景模式
     *
     * @param ext  设备ext
     * @param data json数据
     */
    public void sendSceneMode(XmExpands ext, JSONArray data) {
        // Shares code 10024 with the JSONObject overload below, but goes through sceneArray. A
        // bare null for data will not compile because both overloads match, so cast it.
        expandSender.sceneArray(10024, ext, data);
    }

    /**
     * 情景模式
     *
     * @param ext  设备ext
     * @param data json数据
     */
    public void sendSceneMode(XmExpands ext, JSONObject data) {
        // Same code as the JSONArray overload, sent through sceneObject instead.
        expandSender.sceneObject(10024, ext, data);
    }

    /**
     * 摄像头开关
     *
     * @param ext      设备ext
     * @param sWitch 开关状态
     */
    public void setCameraOn(XmExpands ext, boolean sWitch) {
        expandSender.cameraOn(10001, ext, sWitch);
    }

    /**
     * pir设置
     *
     * @param ext  设备ext
     * @param sWitch 开关状态
     */
    public void setPirProc(XmExpands ext, boolean sWitch, @IntRange int mode) {
        expandSender.pirProc(10006, ext, sWitch, mode);
    }

    /**
     * 设置屏幕参数
     *
     * @param ext 设备ext
     */
    public void sendScreenParams(XmExpands ext, boolean isWork, int iconActionId, int iconActionType) {
        expandSender.boolIntIntSetting(10200, ext, isWork, iconActionId, iconActionType);
    }

    /**
     * 设置自动响应
     *
     * @param ext  设备ext
     */
    public void setAutoRespond(XmExpands ext, boolean switchFlag, int beat, int timeOut, int expire, int reconn) {
        expandSender.autoRespond(10013, ext, switchFlag, beat, timeOut, expire, reconn);
    }

    /**
     * 活动点
     *
     * @param detail 细节
     * @param ext    ext
     */
    public void sendActivityPoint(String detail, int activeFrom, String ext) {
        // Passes code 0, and ext here is a String, not XmExpands. sendActivityPlan also passes 0.
        expandSender.activityPoint(0, detail, activeFrom, ext);
    }

    /**
     * 发送日志消息
     *
     * @param json json
     */
    public void sendLogcatMessage(int cmd, String json, MqttLogcatBean beanParam) {
        expandSender.logcatMessage(cmd, json, beanParam);
    }

    /**
     * 活动计划
     */
    public void sendActivityPlan() {
        expandSender.sendActivityPlan(0);
    }

    public void setPrivacyArea(XmExpands ext, JSONObject data) {
        expandSender.privacyArea(10023, ext, data);
    }

    public void sendAppControl(XmExpands ext, int value, JSONObject data) {
        // No command code is passed. The sender gets only ext, value and data.
        expandSender.appControl(ext, value, data);
    }

    public void sendChangeData(XmExpands ext, JSONObject data) {
        expandSender.changeData(980000, ext, data);
    }

    public void sendChannelString(XmExpands ext, JSONObject data) {
        // Shares code 990000 with the String overload below but uses sendJsonCommand. A bare null
        // for data will not compile because both overloads match.
        expandSender.sendJsonCommand(990000, ext, data);
    }

    public void sendChannelString(XmExpands ext, String data) {
        // Same code 990000, sent through setStringValue.
        expandSender.setStringValue(990000, ext, data);
    }


    public void sendSpotlightType(XmExpands ext, int type) {
        expandSender.spotlightType(10043, ext, type);
    }

    public void sendSpotlightBrightness(XmExpands ext, int brightness) {
        expandSender.spotlightBrightness(10042, ext, brightness);
    }

    public void sendLedStatus(XmExpands ext, int switchOnOff) {
        expandSender.ledStatus(10041, ext, switchOnOff);
    }

    public void sendLightStatus(XmExpands ext, int status) {
        expandSender.setLightStatus(10003, ext, status);
    }

    public void sendNightVisionMode(XmExpands ext, int mode) {
        // Code 10002 is also sent by setVisionProc(XmExpands, int), which goes through a different
        // sender method.
        expandSender.nightVisionMode(10002, ext, mode);
    }

    public void sendNotificationMode(XmExpands ext, int mode) {
        expandSender.setNotificationMode(10900, ext, mode);
    }

    public void sendSetChargeMode(XmExpands ext, int isAutoCharge) {
        expandSender.setChargeMode(10040, ext, isAutoCharge);
    }

    public void sendLiveStreamQuality(XmExpands ext, int quality) {
        expandSender.liveStreamQuality(10035, ext, quality);
    }

    public void sendLiveMicStatus(XmExpands ext, int action) {
        expandSender.liveMicStatus(10038, ext, action);
    }

    public void sendLiveAppRecordVideo(XmExpands ext, int action) {
        expandSender.liveAppRecordVideo(10037, ext, action);
    }

    public void sendCurrentStreamQuality(XmExpands ext, int action) {
        expandSender.currentStreamQuality(10036, ext, action);
    }

    public void sendVideoQuality(XmExpands ext, int quality) {
        expandSender.videoQuality(10039, ext, quality);
    }

    public void sendBuzzerSwitch(XmExpands ext, int sdValue, long sdTime, int sdMode) {
        expandSender.buzzerSwitch(10025, ext, sdValue, sdTime, sdMode);
    }

    public void sendVision(XmExpands ext, int action, int debug){
        expandSender.vision(10030, ext, action, debug);
    }

    public void sendVisualSwitch(XmExpands ext, int defaultStatus, int version) {
        expandSender.visualSwitch(10026, ext, defaultStatus, version);
    }

    public void sendSpeakerState(XmExpands ext, int speakerAlertSwitch) {
        expandSender.speakerState(10033, ext, speakerAlertSwitch);
    }

    public void sendAlertVoice(XmExpands ext, int alertId) {
        expandSender.alertVoice(10046, ext, alertId);
    }

    public void sendEvent(XmExpands ext, String path, int action, JSONObject jsonObject) {
        // Identical to sendAction below: both call the sender's sendAction with no command code.
        expandSender.sendAction(ext, path, action, jsonObject);
    }

    public void sendMicStatus(XmExpands ext, int micStatus) {
        expandSender.micStatus(10032, ext, micStatus);
    }

    public void sendAction(XmExpands ext, String path, int action, JSONObject jsonObject) {
        expandSender.sendAction(ext, path, action, jsonObject);
    }

    public void sendFormatExpandStorage(XmExpands ext, int timeout, int action) {
        expandSender.formatExpandStorage(10044, ext, timeout, action);
    }

    public void sendConfigureWiFI(XmExpands ext, String ssid, String password, long time) {
        expandSender.configureWiFi(10045, ext, ssid, password, time);
    }

    public void sendPirRadar(XmExpands ext, PirRadarParams params) {
        expandSender.pirRadar(10034, ext, params);
    }

    public void sendPairedDevice(XmExpands ext, int event, int action, String uuid) {
        expandSender.pairedDevice(12000, ext, event, action, uuid);
    }

    /**
     * param is a boxed Integer and is passed on unchanged, including null. The same holds for
     * sendClearCurrentWiFi.
     */
    public void sendGetWiFiList(XmExpands ext, Integer param) {
        expandSender.getWiFiList(10047, ext, param);
    }

    public void sendClearCurrentWiFi(XmExpands ext, Integer param) {
        expandSender.clearCurrentWiFi(10048, ext, param);
    }

    public void setRecordWorkModeProc(XmExpands ext, int recordingWorking, int wakeupMode, int manualSetting) {
        // The short overload passes null as duration, and its int arguments autobox to Integer.
        setRecordWorkModeProc(ext, recordingWorking, wakeupMode, manualSetting, null);
    }

    public void setRecordWorkModeProc(XmExpands ext, int recordingWorking, int wakeupMode, int manualSetting, Integer duration) {
        expandSender.recordWorkMode(10005, ext, recordingWorking, wakeupMode, manualSetting, duration);
    }

    /**
     * 重启设备
     *
     * @param ext          设备ext
     */
    public void sendRestartDevice(XmExpands ext) {
        // Restart and reboot share code 9998 but call different sender methods, restartDevice and
        // rebootDevice.
        expandSender.restartDevice(9998, ext);
    }

    /**
     * 重启设备
     *
     * @param ext          设备ext
     */
    public void sendRebootDevice(XmExpands ext) {
        expandSender.rebootDevice(9998, ext);
    }

    /**
     * 区域控制
     *
     * @param ext          设备ext
     * @param zoneIndex    区域索引
     * @param switchStatus 开关状态
     */
    public void setZoneCtrlProc(XmExpands ext, @IntRange int switchStatus, int zoneIndex, String zoneUrl) {
        expandSender.zoneControl(10008, ext, switchStatus, zoneIndex, zoneUrl);
    }

    /**
     * 保活设置
     *
     * @param ext          设备ext
     */
    public void sendKeepAlive(XmExpands ext, int presence, int setupTime) {
        expandSender.keepAlive(10022, ext, presence, setupTime);
    }


    /**
     * 喇叭音量
     *
     * @param ext    扩展
     * @param volume 音量
     */
    public void setSpeaker_volProc(XmExpands ext, @IntRange int volume) {
        // Same call as sendSpeakerVol below: code 10015 through speakerVol.
        expandSender.speakerVol(10015, ext, volume);
    }

    /**
     * 铃音音量
     *
     * @param ext    扩展
     * @param volume 音量
     */
    public void setRing_volProc(XmExpands ext, @IntRange int volume) {
        expandSender.ringVol(10016, ext, volume);
    }


    /**
     * 喇叭音量
     *
     * @param ext    扩展
     * @param volume 音量
     */
    public void sendSpeakerVol(XmExpands ext, @IntRange int volume) {
        // Identical to setSpeaker_volProc(XmExpands, int).
        expandSender.speakerVol(10015, ext, volume);
    }

    /**
     * 快速回复
     *
     * @param switchStatus 开关状态
     */
    public void sendQuickReply(XmExpands ext, int switchStatus) {
        expandSender.quickReply(10018, ext, switchStatus);
    }

    /**
     * 镜像模式
     *
     * @param ext          设备ext
     */
    public void sendMirrorMode(XmExpands ext, int mode) {
        expandSender.mirrorMode(10027, ext, mode);
    }

    /**
     * 设置DD提示音类型
     *
     * @param ext   设备ext
     * @param value value
     */
    public void sendDDTonesType(XmExpands ext, int value) {
        expandSender.setDdTonesType(10801, ext, value);
    }

    /**
     * 删除设备
     *
     * @param ext          设备ext
     */
    public void sendDeleteDevice(XmExpands ext) {
        expandSender.deleteDevice(9997, ext);
    }

    /**
     * 设置DD led开关
     *
     * @param ext          设备ext
     * @param switchStatus 开关状态
     */
    public void sendDDLed(XmExpands ext, int switchStatus) {
        expandSender.ddLed(10800, ext, switchStatus);
    }

    /**
     * 设置DD铃声音量
     *
     * @param ext          设备ext
     * @param switchStatus 音量
     */
    public void sendDDRingtoneVolume(XmExpands ext, int switchStatus) {
        expandSender.ddRingtoneVolume(10802, ext, switchStatus);
    }

    /**
     * 设置DD alert state开关
     *
     * @param ext          设备ext
     * @param switchStatus 开关状态
     */
    public void sendDDAlertState(XmExpands ext, int switchStatus) {
        expandSender.ddAlertState(10803, ext, switchStatus);
    }

    /**
     * 格式化SD卡
     *
     * @param ext          设备ext
     */
    public void sendFormatSDCard(XmExpands ext, int timeout) {
        expandSender.formatSDCard(10019, ext, timeout);
    }

    /**
     * 配置区域
     *
     * @param ext  设备ext
     * @param data 区域数据
     */
    public void setSenseArea(XmExpands ext, JSONObject data) {
        // Shares code 10017 with the JSONArray overload, which goes through senseAreaArray. A bare
        // null for data is ambiguous and needs a cast.
        expandSender.senseArea(10017, ext, data);
    }

    /**
     * 设置灯开关状态
     *
     * @param ext    设备ext
     * @param onOff 开关状态
     */
    @Deprecated
    public void setLightStatusProc(XmExpands ext, boolean onOff) {
        // Maps true to 1 and false to 0 and sends the same code 10003 through the same method as
        // sendLightStatus.
        expandSender.setLightStatus(10003, ext, onOff ? 1 : 0);
    }

    /**
     * 镜像模式
     *
     * @param ext  设备ext
     * @param flag 镜像状态
     */
    @Deprecated
    public void setMirrorModeProc(XmExpands ext, @IntRange int flag) {
        // Uses code 10004 and mirrorModeProc, while sendMirrorMode uses 10027 and mirrorMode, so
        // the two calls send different commands.
        expandSender.mirrorModeProc(10004, ext, flag);
    }

    /**
     * @param ext          设备ext
     * @param defaultValue 设置值
     */
    public void setVisionProc(XmExpands ext, int defaultValue) {
        // Shares code 10002 with sendNightVisionMode but uses setVisionProc.
        expandSender.setVisionProc(10002, ext, defaultValue);
    }

    /**
     * 配置区域
     *
     * @param ext  设备ext
     * @param data 区域数组
     */
    public void setSenseArea(XmExpands ext, JSONArray data) {
        expandSender.senseAreaArray(10017, ext, data);
    }

    /**
     * 录音开关
     *
     * @param ext          设备ext
     * @param switchStatus 开关状态
     */
    public void setRecordAudioSwiProc(XmExpands ext, @IntRange int switchStatus) {
        // Sent through the generic setIntValue, whose parameter is named duration. Here it carries
        // the switch state.
        expandSender.setIntValue(10014, ext, switchStatus);
    }

    /**
     * 包裹检测开关
     *
     * @param ext  设备ext
     */
    public void sendPackageDetectionSwitch(XmExpands ext, int presetNumber) {
        expandSender.packageDetectionSwitch(10031, ext, presetNumber);
    }

    /**
     * 报警类型
     *
     * @param ext  设备ext
     */
    public void sendAlertType(XmExpands ext, int overProtectWake) {
        expandSender.alertType(10029, ext, overProtectWake);
    }

    /**
     * logo叠加
     *
     * @param ext         设备ext
     */
    public void setLogoOn(XmExpands ext, int defaultStatus) {
        expandSender.logoOn(10010, ext, defaultStatus);
    }

    /**
     * 设置HDR
     *
     * @param ext                  设备ext
     * @param defaultStatus         开关状态
     */
    public void setHDROn(XmExpands ext, boolean defaultStatus) {
        // HDR takes a boolean, while setLogoOn(XmExpands, int) takes an int state.
        expandSender.hdrOn(10011, ext, defaultStatus);
    }

    /**
     * 麦克风开关,音量
     *
     * @param ext         设备ext
     */
    public void setMicVol(XmExpands ext, boolean isOpen, @IntRange int volume) {
        expandSender.micVolume(10007, ext, isOpen, volume);
    }

    /**
     * OTA升级
     *
     * @param ext         设备ext
     */
    public void sendOTAUpdate(XmExpands ext) {
        expandSender.otaUpdate(11000, ext);
    }

}
