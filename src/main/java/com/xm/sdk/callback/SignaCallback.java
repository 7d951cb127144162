/*
 * Routes command replies from the streaming layer to a StreamListener, chosen by an integer
 * command code. callbackAPPToDev feeds dispatchCmd, which logs the reply, records a step result
 * through SDKStatHelper and, for codes 1, 2, 8, 10, 100, 200 and 2001, first writes node or
 * statistics values to the optional NodeStatProvider before calling the matching listener method;
 * most codes only forward the JSON. callbackDevToAPP takes a separate path that stores the code in
 * a static field and passes the code and JSON to onPushCmdRet. Code 9999 can be diverted to an
 * OnCustomSendCallback that reports packet progress. The readers getErrno, getResult,
 * getSignalRssi and isOk turn missing or unreadable fields into defaults instead of throwing.
 */
package com.xm.sdk.callback;

import com.xm.sdk.XMStreamConstant;
import com.xm.sdk.apis.P2PStreamConnection;
import com.xm.sdk.NodeStatProvider;
import com.xm.sdk.SharedPrefsUtil;
import com.xm.sdk.ValueHolder;
import com.xm.sdk.interfaces.av.StreamListener;
import com.xm.sdk.log.XMLog;
import com.jalvivia.sdk.XmMovieViewController;
import com.jalvivia.sdk.stat.SDKStatHelper;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SignaCallback {

    /**
     * Optional statistics sink; every use is guarded by a null check, so with a null provider the
     * dispatcher still forwards replies but records no nodes or statistics.
     */
    private NodeStatProvider session;

    /**
     * Receives every forwarded reply; it is called without a null check, so it must be set before
     * any code that reaches a listener call is dispatched.
     */
    private StreamListener streamListener;

    /**
     * Only consulted for code 9999; when null, 9999 replies go to onSendCustomParameterResult
     * instead.
     */
    private OnCustomSendCallback customSendCallback;

    /**
     * The provider may be null; the listener is dereferenced on most dispatch paths and can be
     * swapped later through setStreamListener.
     */
    public SignaCallback(StreamListener streamListener, NodeStatProvider statProvider) {
        this.streamListener = streamListener;
        this.session = statProvider;
    }

    /**
     * Device-pushed commands bypass the code switch entirely: the code and JSON are logged and
     * handed unchanged to onPushCmdRet, and a null JSON is logged as an empty string and passed on
     * as null.
     */
    private void dispatchPushCmdResult(int code,JSONObject jsonObject){
        XMLog.log("onPushCmdRet:" + code + " json:" + (jsonObject == null ? "" : jsonObject.toString()));

        streamListener.onPushCmdRet(code, jsonObject);
    }

    /**
     * TAG carries the value logged as the serial and, for code 1, is used as the
     * shared-preferences key for the relay value; json must be non-null because it is serialised
     * in the first log line before any case runs.
     */
    private void dispatchCmd(String TAG,int code, JSONObject json) throws JSONException {
        XMLog.log("CMD--->" + code + "  sn:" + TAG + " " + json.toString());
        // Runs for every code, including codes the switch ignores, so each reply is counted as a
        // step result even when no listener method is called.
        SDKStatHelper.get().toPutStepResult(code, "", "");
        switch (code) {
            // Connection reply: records success or failure on the provider, copies the link type
            // and relay value if present, and always ends by calling onStartConnect, even when a
            // read inside the try fails.
            case 1:
                try {
                    // Success means the RESULT field equals RESULT_OK; a missing or non-matching
                    // result takes the failure branch with the error number from getErrno, which
                    // is 0 when absent.
                    if (isOk(json)) {
                        if (this.session != null) {
                            this.session.getNodeUtil().putNode(10005, 0);
                        }
                        // The status is copied to the provider only on success and only when the
                        // STATUS key is present, so a failed reply leaves any earlier status in
                        // place.
                        if (this.session != null && json.has(XMStreamConstant.STATUS)) {
                            int status = json.getInt(XMStreamConstant.STATUS);
                            this.session.setStatus(status);
                        }
                    } else {
                        if (this.session != null) {
                            int error = getErrno(json);
                            this.session.getNodeUtil().putNode(10006, error);
                        }
                    }
                    // The check is a substring match on the whole serialised object, so it also
                    // matches when the key text appears only inside a value or a nested object; in
                    // that case getInt throws, the catch skips the rest of the block, and the
                    // relay step below does not run.
                    if (json.toString().contains(XMStreamConstant.LINK_TYPE)){
                        int link_types = json.getInt(XMStreamConstant.LINK_TYPE);
                        // ValueHolder.value is a static field, so the last connection reply that
                        // carries a link type sets it for every session.
                        ValueHolder.value = link_types;
                    }
                    // Uses the same whole-text substring test as the link type check, with the
                    // same effect when the key text appears only elsewhere.
                    if (json.toString().contains(XMStreamConstant.RELAY)){
                        int relayIp = json.getInt(XMStreamConstant.RELAY);
                        XMLog.log(TAG + " relay save -->" + relayIp);
                        SharedPrefsUtil.putPref(P2PStreamConnection.getContext(), TAG, relayIp);
                    } else {
                        SharedPrefsUtil.putPref(P2PStreamConnection.getContext(), TAG, 0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Placed after the catch so the listener hears about the connection even if a
                // field could not be read.
                streamListener.onStartConnect(json);
                break;

            // Video start reply: the node gets both the error number and the raw result string;
            // statistics counter 12 is incremented on success and 11 otherwise.
            case 2:
                try {
                    // getErrno and getResult do not throw, so this call records 0 and null for
                    // absent fields rather than skipping the node.
                    if (this.session != null) {
                        this.session.getNodeUtil().putNode(10008, getErrno(json), getResult(json));
                    }
                    XMLog.log("onStartVideoStream:" + json.toString());
                    if (this.session != null) {
                        if (isOk(json)) {
                            this.session.getStatisticsUtil().putStatistics(12, 1L);
                        } else {
                            this.session.getStatisticsUtil().putStatistics(11, 1L);
                        }
                    }
                } catch (Exception ex) {

                }

                // Called after the swallowed try block, so a failure while recording never
                // prevents the listener from getting the reply.
                streamListener.onStartVideoStreamProcResult(json);
                break;
            // From here most cases only forward the JSON to one listener method, with no check of
            // the result and no statistics.
            case 3:
                streamListener.onStopVideoStreamProcResult(json);
                break;
            case 4:
                streamListener.onOpenCameraMicProcResult(json);
                break;
            case 5:
                streamListener.onCloseCameraMicProcResult(json);
                break;
            case 6:
                streamListener.onOpenCameraSpeakerProcResult(json);
                break;
            case 7:
                streamListener.onCloseCameraSpeakerProcResult(json);
                break;
            case 8:
                // Audio start reply: records the error number and result string on the provider
                // inside a try whose failures are ignored, then always forwards to the listener.
                try {
                    XMLog.log("onStartAudioStream:" + json.toString());
                    if (this.session != null) {
                        this.session.getNodeUtil().putNode(10010, getErrno(json), getResult(json));
                    }
                } catch (Exception ex) {

                }

                streamListener.onStartAudioStreamProcResult(json);
                break;
            case 9:
                streamListener.onStopAudioStreamProcResult(json);
                break;
            // Talkback start reply: records the error number and result the same way as audio
            // start, but without a try block; the readers catch their own errors.
            case 10:
                if (this.session != null) {
                    this.session.getNodeUtil().putNode(10016, getErrno(json), getResult(json));
                }
                streamListener.onStartTalkbackProcResult(json);
                break;
            case 11:
                streamListener.onStopTalkbackProcResult(json);
                break;

            case 12:
                streamListener.onxMP2P_CMD_SET_OPT_CHANNEL(json);
                break;

            case 13:
                streamListener.onSetVideoResolutionProcResult(json);
                break;
            case 14:
                streamListener.onGetWiFiListInfoProcResult(json);
                break;
            case 16:
                streamListener.onSetDeviceSceneModeProcResult(json);
                break;
            case 17:
                streamListener.onSetCameraSwitchProcResult(json);
                break;
            case 21:
                streamListener.onSetCameraAlarmVolumeProcResult(json);
                break;
            case 23:
                streamListener.onOptionSDCardProcResult(json);
                break;
            case 25:
                streamListener.onSetCameraWorkModeProcResult(json);
                break;
            case 26:
                streamListener.onAddCameraProcResult(json);
                break;
            // Both codes share one handler, so the listener cannot tell from the call which of the
            // two was received except by reading the JSON.
            case 27:
            case 28:
                streamListener.onSetSpotlightProcResult(json);
                break;
            case 29:
                streamListener.onMqttCtrlProResult(json);
                break;
            case 30:
                streamListener.onStartVideoCall(json);
                break;
            case 31:
                streamListener.onStopVideoCall(json);
                break;
            case 41:
                streamListener.onSyncDeviceInfoProcResult(json);
                break;
            case 43:
                streamListener.onSetCameraScreenBrightnessProcResult(json);
                break;
            // Device information reply: the signal RSSI is stored on the provider, and 0 when the
            // field is absent or not an integer, before the reply is forwarded.
            case 100:
                if (this.session != null) {
                    this.session.getNodeUtil().putNode(10017, getSignalRssi(json));
                }
                streamListener.onGetDeviceInformationProcResult(json);
                break;
            case 101:
                streamListener.onGetCameraBatteryProcResult(json);
                break;
            case 102:
                streamListener.onGetSDCardInformationProcResult(json);
                break;
            case 103:
                streamListener.onGetCameraInfoProcResult(json);
                break;
            case 104:
                streamListener.onGetRecordFileCfgLenProcResult(json);
                break;
            case 105:
                streamListener.onGetMotionDetectParamProcResult(json);
                break;
            case 106:
                streamListener.onGetMotionDetectStatusProcResult(json);
                break;
            case 107:
                streamListener.onGetArmingInfoProcResult(json);
                break;
            case 108:
                streamListener.onGetArmStatusProcResult(json);
                break;
            case 109:
                streamListener.onGetMirrorModeProcResult(json);
                break;
            case 110:
                streamListener.onGetIRModeProcResult(json);
                break;
            case 111:
                streamListener.onGetPIRSwitchProcResult(json);
                break;
            case 112:
                streamListener.onGetPIRSensitivityProcResult(json);
                break;
            case 113:
                streamListener.onGetCameraLockStatusProcResult(json);
                break;
            case 115:
                streamListener.onGetUpdateStatusProcResult(json);
                break;
            case 116:
                streamListener.onSearchRecordDateListProcResult(json);
                break;
            case 117:
                streamListener.onSearchRecordFileListProcResult(json);
                break;
            case 118:
                streamListener.onStartFetchRecThumbProcResult(json);
                break;
            case 119:
                streamListener.onStopFetchRecThumbProcResult(json);
                break;
            case 120:
                streamListener.onDeleteRecFileOfStorageProcResult(json);
                break;
            case 121:
                streamListener.onGetDeviceConnectedSessionNumProcResult(json);
                break;
            case 122:
                streamListener.onGetAllTimeRecordParamProcResult(json);
                break;
            case 123:
                streamListener.onGetCameraSignalProcResult(json);
                break;
            case 124:
                streamListener.onGetCameraUSBStatusProcResult(json);
                break;
            case 126:
                streamListener.onSetRadarSensitivityProResult(json);
                break;
            case 127:
                streamListener.onSetWideDynaRangeResult(json);
                break;
            case 128:
                streamListener.onSetPowerFreqResult(json);
                break;
            case 129:
                streamListener.onSetVoiceCodeProcResult(json);
                break;
            case 130:
                streamListener.onGetDSPStatusProResult(json);
                break;
            case 131:
                streamListener.onSetChargeModeResult(json);
                break;
            // Record playback reply: records the error number and result on the provider before
            // forwarding.
            case 200:
                if (this.session != null) {
                    this.session.getNodeUtil().putNode(10022, getErrno(json), getResult(json));
                }
                streamListener.onPlayDeviceRecordVideoProcResult(json);
                break;
            case 201:
                streamListener.onPlayRecViewCtrlProcResult(json);
                break;
            case 202:
                streamListener.onPlayRecOffsetCtrlProcResult(json);
                break;
            case 203:
                streamListener.onPlayRecTimeLineResult(json);
                break;
            case 204:
                streamListener.onGetTimelineDates(json);
                break;
            case 205:
                streamListener.onGetTimelineEvents(json);
                break;
            case 300:
                streamListener.onSetToneLanguageProcResult(json);
                break;
            case 301:
                streamListener.onChangeDevicePasswordProcResult(json);
                break;
            case 302:
                streamListener.onFormatSDCardProcResult(json);
                break;
            case 303:
                streamListener.onSetRecFileLengthByTimeProcResult(json);
                break;
            case 304:
                streamListener.onSetMotionDetectParamProcResult(json);
                break;
            case 305:
                streamListener.onSetResolutionProcResult(json);
                break;
            case 306:
                streamListener.onSetBitRateProcResult(json);
                break;
            case 307:
                streamListener.onSetMirrorModeProcResult(json);
                break;
            case 308:
                streamListener.onSetIRModeProcResult(json);
                break;
            case 309:
                streamListener.onSetPIRSwitchProcResult(json);
                break;
            case 310:
                streamListener.onSetPIRSensitivityProcResult(json);
                break;
            case 311:
                streamListener.onSetArmingInfoProcResult(json);
                break;
            case 312:
                streamListener.onConfigWIFIProcResult(json);
                break;
            case 313:
                streamListener.onSyncDevicetimeProcResult(json);
                break;
            case 314:
                streamListener.onRebootDeviceProcResult(json);
                break;
            case 315:
                streamListener.onGetDeviceTimeProcResult(json);
                break;
            case 317:
                streamListener.onxMP2P_CMD_SET_PLANRECORDINFO(json);
                break;
            case 318:
                streamListener.onxMP2P_CMD_GET_PLANRECORDINFO(json);
                break;
            case 319:
                streamListener.onSetCameraVideoMode(json);
                break;
            case 320:
                streamListener.onGetCameraVideoMode(json);
                break;
            case 321:
                streamListener.onSetVideoQualityProcResult(json);
                break;
            case 322:
                streamListener.onGetCameraClarityProcResult(json);
                break;
            case 323:
                streamListener.onxMP2P_CMD_SET_VIDEOAREAPTZ(json);
                break;
            case 324:
                streamListener.onxMP2P_CMD_GET_VIDEOAREAPTZ(json);
                break;
            case 325:
                streamListener.onSetDeviceAudioVolProcResult(json);
                break;
            case 326:
                streamListener.onGetDeviceAudioVolProcResult(json);
                break;
            case 328:
                streamListener.onGetLightSwitchProcResult(json);
                break;
            case 329:
                streamListener.onSetLightSwitchProcResult(json);
                break;
            case 330:
                streamListener.onGetAlarmTimeProcResult(json);
                break;
            case 331:
                streamListener.onSetAlarmTimeProcResult(json);
                break;
            case 332:
                streamListener.onGetAudioRecCalFlagProcResult(json);
                break;
            case 333:
                streamListener.onSetAudioRecCalFlagProcResult(json);
                break;
            case 334:
                streamListener.onGetSDCardRecycleFlagProcResult(json);
                break;
            case 335:
                streamListener.onSetSDCardRecycleFlagProcResult(json);
                break;
            case 336:
                streamListener.onGetMotionDetectionLevelProcResult(json);
                break;
            case 337:
                streamListener.onSetMotionDetectionLevelProcResult(json);
                break;
            case 338:
                streamListener.onGetRecFileTimeProcResult(json);
                break;
            case 339:
                streamListener.onSetRecFileTimeProcResult(json);
                break;
            case 340:
                streamListener.onGetVideoSCATTRProcResult(json);
                break;
            case 341:
                streamListener.onSetVideoSCATTRProcResult(json);
                break;
            case 342:
                streamListener.onGetRecModeProcResult(json);
                break;
            case 343:
                streamListener.onSetRecModeProcResult(json);
                break;
            case 344:
                streamListener.onGetPlanAlarmSwitchProcResult(json);
                break;
            case 345:
                streamListener.onSetPlanAlarmSwitchProcResult(json);
                break;
            case 346:
                streamListener.onGetOSDDisplayProcResult(json);
                break;
            case 347:
                streamListener.onSetOSDDisplayProcResult(json);
                break;
            case 348:
                streamListener.onGetCorridorLightsModeProcResult(json);
                break;
            case 349:
                streamListener.onSetCorridorLightsModeProcResult(json);
                break;
            case 350:
                streamListener.onSetCorridorLightsSwitchProcResult(json);
                break;
            case 351:
                streamListener.onGetCorridorLightsSwitchProcResult(json);
                break;
            case 352:
                streamListener.onGetAlarmSoundStatusProcResult(json);
                break;
            case 353:
                streamListener.onSetAlarmSoundStatusProcResult(json);
                break;
            case 355:
                streamListener.onSetVideoFrameRateProcResult(json);
                break;
            case 356:
                streamListener.onGetVideoFrameRateProcResult(json);
                break;
            case 357:
                streamListener.onGetPresButtonLedProcResult(json);
                break;
            case 358:
                streamListener.onSetPresButtonLedProcResult(json);
                break;
            case 359:
                streamListener.onGetCameraTamperAlarmProcResult(json);
                break;
            // Two listener methods are called in order for this code, magnet sensor first and then
            // tamper alarm; code 372 reaches the same magnet sensor method alone.
            case 360:
                streamListener.onSetMagnetSensorResult(json);
                streamListener.onSetCameraTamperAlarmProcResult(json);
                break;
            case 361:
                streamListener.onGetBaseStationToneProcResult(json);
                break;
            case 362:
                streamListener.onSetBaseStationToneProcResult(json);
                break;
            case 363:
                streamListener.onSetCameraAutoAnswerProcResult(json);
                break;
            case 364:
                streamListener.onGetCameraAutoAnswerProcResult(json);
                break;
            case 365:
                streamListener.onGetCameraToneProcResult(json);
                break;
            case 366:
                streamListener.onSetCameraToneProcResult(json);
                break;
            case 367:
                streamListener.onSetCameraVolumeProcResult(json);
                break;
            case 368:
                streamListener.onGetCameraVolumeProcResult(json);
                break;
            case 369:
                streamListener.onGetCameraAiFilterWithChannelProcResult(json);
                break;
            case 371:
                streamListener.onSetGravitySensorResult(json);
                break;
            case 372:
                streamListener.onSetMagnetSensorResult(json);
                break;
            case 373:
                streamListener.onSyncQuickVoiceResult(json);
                break;
            case 375:
                streamListener.onSetWiFiConnectStatusProcResult(json);
                break;
            case 376:
                streamListener.onGetCameraStatusListProcResult(json);
                break;
            case 377:
                streamListener.onSetDeviceMicVolProcResult(json);
                break;
            case 378:
                streamListener.onCtrlMotorPTZProcResult(json);
                break;
            case 379:
                streamListener.onUpdateQuickReplyListProcResult(json);
                break;
            case 380:
                streamListener.onPlayQuickReplyProcResult(json);
                break;
            // This case is placed just above 381.
            case 370:
                streamListener.onSetCameraAiFilterProcResult(json);
                break;
            case 381:
                streamListener.onConfigTinkleModeProcResult(json);
                break;
            case 382:
                streamListener.onConfigTinkleMusicProcResult(json);
                break;
            case 383:
                streamListener.onSetTinkleVolumeProcResult(json);
                break;
            case 384:
                streamListener.onNotifyTinkleSyncRingProcResult(json);
                break;
            case 385:
                streamListener.onNotifyTinkleCheckVersionProcResult(json);
                break;
            case 386:
                streamListener.onCleanTinkleProcResult(json);
                break;
            case 387:
                streamListener.onPtzControl(json);
                break;
            case 388:
                streamListener.onFileRequest(json);
                break;
            case 389:
                streamListener.onDevicePushMessage(json);
                break;
            case 390:
                streamListener.onHomeBaseLiveEnable(json);
                break;
            case 391:
                streamListener.onHomeBaseLivePause(json);
                break;
            case 392:
                streamListener.onHomeBaseLiveRecover(json);
                break;
            case 393:
                streamListener.onHomeBaseLiveReOpen(json);
                break;
            case 394:
                streamListener.onHomeBaseLiveClose(json);
                break;
            case 400:
                streamListener.onLockCameraProcResult(json);
                break;
            case 402:
                streamListener.onGetAVCodecInfo(json);
                break;
            case 403:
                streamListener.onPushAiInfo(json);
                break;
            case 900:
                streamListener.onManualSnapshotProcResult(json);
                break;
            case 901:
                streamListener.onManualRecordVideoProcResult(json);
                break;
            case 1000:
                streamListener.onFactoryDeviceProcResult(json);
                break;
            case 1001:
                streamListener.onClearCameraMatchInfoProcResult(json);
                break;
            // Both codes share one handler, so the listener has to read the JSON to tell them
            // apart.
            case 1002:
            case 1004:
                streamListener.onNotifyGateWayNewVersionProcResult(json);
                break;
            case 1003:
                streamListener.onResetCameraParamWithChannelProcResult(json);
                break;
            case 1005:
                streamListener.onGatewayRegisterProcResult(json);
                break;
            case 2000:
                streamListener.onUploadDeviceLogProcResult(json);
                break;
            // This code only records the result on the provider with no error number; no listener
            // method is called, so the app never sees this reply.
            case 2001:
                if (this.session != null) {
                    this.session.getNodeUtil().putNode(10011, null, getResult(json));
                }
                break;
            case 2002:
                streamListener.onDebugModeProcResult(json);
                break;
            // Custom-send reply: when CommId is present and a custom-send callback is set, CommId
            // values 0 to 3 are reported to that callback and the method returns without calling
            // onSendCustomParameterResult.
            case 9999:
                if (json.has("CommId")) {
                    try {
                        // Without a callback, or without CommId, control drops through to
                        // onSendCustomParameterResult below.
                        if (customSendCallback != null) {
                            int commid = json.getInt("CommId");
                            int totalCount = 0;
                            int curcount = 0;
                            // Packet counts are read only for CommId 1 and 2; for 0 and 3 the
                            // callback gets 0 for both, e.g. CommId 3 gives onSendResult(3, 0, 0).
                            if (commid == 1 || commid == 2) {
                                totalCount = json.getInt("TotalPacket");
                                curcount = json.getInt("CurPacket");
                            }
                            XMLog.log(json.toString());
                            String errortemp;
                            // The callback gets the CommId unchanged as its first argument;
                            // errortemp is a label that is only logged after the callback returns.
                            switch (commid) {
                                case 0:
                                    errortemp = "错误";
                                    customSendCallback.onSendResult(0,totalCount,curcount);
                                    break;
                                case 1:
                                    errortemp = "有丢包";
                                    customSendCallback.onSendResult(1,totalCount,curcount);
                                    break;
                                case 2:
                                    errortemp = "正常接收数据";
                                    customSendCallback.onSendResult(2,totalCount,curcount);
                                    break;
                                case 3:
                                    errortemp = "接收所有数据完成";
                                    customSendCallback.onSendResult(3,totalCount,curcount);
                                    break;
                                // Any other CommId returns without calling either callback, so
                                // that reply is dropped silently.
                                default:
                                    return;
                            }
                            XMLog.log(errortemp);
                            // Returning here is what keeps a reply handled by the custom-send
                            // callback from also reaching onSendCustomParameterResult.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                streamListener.onSendCustomParameterResult(json);
                break;
            // Unlisted codes are ignored after the step result and log line above; no listener
            // method is called.
            default:
                break;
        }
    }

    /**
     * Entry point for replies to commands the app sent; the first argument becomes the TAG used
     * for logging and for the relay preference key in code 1.
     */
    public void callbackAPPToDev(String param, int code, JSONObject json) throws JSONException {
        dispatchCmd(param, code, json);
    }

    /**
     * Entry point for commands pushed by the device; the first argument is not used on this path.
     */
    public void callbackDevToAPP(String param, int code, JSONObject json) {
        // Stores the latest pushed code in a static field, so it is shared across all instances
        // and overwritten by each push.
        XmMovieViewController.cmd_code = code;
        dispatchPushCmdResult(code, json);
    }

    /**
     * Returns the ERRNO field as an int, or 0 when the key is absent or its value cannot be read
     * as an int, so callers cannot tell a missing field from an explicit 0.
     */
    public int getErrno(JSONObject json) {
        try {
            if (json.has(XMStreamConstant.ERRNO)) {
                return json.getInt(XMStreamConstant.ERRNO);
            }
        } catch (Exception ex) {

        }
        return 0;
    }

    /**
     * Returns the RESULT field as a string, or null when the key is absent or reading it throws.
     */
    public String getResult(JSONObject json) {
        try {
            if (json.has(XMStreamConstant.RESULT)) {
                return json.getString(XMStreamConstant.RESULT);
            }
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Returns the SIGNAL_RSSI field as an int, or 0 when the key is absent or unreadable.
     */
    public int getSignalRssi(JSONObject json) {
        try {
            if (json.has(XMStreamConstant.SIGNAL_RSSI)) {
                return json.getInt(XMStreamConstant.SIGNAL_RSSI);
            }
        } catch (Exception ex) {

        }
        return 0;
    }

    /**
     * True only when RESULT is present and equals RESULT_OK; a missing key, a different value or a
     * read error all give false.
     */
    public boolean isOk(JSONObject json) {
        boolean ret = false;
        try {
            if (json.has(XMStreamConstant.RESULT)) {
                String result = json.getString(XMStreamConstant.RESULT);
                // Objects.equals keeps this comparison from throwing when either side is null.
                if (Objects.equals(result, XMStreamConstant.RESULT_OK)) {
                    ret = true;
                }
            }
        } catch (Exception ex) {

        }
        return ret;
    }

    /**
     * Replaces the listener used by all later dispatches; passing null makes any later path that
     * reaches a listener call throw.
     */
    public void setStreamListener(StreamListener streamListener) {
        this.streamListener = streamListener;
    }

    /**
     * Setting null sends later 9999 replies back to onSendCustomParameterResult.
     */
    public void setOnCustomSendCallback(OnCustomSendCallback customSendCallback) {
        this.customSendCallback = customSendCallback;
    }
}
