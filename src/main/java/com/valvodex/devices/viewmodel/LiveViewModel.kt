/*
 * Runs the live view of one camera. initDevice builds deviceConfig from a Device, and connectP2p
 * then opens a session through connectStateController and XMStreamComCtrl. streamListener receives
 * the session's audio and video frames and feeds them to XmMovieViewController. filterListener
 * gets the decoder's callbacks: the video size, the first decoded frame that ends loading, and
 * microphone frames that are sent back for talkback. packagedListener tracks MP4 recording, and
 * all UI state is held in lazily created LiveData fields. connectP2p does nothing unless
 * powerStateLiveData is true, and the connection is closed through closeP2p, resetP2pState or
 * releaseConnection.
 */
package com.valvodex.devices.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Message
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.runSafely
import com.valvodex.baseuslibrary.extension.tagFor
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.baseuslibrary.utils.DateTimeUtil
import com.valvodex.component.xm.manager.CodecConfig
import com.valvodex.component.xm.manager.DeviceConfig
import com.valvodex.component.xm.manager.PlatformConfig
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.R
import com.valvodex.devices.helper.CameraTransferSpeedHelper
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.DeviceEventParam
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.DeviceVersionBean
import com.valvodex.modular.http.bean.NightVisionType
import com.valvodex.modular.http.bean.RecordTypeEnum
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.request.xm.XmRequest
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.ConnectStateController
import com.valvodex.modular.utils.CustomTimer
import com.valvodex.modular.utils.CustomToast
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.WifiSignalPolling
import com.valvodex.modular.utils.WifiSignalPollingCallback
import com.valvodex.modular.widget.StreamEventManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.xm.sdk.apis.XMStreamComCtrl
import com.xm.sdk.interfaces.av.StreamListener
import com.xm.sdk.struct.stream.AVStreamHeader
import com.xm.xm_log_lib.LogFileManager
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmWakeBean
import com.jalvivia.sdk.MP4Info
import com.jalvivia.sdk.XmMovieViewController
import com.jalvivia.sdk.frame.AudioFrame
import com.jalvivia.sdk.frame.DualVideoBasic
import com.jalvivia.sdk.frame.FrameAV
import com.jalvivia.sdk.frame.VideoBasic
import com.jalvivia.sdk.frame.VideoFrame
import com.jalvivia.sdk.interfaces.AVFilterListener
import com.jalvivia.sdk.interfaces.VideoPackagedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

/**
 * Implements WifiSignalPollingCallback so that a WifiSignalPolling can ask for the signal.
 * onPollingWifiSignal requests device information, and the reply comes back through
 * streamListener.onGetDeviceInformationProcResult, which updates wifiSignalLiveData.
 */
class LiveViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle), WifiSignalPollingCallback {

    var isFirstLoad = false
    var isReconnecting = false
    /**
     * Reset to 0 when the decoder reports the first frame (notify code 101) and again in
     * stopConnect.
     */
    var decodeState = 0
    var connectJob: Job? = null
    /**
     * Read by closeP2p when it records the stream end; positive values are reported as 0.
     */
    var lastErrorCode = 0
    var currentCountry: CountryModel? = null
    var connectStateController: ConnectStateController? = null
    /**
     * Compared in recordVideo when a recording stops: a value under 5 makes the stop count as
     * failed.
     */
    var recordDurationSec: Long = 0
    var recordStartTime: Long = 0
    /**
     * Checked by both frame callbacks and by connectP2p; while it is false, an incoming frame or a
     * granted connection tears the session down instead of being used.
     */
    var isPageAlive: Boolean = true
    /**
     * Lets a dual-view device end loading on the first decoded frame even when the decoder's info
     * is not a DualVideoBasic.
     */
    var isDualCamera = false
    var deviceConfig: DeviceConfig? = null
    /**
     * Set anew on each startPowerReminderTimer and cleared by the timer itself when it finishes.
     */
    var powerReminderTimer: CustomTimer? = null
    var wifiSignalPolling: WifiSignalPolling? = null
    /**
     * Receives the raw bytes of every audio and video frame, under a lock on its
     * downloadSpeedBytes.
     */
    var transferSpeedHelper: CameraTransferSpeedHelper? = null
    /**
     * Talk on starts the session's talkback, then the microphone, whose frames onAudioRecordData
     * sends to the device; talk off stops both.
     */
    fun setTalking(isTalking: Boolean) {
        // The LiveData is set before the controllers are called, so the UI state changes even if
        // either controller is null; stopRecordingAndTalk reads this value to decide whether talk
        // must be turned off.
        talkingLiveData.value = isTalking
        if (isTalking) {
            streamComCtrl?.startTalkback()
            movieViewController?.talkback(true)
        } else {
            movieViewController?.talkback(false)
            streamComCtrl?.stopTalkback()
        }
    }

