/*
 * Exposes the camera SDK's public control surface on top of the inherited P2PStreamConnection, and
 * nearly every instance method passes its arguments straight to the superclass and returns the
 * superclass's int result unchanged as the error code. The static initAPI stores the Android
 * context on P2PStreamConnection and then initializes the native PPCS library. deInitAPI calls the
 * matching PPCS de-initialization. Instances are then built with or without a StreamListener and
 * drive connection, streaming, talkback, recording and device settings through the inherited
 * session state. A few methods add their own behaviour: fixed default arguments, reordered
 * parameters, one input check, or a record of the call's result through getSDKNodeUtil before
 * returning.
 */
package com.xm.sdk.apis;

import android.content.Context;

import com.p2p.pppp_api.PPCS_APIs;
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
import com.xm.sdk.log.XMLog;
import com.jalvivia.sdk.frame.AudioFrame;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

public class XMStreamComCtrl extends P2PStreamConnection {

	/**
	 * Builds an instance with no StreamListener, running the implicit no-argument superclass
	 * constructor first and then logging both versions through XMLog. A listener can be attached
	 * afterwards with setStreamListener.
	 */
	public XMStreamComCtrl()
	{
		XMLog.log("xm-support version:" + getVersion());
		XMLog.log("P2P version:" + getP2PVersion());
	}

	/**
	 * 初始化P2PSDK
	 * 
	 * @param context 上下文
	 * @param license license码
	 * @return 错误码
	 */
	public static int initAPI(Context context, String license)
	{
		// The context is stored as static state on P2PStreamConnection, so every connection object
		// sees it, and it is stored before the native library is initialized. A null license
		// throws NullPointerException at getBytes() after the context is already stored.
		P2PStreamConnection.setContext(context);
		// getBytes() encodes the license with the platform default charset. The native PPCS return
		// code is handed back as is, without being checked here.
		return PPCS_APIs.PPCS_Initialize(license.getBytes());
	}

	public static int deInitAPI()
	{
		// Returns the native PPCS de-initialization code unchanged. The context stored by initAPI
		// is not touched here.
		return PPCS_APIs.PPCS_DeInitialize();
	}

	@Deprecated
	public static void setUploadLog(boolean isUpload)
	{
		// Forwards to the static setter on P2PStreamConnection, so the flag is process-wide rather
		// than per instance.
		P2PStreamConnection.setUploadLog(isUpload);
	}

	/**
	 * Hands the listener to the superclass constructor, which becomes the receiver of stream
	 * callbacks for this connection.
	 */
	public XMStreamComCtrl(StreamListener streamListener)
	{
		super(streamListener);
	}

