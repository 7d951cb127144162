/*
 * Gives AVStreamListenerAdapter an empty body for many of its callbacks and adds a few more, so an
 * app can subclass this and override only the JSONObject callbacks it needs. Every method shown
 * ignores its argument and returns at once. Because these overrides are empty, a subclass that
 * calls super reaches this no-op rather than the adapter's own body, and a callback a subclass
 * skips simply discards its data.
 */
package com.xm.sdk.interfaces.av;

import com.xm.sdk.AVStreamListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marked abstract while declaring no abstract method of its own, so it cannot be created with new
 * directly; callers extend it, often as an anonymous class overriding a handful of methods.
 */
public abstract class StreamListener extends AVStreamListenerAdapter {

    public void onPushAiInfo(JSONObject json) {

    }

    public void onFileRequest(JSONObject file) {

    }

    /**
     * The gateway and Tinkle hooks are independent of one another: overriding
     * onConfigTinkleMusicProcResult, for example, changes nothing for
     * onConfigTinkleModeProcResult.
     */
    public void onNotifyGateWayNewVersionProcResult(JSONObject json){

    }

    public void onNotifyTinkleCheckVersionProcResult(JSONObject json){

    }

    public void onConfigTinkleMusicProcResult(JSONObject json){

    }

    public void onConfigTinkleModeProcResult(JSONObject json){

    }

    public void onNotifyTinkleSyncRingProcResult(JSONObject json){

    }

    public void onCleanTinkleProcResult(JSONObject json){

    }

    public void onSetSpotlightProcResult(JSONObject json){

    }

    public void onSendCustomParameterResult(JSONObject json){

    }

    /**
     * Only callback here with a throws clause: Java lets an override declare just the checked
     * exceptions its parent allows, so the adapter's version declares JSONException or a
     * supertype, and a subclass may parse obj and let JSONException escape without a try/catch.
     */
    @Override
    public void onGetDeviceInformationProcResult(JSONObject obj) throws JSONException {
    }

    @Override
    public void onUploadDeviceLogProcResult(JSONObject obj) {
    }

    /**
     * PIR sensitivity and, below, the PIR switch come as separate get and set hooks, so a subclass
     * tracking both values overrides both halves of each pair.
     */
    @Override
    public void onGetPIRSensitivityProcResult(JSONObject obj) {
    }

    @Override
    public void onSetPIRSensitivityProcResult(JSONObject obj) {
    }

    @Override
    public void onGetPIRSwitchProcResult(JSONObject obj) {
    }

    @Override
    public void onSetPIRSwitchProcResult(JSONObject obj) {
    }

    /**
     * Corridor light mode and switch follow the same pairing: four hooks in all, each a no-op
     * here.
     */
    @Override
    public void onGetCorridorLightsModeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCorridorLightsModeProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCorridorLightsSwitchProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCorridorLightsSwitchProcResult(JSONObject obj) {
    }

    @Override
    public void onGetPlanAlarmSwitchProcResult(JSONObject obj) {
    }

    @Override
    public void onSetPlanAlarmSwitchProcResult(JSONObject obj) {
    }

    /**
     * Five home-base live callbacks follow (recover, close, pause, reopen, enable); none forwards
     * to another, so a subclass tracking live state overrides each one it wants.
     */
    @Override
    public void onHomeBaseLiveRecover(JSONObject obj) {
    }

    @Override
    public void onHomeBaseLiveClose(JSONObject obj) {
    }

    @Override
    public void onHomeBaseLivePause(JSONObject obj) {
    }

    @Override
    public void onHomeBaseLiveReOpen(JSONObject obj) {
    }

    @Override
    public void onHomeBaseLiveEnable(JSONObject obj) {
    }

    @Override
    public void onStartVideoCall(JSONObject obj) {
    }

    @Override
    public void onStopVideoCall(JSONObject obj) {
    }