    /**
     * Hands-free talk: while on, the device hears the phone without the talk button held.
     */
    val speakModeFlow = MutableStateFlow(false)

    /**
     * Speak mode drives talk directly: turning it on opens talkback and turning it off closes it,
     * even if talk was started some other way.
     */
    fun setSpeakMode(speakMode: Boolean) {
        speakModeFlow.value = speakMode
        setTalking(speakMode)
    }
    /**
     * connectP2p returns at once unless this value is true.
     */
    fun setPowerState(on: Boolean) {
        Log.i(tagOf(this), "setPowerState: $on")
        powerStateLiveData.value = on
    }

    fun setScreenOrientation(orientation: Int) {
        screenOrientationLiveData.value = orientation
    }

    /**
     * A null mute value counts as unmuted. onStartConnect always mutes the player on connect, and
     * this runs after the first decoded frame, so the user's choice is applied only then.
     */
    fun updateMuteState() {
        if (muteLiveData.value != true) {
            AppLog.debugNullable("onLiveViewSpeaker-------> setMute: false")
            movieViewController?.setMute(false)
        } else {
            AppLog.debugNullable("onLiveViewSpeaker-------> setMute: true")
            movieViewController?.setMute(true)
        }
    }

    /**
     * Starting a recording writes a new MP4 named by the current epoch millis in the video
     * directory. A single-view device records the main stream at the decoded size; a dual-view
     * device also passes fixed 800 and 600 values.
     */
    fun recordVideo(record: Boolean) {
        if (record) {
            val path =
                AppFileUtil.getVideoDirectory() + "/" + System.currentTimeMillis() + ".mp4"
            if (isDualLiveData.value != true) {
                movieViewController?.startMainRecordToMP4(
                    path,
                    videoWidth.toInt(),
                    videoHeight.toInt(),
                    false
                )
            } else {
                movieViewController?.startRecordToMP4(
                    path,
                    videoWidth.toInt(),
                    videoHeight.toInt(),
                    800, 600,
                    false
                )
            }
            AppLog.debugNullable(path)
        } else {
            // Example: a recordDurationSec of 4 gives the failure toast and
            // stopRecordToMP4(false); a value of 5 or more gives the success toast and
            // stopRecordToMP4(true).
            if (recordDurationSec >= 5) {
                CustomToast.showToastResource(R.string.device_video_recorded)
                movieViewController?.stopRecordToMP4(true)
            } else {
                CustomToast.showToastResource(R.string.device_video_record_fail)
                movieViewController?.stopRecordToMP4(false)
            }
        }
        // The analytics event is logged on both start and stop, with the sn from
        // deviceExpandsLiveData and the current recordDurationSec as a string.
        BaseApplication.appContext?.let {
            FirebaseAnalyticsHelper.getInstance(it)
                .logEvent(
                    AnalyticsEvent.EVENT_LIVE_RECORD,
                    mapOf(
                        "sn" to deviceExpandsLiveData.value?.sn,
                        "record_time" to recordDurationSec.toString()
                    )
                )
        }
    }

    /**
     * Counts down 180000 ms in 1000 ms ticks and only logs each tick. When it finishes, it drops
     * its own reference before calling onFinish.
     */
    fun startPowerReminderTimer(onFinish: (() -> Unit)) {
        powerReminderTimer = CustomTimer(
            180000L,
            1000L,
            { millisUntilFinished: Long ->
                AppLog.log(Log.DEBUG, tagOf(this), "startPowerReminderTimer: $millisUntilFinished")
            },
            {
                // Clearing the field here means a later cancelPowerReminderTimer finds no timer.
                powerReminderTimer?.cancel()
                powerReminderTimer = null
                onFinish.invoke()
            }
        )
        AppLog.log(Log.DEBUG, tagOf(this), "开启计时器: ")
        powerReminderTimer?.start()
    }

    /**
     * Cancels without clearing the field. closeP2p calls this during teardown.
     */
    fun cancelPowerReminderTimer() {
        AppLog.log(Log.DEBUG, tagOf(this), "关闭计时器: ")
        powerReminderTimer?.cancel()
    }


    /**
     * Only records the choice; updateMuteState applies it to the player.
     */
    fun switchMute(mute: Boolean) {
        Log.i(tagOf(this), "switchMute: $mute")
        muteLiveData.value = mute
    }

