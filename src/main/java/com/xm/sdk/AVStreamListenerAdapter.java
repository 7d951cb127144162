/*
 * Gives callbacks empty bodies so a subclass overrides only the results it needs. Any callback
 * that is not overridden silently drops its JSONObject. The class keeps no state and reads no keys
 * from the payloads. Because it is declared abstract, it can be used only through a subclass.
 */
package com.xm.sdk;

import com.xm.sdk.interfaces.av.AVStreamListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending AVStreamListener lets an instance stand in wherever that type is expected.
 * onImageDataRet, which AVImageFilter calls, gets no body here, so its behavior comes from
 * AVStreamListener or from the subclass.
 */
public abstract class AVStreamListenerAdapter extends AVStreamListener {

    //设置视频分辨率结果返回
    public void onSetVideoResolutionProcResult(JSONObject jsonObject) {

    }

    //启动视频或音频流 video audio
    public void onStartVideoStreamProcResult(JSONObject jsonObject) {

    }

    /**
     * Audio start results arrive through their own callback, so overriding only the video start
     * callback leaves audio start results ignored.
     */
    public void onStartAudioStreamProcResult(JSONObject jsonObject) {

    }

    /**
     * Stop results are kept apart from start results. A subclass that tracks stream state needs to
     * override both the start and the stop callbacks for each stream.
     */
    public void onStopVideoStreamProcResult(JSONObject jsonObject) {

    }


    public void onStopAudioStreamProcResult(JSONObject jsonObject) {

    }

    //启动/停止对讲
    public void onStartTalkbackProcResult(JSONObject jsonObject) {

    }

    /**
     * The talkback stop result is separate from the start result above; if only one of them is
     * overridden, the other transition is missed.
     */
    public void onStopTalkbackProcResult(JSONObject jsonObject) {

    }


    public void onSetCameraAiFilterProcResult(JSONObject jsonObject) {

    }


    public void onGetCameraAiFilterWithChannelProcResult(JSONObject jsonObject) {

    }


    public void onxMP2P_CMD_SET_OPT_CHANNEL(JSONObject jsonObject) {

    }

    //重新连接成功
    @Override
    public void onReconnectSuccessful() {

    }

    /**
     * This is the only method here that declares JSONException, so only an override of it may let
     * that checked exception escape while reading the payload. Overrides of the others must catch
     * it.
     */
    public void onGetDeviceInformationProcResult(JSONObject obj) throws JSONException {
    }

    public void onUploadDeviceLogProcResult(JSONObject obj) {
    }

    /**
     * Get and set results come in separate callbacks, as they do for most settings below, so
     * overriding only the set variant leaves get results ignored.
     */
    public void onGetPIRSensitivityProcResult(JSONObject obj) {
    }

    public void onSetPIRSensitivityProcResult(JSONObject obj) {
    }

    public void onGetPIRSwitchProcResult(JSONObject obj) {
    }

    public void onSetPIRSwitchProcResult(JSONObject obj) {
    }

    public void onGetCorridorLightsModeProcResult(JSONObject obj) {
    }

    public void onSetCorridorLightsModeProcResult(JSONObject obj) {
    }

    public void onGetCorridorLightsSwitchProcResult(JSONObject obj) {
    }

    public void onSetCorridorLightsSwitchProcResult(JSONObject obj) {
    }

    public void onGetPlanAlarmSwitchProcResult(JSONObject obj) {
    }

    public void onSetPlanAlarmSwitchProcResult(JSONObject obj) {
    }

    /**
     * The five home-base live callbacks here (recover, close, pause, reopen and enable) each do
     * nothing by default. A subclass that tracks live state must override all five to see every
     * transition.
     */
    public void onHomeBaseLiveRecover(JSONObject obj) {
    }

    public void onHomeBaseLiveClose(JSONObject obj) {
    }

    public void onHomeBaseLivePause(JSONObject obj) {
    }

    public void onHomeBaseLiveReOpen(JSONObject obj) {
    }

    public void onHomeBaseLiveEnable(JSONObject obj) {
    }

    /**
     * Video call start and stop each have their own empty default.
     */
    public void onStartVideoCall(JSONObject obj) {
    }

    public void onStopVideoCall(JSONObject obj) {
    }

    public void onSetRecFileTimeProcResult(JSONObject obj) {
    }

    public void onGetRecFileTimeProcResult(JSONObject obj) {
    }

    public void onSetRecFileLengthByTimeProcResult(JSONObject obj) {
    }

    public void onOpenCameraMicProcResult(JSONObject obj) {
    }

    public void onCloseCameraMicProcResult(JSONObject obj) {
    }

    public void onOpenCameraSpeakerProcResult(JSONObject obj) {
    }

    public void onCloseCameraSpeakerProcResult(JSONObject obj) {
    }