    /**
     * Record file time has set and get hooks, plus a separate length-by-time setter.
     */
    @Override
    public void onSetRecFileTimeProcResult(JSONObject obj) {
    }

    @Override
    public void onGetRecFileTimeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetRecFileLengthByTimeProcResult(JSONObject obj) {
    }

    /**
     * Camera mic and speaker open and close are four independent hooks; overriding the open hook
     * does not deliver the close result.
     */
    @Override
    public void onOpenCameraMicProcResult(JSONObject obj) {
    }

    @Override
    public void onCloseCameraMicProcResult(JSONObject obj) {
    }

    @Override
    public void onOpenCameraSpeakerProcResult(JSONObject obj) {
    }

    @Override
    public void onCloseCameraSpeakerProcResult(JSONObject obj) {
    }

    @Override
    public void onStartFetchRecThumbProcResult(JSONObject obj) {
    }

    @Override
    public void onStopFetchRecThumbProcResult(JSONObject obj) {
    }

    /**
     * SD card information, option and format hooks; the SD card recycle-flag pair sits near the
     * end.
     */
    @Override
    public void onGetSDCardInformationProcResult(JSONObject obj) {
    }

    @Override
    public void onOptionSDCardProcResult(JSONObject obj) {
    }

    @Override
    public void onFormatSDCardProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraAutoAnswerProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCameraAutoAnswerProcResult(JSONObject obj) {
    }

    @Override
    public void onGetRecModeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetRecModeProcResult(JSONObject obj) {
    }

    /**
     * Bit rate, video quality, resolution and frame rate each have a setter hook; of these four,
     * only frame rate also has a get hook.
     */
    @Override
    public void onSetBitRateProcResult(JSONObject obj) {
    }

    @Override
    public void onSetVideoQualityProcResult(JSONObject obj) {
    }

    @Override
    public void onSetResolutionProcResult(JSONObject obj) {
    }

    @Override
    public void onSetVideoFrameRateProcResult(JSONObject obj) {
    }

    @Override
    public void onGetVideoFrameRateProcResult(JSONObject obj) {
    }

    /**
     * Camera tone get and set plus a tone-language setter; base station tone has its own pair
     * further down.
     */
    @Override
    public void onSetCameraToneProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraToneProcResult(JSONObject obj) {
    }

    @Override
    public void onSetToneLanguageProcResult(JSONObject obj) {
    }

    @Override
    public void onGetIRModeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetIRModeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCameraVolumeProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraVolumeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCameraAlarmVolumeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCameraSwitchProcResult(JSONObject obj) {
    }

    @Override
    public void onGetOSDDisplayProcResult(JSONObject obj) {
    }

    @Override
    public void onSetOSDDisplayProcResult(JSONObject obj) {
    }

    /**
     * Reboot, voice code, factory and password-change hooks are single callbacks with no get
     * counterpart.
     */
    @Override
    public void onRebootDeviceProcResult(JSONObject obj) {
    }

    @Override
    public void onSetVoiceCodeProcResult(JSONObject obj) {
    }

    @Override
    public void onFactoryDeviceProcResult(JSONObject obj) {
    }

    @Override
    public void onChangeDevicePasswordProcResult(JSONObject obj) {
    }

    /**
     * Record search has file-list and date-list hooks; timeline dates and events are separate
     * hooks near the end.
     */
    @Override
    public void onSearchRecordFileListProcResult(JSONObject obj) {
    }

    @Override
    public void onSearchRecordDateListProcResult(JSONObject obj) {
    }

    @Override
    public void onGetUpdateStatusProcResult(JSONObject obj) {
    }

    @Override
    public void onManualSnapshotProcResult(JSONObject obj) {
    }

    @Override
    public void onManualRecordVideoProcResult(JSONObject obj) {
    }

    @Override
    public void onGetAlarmTimeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetAlarmTimeProcResult(JSONObject obj) {
    }

    @Override
    public void onGetMotionDetectParamProcResult(JSONObject obj) {
    }