    /**
     * Defaults until onCodecNotify replaces them with the decoded size; recordVideo uses them as
     * the recording size.
     */
    var videoWidth = 2304F
    var videoHeight = 1440F
    private val powerReminderMillis = 180L
    /**
     * Each LiveData below is created on first access through createLiveData, with an initial value
     * and a key string.
     */
    val isDualLiveData by lazy { createLiveData(false, "isDual") }
    val powerStateLiveData by lazy { createLiveData(false, "power_state") }
    val currentDeviceLiveData by lazy { createLiveData(Device(), "current_device") }
    val loadingLiveData by lazy { createLiveData(false, "loading") }
    val muteLiveData by lazy { createLiveData(false, "isMute") }
    /**
     * Set by packagedListener when packaging starts and stops; stopRecordingAndTalk reads it to
     * decide whether a recording must be stopped.
     */
    val recordStateLiveData by lazy { createLiveData(RecordTypeEnum.STOP, "record_state") }
    val talkingLiveData by lazy { createLiveData(false, "talking") }
    /**
     * Receives the AudioDB level of each microphone frame captured during talkback.
     */
    val onAudioRecordLiveData by lazy { createLiveData(0, "on_audio_record") }
    val onResetDecodeLiveData by lazy { createLiveData(0, "on_reset_decode") }
    val p2pConnectStateLiveData by lazy { createLiveData(false, "p2p_connect_state") }
    val controlStateLiveData by lazy { createLiveData(false, "control_state") }
    /**
     * Holds error codes, not counts: the non-zero errno from onStartConnect, or a startVideoStream
     * result of 114.
     */
    val connectFailTimeLiveData by lazy { createLiveData(0, "connect_fail_time") }
    val firebaseEventsLiveData by lazy { createLiveData(mapOf<String, String>("sn" to ""), "firebase_events") }
    val wifiSignalLiveData by lazy { createLiveData(0, "wifi_signal") }
    private val userRequest by lazy { XmRequest() }

    private val accountRequest by lazy { AccountRequest() }
    val xmRequest by lazy { XmDeviceRequest() }

    var playbackMode = 1
    /**
     * markStreamSuccess is called on every codec notification, and recordStreamEnd is called on
     * connect failure and in closeP2p; reportStreamEvents uploads the events collected here.
     */
    var streamEventManager = StreamEventManager()

    /**
     * Set only by updateDeviceInfoLive.
     */
    val realTimeFreshLiveData by lazy { createLiveData(XmDeviceInfo(), "real_time_fresh") }
    val nightVisionModeLiveData by lazy { createLiveData(NightVisionType.TURNOFF.value, "night_vision_mode") }

    val deviceExpandsLiveData by lazy { createLiveData(DeviceExpands(), "device_expands") }
    val deviceInfoLiveData by lazy { createLiveData(XmDeviceInfo(), "device_info") }
    /**
     * Private; getDeviceVersionInfo posts to it from its coroutine.
     */
    private val versionInfoLive by lazy { UnPeekLiveData<FirmwareData<DeviceVersionBean>?>() }
    val screenOrientationLiveData by lazy {
        createLiveData(
            Configuration.ORIENTATION_PORTRAIT,
            "screen_orientation"
        )
    }
    val spotlightSwitchLiveData by lazy { createLiveData(false, "spotlight_switch") }
    /**
     * sendAlertVoiceControl sends the opposite of this value.
     */
    val alertVoiceStatusLiveData by lazy { createLiveData(false, "alert_light_status") }
    val nightVisionStateLiveData by lazy { createLiveData(0, "night_vision_state") }

