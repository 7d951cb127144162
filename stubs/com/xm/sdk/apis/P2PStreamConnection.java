// Stand-in for the P2P stream connection of the camera SDK (native P2P underneath): a connect opens a session to the online
// XM device stand-in the request names (device.XmDevice.online) and reports it started; the video stream then carries the
// device's still picture (a JPEG a frame, each a key frame, 10 a second) to the listener while the camera is on (its
// camera_on not 0: an off camera sends no video); talk, the device information and the stream's stops reach that device. Without a session, and for the calls no screen makes over it, a call answers -1.
package com.xm.sdk.apis;

import android.content.Context;

import com.xm.core.utils.SDKNodeUtil;

import com.xm.sdk.SdkMarker;
import com.xm.sdk.bean.CameraSceneInfo;
import com.xm.sdk.bean.FileRequestParams;
import com.xm.sdk.bean.PTZParams;
import com.xm.sdk.bean.ParamConnectDev;
import com.xm.sdk.bean.ParamConnectP2P;
import com.xm.sdk.bean.ParamInitDev;
import com.xm.sdk.bean.XMCameraInfo;
import com.xm.sdk.callback.OnCustomSendCallback;
import com.xm.sdk.callback.OnJpegStreamCallback;
import com.xm.sdk.interfaces.av.AVDataFilter;
import com.xm.sdk.interfaces.av.StreamListener;
import com.jalvivia.sdk.frame.AudioFrame;
import com.xm.sdk.struct.stream.AVStreamHeader;