    /**
     * Thumbnail fetch start and stop results are separate callbacks, like the other start and stop
     * pairs.
     */
    public void onStartFetchRecThumbProcResult(JSONObject obj) {
    }

    public void onStopFetchRecThumbProcResult(JSONObject obj) {
    }

    public void onGetSDCardInformationProcResult(JSONObject obj) {
    }

    public void onOptionSDCardProcResult(JSONObject obj) {
    }

    public void onFormatSDCardProcResult(JSONObject obj) {
    }

    public void onGetCameraAutoAnswerProcResult(JSONObject obj) {
    }

    public void onSetCameraAutoAnswerProcResult(JSONObject obj) {
    }

    public void onGetRecModeProcResult(JSONObject obj) {
    }

    public void onSetRecModeProcResult(JSONObject obj) {
    }

    public void onSetBitRateProcResult(JSONObject obj) {
    }

    public void onSetVideoQualityProcResult(JSONObject obj) {
    }

    public void onSetResolutionProcResult(JSONObject obj) {
    }

    public void onSetVideoFrameRateProcResult(JSONObject obj) {
    }

    public void onGetVideoFrameRateProcResult(JSONObject obj) {
    }

    public void onSetCameraToneProcResult(JSONObject obj) {
    }

    public void onGetCameraToneProcResult(JSONObject obj) {
    }

    public void onSetToneLanguageProcResult(JSONObject obj) {
    }

    public void onGetIRModeProcResult(JSONObject obj) {
    }

    public void onSetIRModeProcResult(JSONObject obj) {
    }

    public void onSetCameraVolumeProcResult(JSONObject obj) {
    }

    public void onGetCameraVolumeProcResult(JSONObject obj) {
    }

    public void onSetCameraAlarmVolumeProcResult(JSONObject obj) {
    }

    public void onSetCameraSwitchProcResult(JSONObject obj) {
    }

    public void onGetOSDDisplayProcResult(JSONObject obj) {
    }

    public void onSetOSDDisplayProcResult(JSONObject obj) {
    }

    public void onRebootDeviceProcResult(JSONObject obj) {
    }

    public void onSetVoiceCodeProcResult(JSONObject obj) {
    }

    public void onFactoryDeviceProcResult(JSONObject obj) {
    }

    public void onChangeDevicePasswordProcResult(JSONObject obj) {
    }

    /**
     * File-list and date-list search results arrive through two distinct callbacks; overriding one
     * does not receive the other.
     */
    public void onSearchRecordFileListProcResult(JSONObject obj) {
    }

    public void onSearchRecordDateListProcResult(JSONObject obj) {
    }

    public void onGetUpdateStatusProcResult(JSONObject obj) {
    }

    public void onManualSnapshotProcResult(JSONObject obj) {
    }

    public void onManualRecordVideoProcResult(JSONObject obj) {
    }

    public void onGetAlarmTimeProcResult(JSONObject obj) {
    }

    public void onSetAlarmTimeProcResult(JSONObject obj) {
    }

    public void onGetMotionDetectParamProcResult(JSONObject obj) {
    }

    public void onSetMotionDetectParamProcResult(JSONObject obj) {
    }

    /**
     * The playback result is ignored unless overridden, just like the later playback-control
     * callbacks.
     */
    public void onPlayDeviceRecordVideoProcResult(JSONObject obj) {
    }

    public void onGetCameraBatteryProcResult(JSONObject obj) {
    }

    public void onGetCameraUSBStatusProcResult(JSONObject obj) {
    }

    public void onGetCameraLockStatusProcResult(JSONObject obj) {
    }

    public void onLockCameraProcResult(JSONObject obj) {
    }

    public void onResetCameraParamWithChannelProcResult(JSONObject obj) {
    }

    public void onDeleteRecFileOfStorageProcResult(JSONObject obj) {
    }

    public void onGetCameraTamperAlarmProcResult(JSONObject obj) {
    }

    public void onSetCameraTamperAlarmProcResult(JSONObject obj) {
    }

    public void onGetCameraStatusListProcResult(JSONObject obj) {
    }

    public void onGetCameraVideoMode(JSONObject obj) {
    }

    public void onSetCameraVideoMode(JSONObject obj) {
    }

    public void onGetCameraInfoProcResult(JSONObject obj) {
    }

    public void onGetPresButtonLedProcResult(JSONObject obj) {
    }

    public void onSetPresButtonLedProcResult(JSONObject obj) {
    }

    public void onGetAudioRecCalFlagProcResult(JSONObject obj) {
    }

    public void onSetAudioRecCalFlagProcResult(JSONObject obj) {
    }

    public void onSetCameraBackgroundModeProcResult(JSONObject obj) {
    }

    public void onSetCameraWorkModeProcResult(JSONObject obj) {
    }