    /**
     * Both controllers exist as soon as the view model is built; they are nullable and every call
     * on them uses a safe call.
     */
    var movieViewController: XmMovieViewController? = XmMovieViewController()
    var streamComCtrl: XMStreamComCtrl? = XMStreamComCtrl()
    /**
     * Callbacks from XMStreamComCtrl. The two private fields keep per-stream state across frames.
     */
    val streamListener = object : StreamListener() {
        private var lastFrameStamp = 0L
        // Starts at 0, so the first frame that carries a non-zero video type always resets the
        // codec.
        private var lastVideoType = 0
        override fun onAudioDataAVStreamHeader(data: ByteArray, length: Int, header: AVStreamHeader) {
            super.onAudioDataAVStreamHeader(data, length, header)
            Log.i(tagOf(this), "onAudioDataAVStreamHeader: $data")
            // A frame that arrives after the page is gone stops recording and talk and
            // disconnects, and is not passed to the player.
            if (!isPageAlive) {
                resetP2pState()
                return
            }
            val frameAV = FrameAV()
            // Header model 0x12 sets frameType 1 and 0x10 sets frameType 0; any other model leaves
            // the FrameAV default.
            when (header.m_VideoFrameModel) {
                0x12 -> {
                    frameAV.frameType = 1
                }

                0x10 -> {
                    frameAV.frameType = 0
                }
            }
            frameAV.frameData = data
            frameAV.setFrameTimeStamp(header.m_TimeStamp)
            movieViewController?.InputMediaAudio(frameAV)
            transferSpeedHelper?.let {
                // downloadSpeedBytes is shared with transferSpeedHelper. Writers lock the buffer itself,
                // so any reader must lock the same object.
                synchronized(it.downloadSpeedBytes) {
                    it.downloadSpeedBytes.add(data)
                }
            }
        }

        // On failure the state update is handed to connectStateController, the stream end is
        // recorded with positive codes reported as 0, and any running recording or talkback is
        // stopped.
        override fun onConnectfailed(errorCode: Int) {
            AppLog.log(Log.DEBUG, tagOf(this), "connectP2p onConnect failed: $errorCode")
            LogFileManager.get().putP2PLog("P2P连接失败:code=$errorCode")
            connectStateController?.onConnectFail {
                p2pConnectStateLiveData.value = false
            }
            //连接失败事件上报
            streamEventManager.recordStreamEnd(if (errorCode > 0) 0 else errorCode)
            //如果正在录像或者正在对讲，则停止
            stopRecordingAndTalk()
        }

        // This is the reply to getDeviceInformation from onPollingWifiSignal.
        override fun onGetDeviceInformationProcResult(jsonObject: JSONObject?) {
            super.onGetDeviceInformationProcResult(jsonObject)
            var wifiSignal: Int? = null
            // Only a reply that has a "signal" key changes wifiSignalLiveData; a null or
            // signal-less reply keeps the previous value.
            if (jsonObject?.has("signal") == true) {
                wifiSignal = jsonObject.getInt("signal")
            }
            if (wifiSignal != null) {
                wifiSignalLiveData.value = wifiSignal
            }
        }

        override fun onPushCmdRet(cmd: Int, data: JSONObject) {
            AppLog.log(Log.DEBUG, tagOf(this), "onPushCmdRet: ")
        }

        // First checks the session's errno. A non-zero errno is published to
        // connectFailTimeLiveData, the state is set to disconnected, and the method returns before
        // any stream starts.
        override fun onStartConnect(jsonObject: JSONObject) {
            AppLog.log(Log.DEBUG, tagFor(this@LiveViewModel), "P2P info：data=$jsonObject")
            val code = jsonObject.optInt("errno")
            if (code != 0) {
                connectFailTimeLiveData.value = code
                p2pConnectStateLiveData.value = false
                connectStateController?.onConnected {
                    p2pConnectStateLiveData.value = false
                }
                return
            }
            val sessionInfo = streamComCtrl?.sessionInfo
            val sessionInfoStr = StringBuffer()
            if (sessionInfo == null) {
                sessionInfoStr.append("unknown")
            } else {
                sessionInfoStr.append(
                    "mode:" + sessionInfo.mode + (if (sessionInfo.mode == 0) " [p2p]" else " [转发]")
                ).append("\n")
                    .append("本地:" + sessionInfo.localAddress + ":" + sessionInfo.localAddressPort)
                    .append("\n")
                    .append("远程:" + sessionInfo.remoteAddress + ":" + sessionInfo.remoteAddressPort)
                    .append("\n")
                    .append("Wan:" + sessionInfo.wanAddress + ":" + sessionInfo.wanAddressPort)
            }

            // A null result becomes -1, so nothing happens and no state changes. Results of 0 or
            // below are ignored as well. A result of 114 is handled like a failed connect. Any
            // other positive result reports connected, mutes the player and starts audio.
            var startRet: Int? = streamComCtrl?.startVideoStream()
            AppLog.log(Log.DEBUG, tagFor(this@LiveViewModel), "p2p 开流结果: $startRet")
            startRet = startRet ?: -1
            if (startRet > 0) {
                if (startRet == 114) {
                    connectFailTimeLiveData.value = startRet
                    p2pConnectStateLiveData.value = false
                    connectStateController?.onConnected {
                        p2pConnectStateLiveData.value = false
                    }
                } else {
                    //连接设备成功，则静音
                    val ret = startRet
                    connectStateController?.onConnected {
                        p2pConnectStateLiveData.value = true
                        AppLog.log(Log.DEBUG, tagFor(this@LiveViewModel), "p2p connected: $ret")
                    }
                    // The player is muted here; updateMuteState applies the user's mute choice
                    // once the decoder reports its first frame.
                    movieViewController?.setMute(true)
                    val audioRet = streamComCtrl?.startAudioStream()
                    AppLog.log(Log.DEBUG, tagFor(this@LiveViewModel), "startAudioStream ret: $audioRet")
                }
            }
        }

        // Only logs, then defers to the base class.
        override fun onStartVideoStreamProcResult(jsonObject: JSONObject) {
            AppLog.log(Log.DEBUG, tagOf(this), "onStartVideoStreamProcResult: $jsonObject")
            super.onStartVideoStreamProcResult(jsonObject)
        }

        // Unlike the audio callback, the page check runs before super is called, so no base
        // handling happens for a frame on a dead page.
        override fun onVideoDataAVStreamHeader(data: ByteArray, length: Int, header: AVStreamHeader) {
            if (!isPageAlive) {
                resetP2pState()
                return
            }
            super.onVideoDataAVStreamHeader(data, length, header)
            val now = System.currentTimeMillis()
            if (now - lastFrameStamp >= 1000) {
                lastFrameStamp = now
            }
            // Copies the header's rate, timestamp, frame model, stream type and frame number into
            // the frame for the decoder.
            val videoFrame = VideoFrame()
            videoFrame.buff = data
            videoFrame.setFrameRate(header.m_AVFrameRate)
            videoFrame.setFrameTimeStamp(header.m_TimeStamp)
            videoFrame.setFrameModel(header.m_FrameType)
            videoFrame.setStreamType(header.m_stream_type)
            videoFrame.setFrameNumber(header.m_FrameNum)

            // The codec is reset only when the type is non-zero and differs from the last one: 1
            // selects H264 and any other value selects H265. Example: types 2, 2, 1 reset to H265,
            // then do nothing, then reset to H264.
            if (header.mIFrameInfo != null && header.mIFrameInfo.videoType != 0 && lastVideoType != header.mIFrameInfo.videoType) {
                Log.i(tagOf(this), "解码类型: " + header.mIFrameInfo.videoType)
                movieViewController?.resetCodec(if (header.mIFrameInfo.videoType == 1) "H264" else "H265")
                lastVideoType = header.mIFrameInfo.videoType
            }
            // The frame goes to the player after any codec reset, so it is decoded with the new
            // codec.
            movieViewController?.inputVideoFrame(videoFrame)
            transferSpeedHelper?.let {
                synchronized(it.downloadSpeedBytes) {
                    it.downloadSpeedBytes.add(data)
                }
            }
        }


    }

