/*
 * Plays back one recorded device event over a P2P stream and saves it to disk as MP4. initDevice
 * builds deviceConfig from a Device, and onStartConnect requests the recording named by the event
 * history's payload folder and name. streamListener sends each audio and video frame to the
 * decoder (movieViewController) and to PlaybackCacheManager, and also to an XmDualSplicingHelper
 * when isDualLive is true. When the device reports the end of the stream, complete cached files
 * are packaged into MP4 files inside a per-event folder named by eventKey. Decoder callbacks in
 * filterListener drive the loading, playing, size and elapsed-time LiveData, while connection
 * teardown goes through ConnectStateController with PlaybackActionTask callbacks. eventKey depends
 * on deviceConfig and eventHistoryLive, so both must be set before the cache is initialised or any
 * event file path is built.
 */
package com.valvodex.devices.viewmodel

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.addTask
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.logTagFor
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.component.xm.manager.CodecConfig
import com.valvodex.component.xm.manager.DeviceConfig
import com.valvodex.component.xm.manager.PlatformConfig
import com.valvodex.component.xm.utils.ThreadPoolUtils
import com.valvodex.devices.fragment.state.PlaybackStateHolder
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.DeviceEventParam
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.http.bean.PlayMode
import com.valvodex.modular.http.bean.RecordTypeEnum
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.request.xm.XmRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.ConnectStateController
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.VideoCacheManager
import com.valvodex.modular.utils.post
import com.valvodex.modular.widget.StreamEventManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.xm.sdk.apis.XMStreamComCtrl
import com.xm.sdk.interfaces.XmDualSplicingCallback
import com.xm.sdk.interfaces.av.StreamListener
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.sdk.playback_cache.bean.Config
import com.xm.sdk.playback_cache.utils.XmDualSplicingHelper
import com.xm.sdk.struct.stream.AVStreamHeader
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmWakeBean
import com.jalvivia.codec.VideoRotate
import com.jalvivia.sdk.MP4Info
import com.jalvivia.sdk.XmMovieViewController
import com.jalvivia.sdk.bean.XmMp4ParserHelper
import com.jalvivia.sdk.frame.AudioFrame
import com.jalvivia.sdk.frame.FrameAV
import com.jalvivia.sdk.frame.VideoBasic
import com.jalvivia.sdk.frame.VideoFrame
import com.jalvivia.sdk.interfaces.AVFilterListener
import com.jalvivia.sdk.interfaces.VideoPackagedListener
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class PlaybackViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    val stateHolder: PlaybackStateHolder = PlaybackStateHolder()

    /**
     * Created lazily on first use; in this class only deleteCurrentEvent uses it.
     */
    val mXmRequest by lazy { XmRequest() }
    private val xmRequest by lazy { XmDeviceRequest() }
    var deviceConfig: DeviceConfig? = null
    var readyToPlay = true
    /**
     * Decode size. initDevice replaces these defaults with a size chosen per device model, and the
     * first decoded frame (codec notify 101) replaces them again with the real size.
     */
    var videoWidth = 1920   //宽度
    var videoHeight = 1080   //高度
    @Volatile
    var startTimeStamp = -1L         //记录初始时间戳

    /**
     * Set in initDevice. When true, frames also go to dualSplicingHelper, a deputy MP4 is
     * packaged, and isCacheReady requires both the main and deputy files.
     */
    val isDualLive by lazy { createLiveData(false, "isDual") }        //双路预览
    val loadingLive by lazy { createLiveData(false, "loading") }          //是否加载loading
    /**
     * Starts true. The value is handed unchanged to movieViewController.setSpeaker, and only when
     * setSpeakerState is called.
     */
    val speakerLive by lazy { createLiveData(true, "isMute") }       //是否静音
    private val recordStateLive by lazy { createLiveData(RecordTypeEnum.STOP, "record_state") }  //录制状态
    private val audioRecordLive by lazy { createLiveData(0, "on_audio_record") }  //录音分贝
    /**
     * Frame timestamp minus startTimeStamp, in the stream's timestamp units.
     */
    val playDurationLive by lazy { createLiveData(0L, "play_duration") }  //回放已播放时长(时间戳)

    /**
     * Starts at NONE_DATA, so togglePlayPause has no effect until the first decoded frame sets
     * PLAYING.
     */
    val isPlayingLive by lazy { createLiveData(NONE_DATA, "is_playing") }              // 是否播放
    /**
     * Starts at NO_VALUE (0); startCache moves it to 1 and, when the cache is already complete, to
     * 2.
     */
    val downloadStateLive by lazy { createLiveData(NO_VALUE, "downlaod_state") }     //下载的状态
    private val isExportLive by lazy { createLiveData(false, "is_export") }      //是否导出
    /**
     * -1 by default. closeP2p reports stream events only while this value is below zero.
     */
    val playMp4Live by lazy { createLiveData(-1, "play_mp4") }           //播放mp4

    /**
     * Once false, the next video frame force-closes the connection and is dropped.
     */
    var isPageOpen = false   // 页面是否打开

    val downloadProgressLive by lazy { createLiveData(0.0f, "download_progress") } //下载的进度
    val connectFailLive by lazy { createLiveData(0, "connect_fail_time") }
    /**
     * Set true on the first decoded frame, after videoWidth and videoHeight hold the decoded size.
     */
    val relayoutLive by lazy { createLiveData(false, "relayout") }   //解码尺寸变化, 需重新布局

    /**
     * Built by initDualHelper, and released by its own onFail and onSucceed callbacks.
     */
    var dualSplicingHelper: XmDualSplicingHelper? = null  // 双路拼接回放合成助手

    var connectStateController: ConnectStateController? = null   // 连接状态管理

    /**
     * Collects stream events until reportStreamEvent uploads them; the list is cleared only after
     * a successful upload.
     */
    var streamEventManager = StreamEventManager()
    private val accountRequest by lazy { AccountRequest() }
    var playMode = PlayMode.P2P

    val deviceInfoLive by lazy { createLiveData(XmDeviceInfo(), "device_info") }     //设备信息
    val deviceExpandsLive by lazy { createLiveData(DeviceExpands(), "device_expands") }

    /**
     * Builds a VideoCacheManager over the playback directory when the view model is created; no
     * reference to it is kept.
     */
    init {
        VideoCacheManager(File(getPlaybackDir()))
    }

    private val dualCameraSwitchLive by lazy { createLiveData(false, "dual_camera_switch_flag") }       //双相机切换
    /**
     * Snapshot of isCacheReady taken at the end of initPlaybackCache; nothing in this class
     * refreshes it later.
     */
    var isCacheFileReady = false   //是否缓存文件就绪

    val screenOrientationLive by lazy {
        createLiveData(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "screen_orientation")  //屏幕方向
    }
    val eventHistoryLive by lazy { createLiveData(History(), "event_history") }                                           //事件详情;
    val eventHistoryListLive by lazy { createLiveData(arrayListOf<History>(), "event_history_list") }                 //同日事件集合
    val currentDeviceLive by lazy { createLiveData(Device(), "current_device") }                                          //当前设备数据

    /**
     * Reset to 0 when the first frame is decoded.
     */
    var retryCount = 0
    var isPageAlive: Boolean by ::isPageOpen   // the page's one open flag, which the stream listener reads as isPageOpen
    var isFirstPlay = true   // the player's playback flag (JalviviaUtilImpl.setTextureView's playback) that PlaybackSetupRunnable hands on: this screen plays recordings
    /**
     * Cancelled by closeP2p.
     */
    var connectJob: Job? = null
    /**
     * When a stream end is recorded, a positive value is written as 0, so only zero or negative
     * codes are kept.
     */
    var connectErrorCode = 0
    /**
     * checkPackagedState proceeds in dual mode only when this equals 2.
     */
    var packagedCount = 0   // 已合成完成的mp4数量

    var movieViewController: XmMovieViewController? = XmMovieViewController()
    var streamComCtrl: XMStreamComCtrl? = XMStreamComCtrl()

    /**
     * PLAYING, PAUSED and NONE_DATA are values of isPlayingLive, and NO_VALUE is a value of
     * downloadStateLive; NO_VALUE and PLAYING share the number 0.
     */
    companion object {
        const val NO_VALUE = 0
        const val PLAYING = 0
        const val PAUSED = 1
        const val NONE_DATA = 2
    }

    /**
     * P2P监听
     */
    val streamListener = object : StreamListener() {                                              //p2p监听
        // lastCountTime and frameCount count the frames of stream type 0 in roughly one-second
        // windows, for logging only.
        var lastCountTime = 0L

        var frameCount = 0L

        // 0 means no codec type has been seen yet. The decoder is reset only when a nonzero type
        // differs from the last one.
        var lastVideoType = 0

        // Builds one FrameAV from the header's frame model and timestamp. Only models 18 and 16
        // set a frame type; any other model leaves the default. The same frame goes to the decoder
        // and, in dual mode, to the splicer, while the cache receives the raw header and bytes.
        override fun onAudioDataAVStreamHeader(
            data: ByteArray, len: Int, header: AVStreamHeader
        ) {
            super.onAudioDataAVStreamHeader(data, len, header)
            val audioFrame = FrameAV().apply {
                when (header.m_VideoFrameModel) {
                    18 -> {
                        this.setFrameType(1)
                    }

                    16 -> {
                        this.setFrameType(0)
                    }
                }
                this.setFrameData(data)
                this.setFrameTimeStamp(header.m_TimeStamp)
            }
            movieViewController?.InputMediaAudio(audioFrame)
            PlaybackCacheManager.getInstance()?.putAudio(header, data)
            if (isDualLive.value) {
                dualSplicingHelper?.putAudio(audioFrame)
            }
        }

        // Ends the current stream event, turning a positive code into 0, and reports it. The
        // controller then gets action task 3.
        override fun onConnectfailed(code: Int) {
            AppLog.log(Log.DEBUG, logTag(this), "onConnect-failed: $code")
            streamEventManager.recordStreamEnd(if (code > 0) 0 else code)
            reportStreamEvent()
            connectStateController?.onConnectFail(PlaybackActionTask(this@PlaybackViewModel, 3))
        }

        override fun onPlayDeviceRecordVideoProcResult(jsonObject: JSONObject?) {
            AppLog.log(Log.DEBUG, logTag(this), "onPlayDeviceRecordVideoProResult: $jsonObject")
            super.onPlayDeviceRecordVideoProcResult(jsonObject)
        }

        // For command 101 the steps run in order: end and report the stream event, mark the cache
        // over, end the splicer input, and only then check completeness. Only a complete cache is
        // packaged into MP4.
        override fun onPushCmdRet(cmdIndex: Int, pRetJson: JSONObject) {
            AppLog.log(Log.DEBUG, logTag(this), "onPushCmdRet: $cmdIndex")
            when (cmdIndex) {
                101 -> {       //回放流接收结束
                    streamEventManager.recordStreamEnd(if (connectErrorCode > 0) 0 else connectErrorCode)
                    reportStreamEvent()
                    PlaybackCacheManager.getInstance()?.setCacheOver()
                    if (isDualLive.value) {
                        dualSplicingHelper?.endInput(false)
                    }
                    val isComplete = PlaybackCacheManager.getInstance()?.isCacheComplete ?: false
                    if (isComplete) {
                        // The main MP4 is written to the event folder under mp4FileName, built
                        // from video_main.fig and audio.fig with no rotation. Its callback
                        // receives the output path.
                        val parser = XmMp4ParserHelper()
                        val outMP4File = "${getPlaybackDir()}/${eventKey}/${mp4FileName}"
                        val inVideoFile =
                            "${getPlaybackDir()}/${eventKey}/" + "video_main.fig"
                        val inAudioFile =
                            "${getPlaybackDir()}/${eventKey}/" + "audio.fig"
                        val rotate = VideoRotate.ROTATE_0
                        parser.init(outMP4File, inVideoFile, inAudioFile, rotate)
                        parser.setVideoPackagedListener(MainAttachParserCallback(this@PlaybackViewModel, outMP4File))
                        parser.startParser(false)
                        // The deputy MP4 reuses the same audio.fig with video_deputy.fig, and its
                        // output file name ends in _deputy.mp4.
                        if (isDualLive.value) {
                            val deputyParser = XmMp4ParserHelper()
                            val deputyOutMP4File =
                                "${getPlaybackDir()}/${eventKey}/${eventKey}_deputy.mp4"
                            val deputyInVideoFile =
                                "${getPlaybackDir()}/${eventKey}/" + "video_deputy.fig"
                            deputyParser.init(deputyOutMP4File, deputyInVideoFile, inAudioFile, rotate)
                            deputyParser.setVideoPackagedListener(DeputyAttachParserCallback(this@PlaybackViewModel, deputyOutMP4File))
                            deputyParser.startParser(false)
                        }
                    }

                }
            }
        }

        override fun onStartConnect(jsonObject: JSONObject?) {
            super.onStartConnect(jsonObject)
            AppLog.log(Log.DEBUG, logTag(this), "P2P Connect Info ：data=$jsonObject")
            val p2pInfo = streamComCtrl?.sessionInfo
            val builder = StringBuffer()
            if (p2pInfo == null) {
                builder.append("unknown")
            } else {
                val connectInfo =
                    if (p2pInfo.mode == 0) "p2p" else "转发"
                builder.append("mode:" + p2pInfo.mode + " [$connectInfo]").append("\n")
                    .append("本地:" + p2pInfo.localAddress + ":" + p2pInfo.localAddressPort)
                    .append("\n")
                    .append("远程:" + p2pInfo.remoteAddress + ":" + p2pInfo.remoteAddressPort)
                    .append("\n")
                    .append("Wan:" + p2pInfo.wanAddress + ":" + p2pInfo.wanAddressPort)
            }
            Log.i(
                logTag(this),
                "onStartConnect: ${eventHistoryLive.value.payload?.name}--${eventHistoryLive.value.payload?.folder}"
            )
            // Requests the recording by payload folder and name. A command id above 0 counts as
            // accepted and notifies the controller. A null or non-positive id leaves the
            // controller untouched.
            val cmdId = streamComCtrl?.playDeviceRecordVideo(
                eventHistoryLive.value.payload?.folder,
                eventHistoryLive.value.payload?.name,
                1, 0
            )
            if ((cmdId ?: -1) > 0) {
                connectStateController?.onConnected(Runnable {
                    AppLog.log(Log.DEBUG, logTag(this@PlaybackViewModel), "playDeviceRecordVideo: $cmdId")
                })
            }
        }

        override fun onStartVideoStreamProcResult(jsonObject: JSONObject) {
            AppLog.log(Log.DEBUG, logTag(this), "onStartVideoStreamProcResult: $jsonObject")
            super.onStartVideoStreamProcResult(jsonObject)
        }

        override fun onVideoDataAVStreamHeader(
            data: ByteArray, len: Int, header: AVStreamHeader
        ) {
            super.onVideoDataAVStreamHeader(data, len, header)
            // Once the page is closed, the frame is neither decoded nor cached, and the connection
            // is closed with force.
            if (!isPageOpen) {
                AppLog.log(Log.DEBUG, logTag(this), "connectP2p: 页面已关闭，取消连接")
                forceCloseP2p()
                return
            }
            val now = System.currentTimeMillis()
            // The first frame always logs, because lastCountTime starts at 0. After that, if
            // frames come at 1000 ms and 2100 ms, the second logs the frames of type 0 counted
            // since the first and resets the count.
            if (now - lastCountTime >= 1_000) {
                AppLog.log(Log.INFO, logTagFor(this@PlaybackViewModel), "count:$frameCount")
                lastCountTime = now
                frameCount = 0
            }
            val tag = logTagFor(this@PlaybackViewModel)
            AppLog.log(Log.INFO, tag, "m_stream_type: ${header.m_stream_type}")
            if (header.m_stream_type == 0) {
                frameCount++
            }
            val videoFrame = VideoFrame().apply {
                this.setBuff(data)
                this.setFrameRate(header.m_AVFrameRate)
                this.setFrameTimeStamp(header.m_TimeStamp)
                this.setFrameModel(header.m_FrameType)
                this.setStreamType(header.m_stream_type)
                this.setFrameNumber(header.m_FrameNum)
            }
            Log.i(logTag(this), "onVideoDataAVStreamHeader: ${header.mIFrameInfo?.videoType}")
            // Only a nonzero type that has changed resets the decoder: type 1 selects H264, and
            // any other nonzero type selects H265.
            val frameInfo = header.mIFrameInfo
            if (frameInfo != null) {
                val videoType = frameInfo.videoType
                if (videoType != 0 && videoType != lastVideoType) {
                    Log.i(logTag(this), "解码类型: ${header.mIFrameInfo.videoType}")
                    movieViewController?.resetCodec(if (header.mIFrameInfo.videoType == 1) "H264" else "H265")
                    lastVideoType = header.mIFrameInfo.videoType
                }
            }
            movieViewController?.inputVideoFrame(videoFrame)
            PlaybackCacheManager.getInstance()?.putVideo(data, header)

            // In dual mode, progress comes from the splicer's onMainFrameUse; otherwise it comes
            // from the header timestamp here.
            if (isDualLive.value) {
                dualSplicingHelper?.putVideo(videoFrame)
            } else {
                updateDownloadProgress(header.m_TimeStamp)
            }
        }
    }

    /**
     * Receives decoder callbacks: first-frame and disconnect notices, used-frame timestamps, and
     * recording levels.
     */
    var filterListener = object : AVFilterListener {           //过滤监听
        override fun onAudioRecordData(frame: AudioFrame) {
            AppLog.log(Log.DEBUG, logTag(this), "onAudioRecordData: ${frame.AudioDB}")
            audioRecordLive.value = frame.AudioDB
        }

        override fun onCodecNotify(code: Int, data: Any?) {
            Log.i(logTag(this), "onCodecNotify: $code")
            when (code) {
                // 第一帧解码之后
                101 -> {
                    // A notice without a VideoBasic payload is ignored before any state changes.
                    if (data == null) return
                    retryCount = 0
                    loadingLive.value = false
                    setPlayingState(PLAYING)
                    val basic = (data as VideoBasic)
                    videoWidth = basic.width
                    videoHeight = basic.height
                    AppLog.log(Log.DEBUG, logTag(this), "onCodecNotify: ${videoWidth}  --- ${videoHeight}")
                    // The speaker state is applied here, once the decoder has produced a frame.
                    relayoutLive.value = true
                    // 设置扬声器状态
                    setSpeakerState()
                    streamEventManager.markStreamSuccess()
                }

                // p2p断开连接
                2001 -> {
                    AppLog.log(Log.DEBUG, logTag(this), "onCodecNotify: 关闭p2p")
                    // Disconnects through the controller, then closes P2P without force. The
                    // playing state becomes NONE_DATA even when no controller exists.
                    val controller = connectStateController
                    if (controller != null) {
                        controller.disconnect(Runnable { closeP2p(controller, false) })
                    }
                    setPlayingState(NONE_DATA)
                }

                else -> {}
            }
        }

        override fun onVideoFrameUsed(videoFrame: VideoFrame) {
            AppLog.log(
                Log.INFO,
                logTag(this),
                "onVideoFrameUsed: ${videoFrame.getFrameTimeStamp()}----$startTimeStamp---${videoFrame.getFrameNumber()}"
            )
            // The origin is taken only from a frame numbered 10 or lower; if the first used frame
            // is later, the origin stays unset and no duration is published. With origin 5000 and
            // a frame at 8000, the published duration is 3000.
            if (startTimeStamp == -1L) {
                if (videoFrame.getFrameNumber() <= 10) {
                    startTimeStamp = videoFrame.getFrameTimeStamp()
                }
            } else {
                val duration = videoFrame.getFrameTimeStamp() - startTimeStamp
                playDurationLive.value = duration
            }
        }

        override fun onAudioFrameUsed(frameAV: FrameAV) {
        }

        override fun onLastFrameRgbData(
            data: IntArray, width: Int, height: Int, flag: Boolean
        ) {

        }

        override fun onResetDecode(decodeType: Int) {
        }
    }

    /**
     * 保存视频回调
     */
    var packagedListener = object : VideoPackagedListener() {
        override fun onStartedPackaged() {
            recordStateLive.value = RecordTypeEnum.RECORDING
        }

        @SuppressLint
        override fun onStopPackaged(mp4Info: MP4Info) {
            recordStateLive.value = RecordTypeEnum.STOP
            if (mp4Info.isSave() && !mp4Info.filePath.isNullOrEmpty()) {
                AppLog.log(Log.DEBUG, logTag(this), "PlaybackCacheManager: ${mp4Info.filePath}")
                PlaybackCacheManager.getInstance()?.setSaveMP4()
            }
            if (mp4Info.isSave() && !mp4Info.filePath.isNullOrEmpty() && isExportLive.value) {
                ThreadPoolUtils.executor.execute(Runnable {
                    AppLog.log(Log.DEBUG, logTag(this@PlaybackViewModel), "export: ${mp4Info.filePath}")
                })
                post {
                    Log.i("PlaybackViewModel", "onStopPackaged: export")
                }
            }
        }
    }

    /**
     * In single mode it proceeds on any call; in dual mode it waits until both the main and deputy
     * MP4s have been counted.
     */
    fun checkPackagedState() {
        // 单路直接检查，双路需等待两路都合成完成
        if (!isDualLive.value || packagedCount == 2) {
            CoroutineScope(Dispatchers.Main).launch {
                AppLog.log(Log.DEBUG, logTag(this@PlaybackViewModel), "checkPackagedState: $packagedCount")
            }
        }
    }

    /**
     * Same teardown as the codec disconnect notice, but closeP2p is called with force = true.
     * Nothing happens when no controller exists.
     */
    private fun forceCloseP2p() {
        val controller = connectStateController
        if (controller != null) {
            controller.disconnect(Runnable { closeP2p(controller, true) })
        }
    }

    /**
     * 获取缓存需要的设备目录
     */
    fun getPlaybackDir(): String {
        // String template of a nullable File: if appContext or the external files dir is null, the
        // result is the text "null".
        return "${BaseApplication.appContext?.getExternalFilesDir("/playback")}"
    }

    //是否已存在回放mp4文件
    fun hasPlaybackFile(): Boolean {
        // The path has the form <dir>/<eventKey>/<productName>_<eventKey>.mp4, from
        // getPlaybackFilePath.
        val filePath = getPlaybackFilePath()
        val file = File(filePath)
        return file.exists()
    }

    fun requestDeviceSetting() {
        // Only cameras of the independent category get a keep-alive; every other device returns at
        // once.
        val isIndependent = deviceConfig?.deviceCategory == DeviceCategory.CAMERA_INDEPENDENCE.value
        if (!isIndependent) return
        XmDeviceRequest.sendDeviceKeepAlive(
            deviceConfig?.deviceSn,
            deviceConfig?.productId,
            deviceConfig?.platform?.wakeKey
        )
    }

    /**
     * 释放状态机
     */
    fun releaseStateMachine() {
        // Queues two messages in order: message 2 with the non-forced closeP2p work, then message
        // 8 with action task 0.
        val controller = connectStateController
        if (controller != null) {
            val backgroundTask = Runnable { closeP2p(controller, false) }
            val task = PlaybackActionTask(this, 0)
            controller.sendMessage(2, backgroundTask)
            controller.sendMessage(8, task)
        }
    }

    /**
     * 释放视频缓存，缓存不完整时会删除已缓存的视频数据文件
     */
    fun releasePlaybackCache() {
        // Reading is stopped and the listener detached before completeness is checked. An
        // incomplete cache is deleted, then the manager is released. isCacheReady also rewrites
        // the attach beans' status.
        AppLog.log(Log.DEBUG, logTagFor(this), "releasePlaybackCache call")
        val videoId = eventKey
        AppLog.log(Log.DEBUG, logTagFor(this), "releasePlaybackCache: currentEventId:$videoId")
        PlaybackCacheManager.getInstance()?.stopRead()
        PlaybackCacheManager.getInstance()?.setOnCacheListener(null)

        if (!isCacheReady()) {
            PlaybackCacheManager.getInstance()?.deleteEventCache()
        }

        PlaybackCacheManager.getInstance()?.release()
    }

    /**
     * Starts saving the event: state 1 while the cache is read, state 2 at once when the cache is
     * already complete.
     */
    fun startCache() {
        // State 1 is set even for a complete cache, so observers see 1 and then 2. startRead is
        // passed 2000 as given.
        setDownloadState(1)
        if (PlaybackCacheManager.getInstance()?.isCacheComplete == true) {
            setDownloadState(2)
        } else {
            PlaybackCacheManager.getInstance()?.startRead(2000)
        }
    }

    /**
     * Removes what this device keeps of a deleted event: its cache and the files in its folder.
     */
    fun deleteLocalCache(eventId: String) {
        // The folder removed is the one named by the current eventKey; the eventId argument is
        // only logged.
        AppLog.log(Log.DEBUG, logTagFor(this), "deleteLocalCache: $eventId")
        PlaybackCacheManager.getInstance()?.deleteEventCache()
        File("${getPlaybackDir()}/${eventKey}").deleteRecursively()
    }

    /**
     * Once another event's page has been opened, this page's playback is paused.
     */
    fun resetSelection() {
        // Pauses only from PLAYING; PAUSED and NONE_DATA are left as they are.
        if (isPlayingLive.value == PLAYING) {
            togglePlayPause()
        }
    }

    fun setDownloadState(state: Int) {
        downloadStateLive.value = state
    }

    fun setEventHistory(history: History) {
        eventHistoryLive.value = history
    }

    fun savePlayerConfig(config: PlayerConfig?) {
        if (null != config) {
            // A null config is ignored, so the stored config is kept.
            MMKVUtils.putObject(config, "player_config")
        }
    }

    fun setPlayingState(state: Int) {
        isPlayingLive.value = state
    }

    fun setScreenOrientation(orientation: Int) {
        screenOrientationLive.value = orientation
    }

    /**
     * Pushes the current speakerLive value to the decoder; toggleSpeaker changes the value but
     * does not push it.
     */
    fun setSpeakerState() {
        AppLog.log(Log.DEBUG, logTag(this), "setSpeakerState: ${speakerLive.value}")
        movieViewController?.setSpeaker(speakerLive.value)
    }

    fun toggleSpeaker() {
        // 取反
        speakerLive.value = !(speakerLive.value)
    }

    fun wakeUpCamera() {
        // Runs on the IO dispatcher and does nothing until initDevice has set deviceConfig. The
        // flag and mode values are passed to the wake request as they stand.
        viewModelScope.launch(Dispatchers.IO) {
            if (deviceConfig == null) return@launch
            val wakeBean = XmWakeBean()
            wakeBean.setP2P_flag(1)
            wakeBean.mode = 2
            wakeBean.sn = deviceConfig?.deviceSn
            wakeBean.productId = deviceConfig?.productId
            wakeBean.wakeKey = deviceConfig?.platform?.wakeKey
            XmMqttManager.get().wakeupMode(wakeBean)
        }
    }

    /**
     * 根据当前帧时间戳更新下载进度
     */
    fun updateDownloadProgress(timeStamp: Long) {
        // Progress is the percentage of the event span (end_time minus start_time) covered since
        // startTimeStamp. With start 1000, end 31000, origin 5000 and a timestamp of 20000: 15000
        // / 30000 × 100 = 50. A missing end_time, a non-positive span or an unset origin returns
        // without publishing.
        val endTime = eventHistoryLive.value.payload?.end_time
        val totalDuration =
            if (endTime != null) endTime - (eventHistoryLive.value.payload?.start_time ?: 0L) else 0L
        if (startTimeStamp == -1L || totalDuration.toInt() <= 0) return
        val progress = (timeStamp - startTimeStamp) / (totalDuration.toInt()).toFloat() * 100
        downloadProgressLive.value = progress
    }

    fun togglePlayPause() {
        // Switches between PLAYING and PAUSED on both the LiveData and the decoder; NONE_DATA is
        // ignored.
        when (isPlayingLive.value) {
            PLAYING -> {
                // Pause playback
                isPlayingLive.value = PAUSED
                movieViewController?.setPause(true)
            }

            PAUSED -> {
                // Resume playback
                isPlayingLive.value = PLAYING
                movieViewController?.setPause(false)
            }
        }
    }

    fun deleteCurrentEvent() {
        // Sends a one-item list holding the current event's id.
        val eventIds = arrayListOf(eventHistoryLive.value.event_id ?: "")
        mXmRequest.deleteEventList(eventIds)
    }

    /**
     * Closes the P2P connection of the current state machine without forcing.
     */
    fun closeConnect() {
        closeP2p(connectStateController, false)
    }

    fun closeP2p(i_Listener: ConnectStateController?, force: Boolean) {
        // The queued block cancels connectJob, records the stream end (positive codes become 0)
        // and reports it unless an MP4 is selected. The controller's onDisconnected gets action
        // task 1 after the addTask call returns, whatever the force flag.
        addTask(this) {
            connectJob?.cancel(null)
            addTask(this@PlaybackViewModel) {
                AppLog.log(Log.DEBUG, logTag(this@PlaybackViewModel), "stopConnect: $force")
            }
            streamEventManager.recordStreamEnd(if (connectErrorCode > 0) 0 else connectErrorCode)
            if (playMp4Live.value < 0) {
                reportStreamEvent()
            }
        }
        i_Listener?.onDisconnected(PlaybackActionTask(this, 1))
    }

    fun reportStreamEvent() {
        // Does nothing with no events. Events stay in the list on error, so a later report sends
        // them again along with newer ones.
        if (streamEventManager.events.isNotEmpty()) {
            val param = DeviceEventParam.deviceStreamRecordEvent(
                2,
                deviceConfig?.deviceModel ?: "",
                deviceConfig?.deviceSn ?: "",
                streamEventManager.events
            )
            val result = DataResult<Any> { result ->
                result?.onSuccess { streamEventManager.events.clear() }
                result?.onError { }
            }
            AccountDataApiImpl.reportDeviceEvent(param, result)
        }
    }

    val mp4FileName: String
        get() = "$eventKey.mp4"

    val eventKey: String
        get() {
            // The device serial, an underscore, then the payload start time formatted as
            // yyyy_MM_dd_HH_mm_ss in the US locale. A missing serial gives the text "null", and a
            // missing start time formats time 0.
            val sn = deviceConfig?.deviceSn
            val startTime = eventHistoryLive.value.payload?.start_time ?: 0L
            return "${sn}_" + DateUtil.formatDateWithPattern(startTime, "yyyy_MM_dd_HH_mm_ss", Locale.US)
        }

    fun getPlayerConfig(): PlayerConfig? {
        // Falls back to PlayerConfig(false, false) when nothing is stored or the stored JSON fails
        // to parse.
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

    fun getPlaybackFilePath(): String {
        // The product name for the device model prefixes eventKey inside the event folder.
        val modelName = DeviceUtil.getProductName(deviceConfig?.deviceModel)
        return "${getPlaybackDir()}/${eventKey}/${modelName}_${eventKey}.mp4"
    }

    /**
     * 初始化设备
     */
    fun initDevice(device: Device?) {
        // The device must not be null, because !! throws. For a station, the child marked as
        // selected supplies the serial, model and codec; a child without its own audio or video
        // codec falls back to the station's, but its sample rate does not.
        val selectChild = device!!.child_list?.firstOrNull { it.isSelect == true }
        deviceConfig = DeviceConfig().apply {
            platform = PlatformConfig().apply {
                this.deviceDid = device.device_extend?.platform?.device_did
                this.p2pConnect = device.device_extend?.platform?.p2p_connect
                this.p2pPassword = device.device_extend?.platform?.p2p_password
                this.serviceString = device.device_extend?.platform?.service_string
                this.wakeKey = device.device_extend?.platform?.wake_key
            }
            if (device.category != DeviceCategory.STATION.value) {
                this.deviceSn = device.device_sn
                this.productId = device.product_id
                this.deviceCategory = device.category
                this.deviceModel = device.device_model
                this.reserved = device.device_info?.CountryCode
                this.name = device.device_name//非配件设备昵称
                this.channel = device.device_extend?.codec?.channel ?: 0
                this.codec = CodecConfig().apply {
                    this.audioCodec = device.device_extend?.codec?.audio_codec
                        ?: device.device_extend?.codec?.audio_codec
                    this.videoCodec = device.device_extend?.codec?.video_codec
                        ?: device.device_extend?.codec?.video_codec
                    this.sampleRate = device.device_extend?.codec?.sample_rate
                }
            } else {
                //添加子设备信息
                this.deviceSn = device.child_list?.firstOrNull { it.isSelect == true }?.child_sn
                this.productId = selectChild?.child_product_id
                this.deviceCategory = selectChild?.child_category
                this.deviceModel = selectChild?.child_model
                this.reserved = selectChild?.child_info?.CountryCode
                this.name = selectChild?.child_name//配件昵称
                this.channel = selectChild?.child_extend?.codec?.channel ?: 0
                this.codec = CodecConfig().apply {
                    this.audioCodec = selectChild?.child_extend?.codec?.audio_codec
                        ?: device.device_extend?.codec?.audio_codec
                    this.videoCodec = selectChild?.child_extend?.codec?.video_codec
                        ?: device.device_extend?.codec?.video_codec
                    this.sampleRate = selectChild?.child_extend?.codec?.sample_rate
                }
            }
        }
        Log.i(logTag(this), "initDevice: ${deviceConfig?.productId}")
        // Dual mode is switched on by an exact match on one product id.
        isDualLive.value = deviceConfig?.productId == "AGSDMWXELC"
        //解码大小
        val pair = deviceConfig?.deviceModel.run {
            when {
                this == CurrentDeviceModel.S2.value -> Pair(3840, 2160)
                this == CurrentDeviceModel.S1_PRO.value -> Pair(2560, 1440)
                else -> Pair(2304, 1296)
            }

        }
        videoWidth = pair.first
        videoHeight = pair.second
    }

    /**
     * 初始化双路预览回放
     */
    fun initDualHelper() {
        // Only dual devices without a finished playback file build a helper. Leftover tmp MP4
        // files in the event folder are counted for the log but not otherwise used.
        if (!isDualLive.value || hasPlaybackFile()) return
        val currentTmpMp4File = File("${getPlaybackDir()}/${eventKey}")
        val fileFilter = TmpMp4FileFilter()
        val files =
            if (currentTmpMp4File.exists() && currentTmpMp4File.isDirectory) {
                currentTmpMp4File.listFiles(fileFilter)
            } else null
        val tmpMp4Files = files?.toList() ?: emptyList()

        viewModelScope.launch(Dispatchers.Default) {
            Log.i("XmDualSplicingHelper", "tmp mp4 files: ${tmpMp4Files.size}")
        }
        dualSplicingHelper = XmDualSplicingHelper()
        dualSplicingHelper?.setAutoFollowResolution(true)
        // The current time in milliseconds makes each call's output name differ from earlier ones
        // in the same folder.
        val outMp4File =
            "${getPlaybackDir()}/${eventKey}/tmp_mp4_${System.currentTimeMillis()}.mp4"
        dualSplicingHelper?.init(BaseApplication.appContext, outMp4File, false)
        dualSplicingHelper?.setCallback(object : XmDualSplicingCallback() {
            override fun onFail(code: Int) {
                super.onFail(code)
                Log.i("XmDualSplicingHelper", "onFail: $code")
                dualSplicingHelper?.release()
                addTask(this) {
                    Log.i("XmDualSplicingHelper", "onFail: $outMp4File")
                }
            }

            // In dual mode, the main-stream frames the splicer uses are what drive the download
            // progress.
            override fun onMainFrameUse(videoFrame: VideoFrame?) {
                super.onMainFrameUse(videoFrame)
                AppLog.log(Log.INFO, "XmDualSplicingHelper", "main: ${videoFrame?.getFrameType()}")
                updateDownloadProgress(videoFrame?.getFrameTimeStamp() ?: 0L)
            }

            override fun onStart() {
                super.onStart()
                AppLog.log(Log.INFO, "XmDualSplicingHelper", "onStart: ")
            }

            override fun onSucceed(path: String?) {
                super.onSucceed(path)
                AppLog.log(Log.INFO, "XmDualSplicingHelper", "dual_mp4: $path")
                viewModelScope.launch(Dispatchers.Default) {
                    AppLog.log(Log.DEBUG, logTag(this@PlaybackViewModel), "dual mp4 ready: $path")
                }
                dualSplicingHelper?.release()
            }
        })
        // Started only after init and setCallback, so every callback is in place before splicing
        // begins.
        dualSplicingHelper?.startThread()
    }

    /**
     * 初始化视频缓存相关参数
     */
    @MainThread
    fun initPlaybackCache() {
        // Releases any previous cache first. Its incomplete files are deleted against the current
        // eventKey before the new config is applied.
        releasePlaybackCache()
        val config = Config().apply {
            maxCacheCount = 100
            cache_dir = getPlaybackDir()
            event_id = this@PlaybackViewModel.eventKey
            videoNewRote = 15
        }
        AppLog.log(Log.DEBUG, logTag(this), "initPlaybackCache: ${config.cache_dir}---${config.event_id}")
        PlaybackCacheManager.getInstance()?.initCacheConfig(config)
        // The dual flag and listener are set after initCacheConfig, on the freshly configured
        // manager.
        PlaybackCacheManager.getInstance()?.setDual(isDualLive.value)
        PlaybackCacheManager.getInstance()?.setOnCacheListener(PlaybackCacheListener(this))
        isCacheFileReady = isCacheReady()
    }

    /**
     * 判断缓存文件是否齐全可以进行文件合成
     */
    fun isCacheReady(): Boolean {
        // Each attach bean counts as ready only when its file path is set, the file exists and the
        // whole cache is complete; its status is rewritten to 1 or 0 to match. A missing bean
        // makes the result false.
        var defaultExist = false
        var deputyExist = false
        val instance = PlaybackCacheManager.getInstance()
        val attachFileBeanDefault = instance?.mainAttachBean
        val attachFileBeanDeputy = instance?.deputyAttachBean
        attachFileBeanDefault?.run {
            defaultExist =
                !this.file.isNullOrEmpty() && File(this.file ?: "").exists() && instance?.isCacheComplete == true
            status = if (defaultExist) 1 else 0
        }
        attachFileBeanDeputy?.run {
            deputyExist =
                !this.file.isNullOrEmpty() && File(this.file ?: "").exists() && instance?.isCacheComplete == true
            status = if (deputyExist) 1 else 0
        }
        // Dual mode needs both the main and deputy beans ready; single mode needs only the main
        // one.
        return if (isDualLive.value) {
            (attachFileBeanDefault?.status == 1) && (attachFileBeanDeputy?.status == 1)
        } else {
            attachFileBeanDefault?.status == 1
        }

    }

}