    @Override
    public void onSetMotionDetectParamProcResult(JSONObject obj) {
    }

    @Override
    public void onPlayDeviceRecordVideoProcResult(JSONObject obj) {
    }

    /**
     * Battery, USB status, lock status and lock are four separate hooks, so a subclass wanting all
     * of them overrides each one.
     */
    @Override
    public void onGetCameraBatteryProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraUSBStatusProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraLockStatusProcResult(JSONObject obj) {
    }

    @Override
    public void onLockCameraProcResult(JSONObject obj) {
    }

    @Override
    public void onResetCameraParamWithChannelProcResult(JSONObject obj) {
    }

    @Override
    public void onDeleteRecFileOfStorageProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraTamperAlarmProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCameraTamperAlarmProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraStatusListProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraVideoMode(JSONObject obj) {
    }

    @Override
    public void onSetCameraVideoMode(JSONObject obj) {
    }

    @Override
    public void onGetCameraInfoProcResult(JSONObject obj) {
    }

    @Override
    public void onGetPresButtonLedProcResult(JSONObject obj) {
    }

    @Override
    public void onSetPresButtonLedProcResult(JSONObject obj) {
    }

    @Override
    public void onGetAudioRecCalFlagProcResult(JSONObject obj) {
    }

    @Override
    public void onSetAudioRecCalFlagProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCameraBackgroundModeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetCameraWorkModeProcResult(JSONObject obj) {
    }

    /**
     * onPtzControl and onCtrlMotorPTZProcResult further down are distinct overrides; handling one
     * does not deliver the other's obj.
     */
    @Override
    public void onPtzControl(JSONObject obj) {
    }

    @Override
    public void onGetRecordFileCfgLenProcResult(JSONObject obj) {
    }

    @Override
    public void onSetDeviceMicVolProcResult(JSONObject obj) {
    }

    @Override
    public void onGetArmingInfoProcResult(JSONObject obj) {
    }

    @Override
    public void onSetArmingInfoProcResult(JSONObject obj) {
    }

    @Override
    public void onGetMotionDetectionLevelProcResult(JSONObject obj) {
    }

    @Override
    public void onSetMotionDetectionLevelProcResult(JSONObject obj) {
    }

    @Override
    public void onGetDeviceTimeProcResult(JSONObject obj) {
    }

    @Override
    public void onSyncDevicetimeProcResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraSignalProcResult(JSONObject obj) {
    }

    @Override
    public void onGetArmStatusProcResult(JSONObject obj) {
    }

    @Override
    public void onGetAlarmSoundStatusProcResult(JSONObject obj) {
    }

    @Override
    public void onSetAlarmSoundStatusProcResult(JSONObject obj) {
    }

    /**
     * Three WiFi hooks follow: connect status set, list info get, and config.
     */
    @Override
    public void onSetWiFiConnectStatusProcResult(JSONObject obj) {
    }

    @Override
    public void onGetWiFiListInfoProcResult(JSONObject obj) {
    }

    @Override
    public void onConfigWIFIProcResult(JSONObject obj) {
    }

    @Override
    public void onGetAllTimeRecordParamProcResult(JSONObject obj) {
    }

    @Override
    public void onCtrlMotorPTZProcResult(JSONObject obj) {
    }

    @Override
    public void onUpdateQuickReplyListProcResult(JSONObject obj) {
    }

    @Override
    public void onPlayQuickReplyProcResult(JSONObject obj) {
    }

    /**
     * Timeline, view-control and offset-control playback hooks are separate, each empty here.
     */
    @Override
    public void onPlayRecTimeLineResult(JSONObject obj) {
    }

    @Override
    public void onPlayRecViewCtrlProcResult(JSONObject obj) {
    }

    @Override
    public void onPlayRecOffsetCtrlProcResult(JSONObject obj) {
    }

    @Override
    public void onMqttCtrlProResult(JSONObject obj) {
    }