import device.XmDevice;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class P2PStreamConnection {
    private static Context context;
    private static boolean uploadLog;
    protected StreamListener streamListener;
    protected int isLiveKeepAliveDEV;
    private final SDKNodeUtil nodeUtil = new SDKNodeUtil();
    /** The device the open session reaches (null: no session) and the thread carrying its video. */
    private volatile XmDevice camera;
    private Thread video;

    public P2PStreamConnection() {
    }

    public P2PStreamConnection(StreamListener streamListener) {
        this.streamListener = streamListener;
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setUploadLog(boolean upload) {
        uploadLog = upload;
    }

    public String getVersion() {
        return "stand-in";
    }

    /** Whether a P2P session is open. */
    public boolean isConnected() {
        return camera != null;
    }

    /** The open P2P session's addresses and mode; none is kept for the stand-in's session. */
    public com.xm.sdk.bean.p2p.P2PInfo getSessionInfo() {
        return null;
    }

    public String getP2PVersion() {
        return "stand-in";
    }

    public SDKNodeUtil getSDKNodeUtil() {
        return nodeUtil;
    }

    public int PPCS_Connect_Break() {
        return -1;
    }

    public int addCamera() {
        return -1;
    }

    public int changeDevicePassword(String a0, String a1, String a2) {
        return -1;
    }

    public int cleanTinkle(String a0, String a1) {
        return -1;
    }

    public int clearCameraMatchInfo(int a0, int a1) {
        return -1;
    }

    public int closeCameraMic() {
        return -1;
    }

    public int closeCameraSpeaker() {
        return -1;
    }

    public int configTinkleMode(String a0) {
        return -1;
    }

    public int configTinkleMusic(int a0, int a1) {
        return -1;
    }

    public int configWIFI(String a0, String a1) {
        return -1;
    }

    public int configWIFI(String a0, String a1, int a2) {
        return -1;
    }

    public int ctrlMotorPTZ(String a0) {
        return -1;
    }

    public int ctrlMotorPTZ(int a0, int a1, int a2, short a3, short a4) {
        return -1;
    }

    public int ctrlPTZ(PTZParams a0) {
        return -1;
    }

    public int ctrlRecord(int a0, int a1) {
        return -1;
    }

    public int debugMode(int a0, int a1) {
        return -1;
    }

    public int deleteRecFileOfStorage(String a0, List<String> a1) {
        return -1;
    }

    public int deleteRecFileOfStorage(String a0, String a1) {
        return -1;
    }

    public int factoryDevice() {
        return -1;
    }

    public int fileRequest(FileRequestParams a0) {
        return -1;
    }

    public int formatSDCard() {
        return -1;
    }

    public int gatewayRegister(int a0) {
        return -1;
    }

    public int getAVCodecInfo(int a0) {
        return -1;
    }

    public int getAlarmSoundStatus(int a0) {
        return -1;
    }

    public int getAlarmTime(int a0) {
        return -1;
    }

    public int getAllTimeRecordParam(int a0) {
        return -1;
    }

    public int getArmStatus(int a0) {
        return -1;
    }

    public int getArmingInfo(int a0) {
        return -1;
    }

    public int getAudioRecCalFlag(int a0) {
        return -1;
    }

    public int getBaseStationTone() {
        return -1;
    }

    public int getCameraAiFilterWithChannel(int a0) {
        return -1;
    }

    public int getCameraAutoAnswer(int a0) {
        return -1;
    }

    public int getCameraBattery(int a0) {
        return -1;
    }

    public int getCameraInfo(int a0) {
        return -1;
    }

    public int getCameraLockStatus(int a0) {
        return -1;
    }

    public int getCameraSignal(int a0) {
        return -1;
    }

    public int getCameraStatusList(List<String> a0) {
        return -1;
    }

    public int getCameraTamperAlarm(int a0) {
        return -1;
    }

    public int getCameraTone(int a0) {
        return -1;
    }

    public int getCameraUSBStatus(int a0) {
        return -1;
    }

    public int getCameraVideoMode(int a0) {
        return -1;
    }

    public int getCameraVolume(int a0) {
        return -1;
    }

    public int getCorridorLightsMode(int a0) {
        return -1;
    }

    public int getCorridorLightsSwitch(int a0) {
        return -1;
    }

    public int getDSPStatus() {
        return -1;
    }

    public int getDeviceAudioVol(int a0) {
        return -1;
    }

    public int getDeviceConnectedSessionNum() {
        return -1;
    }

    public int getDeviceInformation() {
        XmDevice to = camera;
        if (to == null) {
            return -1;
        }
        try {
            // This answers synchronously, on the caller's thread, with only the device's
            // wifi_signal reading under "signal", before returning 0.
            streamListener.onGetDeviceInformationProcResult(new JSONObject().put("signal", to.reading("wifi_signal").getAsInt()));
        } catch (org.json.JSONException e) {
            return -1;
        }
        return 0;
    }

    public int getDeviceTime() {
        return -1;
    }

    public int getIRMode(int a0) {
        return -1;
    }

    public int getLightSwitch(int a0) {
        return -1;
    }

    public int getMirrorMode(int a0) {
        return -1;
    }

    public int getMotionDetectParam(int a0) {
        return -1;
    }

    public int getMotionDetectStatus(int a0) {
        return -1;
    }

    public int getMotionDetectionLevel(int a0) {
        return -1;
    }

    public int getOSDDisplay(int a0) {
        return -1;
    }

    public int getPIRSensitivity(int a0) {
        return -1;
    }

    public int getPIRSwitch(int a0) {
        return -1;
    }

    public int getPlanAlarmSwitch(int a0) {
        return -1;
    }

    public int getPresButtonLed(int a0, int a1) {
        return -1;
    }

    public int getRecFileTime(int a0) {
        return -1;
    }

    public int getRecMode(int a0) {
        return -1;
    }

    public int getRecordFileCfgLen() {
        return -1;
    }

    public int getSDCardInformation() {
        return -1;
    }

    public int getSDCardRecycleFlag(int a0) {
        return -1;
    }

    public int getTimelineExistDate(String a0, String a1) {
        return -1;
    }

    public int getTimelineExistEvents(long a0, long a1) {
        return -1;
    }

    public int getUpdateStatus() {
        return -1;
    }

    public int getVideoFrameRate(int a0) {
        return -1;
    }

    public int getVideoSCATTR(int a0) {
        return -1;
    }

    public int getWiFiListInfo(int a0, boolean a1) {
        return -1;
    }

    public int homeBaseLiveAdd(int a0, List<XMCameraInfo> a1) {
        return -1;
    }

    public int homeBaseLiveClose(int a0, boolean a1, List<XMCameraInfo> a2) {
        return -1;
    }

    public int homeBaseLiveEnable(int a0, List<XMCameraInfo> a1, Integer a2) {
        return -1;
    }

    public int homeBaseLivePause(int a0, List<XMCameraInfo> a1) {
        return -1;
    }

    public int homeBaseLiveReOpen(int a0, List<XMCameraInfo> a1) {
        return -1;
    }

    public int homeBaseLiveRecover(int a0, List<XMCameraInfo> a1) {
        return -1;
    }

    public int homeBaseLiveRemove(int a0, List<XMCameraInfo> a1) {
        return -1;
    }

    public int lockCamera(int a0, int a1) {
        return -1;
    }

    public int manualRecordVideo(int a0, int a1) {
        return -1;
    }

    public int manualSnapshot(int a0, int a1, int a2, long a3, int a4, int a5) {
        return -1;
    }

    public int mqttCtrl(int a0) {
        return -1;
    }

    public int notifyGateWayNewVersion() {
        return -1;
    }

    public int notifyGateWayNewVersion(String a0, int a1, int a2) {
        return -1;
    }

    public int notifyGateWayNewVersion(int a0) {
        return -1;
    }

    public int notifyTinkleCheckVersion() {
        return -1;
    }

    public int notifyTinkleSyncRing() {
        return -1;
    }

    public int openCameraMic() {
        return -1;
    }

    public int openCameraSpeaker() {
        return -1;
    }

    public int optionSDCard(int a0) {
        return -1;
    }

    /** Plays the device's recording in folder a0 named a1: its frames go to the listener (10 a second, their times 100 ms apart), then its end (push 101, as the SDK's callback hands a device's push on). */
    public int playDeviceRecordVideo(String a0, String a1, int a2, int a3, String a4, int a5) {
        XmDevice from = camera;
        List<byte[]> frames = from == null ? null : from.recording(a0, a1);
        if (frames == null) {
            return -1;
        }
        // Any running live or playback thread is interrupted first, so only one video thread feeds
        // the listener. The listener is read once here, so a later setStreamListener does not
        // redirect this playback.
        stopVideoStream();
        StreamListener listener = streamListener;
        video = new Thread(() -> {
            for (int n = 0; n < frames.size(); n++) {
                // Closing the session, connecting to another device or stopping the video ends
                // playback early and skips the end push.
                if (camera != from || Thread.currentThread().isInterrupted()) {
                    return;
                }
                AVStreamHeader header = new AVStreamHeader();
                header.m_FrameType = 1;
                header.m_FrameNum = n;
                header.m_AVFrameRate = 10;
                // Times count from the recording's start, so frame 25 is stamped 2500 ms, while
                // the live stream stamps wall-clock time.
                header.m_TimeStamp = n * 100L;
                listener.onVideoDataAVStreamHeader(frames.get(n), frames.get(n).length, header);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            new com.xm.sdk.callback.SignaCallback(listener, null).callbackDevToAPP("playDeviceRecordVideo", 101, new JSONObject());
        }, "p2p-playback-" + from.sn);
        video.setDaemon(true);
        video.start();
        // A started stream answers 1, where a successful connect answers 0.
        return 1;
    }

    public int playQuickReply(String a0, long a1) {
        return -1;
    }

    public int playRecOffsetCtrl(int a0, int a1) {
        return -1;
    }

    public int playRecTimeline(String a0, int a1, long a2, long a3) {
        return -1;
    }

    public int playRecViewCtrl(int a0, int a1, int a2) {
        return -1;
    }

    public int rebootDevice() {
        return -1;
    }

    public int resetCameraParamWithChannel(int a0) {
        return -1;
    }

    public int searchRecordDateList() {
        return -1;
    }

    public int searchRecordFileList(int a0, String a1, int a2) {
        return -1;
    }

    public int sendCustomCommandID(int a0, byte[] a1, int a2) {
        return -1;
    }

    public int sendCustomData(File a0, OnCustomSendCallback a1) {
        return -1;
    }

    public int sendCustomData(byte[] a0, OnCustomSendCallback a1) {
        return -1;
    }

    public int sendTalkbackAudioData(byte[] a0, int a1, int a2, int a3) {
        XmDevice to = camera;
        // The audio bytes in a0 go nowhere; only a3 reaches the device's talk_bytes session.
        return to == null ? -1 : to.session("talk_bytes", a3, true);
    }

    public int sendVideoData(byte[] a0, int a1, int a2, int a3) {
        return -1;
    }

    /**
     * The filter is ignored, and frames reach the listener unfiltered.
     */
    public void setAVDataFilter(AVDataFilter a0) {
    }

    public int setAlarmReTriggerTime(int a0) {
        return -1;
    }

    public int setAlarmSoundStatus(int a0, int a1, int a2) {
        return -1;
    }

    public int setAlarmSoundStatus(int a0, int a1, int a2, int a3) {
        return -1;
    }

    public int setAlarmTime(int a0, int a1) {
        return -1;
    }

    public int setArmingInfo(int a0, JSONArray a1, int a2) {
        return -1;
    }

    public int setAudioRecCalFlag(int a0, int a1) {
        return -1;
    }

    public int setBaseStationTone(int a0) {
        return -1;
    }

    public int setBitRate(int a0, int a1) {
        return -1;
    }

    public int setCameraAiFilterWithChannel(int a0, int a1) {
        return -1;
    }

    public int setCameraAlarmVolume(int a0, int a1) {
        return -1;
    }

    public int setCameraAutoAnswer(int a0) {
        return -1;
    }

    public int setCameraBackgroundMode(int a0, int a1, int a2) {
        return -1;
    }

    public int setCameraScreenBrightness(int a0) {
        return -1;
    }

    public void setCameraSn(String a0) {
    }

    public int setCameraSwitch(int a0, int a1) {
        return -1;
    }

    public int setCameraTamperAlarm(int a0, int a1) {
        return -1;
    }

    public int setCameraTone(int a0, int a1) {
        return -1;
    }

    public int setCameraVideoMode(int a0, int a1) {
        return -1;
    }

    public int setCameraVolume(int a0, int a1) {
        return -1;
    }

    public int setCameraWorkMode(int a0, int a1, int a2) {
        return -1;
    }

    public int setChargeMode(int a0) {
        return -1;
    }

    public void setCheckVideoStream(boolean a0) {
    }

    public void setComDefaultChannel(int a0) {
    }

    public int setCorridorLightsMode(int a0, int a1, int a2) {
        return -1;
    }

    public int setCorridorLightsSwitch(int a0, int a1) {
        return -1;
    }

    public int setDeviceAudioVol(int a0, int a1) {
        return -1;
    }

    public int setDeviceMicVol(int a0) {
        return -1;
    }

    public int setDeviceSceneMode(int a0, List<CameraSceneInfo> a1) {
        return -1;
    }

    public int setGravitySensor(String a0, int a1) {
        return -1;
    }

    public int setGravitySensor(int a0) {
        return -1;
    }

    public int setIRMode(int a0, int a1) {
        return -1;
    }

    public int setIRMode(int a0, int a1, int a2, int a3) {
        return -1;
    }

    /**
     * Ignored: nothing here calls a JPEG stream callback, and the still pictures go through the
     * stream listener's video callback instead.
     */
    public void setJpegStreamCallback(OnJpegStreamCallback a0) {
    }

    public int setLightSwitch(int a0, int a1) {
        return -1;
    }

    public int setMagnetSensor(String a0, int a1) {
        return -1;
    }

    public int setMagnetSensor(int a0) {
        return -1;
    }

    public int setMirrorMode(int a0, int a1) {
        return -1;
    }

    public int setMotionDetectParam(int a0, int a1, int a2, JSONArray a3) {
        return -1;
    }

    public int setMotionDetectParam(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
        return -1;
    }

    public int setMotionDetectionLevel(int a0, int a1) {
        return -1;
    }

    public void setNetworkDetectListener(SdkMarker a0) {
    }

    public int setOSDDisplay(int a0, int a1) {
        return -1;
    }

    public int setPIRSensitivity(int a0, int a1) {
        return -1;
    }

    public int setPIRSwitch(int a0, int a1) {
        return -1;
    }

    public int setPlanAlarmSwitch(int a0, int a1, int a2, int a3) {
        return -1;
    }

    public int setPowerFreq(int a0) {
        return -1;
    }

    public int setPresButtonLed(int a0, int a1, int a2) {
        return -1;
    }

    public int setRadarSensitivity(int a0, int a1) {
        return -1;
    }

    public int setRecFileLengthByTime(int a0, int a1, int a2) {
        return -1;
    }

    public int setRecFileTime(int a0, int a1) {
        return -1;
    }

    public int setRecMode(int a0, int a1) {
        return -1;
    }

    public int setRecMode(int a0, int a1, int a2, int a3) {
        return -1;
    }

    public int setResolution(int a0, int a1) {
        return -1;
    }

    public int setSDCardRecycleFlag(int a0, int a1) {
        return -1;
    }

    public int setSpotlight(int a0, int a1, int a2) {
        return -1;
    }

    public void setStreamListener(StreamListener a0) {
        streamListener = a0;
    }

    public int setTinkleVolume(int a0) {
        return -1;
    }

    public int setToneLanguage(int a0) {
        return -1;
    }

    public int setVideoFrameRate(int a0, int a1) {
        return -1;
    }

    public int setVideoQuality(int a0, int a1) {
        return -1;
    }

    public int setVideoResolution(int a0, int a1) {
        return -1;
    }

    public int setVideoSCATTR(int a0, int a1, int a2, int a3, int a4) {
        return -1;
    }

    public int setVoiceCode(String a0) {
        return -1;
    }

    public int setWiFiConnectStatus(int a0) {
        return -1;
    }

    public int setWideDynaRange(int a0) {
        return -1;
    }

    public int setxMP2P_CMD_SET_OPT_CHANNEL(int a0) {
        return -1;
    }

    public int startAudioStream() {
        // This answers 0 while a session is open, yet no audio frame ever reaches the listener.
        return camera == null ? -1 : 0;
    }

    public int startConnectDevice(ParamConnectDev a0, ParamConnectP2P a1) {
        // Only a0's serial number is used and a1 is ignored. The session opens only if
        // XmDevice.online finds a device for that serial, and the listener hears of it on a new
        // thread, after this call has returned 0.
        XmDevice to = a0 == null ? null : XmDevice.online(a0.getSn());
        if (to == null) {
            return -1;
        }
        camera = to;
        StreamListener listener = streamListener;
        new Thread(() -> {
            try {
                listener.onStartConnect(new JSONObject().put("errno", 0));
            } catch (org.json.JSONException e) {
                listener.onConnectfailed(-1);
            }
        }, "p2p-connect-" + to.sn).start();
        return 0;
    }

    public int startConnectDevice(ParamConnectDev a0, ParamConnectP2P a1, ParamInitDev a2) {
        // a2 is ignored.
        return startConnectDevice(a0, a1);
    }

    public int startConnectDevice(String a0, int a1, String a2, String a3) {
        return -1;
    }

    public int startConnectDevice(String a0, int a1, byte a2, String a3, String a4) {
        return -1;
    }

    public int startConnectDevice(String a0, int a1, byte a2, String a3, String a4, int a5, int a6, int a7) {
        return -1;
    }

    public int startFetchRecThumb(String a0, String a1, int a2) {
        return -1;
    }

    public int startTalkback() {
        XmDevice to = camera;
        return to == null ? -1 : to.session("talk", 1, false) - 1;
    }

    public int startVideoCall(int a0, int a1, int a2, int a3) {
        return -1;
    }

    public int startVideoStream(int a0, Integer a1, Integer a2) {
        XmDevice from = camera;
        if (from == null || !on(from)) {
            return -1;
        }
        stopVideoStream();
        StreamListener listener = streamListener;
        video = new Thread(() -> {
            byte[] picture = from.picture();
            // The picture is read once, so a changed picture shows only on the next start. The
            // loop ends when the session closes or moves to another device, when the device is no
            // longer the one online under its serial, when the camera turns off, or when the
            // thread is interrupted.
            for (int n = 0; camera == from && XmDevice.online(from.sn) == from && on(from) && !Thread.currentThread().isInterrupted(); n++) {
                AVStreamHeader header = new AVStreamHeader();
                header.m_FrameType = 1;
                header.m_FrameNum = n;
                header.m_AVFrameRate = 10;
                header.m_TimeStamp = System.currentTimeMillis();
                listener.onVideoDataAVStreamHeader(picture, picture.length, header);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "p2p-video-" + from.sn);
        video.setDaemon(true);
        video.start();
        return 1;
    }

    /** Whether the camera is on: its camera_on (Camera On/Off) is unset or not 0. */
    private static boolean on(XmDevice device) {
        com.google.gson.JsonElement on = device.reading("camera_on");
        return !on.isJsonPrimitive() || on.getAsInt() != 0;
    }

    public int stopAudioStream() {
        return camera == null ? -1 : 0;
    }

    public int stopConnectDevice(int a0) {
        // a0 is ignored. The video thread is interrupted before the session is dropped, and -1
        // means no session was open.
        stopVideoStream();
        boolean open = camera != null;
        camera = null;
        return open ? 0 : -1;
    }

    public int stopFetchRecThumb() {
        return -1;
    }

    public void stopStreamComCtrlBuffer() {
    }

    public int stopTalkback() {
        XmDevice to = camera;
        return to == null ? -1 : to.session("talk", 0, false);
    }

    public int stopVideoCall() {
        return -1;
    }

    public int stopVideoStream() {
        if (video != null) {
            video.interrupt();
            video = null;
        }
        // With a session open this answers 0 even when no video was running.
        return camera == null ? -1 : 0;
    }

    public int syncDeviceInfo() {
        return -1;
    }

    public int syncDeviceTime(long a0, int a1, String a2, int a3) {
        return -1;
    }

    public int syncDeviceTime(long a0, int a1, int a2) {
        return -1;
    }

    public int syncDevicetime() {
        return -1;
    }

    public int syncQuickVoice() {
        return -1;
    }

    public int uploadDeviceLog(int a0) {
        return -1;
    }

    public int xMP2P_CMD_GET_DOMAN() {
        return -1;
    }

    public int xMP2P_CMD_GET_PLANRECORDINFO(int a0) {
        return -1;
    }

    public int xMP2P_CMD_GET_SESSION_NUM(int a0) {
        return -1;
    }

    public int xMP2P_CMD_GET_VIDEOAREAPTZ(int a0, int a1) {
        return -1;
    }

    public int xMP2P_CMD_GET_VIDEORATE(int a0) {
        return -1;
    }

    public int xMP2P_CMD_SET_DOMAN(String a0) {
        return -1;
    }

    public int xMP2P_CMD_SET_PLANRECORDINFO(int a0) {
        return -1;
    }

    public int xMP2P_CMD_SET_VIDEOAREAPTZ(int a0, int a1, int a2, int a3, int a4, int a5) {
        return -1;
    }

}