    /**
     * Opened when the view model is built, in a folder named by the formatted time, and closed in
     * onCleared.
     */
    var videoFileStream: FileOutputStream = FileOutputStream(
        File(
            "${BaseApplication.appContext?.getExternalFilesDir("/video_cache/" + DateTimeUtil.formatTime(System.currentTimeMillis()))}/video.h265"
        )
    )

    override fun onCleared() {
        super.onCleared()
        videoFileStream.close()
    }

    /**
     * Callbacks from XmMovieViewController. Only the talkback microphone path, codec notifications
     * and decode resets do any work.
     */
    var filterListener = object : AVFilterListener {
        override fun onVideoFrameUsed(videoFrame: VideoFrame) {
        }

        override fun onAudioFrameUsed(audioFrame: FrameAV) {
        }

        // This is the talkback path: each microphone frame is sent to the device, and its level is
        // published for the UI.
        override fun onAudioRecordData(audioFrame: AudioFrame) {
            AppLog.log(Log.DEBUG, tagOf(this), "onAudioRecordData: ${audioFrame.AudioDB}")
            streamComCtrl?.sendTalkBackAudioData(audioFrame)
            onAudioRecordLiveData.value = audioFrame.AudioDB
        }

        override fun onLastFrameRgbData(rgba: IntArray, width: Int, height: Int, needReleaseLastFrame: Boolean) {
        }

        // Any VideoBasic info updates the stored video size, and a stream success is marked on
        // every notification whatever the code.
        override fun onCodecNotify(notifyCode: Int, codecInfo: Any?) {
            if (codecInfo is VideoBasic) {
                Log.i(tagOf(this), "onCodecNotify: ${codecInfo.width}----${codecInfo.height}")
                videoWidth = codecInfo.width.toFloat()
                videoHeight = codecInfo.height.toFloat()
            }
            streamEventManager.markStreamSuccess()
            when (notifyCode) {
                // With code 101 and non-null info, a single-view device leaves loading at once. A
                // dual-view device leaves loading only for DualVideoBasic info or when
                // isDualCamera is set. Example: a dual device with plain VideoBasic info and
                // isDualCamera false stays loading.
                101 -> {
                    if (codecInfo == null) return
                    Log.i(tagOf(this), "onCodecNotify: $codecInfo")
                    //停止loading
                    if (isDualLiveData.value == true) {
                        if (codecInfo is DualVideoBasic || isDualCamera) {
                            loadingLiveData.value = false
                        }
                    } else {
                        loadingLiveData.value = false
                    }
                    decodeState = 0
                    updateMuteState()
                }
            }
        }

        // Passes the decoder's flag through to observers unchanged.
        override fun onResetDecode(flag: Int) {
            AppLog.log(Log.DEBUG, tagOf(this), "onResetDecode: ")
            onResetDecodeLiveData.value = flag

        }
    }