	@Override
	public int startConnectDevice(ParamConnectDev paramConnectDev, ParamConnectP2P paramConnectP2P) {
		// Any Exception thrown while connecting is caught, its stack trace is printed, and -1 is
		// returned, so callers of this two-argument overload always get an int code back. Errors
		// that are not Exceptions still propagate.
		try {
			return super.startConnectDevice(paramConnectDev, paramConnectP2P);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public int startConnectDevice(ParamConnectDev paramConnectDev, ParamConnectP2P paramConnectP2P, ParamInitDev paramInitDev) {
		// Unlike the two-argument overload, this one has no try/catch, so exceptions from the
		// superclass reach the caller.
		return super.startConnectDevice(paramConnectDev, paramConnectP2P, paramInitDev);
	}

	public int stopConnectDevice() {
		// Fixes the argument of the inherited stopConnectDevice(int) at 0. Callers that need
		// another value must reach that overload on the superclass.
		return super.stopConnectDevice(0);
	}

	@Override
	public int PPCS_Connect_Break()
	{
		return super.PPCS_Connect_Break();
	}

	@Override
	public void setComDefaultChannel(int channel) {
		super.setComDefaultChannel(channel);
	}

	@Override
	public void setNetworkDetectListener(SdkMarker listener) {
		super.setNetworkDetectListener(listener);
	}

	@Override
	public void setCameraSn(String cameraSn) {
		super.setCameraSn(cameraSn);
	}

	//-----------------------------------传输通道功能--------	begin	-----------------------------------------

	@Override
	public int sendCustomData(byte[] customData, OnCustomSendCallback customSendCallback) {
		return super.sendCustomData(customData, customSendCallback);
	}

	@Override
	public int sendCustomData(File customDataFile, OnCustomSendCallback customSendCallback) {
		return super.sendCustomData(customDataFile, customSendCallback);
	}

	/**
	 * 扫描摄像头
	 * @return 错误码
	 */
	@Override
	public int addCamera()
	{
		return super.addCamera();
	}


	/**
	 * 修改摄像头密码
	 * @param nodeId 设备id号
	 * @param oldPassword 旧密码
	 * @param newPassword 新密码
	 * @return 错误码
	 */
	@Override
	public int changeDevicePassword(String nodeId , String oldPassword , String newPassword)
	{
		return super.changeDevicePassword(nodeId,oldPassword,newPassword);
	}


	/********************************** 视频传输	begin	****************************************/

	public int startVideoStream()
	{
		// The first argument passed to the superclass rises with the number of values the caller
		// supplied. Here it is 1 with both values 0, the quality-only overload sends 2 with type
		// 0, and the two-value overload sends 3. For example, startVideoStream(4) becomes
		// super.startVideoStream(2, 4, 0).
		Integer defaultValue = 0;
		return super.startVideoStream(1, defaultValue, defaultValue);
	}

	public int startVideoStream(Integer quality)
	{
		// Marker 2 tells the superclass that only quality was given. The type slot is filled with
		// 0.
		return super.startVideoStream(2, quality, 0);
	}

	public int startVideoStream(Integer quality, Integer type)
	{
		// Marker 3 passes both the caller's quality and type through.
		return super.startVideoStream(3, quality, type);
	}

	@Override
	public int stopVideoStream()
	{
		return super.stopVideoStream();
	}

	@Override
	public void setCheckVideoStream(boolean isCheckVideoStream)
	{
		super.setCheckVideoStream(isCheckVideoStream);
	}

	@Override
	public int sendVideoData(byte[] videoData , int iSizePerTime , int isLowStream , int videoType)
	{
		// iSizePerTime, isLowStream and videoType go to the superclass untouched. No splitting or
		// validation happens here.
		return super.sendVideoData(videoData , iSizePerTime , isLowStream , videoType);
	}

	@Override
	public void setJpegStreamCallback(OnJpegStreamCallback callback) {
		super.setJpegStreamCallback(callback);
	}

	@Override
	public void setAVDataFilter(AVDataFilter avDataFilter) {
		super.setAVDataFilter(avDataFilter);
	}

	@Override
	@Deprecated
	public int startConnectDevice(String deviceid, int time_out, String user, String password) {
		return super.startConnectDevice(deviceid, time_out, user, password);
	}

	@Override
    @Deprecated
	public int startConnectDevice(String initString, int initStringLen, byte isP2P, String deviceId, String devicePwd) {
		return super.startConnectDevice(initString, initStringLen, isP2P, deviceId, devicePwd);
	}

	@Override
    @Deprecated
	public int startConnectDevice(String initString, int initStringLen, byte isP2P, String deviceId, String devicePwd, int strType, int iDskLen, int iMaxSession) {
		return super.startConnectDevice(initString, initStringLen, isP2P, deviceId, devicePwd, strType, iDskLen, iMaxSession);
	}


	// 手动触发抓拍
	@Override
	public int manualSnapshot(int iEvent, int iParam1, int iParam2, long snapShotTime, int iSize, int iQuality) {
		return super.manualSnapshot(iEvent, iParam1, iParam2, snapShotTime, iSize, iQuality);
	}


	/********************************** 视频传输	end	****************************************/


	/********************************** 语音传输	begin	****************************************/

	@Override
	public int startAudioStream()
	{
		return super.startAudioStream();
	}

	@Override
	public void setStreamListener(StreamListener streamListener) {

		super.setStreamListener(streamListener);
	}

	@Override
	public int stopAudioStream()
	{
		return super.stopAudioStream();
	}

	@Override
	public void stopStreamComCtrlBuffer()
	{
		super.stopStreamComCtrlBuffer();
	}

	/********************************** 语音传输 end **************************************************/


	/********************************** 对讲传输	begin	****************************************/
	// 开启对讲
	@Override
	public int startTalkback()
	{
		return super.startTalkback();
	}
	
	// 发送对讲数据，帧类型3按类型18发送，其余按类型16发送
	public int sendTalkBackAudioData(AudioFrame audioFrame)
	{
		// The frame's type decides the tag sent with the audio: type 3 goes out as 18 and every
		// other type as 16. The whole buffer is always sent from offset 0. For example, a type-3
		// frame holding 320 bytes becomes sendTalkbackAudioData(buf, 18, 0, 320). A null frame or
		// null buffer throws NullPointerException.
		if(audioFrame.getFrameType() == 3)
		{
			// getAudioBuff() is called twice, once for the data and once for its length, so both
			// calls must return the same array for the length to match.
			return super.sendTalkbackAudioData(audioFrame.getAudioBuff(), 18, 0, audioFrame.getAudioBuff().length);
		}
		
		return super.sendTalkbackAudioData(audioFrame.getAudioBuff(), 16, 0, audioFrame.getAudioBuff().length);
	}

	public int sendTalkbackAudioData(byte audioData[] , int offset , int length)
	{
		// Raw byte talkback is always tagged 16, the same as any non-type-3 AudioFrame. offset and
		// length select the slice of audioData to send, and bounds are not checked here.
		return super.sendTalkbackAudioData(audioData , 16 , offset , length);
	}
	
	// 停止对讲
	@Override
	public int stopTalkback()
	{
		return super.stopTalkback();
	}
	/********************************** 对讲传输	end		****************************************/


	/********************************** 视频通话	begin	****************************************/

	// 开启视频通话
	@Override
	public int startVideoCall(int  iAllowedSession , int iVideoQuality , int iMaxACKErr , int iAudioQuality)
	{
		return super.startVideoCall(iAllowedSession , iVideoQuality , iMaxACKErr , iAudioQuality);
	}

	// 停止视频通话
	@Override
	public int stopVideoCall()
	{
		return super.stopVideoCall();
	}

	/********************************** 视频通话	end		****************************************/

	/********************************** 调试模式	begin	****************************************/
	@Override
	public int debugMode(int chennelId , int iMode)
	{
		return super.debugMode(chennelId , iMode);
	}

	/********************************** 调试模式	end	    ****************************************/


	/********************************** 视频输出	begin	****************************************/
	@Override
	public int setVideoResolution(int chennelId , int iWidth)
	{
		return super.setVideoResolution(chennelId , iWidth);
	}
	/********************************** 视频输出	end	    ****************************************/

	/**
	 * 配置wifi
	 * @param ssid 
	 * @param password
	 * @return 错误码
	 */
	@Override
	public int configWIFI(String ssid , String password)
	{
		return super.configWIFI(ssid,password);
	}

	@Override
	public int configWIFI(String ssid, String password, int authtype) {
		return super.configWIFI(ssid, password, authtype);
	}

	/**
	 * 恢复出厂设置
	 * @return 错误码
	 */
	@Override
	public int factoryDevice()
	{
		return super.factoryDevice();
	}

	/**
	 * 重启摄像头
	 * @return 错误码
	 */
	@Override
	public int rebootDevice()
	{
		return super.rebootDevice();
	}


	/**
	 * 获取WiFi列表
	 * @return 错误码
	 */
    @Override
	public int getWiFiListInfo(int channel,boolean withPasswd)
	{
		return super.getWiFiListInfo(channel,withPasswd);
	}


	/**
	 * 获取SD卡信息
	 * @return 错误码
	 */
	@Override
	public int getSDCardInformation()
	{
		return super.getSDCardInformation();
	}


	/**
	 * 日志上传控制
	 * @param uploadTag : 1开启 0关闭
	 * @return 错误码
	 */
	@Override
	public int uploadDeviceLog(int uploadTag)
	{
		return super.uploadDeviceLog(uploadTag);
	}

	//-----------------------------------传输通道功能--------	end		-----------------------------------------


	//-----------------------------------基础功能--------	begin	-----------------------------------------

	/**
	 * 获取设备基本属性
	 * @return 错误码
	 */
	@Override
	public int syncDeviceInfo()
	{
		return super.syncDeviceInfo();
	}

	/**
	 * 获取VideoSCATTR
	 * @param channelId
	 * @return 错误码
	 */
	@Override
	public int getVideoSCATTR(int channelId)
	{
		return super.getVideoSCATTR(channelId);
	}

	@Override
	public int setVideoSCATTR(int channelId, int iParam1, int iParam2, int iParam3, int iParam4)
	{
		return super.setVideoSCATTR(channelId, iParam1, iParam2, iParam3, iParam4);
	}


	/**
	 * 获取设备时间
	 * @return 错误码
	 */
	@Override
	public int getDeviceTime()
	{
		return super.getDeviceTime();
	}


	/**
	 * 获取AI滤镜
	 * @param channelId
	 * @return 错误码
	 */
	@Override
	public int getCameraAiFilterWithChannel(int channelId) {
		return super.getCameraAiFilterWithChannel(channelId);
	}

	/**
	 * 获取白光
	 * @param channelId
	 * @return 错误码
	 */
	@Override
	public int getLightSwitch(int channelId) {
		return super.getLightSwitch(channelId);
	}

	/**
	 * 获取镜像模式
	 * @param channelId
	 * @return 错误码
	 */
	@Override
	public int getMirrorMode(int channelId)
	{
		return super.getMirrorMode(channelId);
	}

	@Override
	public int getVideoFrameRate(int channelId)
	{
		return super.getVideoFrameRate(channelId);
	}

	@Override
	public int setVideoFrameRate(int channelId, int frameRate)
	{
		return super.setVideoFrameRate(channelId, frameRate);
	}

	/**
	 * 获取AVCodec信息
	 * @param channelId
	 * @return 错误码
	 */
	@Override
	public int getAVCodecInfo(int channelId)
	{
		return super.getAVCodecInfo(channelId);
	}

	@Override
	public int getCameraSignal(int channelId) {

		return super.getCameraSignal(channelId);
	}

	@Override
	public int getCameraVolume(int channelId) {

		return super.getCameraVolume(channelId);
	}


	@Override
	public int getCameraAutoAnswer(int channelId) {

		return super.getCameraAutoAnswer(channelId);
	}

	/**
	 * 获取视频流中客户端连接数
	 * @return 错误码
	 */
	@Override
	public int getDeviceConnectedSessionNum()
	{
		return super.getDeviceConnectedSessionNum();
	}

	/**
	 * 获取DSP状态
	 * @return 错误码
	 */
	@Override
	public int getDSPStatus()
	{
		return super.getDSPStatus();
	}



	/**
	 * 获取升级行为
	 * @param upgradecmd 升级指令
	 * @return 错误码
	 */
	@Override
	public int notifyGateWayNewVersion(String upgradecmd, int iResend, int type)
	{
		return super.notifyGateWayNewVersion(upgradecmd,iResend,type);
	}


	/**
	 * 获取升级信息
	 * @return 错误码
	 */
	@Override
	public int getUpdateStatus()
	{
		return super.getUpdateStatus();
	}

	/**
	 * 授权cid
	 * @return 错误码
	 */
	@Override
	public int gatewayRegister(int iResendCount)
	{
		return super.gatewayRegister(iResendCount);
	}


	/**
	 * wifi配置状态
	 * @param wifiConfigStatus 状态
	 * @return 错误码
	 */
	@Override
	public int setWiFiConnectStatus(int wifiConfigStatus)
	{
		return super.setWiFiConnectStatus(wifiConfigStatus);
	}


	/**
	 * 清除摄像头配对信息
	 * @return 错误码
	 */
	@Override
	public int clearCameraMatchInfo(int iSizePerTime , int iResendCount)
	{
		return super.clearCameraMatchInfo(iSizePerTime,iResendCount);
	}


	//-----------------------------------基础功能--------	end		-----------------------------------------




	//-----------------------------------状态设置--------	begin	-----------------------------------------


	@Override
	public int playRecViewCtrl(int videoEvent, int iParam1, int iParam2)
	{
		return super.playRecViewCtrl(videoEvent, iParam1, iParam2);
	}


	@Override
	public int playRecOffsetCtrl(int videoEvent, int offset)
	{
		return super.playRecOffsetCtrl(videoEvent, offset);
	}

	/**
	 * 设置镜像模式
	 * @param mode 模式
	 * @return 错误码
	 */
	@Override
	public int setMirrorMode(int mode, int iResendCount)
	{
		return super.setMirrorMode(mode, iResendCount);
	}

	/**
	 * 锁定摄像头
	 * @param onlyInform 是否弹框
	 * @param iLockType 锁定类型
	 * @return 错误码
	 */
	@Override
	public int lockCamera(int onlyInform, int iLockType)
	{
		return super.lockCamera(onlyInform,iLockType);
	}

	/**
	 * 配置钉钉
	 * @param push 钉钉推送信息
	 * @return 错误码
	 */
	@Override
	public int configTinkleMode(String push)
	{
		return super.configTinkleMode(push);
	}


	/**
	 * 钉钉音量调节
	 * @param volume 音量
	 * @return 错误码
	 */
	@Override
	public int setTinkleVolume(int volume)
	{
		return super.setTinkleVolume(volume);
	}

	@Override
	public int setAlarmReTriggerTime(int time) {
		return super.setAlarmReTriggerTime(time);
	}

	/**
	 * 开启麦克风声音
	 */
	@Override
	public int openCameraMic() {
		return super.openCameraMic();
	}


	/**
	 * 开启扬声器声音
	 */
	@Override
	public int openCameraSpeaker() {
		return super.openCameraSpeaker();
	}


	/**
	 * 关闭麦克风声音
	 */
	@Override
	public int closeCameraMic() {
		return super.closeCameraMic();
	}



	/**
	 * 关闭扬声器
	 */
	@Override
	public int closeCameraSpeaker() {
		return super.closeCameraSpeaker();
	}

	@Override
	public int configTinkleMusic(int musicId, int volume) {
		return super.configTinkleMusic(musicId,volume);
	}

	/**
	 * 开关钉钉白光灯
	 *
	 * @param PIRLight 1开，0关
	 * @return
	 */
	@Override
	public int setLightSwitch(int PIRLight , int modeCase) {
		return super.setLightSwitch(PIRLight,modeCase);
	}

	/**
	 * 设置摄像头灵敏度
	 * @param PIRSanse 0，1，2
	 * @return
	 */
	@Override
	public int setPIRSensitivity(int PIRSanse , int modeCase) {

		return super.setPIRSensitivity(PIRSanse,modeCase);
	}

	@Override
	public int setOSDDisplay(int PIRLight , int modeCase) {
		return super.setOSDDisplay(PIRLight,modeCase);
	}

	/**
	 * 设置摄像头推送模式
	 * @param type 1，无声，2有声,3语音播报钉钉消息
	 * @param value 无用
	 * @return
	 */
	@Override
	public int setAlarmSoundStatus(int type, int value, int modeCase) {
		return super.setAlarmSoundStatus(type,value,modeCase);

	}

	@Override
	public int syncDeviceTime(long timeStamp,int iResendCount,String timeZone,int iTimeZoneValue)
	{
		return super.syncDeviceTime(timeStamp,iResendCount,timeZone,iTimeZoneValue);
	}

	@Override
	public int setIRMode(int iMode, int iResendCount)
	{
		return super.setIRMode(iMode , iResendCount);
	}

	@Override
	public int setIRMode(int iMode, int iParam1, int iParam2, int iResendCount)
	{
		return super.setIRMode(iMode , iParam1 , iParam2 , iResendCount);
	}

	@Override
	public int startFetchRecThumb(String deviceId, String recFileName, int bSaveFile) {

		return super.startFetchRecThumb(deviceId, recFileName, bSaveFile);
	}

	@Override
	public int stopFetchRecThumb() {

		return super.stopFetchRecThumb();
	}

	@Override
	public int getAllTimeRecordParam(int channelId) {
		return super.getAllTimeRecordParam(channelId);
	}

	@Override
	public int ctrlMotorPTZ(int iCmd, int iParam1, int iParam2, short sParam1, short sParam2) {
		return super.ctrlMotorPTZ(iCmd, iParam1, iParam2, sParam1, sParam2);
	}

	@Override
	public int ctrlMotorPTZ(String cmd) {
		return super.ctrlMotorPTZ(cmd);
	}

	@Override
	public int ctrlPTZ(PTZParams ptzParams) {
		// The PTZ command runs first so its result can be recorded. The result is stored under
		// node id 10018 together with the command id and a text such as "ret:-1", then returned
		// unchanged.
		int ret = super.ctrlPTZ(ptzParams);
		// getCmdId() is read only after the superclass call returns, so a null ptzParams that the
		// superclass accepts would fail here instead.
		getSDKNodeUtil().putNode(10018, Integer.valueOf(ptzParams.getCmdId()), "ret:" + ret);
		return ret;
	}

	@Override
	public int fileRequest(FileRequestParams fileRequestParams) {
		return super.fileRequest(fileRequestParams);
	}

	@Override
	public int resetCameraParamWithChannel(int channelId) {
		return super.resetCameraParamWithChannel(channelId);
	}
	//-----------------------------------状态设置--------	end		-----------------------------------------


	//-----------------------------------状态获取--------	begin	-----------------------------------------

	/**
	 * 获取摄像头信息
	 * @return 错误码
	 */
	@Override
	public int getCameraInfo(int channelId)
	{
		return super.getCameraInfo(channelId);
	}

	@Override
	public int getCorridorLightsMode(int channelId) {
		return super.getCorridorLightsMode(channelId);
	}

	@Override
	public int getCorridorLightsSwitch(int channelId) {
		return super.getCorridorLightsSwitch(channelId);
	}

	@Override
	public int getPIRSwitch(int channelId) {
		return super.getPIRSwitch(channelId);
	}

	@Override
	public int getPIRSensitivity(int channelId) {
		return super.getPIRSensitivity(channelId);
	}

	@Override
	public int getOSDDisplay(int channelId) {
		return super.getOSDDisplay(channelId);
	}

	@Override
	public int getCameraTone(int channelId) {
		return super.getCameraTone(channelId);
	}

	@Override
	public int getCameraVideoMode(int channelId) {
		return super.getCameraVideoMode(channelId);
	}
	/**
	 * 查询SD卡状态
	 * @param fileType 0查询格式化 1查询使用状态
	 * @return 错误码
	 */
	@Override
	public int optionSDCard(int fileType) {
		return super.optionSDCard(fileType);
	}

	/**
	 * 获取录像时间设置
	 * @param channelId
	 * @return
	 */
	@Override
	public int getRecFileTime(int channelId)
	{
		return super.getRecFileTime(channelId);
	}


	/**
	 * 获取录像模式设置
	 * @param channelId
	 * @return
	 */
	@Override
	public int getRecMode(int channelId)
	{
		return super.getRecMode(channelId);
	}

	/**
	 * 获取SD卡使用状态
	 * @param channelId
	 * @return
	 */
	@Override
	public int getSDCardRecycleFlag(int channelId)
	{
		return super.getSDCardRecycleFlag(channelId);
	}

	@Override
	public int setSDCardRecycleFlag(int flag, int iResendCount)
	{
		return super.setSDCardRecycleFlag(flag, iResendCount);
	}


	/**
	 * 格式化SD卡
	 * @return
	 */
	@Override
	public int formatSDCard()
	{
		return super.formatSDCard();
	}


	/**
	 * 获取摄像头状态列表
	 * @return
	 */
	@Override
	public int getCameraStatusList(List<String> devices)
	{
		return super.getCameraStatusList(devices);
	}




	/**
	 * 获取摄像头调节模式
	 * @param channelId
	 * @return
	 */
	@Override
	public int getIRMode(int channelId)
	{
		return super.getIRMode(channelId);
	}

	@Override
	public int getMotionDetectParam(int channelId)
	{
		return super.getMotionDetectParam(channelId);
	}

	/**
	 * 获取移动侦测状态
	 * @param channelId
	 * @return
	 */
	@Override
	public int getMotionDetectStatus(int channelId)
	{
		return super.getMotionDetectStatus(channelId);
	}

	@Override
	public int getMotionDetectionLevel(int channelId)
	{
		return super.getMotionDetectionLevel(channelId);
	}

	/**
	 * 获取基站音频音量
	 * @param channelId
	 * @return
	 */
	@Override
	public int getDeviceAudioVol(int channelId)
	{
		return super.getDeviceAudioVol(channelId);
	}

	@Override
	public int setDeviceAudioVol(int channelId, int volume)
	{
		return super.setDeviceAudioVol(channelId, volume);
	}


	@Override
	public int syncDevicetime() {
		return super.syncDevicetime();
	}

	/**
	 * 录像接口
	 * @param channelId
	 * @param otion
	 * @return
	 */
	@Override
	public int manualRecordVideo(int channelId, int otion)
	{
		return super.manualRecordVideo(channelId , otion);
	}


	/**
	 * 语音唤醒词获取
	 * @return
	 */
	@Override
	public int getBaseStationTone() {
		return super.getBaseStationTone();
	}

	@Override
	public int setBaseStationTone(int tone) {
		return super.setBaseStationTone(tone);
	}

	/**
	 * 语音唤醒词设置
	 * @param language
	 * @return
	 */
	@Override
	public int setToneLanguage(int language)
	{
		return super.setToneLanguage(language);
	}

	/**
	 * 切换语音唤醒词，固定返回-999
	 * @param channelId
	 * @return
	 */
	public int setQuickVoiceIndex(int channelId) {
		return -999;
	}


	@Override
	public int syncQuickVoice() {
		return super.syncQuickVoice();
	}


	@Override
	public int setVoiceCode(String voiceCode) {
		return super.setVoiceCode(voiceCode);
	}


	@Override
	public int notifyGateWayNewVersion(int iResend)
	{
		return super.notifyGateWayNewVersion(iResend);
	}

	@Override
	public int notifyGateWayNewVersion()
	{
		return super.notifyGateWayNewVersion();
	}


	@Override
	public int notifyTinkleCheckVersion() {
		return super.notifyTinkleCheckVersion();
	}


	@Override
	public int notifyTinkleSyncRing() {
		return super.notifyTinkleSyncRing();
	}

	//-----------------------------------状态获取--------	end		-----------------------------------------


	//-----------------------------------视讯--------	begin	-----------------------------------------
	@Override
	public int mqttCtrl(int iResendCount)
	{
		return super.mqttCtrl(iResendCount);
	}

	/**
	 * 清空钉钉线索
	 * @param deviceId 设备号
	 * @param iUserName 钉钉号
	 * @return 错误码
	 */
	@Override
	public int cleanTinkle(String deviceId , String iUserName)
	{
		return super.cleanTinkle(deviceId , iUserName);
	}

	/**
	 * 搜索录像日期列表
	 * @return 错误码
	 */
	@Override
	public int searchRecordDateList()
	{
		return super.searchRecordDateList();
	}

	@Override
	public int getArmingInfo(int channel) {
		return super.getArmingInfo(channel);
	}

	@Override
	public int setArmingInfo(int channel, JSONArray jsonArrayArmingInfo, int index) {
		return super.setArmingInfo(channel, jsonArrayArmingInfo, index);
	}

	@Override
	public int getArmStatus(int channel) {
		return super.getArmStatus(channel);
	}

	@Override
	public int getTimelineExistDate(String deviceId, String year) {
		return super.getTimelineExistDate(deviceId, year);
	}

	/**
	 * 搜索录像文件列表
	 * @param month 月份
	 * @return 错误码
	 */
	@Override
	public int searchRecordFileList(int iResendCount,String deviceId , int month)
	{
		return super.searchRecordFileList(iResendCount,deviceId , month);
	}

	@Override
	public int getTimelineExistEvents(long start, long end){
		return super.getTimelineExistEvents(start, end);
	}

	@Override
	public int getRecordFileCfgLen() {
		return super.getRecordFileCfgLen();
	}

	/**
	 * Reads the inherited isLiveKeepAliveDEV field directly. No request goes to the device, so the
	 * value reflects whatever the superclass last stored.
	 */
	public int getVideoKeepAlive() {
		return isLiveKeepAliveDEV;
	}

	/**
	 * 推流到新增基站
	 *
	 * @return
	 */
	public int homeBaseLiveEnable(List<XMCameraInfo> base, int timeoutLength, Integer size) {
		// The public order (camera list first) is rearranged into the superclass order (timeout
		// first). After the call, its result is recorded under node id 10019. size may be null,
		// which is what the two-argument overload passes.
		int ret = super.homeBaseLiveEnable(timeoutLength, base, size);
		getSDKNodeUtil().putNode(10019, Integer.valueOf(ret));
		return ret;
	}

	public int homeBaseLiveEnable(List<XMCameraInfo> base, int timeoutLength) {
		// Goes through this class's three-argument version rather than the superclass, so the node
		// 10019 record is still written when size is omitted.
		return homeBaseLiveEnable(base, timeoutLength, null);
	}

	/**
	 * 推流到已推流基站添加摄像头
	 *
	 * @return
	 */
	public int homeBaseLiveAdd(List<XMCameraInfo> base, int timeoutLength) {
		// Only reorders the parameters for the superclass: the timeout goes first and the camera
		// list second. Nothing is recorded.
		return super.homeBaseLiveAdd(timeoutLength, base);
	}

	/**
	 * 推流到已推流基站删除摄像头
	 *
	 * @return
	 */
	public int homeBaseLiveRemove(List<XMCameraInfo> base, int timeoutLength) {
		// Same reordering as the add variant. The superclass receives the timeout before the list
		// of cameras to remove.
		return super.homeBaseLiveRemove(timeoutLength, base);
	}

	/**
	 * 利用原有通道恢复推流到基站
	 *
	 * @return
	 */
	public int homeBaseLiveRecover(List<XMCameraInfo> base, int timeoutLength) {

		// The timeout is moved to the front, matching the other homeBaseLive calls that act on an
		// existing push channel.
		return super.homeBaseLiveRecover(timeoutLength, base);
	}

	/**
	 * 利用原有通道重新开启推流到基站
	 *
	 * @return
	 */
	public int homeBaseLiveReOpen(List<XMCameraInfo> base, int timeoutLength) {
		// Reorders the parameters only. The result code is returned without being recorded, unlike
		// the enable and close variants.
		return super.homeBaseLiveReOpen(timeoutLength, base);
	}

	/**
	 * 推流到基站暂停
	 */
	public int homeBaseLivePause(List<XMCameraInfo> base, int timeoutLength) {
		// The pause variant also swaps the parameter order and returns the superclass code
		// unchanged.
		return super.homeBaseLivePause(timeoutLength, base);
	}


	/**
	 * 推流到基站关闭
	 *
	 * @return
	 */
	public int homeBaseLiveClose(boolean welive, List<XMCameraInfo> base, int timeoutLength) {
		// The superclass takes the timeout first, then the welive flag, then the list. The close
		// result is recorded under node id 10020 before being returned, pairing with the 10019
		// record written on enable.
		int ret = super.homeBaseLiveClose(timeoutLength, welive, base);
		getSDKNodeUtil().putNode(10020, Integer.valueOf(ret));
		return ret;
	}

	@Override
	public int xMP2P_CMD_GET_SESSION_NUM(int iResendCount) {
		return super.xMP2P_CMD_GET_SESSION_NUM(iResendCount);
	}

	/**
	 * 设置钉钉白光灯模式
	 *
	 * @param mode   模式
	 * @param onTime 开启时间
	 * @return 返回错误码
	 */
	public int setSpotlight(int mode, int onTime) {
		// Fills the type with 1 and calls the superclass directly. This gives the same result as
		// calling this class's three-argument override with type 1.
		return super.setSpotlight(mode, onTime, 1);
	}

	@Override
	public int setSpotlight(int mode, int onTime, int type) {
		return super.setSpotlight(mode, onTime, type);
	}


	/**
	 * 获取按键灯状态
	 *
	 * @return 错误码
	 */
	@Override
	public int getPresButtonLed(int iParam1, int iResendCount) {
		return super.getPresButtonLed(iParam1, iResendCount);
	}

	@Override
	public int setPresButtonLed(int iParam1, int iParam2, int iResendCount) {
		return super.setPresButtonLed(iParam1, iParam2, iResendCount);
	}



	/**
	 * 设置钉钉时区
	 *
	 * @param deviceTimestamp 时间
	 * @param timeZoneValue   时区
	 * @return 错误码
	 */
	public int syncDevicetime(long deviceTimestamp, int iResendCount, int timeZoneValue) {
		// Despite the lower-case t, this forwards to the superclass's three-argument
		// syncDeviceTime. It differs from the four-argument syncDeviceTime overload, which also
		// takes a time zone string, and from the no-argument syncDevicetime.
		return super.syncDeviceTime(deviceTimestamp, iResendCount, timeZoneValue);
	}


	@Override
	public int xMP2P_CMD_GET_VIDEOAREAPTZ(int iResendCount, int iChannel) {
		return super.xMP2P_CMD_GET_VIDEOAREAPTZ(iResendCount, iChannel);
	}


	@Override
	public int xMP2P_CMD_SET_VIDEOAREAPTZ(int iResendCount, int iOverLay, int left, int top, int width, int height) {
		return super.xMP2P_CMD_SET_VIDEOAREAPTZ(iResendCount, iOverLay, left, top, width, height);
	}


	@Override
	public int xMP2P_CMD_GET_DOMAN() {
		return super.xMP2P_CMD_GET_DOMAN();
	}


	@Override
	public int xMP2P_CMD_SET_DOMAN(String newDomain) {
		return super.xMP2P_CMD_SET_DOMAN(newDomain);
	}

	@Override
	public int xMP2P_CMD_GET_PLANRECORDINFO(int resendCount) {
		return super.xMP2P_CMD_GET_PLANRECORDINFO(resendCount);
	}

	@Override
	public int xMP2P_CMD_SET_PLANRECORDINFO(int resendCount) {
		return super.xMP2P_CMD_SET_PLANRECORDINFO(resendCount);
	}

	@Override
	public int setxMP2P_CMD_SET_OPT_CHANNEL(int channel) {
		return super.setxMP2P_CMD_SET_OPT_CHANNEL(channel);
	}

	/**
	 * 给设备发送信令
	 * @param data         数据
	 */
	public int sendCustomCommandID(byte[] data) {
		// Sends the caller's bytes under the fixed command id 9999 with 0 as the third argument.
		// Callers choose only the payload.
		return super.sendCustomCommandID(9999, data, 0);
	}

	@Override
	public int getCameraLockStatus(int iResendCount) {
		return super.getCameraLockStatus(iResendCount);
	}

	@Override
	public int setRecFileTime(int iTimeLong, int iResendCount) {
		return super.setRecFileTime(iTimeLong, iResendCount);
	}

	@Override
	public int setRecFileLengthByTime(int iTimeLong, int iType, int iResendCount) {
		return super.setRecFileLengthByTime(iTimeLong, iType, iResendCount);
	}

	@Override
	public int ctrlRecord(int iTimeLong, int iType) {
		return super.ctrlRecord(iTimeLong, iType);
	}

	@Override
	public int setRecMode(int recMode, int iResendCount) {
		return super.setRecMode(recMode, iResendCount);
	}

	@Override
	public int setRecMode(int recMode, int iParam1, int iParam2, int iResendCount) {
		return super.setRecMode(recMode, iParam1, iParam2, iResendCount);
	}


	@Override
	public int setCameraScreenBrightness(int brightness) {
		return super.setCameraScreenBrightness(brightness);
	}

	@Override
	public int setCameraAlarmVolume(int panel, int volume) {
		return super.setCameraAlarmVolume(panel, volume);
	}

	public int setCameraAiFilter(int channel, int iResendCount) {
		// Exposes the superclass's setCameraAiFilterWithChannel under a shorter name, passing both
		// arguments unchanged.
		return super.setCameraAiFilterWithChannel(channel, iResendCount);
	}

	public int getCameraAlarmVolume() {
		return 0;
	}



	@Override
	public int setResolution(int panel, int resX) {
		return super.setResolution(panel, resX);
	}

	@Override
	public int setBitRate(int channelId, int bitRate) {
		return super.setBitRate(channelId, bitRate);
	}


	@Override
	public int setChargeMode(int iRate) {
		return super.setChargeMode(iRate);
	}


	@Override
	public int setDeviceMicVol(int iRate) {
		return super.setDeviceMicVol(iRate);
	}

	@Override
	public int setCameraBackgroundMode(int type, int mode, int iCount) {
		return super.setCameraBackgroundMode(type, mode, iCount);
	}

	public int getCameraClarity(int iCount) {
		// Maps the clarity getter onto the superclass's xMP2P_CMD_GET_VIDEORATE command, so
		// clarity and video rate share one request.
		return super.xMP2P_CMD_GET_VIDEORATE(iCount);
	}

	@Override
	public int setCameraWorkMode(int workMode, int iTimeOut, int iCount) {
		return super.setCameraWorkMode(workMode, iTimeOut, iCount);
	}

	@Override
	public int setPowerFreq(int powerFreq) {
		// Only 50 and 60 reach the superclass. Any other value returns -99999 at once, without
		// contacting the device. For example, setPowerFreq(55) gives -99999 and setPowerFreq(60)
		// forwards 60.
		switch (powerFreq) {
			case 50:
			case 60:
				return super.setPowerFreq(powerFreq);
			default:
				return -99999;
		}
	}


	@Override
	public int setVideoQuality(int iTimeOut, int level) {
		return super.setVideoQuality(iTimeOut, level);
	}

	@Override
	public int setWideDynaRange(int mode) {
		return super.setWideDynaRange(mode);
	}

	@Override
	public int getCameraBattery(int iResend) {

		return super.getCameraBattery(iResend);
	}

	@Override
	public int playQuickReply(String device, long iPeriod) {
		return super.playQuickReply(device, iPeriod);
	}

	@Override
	public int setCameraSwitch(int value, int plus) {
		return super.setCameraSwitch(value, plus);
	}

	@Override
	public int getCameraTamperAlarm(int plus) {

		return super.getCameraTamperAlarm(plus);
	}

	@Override
	public int setCameraTamperAlarm(int value, int plus) {

		return super.setCameraTamperAlarm(value, plus);
	}

	@Override
	public int setDeviceSceneMode(int enableAuto, List<CameraSceneInfo> mode) {
		return super.setDeviceSceneMode(enableAuto, mode);
	}

	@Override
	public int setCameraAutoAnswer(int mode) {
		return super.setCameraAutoAnswer(mode);
	}

	@Override
	public int setCameraVideoMode(int mode , int count) {

		return super.setCameraVideoMode(mode,count);
	}

	@Override
	public int getCameraUSBStatus(int count) {
		return super.getCameraUSBStatus(count);
	}

	@Override
	public int setCameraTone(int mode,int count) {

		return super.setCameraTone(mode,count);
	}



	@Override
	public int setCorridorLightsMode(int mode , int time, int count) {

		return super.setCorridorLightsMode(mode,time,count);
	}



	@Override
	public int setCameraVolume(int mode,int count) {
		return super.setCameraVolume(mode,count);
	}

	@Override
	public int setMotionDetectionLevel(int level , int count) {
		return super.setMotionDetectionLevel(level,count);
	}

	@Override
	public int setPIRSwitch(int iResendCount, int status) {
		return super.setPIRSwitch(iResendCount, status);
	}

	@Override
	public int setCorridorLightsSwitch(int light, int count) {
		return super.setCorridorLightsSwitch(light,count);
	}

	public int setSpotlight(int mode) {
		// The mode-only overload sends onTime -1 and type 0. The two-argument overload instead
		// takes the caller's onTime and uses type 1.
		return super.setSpotlight(mode, -1, 0);
	}


	@Override
	public int setPlanAlarmSwitch(int setType, int type, int iCount, int switchStatus) {
		return super.setPlanAlarmSwitch(setType, type, iCount, switchStatus);
	}

	@Override
	public int getPlanAlarmSwitch(int channelId) {
		return super.getPlanAlarmSwitch(channelId);
	}

	@Override
	public int setRadarSensitivity(int sensitivity, int iResendCount) {
		return super.setRadarSensitivity(sensitivity, iResendCount);
	}

	@Override
	public int playRecTimeline(String month, int iCount, long buffLength, long buffType) {
		return super.playRecTimeline(month, iCount, buffLength, buffType);
	}

	public int playRecTimeline(int iCount, long buffLength, long buffType) {
		// Calls this class's four-argument override with a null month, which then forwards it
		// unchanged to the superclass.
		return playRecTimeline(null, iCount, buffLength, buffType);
	}

	@Override
	public int playDeviceRecordVideo(String start, String end, int iParam1, int iParam2, String opt, int flag) {
		return super.playDeviceRecordVideo(start, end, iParam1, iParam2, opt, flag);
	}

	public int playDeviceRecordVideo(String start, String end, int iParam1, int iParam2, String opt) {
		// Sets flag to 0 and calls the superclass directly instead of going through the
		// six-argument override.
		return super.playDeviceRecordVideo(start, end, iParam1, iParam2, opt, 0);
	}

	public int playDeviceRecordVideo(String start, String end, int iParam1, int iParam2) {
		// Fills opt with null and delegates to the five-argument overload, so the superclass
		// finally receives opt null and flag 0.
		return playDeviceRecordVideo(start, end, iParam1, iParam2, null);
	}

	@Override
	public int deleteRecFileOfStorage(String start, String end) {
		return super.deleteRecFileOfStorage(start, end);
	}

	@Override
	public int deleteRecFileOfStorage(String deviceId, List<String> fileNames) {
		return super.deleteRecFileOfStorage(deviceId, fileNames);
	}

	@Override
	public int setAlarmTime(int start, int end) {
		return super.setAlarmTime(start, end);
	}

	@Override
	public int getAlarmTime(int end) {
		return super.getAlarmTime(end);
	}

	@Override
	public int getAlarmSoundStatus(int channelId) {
		return super.getAlarmSoundStatus(channelId);
	}

	@Override
	public int setGravitySensor(String start, int end) {
		return super.setGravitySensor(start, end);
	}

	@Override
	public int setGravitySensor(int value) {
		return super.setGravitySensor(value);
	}

	@Override
	public int setMagnetSensor(String start, int end) {
		return super.setMagnetSensor(start, end);
	}

	@Override
	public int setMagnetSensor(int value) {
		return super.setMagnetSensor(value);
	}

	/**
	 * @param channel
	 * @param enable
	 * @param alarmThreshold
	 * @param lgArray
	 * @return
	 */
	@Override
	public int setMotionDetectParam(int channel, int enable, int alarmThreshold, JSONArray lgArray) {
		// Takes the area list as a JSONArray and forwards it untouched. The deprecated overload
		// below instead takes one rectangle as x_l, y_l, x_r, y_r plus sensitivity and area count.
		return super.setMotionDetectParam(channel, enable, alarmThreshold, lgArray);
	}

	@Override
	@Deprecated
	public int setMotionDetectParam(int channel, int x_l, int y_l, int x_r, int y_r, int enable, int sensitive, int area_num, int alarm_Threshold) {
		return super.setMotionDetectParam(channel, x_l, y_l, x_r, y_r, enable, sensitive, area_num, alarm_Threshold);
	}

	public int getDeviceInformation(String id) {
		return super.getDeviceInformation();
	}

	@Override
	public int getDeviceInformation() {
		return super.getDeviceInformation();
	}

	@Override
	public int setAlarmSoundStatus(int sound, int a, int mode, int iCount) {
		// The four-argument form adds iCount to the three-argument setAlarmSoundStatus. Both go
		// straight to the matching superclass overload.
		return super.setAlarmSoundStatus(sound, a, mode, iCount);
	}

	@Override
	public int getAudioRecCalFlag(int count) {
		return super.getAudioRecCalFlag(count);
	}

	@Override
	public int setAudioRecCalFlag(int sound, int mode) {
		// The setter forwards sound and mode unchanged. The matching getter above takes only a
		// count, and both return the superclass code as is.
		return super.setAudioRecCalFlag(sound, mode);
	}

}