    /**
     * This name lacks the ProcResult suffix, as do several others below; overrides must match each
     * name exactly.
     */
    public void onPtzControl(JSONObject obj) {
    }

    public void onGetRecordFileCfgLenProcResult(JSONObject obj) {
    }

    public void onSetDeviceMicVolProcResult(JSONObject obj) {
    }

    public void onGetArmingInfoProcResult(JSONObject obj) {
    }

    public void onSetArmingInfoProcResult(JSONObject obj) {
    }

    public void onGetMotionDetectionLevelProcResult(JSONObject obj) {
    }

    public void onSetMotionDetectionLevelProcResult(JSONObject obj) {
    }

    public void onGetDeviceTimeProcResult(JSONObject obj) {
    }

    public void onSyncDevicetimeProcResult(JSONObject obj) {
    }

    public void onGetCameraSignalProcResult(JSONObject obj) {
    }

    public void onGetArmStatusProcResult(JSONObject obj) {
    }

    public void onGetAlarmSoundStatusProcResult(JSONObject obj) {
    }

    public void onSetAlarmSoundStatusProcResult(JSONObject obj) {
    }

    public void onSetWiFiConnectStatusProcResult(JSONObject obj) {
    }

    public void onGetWiFiListInfoProcResult(JSONObject obj) {
    }

    public void onConfigWIFIProcResult(JSONObject obj) {
    }

    public void onGetAllTimeRecordParamProcResult(JSONObject obj) {
    }

    public void onCtrlMotorPTZProcResult(JSONObject obj) {
    }

    public void onUpdateQuickReplyListProcResult(JSONObject obj) {
    }

    public void onPlayQuickReplyProcResult(JSONObject obj) {
    }

    /**
     * The timeline, view-control and offset-control playback callbacks are independent, each with
     * its own empty default.
     */
    public void onPlayRecTimeLineResult(JSONObject obj) {
    }

    public void onPlayRecViewCtrlProcResult(JSONObject obj) {
    }

    public void onPlayRecOffsetCtrlProcResult(JSONObject obj) {
    }

    public void onMqttCtrlProResult(JSONObject obj) {
    }

    public void onGetCameraClarityProcResult(JSONObject obj) {
    }

    public void onGetVideoSCATTRProcResult(JSONObject obj) {
    }

    public void onSetVideoSCATTRProcResult(JSONObject obj) {
    }

    public void onGetDSPStatusProResult(JSONObject obj) {
    }

    public void onSetLightSwitchProcResult(JSONObject obj) {
    }

    public void onGetLightSwitchProcResult(JSONObject obj) {
    }

    public void onSetPowerFreqResult(JSONObject obj) {
    }

    public void onGetMirrorModeProcResult(JSONObject obj) {
    }

    public void onSetMirrorModeProcResult(JSONObject obj) {
    }

    /**
     * Like every other callback in this class, it ignores the payload unless a subclass overrides
     * it.
     */
    public void onDevicePushMessage(JSONObject obj) {
    }

    public void onGetDeviceConnectedSessionNumProcResult(JSONObject obj) {
    }

    public void onSetDeviceAudioVolProcResult(JSONObject obj) {
    }

    public void onGetDeviceAudioVolProcResult(JSONObject obj) {
    }

    public void onSetTinkleVolumeProcResult(JSONObject obj) {
    }

    /**
     * The timeline date and event results arrive through two callbacks that are each empty by
     * default.
     */
    public void onGetTimelineDates(JSONObject obj) {
    }

    public void onGetTimelineEvents(JSONObject obj) {
    }

    public void onGetAVCodecInfo(JSONObject obj) {
    }

    public void onGetBaseStationToneProcResult(JSONObject obj) {
    }

    public void onSetBaseStationToneProcResult(JSONObject obj) {
    }

    public void onDebugModeProcResult(JSONObject obj) {
    }

    public void onSyncDeviceInfoProcResult(JSONObject obj) {
    }

    public void onGetSDCardRecycleFlagProcResult(JSONObject obj) {
    }

    public void onSetSDCardRecycleFlagProcResult(JSONObject obj) {
    }

    /**
     * Parameter names vary from here to the end (json, jsonObject, object), but each method still
     * takes a single JSONObject.
     */
    public void onSetRadarSensitivityProResult(JSONObject json) {
    }

    public void onSetMagnetSensorResult(JSONObject jsonObject) {
    }

    public void onSetGravitySensorResult(JSONObject jsonObject) {
    }

    public void onSetWideDynaRangeResult(JSONObject jsonObject) {
    }

    public void onSyncQuickVoiceResult(JSONObject jsonObject) {
    }

    public void onSetChargeModeResult(JSONObject jsonObject) {
    }

    /**
     * This last callback also defaults to an empty body.
     */
    public void onSetDeviceSceneModeProcResult(JSONObject object) {
    }
}