    @Override
    public void onGetCameraClarityProcResult(JSONObject obj) {
    }

    @Override
    public void onGetVideoSCATTRProcResult(JSONObject obj) {
    }

    @Override
    public void onSetVideoSCATTRProcResult(JSONObject obj) {
    }

    @Override
    public void onGetDSPStatusProResult(JSONObject obj) {
    }

    @Override
    public void onSetLightSwitchProcResult(JSONObject obj) {
    }

    @Override
    public void onGetLightSwitchProcResult(JSONObject obj) {
    }

    @Override
    public void onSetPowerFreqResult(JSONObject obj) {
    }

    @Override
    public void onGetMirrorModeProcResult(JSONObject obj) {
    }

    @Override
    public void onSetMirrorModeProcResult(JSONObject obj) {
    }

    /**
     * The device push hook sits among the annotated overrides, unlike onPushAiInfo at the top of
     * the class.
     */
    @Override
    public void onDevicePushMessage(JSONObject obj) {
    }

    @Override
    public void onGetDeviceConnectedSessionNumProcResult(JSONObject obj) {
    }

    @Override
    public void onSetDeviceAudioVolProcResult(JSONObject obj) {
    }

    @Override
    public void onGetDeviceAudioVolProcResult(JSONObject obj) {
    }

    @Override
    public void onSetTinkleVolumeProcResult(JSONObject obj) {
    }

    /**
     * Timeline dates, timeline events and AV codec info are three separate no-ops.
     */
    @Override
    public void onGetTimelineDates(JSONObject obj) {
    }

    @Override
    public void onGetTimelineEvents(JSONObject obj) {
    }

    @Override
    public void onGetAVCodecInfo(JSONObject obj) {
    }

    @Override
    public void onGetBaseStationToneProcResult(JSONObject obj) {
    }

    @Override
    public void onSetBaseStationToneProcResult(JSONObject obj) {
    }

    @Override
    public void onDebugModeProcResult(JSONObject obj) {
    }

    @Override
    public void onSyncDeviceInfoProcResult(JSONObject obj) {
    }

    /**
     * SD card recycle flag get and set, kept apart from the SD card hooks above.
     */
    @Override
    public void onGetSDCardRecycleFlagProcResult(JSONObject obj) {
    }

    @Override
    public void onSetSDCardRecycleFlagProcResult(JSONObject obj) {
    }

    /**
     * Radar, magnet, gravity, wide dynamic range, quick voice and charge mode each have their own
     * empty override.
     */
    @Override
    public void onSetRadarSensitivityProResult(JSONObject json) {

    }

    @Override
    public void onSetMagnetSensorResult(JSONObject jsonObject) {
    }

    @Override
    public void onSetGravitySensorResult(JSONObject jsonObject) {
    }

    @Override
    public void onSetWideDynaRangeResult(JSONObject jsonObject) {
    }

    @Override
    public void onSyncQuickVoiceResult(JSONObject jsonObject) {
    }

    @Override
    public void onSetChargeModeResult(JSONObject jsonObject) {
    }

    @Override
    public void onSetDeviceSceneModeProcResult(JSONObject object) {

    }

    public void onAddCameraProcResult(JSONObject obj) {
    }

    public void onClearCameraMatchInfoProcResult(JSONObject obj) {
    }

    public void onGatewayRegisterProcResult(JSONObject obj) {
    }

    public void onGetMotionDetectStatusProcResult(JSONObject obj) {
    }

    public void onSetCameraScreenBrightnessProcResult(JSONObject obj) {
    }

    public void onxMP2P_CMD_GET_PLANRECORDINFO(JSONObject obj) {
    }

    public void onxMP2P_CMD_GET_VIDEOAREAPTZ(JSONObject obj) {
    }

    public void onxMP2P_CMD_SET_PLANRECORDINFO(JSONObject obj) {
    }

    public void onxMP2P_CMD_SET_VIDEOAREAPTZ(JSONObject obj) {
    }
}