    /**
     * Reports the MP4 packaging lifecycle that startMainRecordToMP4, startRecordToMP4 and
     * stopRecordToMP4 drive.
     */
    var packagedListener = object : VideoPackagedListener() {
        override fun onStartedPackaged() {
            recordStateLiveData.value = RecordTypeEnum.RECORDING
        }

        @SuppressLint
        override fun onStopPackaged(mp4Info: MP4Info) {
            recordStateLiveData.value = RecordTypeEnum.STOP
            // The file is copied to the gallery only when the result is marked to save and has a
            // non-empty path.
            if (mp4Info.isSave) {
                //如果录制成功才保存到相册
                val filePath = mp4Info.filePath
                if (!filePath.isNullOrEmpty()) {
                    AppFileUtil.saveVideoToGallery(
                        BaseApplication.appContext,
                        mp4Info.filePath,
                        false
                    )
                }
            }
        }
    }

    /**
     * Read from MMKV on every access. A missing, blank or malformed value gives
     * PlayerConfig(false, false), and a stored JSON null makes Gson return null.
     */
    val playerConfig: PlayerConfig?
        get() {
            var config: PlayerConfig? = PlayerConfig(false, false)
            val json = MMKVUtils.mmkv?.decodeString("player_config")
            if (!json.isNullOrBlank()) {
                try {
                    config = Gson().fromJson(json, PlayerConfig::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            return config
        }

    fun setCurrentDevice(currentDevice: Device) {
        currentDeviceLiveData.value = currentDevice
    }

    /**
     * device must not be null, because the !! throws. Platform credentials always come from the
     * parent device. Identity and codec come from the device itself unless its category is
     * STATION; then they come from the first child marked isSelect.
     */
    fun initDevice(device: Device?) {
        val multi =
            device!!.child_list?.firstOrNull { it.isSelect == true }

        //初始化平台配置信息
        deviceConfig = DeviceConfig().also { deviceConfig ->
            deviceConfig.platform = PlatformConfig().apply {
                deviceDid = device.device_extend?.platform?.device_did
                p2pConnect = device.device_extend?.platform?.p2p_connect
                p2pPassword = device.device_extend?.platform?.p2p_password
                serviceString = device.device_extend?.platform?.service_string
                wakeKey = device.device_extend?.platform?.wake_key
            }
            if (device.category != DeviceCategory.STATION.value) {
                //独立设备
                deviceConfig.apply {
                    deviceSn = device.device_sn
                    productId = device.product_id
                    deviceCategory = device.category
                    deviceModel = device.device_model
                    reserved = device.device_info?.CountryCode
                    name = device.device_name
                    channel = device.device_extend?.codec?.channel ?: 0
                    codec = CodecConfig().apply {
                        audioCodec = device.device_extend?.codec?.audio_codec
                        videoCodec = device.device_extend?.codec?.video_codec
                        sampleRate = device.device_extend?.codec?.sample_rate
                    }
                }
            } else {
                //基站下子设备
                deviceConfig.apply {
                    // With no child selected, multi is null, so these fields become null and
                    // channel becomes 0.
                    deviceSn = multi?.child_sn
                    productId = multi?.child_product_id
                    deviceCategory = multi?.child_category
                    deviceModel = multi?.child_model
                    reserved = multi?.child_info?.CountryCode
                    name = multi?.child_name
                    channel = multi?.child_extend?.codec?.channel ?: 0
                    codec = CodecConfig().apply {
                        // Audio and video codec fall back to the parent's when the child has none,
                        // but sampleRate has no fallback.
                        audioCodec = multi?.child_extend?.codec?.audio_codec ?: device.device_extend?.codec?.audio_codec
                        videoCodec = multi?.child_extend?.codec?.video_codec ?: device.device_extend?.codec?.video_codec
                        sampleRate = multi?.child_extend?.codec?.sample_rate
                    }
                }
            }
        }
        Log.d(tagOf(this), "mDeviceConfig: $deviceConfig")

        //初始化设备地区信息
        device.device_user?.ip_addr?.let { ip ->
            accountRequest.getCountryByIp(ip, DataResult<Map<String, CountryModel>> { result ->
                result?.onSuccess {
                    // The result map is read with the same ip as key; if that key is missing,
                    // currentCountry becomes null.
                    currentCountry = it[ip]
                    AppLog.log(Log.DEBUG, tagOf(this@LiveViewModel), "currentCountry: $ip $currentCountry")
                }
                result?.onError {
                    AppLog.error("currentCountry: $it")
                }
            })
        }
    }

    /**
     * Unlike initDevice, this chooses the selected child whenever one exists, whatever the device
     * category.
     */
    fun updateDeviceExpands(device: Device) {

        val deviceExpands = DeviceExpands()
        val multi = device.child_list?.firstOrNull { it.isSelect == true }
        var info: XmDeviceInfo? = null
        if (multi == null) {
            info = device.device_info
            info?.cusUIDeviceName = device.device_name
            info?.cusUIDeviceOnlineStatus = device.online_status
            deviceExpands.apply {
                sn = device.device_sn
                productId = device.product_id
                wakeKey = device.device_extend?.platform?.wake_key
            }
        } else {
            info = multi.child_info
            info?.cusUIDeviceName = multi.child_name
            info?.cusUIDeviceOnlineStatus = multi.child_online_status
            info?.cusUIShareByUser = multi.child_user?.user_id
            info?.cusUIShareType = device.device_user?.share_type
            deviceExpands.apply {
                sn = multi.child_sn
                productId = multi.child_product_id
                wakeKey = device.device_extend?.platform?.wake_key
            }
        }

        // Reads deviceConfig, so initDevice must run first; otherwise the comparison fails and
        // isDual is set false.
        isDualLiveData.value = deviceConfig?.productId == "AGSDMWXELC"
        deviceExpandsLiveData.value = deviceExpands
        // A null info leaves deviceInfoLiveData unchanged.
        info?.let {
            deviceInfoLiveData.value = info
        }
    }

    /**
     * Writes the cusUI fields into the existing info objects in place. STATION devices use the
     * selected child's info, or the parent's when no child is selected; every other category uses
     * the device's own info.
     */
    fun updateDeviceInfoLive(mCurrentDevice: Device) {
        val info: Any? = when (mCurrentDevice.category) {
            DeviceCategory.STATION.value -> {
                val multi =
                    mCurrentDevice.child_list?.firstOrNull { it.isSelect == true }
                if (multi == null) {
                    mCurrentDevice.device_info?.also { info ->
                        info.cusUIDeviceName = mCurrentDevice.device_name
                        info.cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                        info.cusUIShareByUser = mCurrentDevice.device_user?.user_id
                        info.cusUIShareType = mCurrentDevice.device_user?.share_type
                    }
                } else {
                    multi.child_info?.also { info ->
                        info.cusUIDeviceName = multi.child_name
                        info.cusUIDeviceOnlineStatus = multi.child_online_status
                        info.cusUIShareByUser = mCurrentDevice.device_user?.user_id
                        info.cusUIShareType = multi.child_user?.share_type
                    }
                }
            }

            else -> {
                mCurrentDevice.device_info?.also { info ->
                    info.cusUIDeviceName = mCurrentDevice.device_name
                    info.cusUIDeviceOnlineStatus = mCurrentDevice.online_status
                    info.cusUIShareByUser = mCurrentDevice.device_user?.user_id
                    info.cusUIShareType = mCurrentDevice.device_user?.share_type
                }
            }
        }
        // The when branches give Any?, so the non-null result is cast back before it is published.
        if (info != null) {
            realTimeFreshLiveData.value = info as XmDeviceInfo
        }
    }

    /**
     * Runs on the IO dispatcher. It does nothing without deviceConfig; otherwise it sends a wake
     * request over MQTT with the sn, product id and wake key from that config.
     */
    fun wakeUpCamera() {
        viewModelScope.launch(Dispatchers.IO) {
            if (deviceConfig == null) return@launch
            val data = XmWakeBean().apply {
                setP2P_flag(1)
                mode = 1
                sn = deviceConfig?.deviceSn
                productId = deviceConfig?.productId
                wakeKey = deviceConfig?.platform?.wakeKey
            }
            val manager = XmMqttManager.get()
            manager.wakeupMode(data)
        }
    }

    override fun onPollingWifiSignal() {
        Log.i(tagOf(this), "onPollingWifiSignal: ")
        streamComCtrl?.getDeviceInformation()
    }

    /**
     * Posts closeP2p to the controller as a runnable with message 2, then sends an empty message 8
     * to the controller's handler.
     */
    fun releaseConnection() {
        connectStateController?.let { controller ->
            val runnable = Runnable { closeP2p(controller) }
            Log.i(tagOf(controller), "${controller.name}: release")
            controller.sendMessage(2, runnable)
            controller.handler?.let { it.sendMessage(Message.obtain(it, 8)) }
        }
    }
    /**
     * Recording and talk are stopped first, while the session is still up. The disconnect then
     * gets closeP2p as its callback.
     */
    fun resetP2pState() {
        stopRecordingAndTalk()
        connectStateController?.let { controller ->
            controller.disconnect { closeP2p(controller) }
        }
    }

    /**
     * Each step is checked against the current state, so calling this again does not stop anything
     * twice. A stopped recording still shows its toast and logs its analytics.
     */
    fun stopRecordingAndTalk() {
        if (recordStateLiveData.value == RecordTypeEnum.RECORDING) {
            recordVideo(false)
        }
        if (talkingLiveData.value == true) {
            setTalking(false)
        }
    }
    /**
     * Returns early while the power state is off. fragmentName is used only in the log when the
     * page is already closed by the time the controller grants the connection.
     */
    fun connectP2p(fragmentName: String) {
        Log.i(tagOf(this), "setPowerState: ${powerStateLiveData.value}")
        if (powerStateLiveData.value != true) {
            return
        }
        Log.i(tagOf(this), "p2p当前状态: ${connectStateController?.name}")
        connectStateController?.connect {
            Log.i(tagOf(this), "connectP2p: 开始连接了")
            if (!isPageAlive) {
                AppLog.log(Log.DEBUG, tagOf(this), "connectP2p: 页面已关闭，取消连接 : $fragmentName")
                resetP2pState()
            } else {
                doConnectP2p()
            }
        }
    }

    /**
     * Does nothing until initDevice has set deviceConfig; otherwise it hands the work to
     * LiveViewModelDoConnectP2p, built with this view model.
     */
    private fun doConnectP2p() {
        runSafely {
            deviceConfig ?: return@runSafely
            LiveViewModelDoConnectP2p(this@LiveViewModel).invoke()
        }
    }

    /**
     * The pending connect job and power timer are cancelled before the streams stop, and the
     * stream end is recorded last. Reporting the disconnected state to the controller sits outside
     * that block.
     */
    fun closeP2p(controller: ConnectStateController?) {
        AppLog.log(Log.DEBUG, tagFor(this), "closeP2p: ")
        runSafely {
            connectJob?.cancel()
            cancelPowerReminderTimer()
            //关闭流
            stopConnect()
            // Example: a lastErrorCode of 7 is recorded as 0, while -3 is recorded as -3.
            streamEventManager.recordStreamEnd(if (lastErrorCode > 0) 0 else lastErrorCode)
        }
        controller?.onDisconnected {
            p2pConnectStateLiveData.value = false
        }
    }

    /**
     * decodeState is cleared before the streams stop, so the next first-frame notification starts
     * from 0.
     */
    private fun stopConnect() {
        runSafely {
            //还原状态
            decodeState = 0
            //停止所有流
            LiveViewModelStopConnect(this@LiveViewModel).invoke()
        }
    }

    /**
     * Uploads only when events exist; a missing model or sn is sent as an empty string, and the
     * response is ignored.
     */
    fun reportStreamEvents() {
        if (streamEventManager.events.isNotEmpty()) {
            // 构造请求参数
            val param = DeviceEventParam.deviceStreamRecordEvent(2, deviceConfig?.deviceModel ?: "", deviceConfig?.deviceSn ?: "", streamEventManager.events)
            // 发起请求
            AccountDataApiImpl.reportDeviceEvent(param, DataResult<Any> { })
        }
    }

    /**
     * Sends the opposite of the current alert voice state: 0 when it is true and 1 otherwise. The
     * cast throws if deviceExpandsLiveData holds null.
     */
    fun sendAlertVoiceControl() {
        val deviceExpands = deviceExpandsLiveData.value as DeviceExpands
        val state = if (alertVoiceStatusLiveData.value == true) 0 else 1
        val body = JSONObject().apply {
            put("alert_voice", state)
        }
        XmMqttManager.get().sendAppControl(deviceExpands, 90005, body)
    }

    /**
     * Returns null when deviceConfig has no sn. On success it posts the data to versionInfoLive
     * and stores the firmware data on the repository's device with that sn, or on a child with
     * that sn if no such device exists. Exceptions are logged, and whatever response was received,
     * possibly null, is returned.
     */
    suspend fun getDeviceVersionInfo() : FlowDataResult<FirmwareData<DeviceVersionBean>>? {
        var response: FlowDataResult<FirmwareData<DeviceVersionBean>>? = null
        val sn = deviceConfig?.deviceSn ?: return response
        try {
            response = userRequest.getDeviceFirmwareData(sn)
            if (response?.success == true) {
                AppLog.debug("getVersionInfo: ${response.data}")
                //获取成功
                versionInfoLive.postValue(response.data)
                XmDevRepository.findDevice(sn)?.let {
                    it.versionBean = response?.data?.firmwareData
                } ?: run {
                    XmDevRepository.findChild(sn)?.let {
                        it.versionBean = response?.data?.firmwareData
                    }
                }
            }
        } catch (e: Exception) {
            AppLog.error("getDeviceVersionInfoV2 Error: $e")
        }
        return response
    }


}
