/*
 * Drives one camera device's P2P session, with connection, live preview, playback, talk and
 * recording each held in a SafeStateController. The start and stop lambdas of those controllers
 * wrap SDK callback calls into flows bounded by flowTimeoutMillis, through callBackOf. Collectors
 * launched in init chain the states: reaching connection state 0 starts the preview, and preview
 * state 0 starts bitrate polling. Device data points pass through handlerDpsData into
 * cameraStatus, LiveData and panel events on eventFlow. switchDevice must run first, because it
 * sets devId and creates p2pCamera, and methods that reach the camera return early or yield no
 * flow without them. Downloads, deletions and snapshots run as coroutines that bridge the SDK
 * callbacks through channels.
 */
package com.valvodex.devices.viewmodel.tuya

import android.util.Log
import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.safeRun
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.baseuslibrary.livedata.LiveDataWrap
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.datamodel.CameraLiveViewStatus
import com.valvodex.devices.datamodel.ControlPanelButtonUpdateEvent
import com.valvodex.devices.datamodel.TuyaMotionAreaData
import com.valvodex.devices.datamodel.TuyaVideoAreaData
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseViewModel
import com.valvodex.modular.data.DevP2pMute
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.DevWifiSignalListener
import com.valvodex.modular.request.tuya.TuyaDeviceControlRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.SafeStateController
import com.valvodex.modular.viewmodel.SharedViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ
import com.calverex.smart.android.camera.timeline.TimeBean
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TuyaLiveViewModel(stateHandle: SavedStateHandle) : BaseViewModel(stateHandle) {
    companion object {
        /**
         * MMKV key for the per-device mute list; the list is read once at construction and written
         * back by switchMute.
         */
        private const val KEY_MUTE = "tuya_p2p_mute"
    }

    /**
     * startDownloadVideo cancels this job and waits for it to end before its own download starts.
     */
    var downloadJob: Job? = null

    var countryModel: CountryModel? = null

    /**
     * switchMute runs each new setMute only after this job ends, either by cancelling it or by
     * waiting for it, so mute requests reach the camera one after another.
     */
    private var muteJob: Job? = null

    /**
     * changePlaybackSpeed only logs when this job is still active; it does not cancel it.
     */
    private var playbackSpeedJob: Job? = null

    var devId: String? = null
        private set
    /**
     * Created by switchDevice and released by destroyCamera or the next switchDevice. While it is
     * null, every controller's start lambda returns no flow.
     */
    var p2pCamera: IThingSmartCameraP2P<Any>? = null
    private var ptzControl: IThingIPCPTZ? = null

    /**
     * Bitrate polling loop; it runs only while the live preview is in state 0.
     */
    private var scheduleJob: Job? = null

    /**
     * Holds the last session status, stored only when the camera was not connecting. It is
     * volatile because the SDK listener writes it.
     */
    @Volatile
    var sessionStatus: Int = 0

    /**
     * Set when an automatic reconnect begins, so that further failing statuses do not start
     * another one; connectCamera clears it.
     */
    @Volatile
    var reconnecting = false
    /**
     * The timeout handed to every flow this class builds from a camera callback.
     */
    val flowTimeoutMillis = 30000L
    val maxRetryCount = 180
    val gson = Gson()

    /**
     * Button updates for the control panel, emitted from handlerDpsData, switchMute,
     * switchJoystickShowing and the talk collector; eventFlowAlias exposes the same flow
     * read-only.
     */
    val eventFlow = MutableSharedFlow<ControlPanelButtonUpdateEvent>()

    val eventFlowAlias: SharedFlow<ControlPanelButtonUpdateEvent> = eventFlow

    /** Shared events for the playback screen, handed to its onSharedEvent. */
    val uiEvents = MutableSharedFlow<SharedViewModel.IEvent>()

    /** The device's video channels; more than one marks a multi-channel device. */
    val channels = MutableLiveData<List<Any>?>()
    // Null (no card to read) reaches the screen, which clears the month's marks.
    val recordVideoDaysLiveData: UnPeekLiveData<FullMonthDays?> =
        UnPeekLiveData.Builder<FullMonthDays?>().apply { allowNullValue = true }.create()
    val recordVideoDaysData: UnPeekLiveData<FullMonthDays?> = recordVideoDaysLiveData

    val cameraStatus = CameraLiveViewStatus()
    /**
     * Holds the data-point device for devId. switchDevice recreates it and destroyCamera clears
     * it, and init collects its dpResponses and deviceEvents.
     */
    val deviceControlRequest = TuyaDeviceControlRequest(viewModelScope)

    var frameCounter = AtomicLong(0)

    /**
     * Loaded once from MMKV. After switchMute writes it, it holds one DevP2pMute per device id;
     * resetMute may add an entry in memory only.
     */
    private val muteCache: MutableList<DevP2pMute> =
        MMKVUtils.getList(DevP2pMute::class.java, KEY_MUTE)?.toMutableList() ?: mutableListOf()

    /**
     * Starts at 4, the same value startPreview falls back to. It changes only after the camera
     * confirms setVideoClarity.
     */
    val videoClarityLiveData = MutableLiveData(4)

    /**
     * The connect lambda yields no flow when either the camera or devId is missing. Both lambdas
     * turn the SDK callback into a single-result flow bounded by flowTimeoutMillis.
     */
    val p2pConnectState: SafeStateController by lazy {
        SafeStateController(
            {
                val camera = p2pCamera
                val id = devId
                if (camera == null || id == null) {
                    null
                } else {
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.connect(id, callBackOf(emit))
                    }
                }
            },
            {
                p2pCamera?.let { camera ->
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.disconnect(callBackOf(emit))
                    }
                }
            }
        )
    }

    val liveState: SafeStateController by lazy {
        SafeStateController(
            {
                p2pCamera?.let { camera ->
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.startPreview(videoClarityLiveData.value ?: 4, callBackOf(emit))
                    }
                }
            },
            {
                p2pCamera?.let { camera ->
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.stopPreview(callBackOf(emit))
                    }
                }
            }
        )
    }

    /**
     * Starting needs playbackParam to be set first; the start lambda passes its start, stop and
     * play times, and the second callBackOf discards its result. The third and fourth lambdas wrap
     * pause and resume.
     */
    val playbackState: SafeStateController by lazy {
        SafeStateController(
            {
                val camera = p2pCamera
                val param = playbackParam.get()
                if (camera == null || param == null) {
                    null
                } else {
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.startPlayBack(
                            param.startTime,
                            param.stopTime,
                            param.playTime,
                            callBackOf(emit),
                            callBackOf {}
                        )
                    }
                }
            },
            {
                p2pCamera?.let { camera ->
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.stopPlayBack(callBackOf(emit))
                    }
                }
            },
            {
                p2pCamera?.let { camera ->
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.pausePlayBack(callBackOf(emit))
                    }
                }
            },
            {
                p2pCamera?.let { camera ->
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.resumePlayBack(callBackOf(emit))
                    }
                }
            },
            true
        )
    }

    /**
     * Empty until a caller sets it. It is read each time playbackState starts, so a new range
     * takes effect on the next start.
     */
    val playbackParam: AtomicReference<PlaybackData> by lazy {
        AtomicReference()
    }

    val speakingState: SafeStateController by lazy {
        SafeStateController(
            {
                p2pCamera?.let { camera ->
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.startAudioTalk(callBackOf(emit))
                    }
                }
            },
            {
                p2pCamera?.let { camera ->
                    FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                        camera.stopAudioTalk(callBackOf(emit))
                    }
                }
            }
        )
    }

    /**
     * The recorded slices of the queried day, which the frame callback searches to find the slice
     * being played. It is posted as null when sdCardStatus leaves 1 and 3.
     */
    val mPlaybackTimeList: UnPeekLiveData<List<TimeBean>> by lazy { UnPeekLiveData<List<TimeBean>>() }

    val videoBitRateLiveData = MutableLiveData(0.0)

    val frameRateLiveData = MutableLiveData(0L)

    val videoSizeLiveData = MutableLiveData<Pair<Int, Int>>()

    val motionAreaLiveData = MutableLiveData<TuyaMotionAreaData?>()
    val multiMotionAreasLiveData = MutableLiveData<List<TuyaVideoAreaData>?>()
    val secondaryAreasLiveData = MutableLiveData<List<TuyaVideoAreaData>?>()

    /**
     * Unlike the other controllers this one is not lazy. It is declared above init, so it is
     * already set when the collector launched there reads it.
     */
    val recordState: SafeStateController = SafeStateController({ startRecordFlow() }, { stopRecordFlow() })

    /**
     * Reset to 1 by switchDevice and changed only after the camera accepts a new speed.
     */
    val playbackSpeedLiveData = MutableLiveData(1)

    /**
     * 0：帧数乘2
     * 1：正常帧率显示
     * 2：除1.5帧处理
     * 3：除2帧处理
     * 4：除2.5帧处理
     * 5：除3帧处理
     * 6：除以3.5帧处理
     * 7：除四帧处理
     * 8：除8帧处理
     * 9：除16帧处理
     * 10：除32帧处理
     */
    var frameSkipMode = 1

    /**
     * Filled from the camera config's supportPlaySpeedList in switchDevice. A null or empty list
     * makes changePlaybackSpeed do nothing.
     */
    val supportedSpeedsLiveData = MutableLiveData<List<Int>>(listOf())

    val timestampLiveData = UnPeekLiveData<Long>()

    /**
     * The TimeBean that contains the latest playback frame. The frame callback sets it, and it is
     * cleared whenever playbackState leaves 0.
     */
    val currentTimeSliceLiveData = MutableLiveData<TimeBean?>()

    val qualityLiveData = MutableLiveData(80)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Data-point replies and device events go to separate collector classes, each bound to
            // this view model.
            deviceControlRequest.dpResponses.collect(LiveDpUpdateCollector(this@TuyaLiveViewModel))
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceControlRequest.deviceEvents.collect(LiveDeviceStatusCollector(this@TuyaLiveViewModel))
        }
        viewModelScope.launch(Dispatchers.IO) {
            recordState.state.collect {
                // State 0 counts as recording: setRecordStatus then emits the record status and
                // sets cameraStatus.isRecorded to true.
                setRecordStatus(it == 0)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            speakingState.state.collect {
                // Talk button update: panel type 6 with update type 0 carries whether talk is in
                // state 0.
                eventFlow.emit(ControlPanelButtonUpdateEvent(6, 0, it == 0))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // State 0 of the connection means connected, and it chains straight into starting the
            // live preview, once the connection's collector has kept the state: on its own coroutine
            // it reset the preview (on -1 and 3) at times after the preview had started.
            val connection = P2pConnectStateCollector(this@TuyaLiveViewModel)
            p2pConnectState.state.collect {
                connection.emit(it)
                if (it == 0) {
                    startPreview()
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            liveState.state.collect {
                if (it == 0) {
                    // Any state other than 0 cancels the bitrate poll.
                    startScheduleJob()
                } else {
                    stopScheduleJob()
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            playbackState.state.collect {
                if (it != 0) {
                    // Outside state 0 no slice is playing, so the highlighted slice is cleared.
                    currentTimeSliceLiveData.postValue(null)
                }
            }
        }
        // The states the screens' masks and controls read: the connection (above), the live preview,
        // the playback and the talk, each kept in cameraStatus by its collector.
        viewModelScope.launch(Dispatchers.IO) { liveState.state.collect(VideoQualityCollector(this@TuyaLiveViewModel)) }
        viewModelScope.launch(Dispatchers.IO) { playbackState.state.collect(AudioModeCollector(this@TuyaLiveViewModel)) }
        viewModelScope.launch(Dispatchers.IO) { speakingState.state.collect(StreamStateCollector(this@TuyaLiveViewModel)) }
    }

    val mScreenOrientationLiveData: LiveDataWrap<Int> by lazy { createLiveData(1, "screen_orientation") }

    /**
     * connectCamera registers this listener on the camera. Its callbacks update LiveData only
     * through postValue, which may be called from any thread.
     */
    val p2pCameraListener =
        object : AbsP2pCameraListener() {

            override fun onReceiveFrameYUVData(
                sessionId: Int,
                y: ByteBuffer?,
                u: ByteBuffer?,
                v: ByteBuffer?,
                width: Int,
                height: Int,
                frameRate: Int,
                isKeyFrame: Int,
                timestamp: Long,
                progress: Long,
                duration: Long,
                camera: Any?
            ) {
                if (videoSizeLiveData.value == null) {
                    // Only the first size is meant to be kept. Because postValue applies later, a
                    // few more frames may post before value is set.
                    videoSizeLiveData.postValue(Pair(width, height))
                }
                // frameRateLiveData receives a running frame count since recording started
                // (frameCounter is reset once a recording starts), not a per-second rate. It is scaled
                // by frameSkipMode, so 30 frames give 60 in mode 0, ceil(30 / 2.5) = 12 in mode 4
                // and 30 in mode 1 or any unlisted mode.
                if (cameraStatus.isRecorded) {
                    frameCounter.incrementAndGet().run {
                        frameRateLiveData.postValue(
                            when (frameSkipMode) {
                                0 -> this * 2
                                2 -> ceil(this / 1.5F).toLong()
                                3 -> ceil(this / 2.0F).toLong()
                                4 -> ceil(this / 2.5F).toLong()
                                5 -> ceil(this / 3.0F).toLong()
                                6 -> ceil(this / 3.5F).toLong()
                                7 -> ceil(this / 4.0F).toLong()
                                8 -> ceil(this / 8.0F).toLong()
                                9 -> ceil(this / 16.0F).toLong()
                                10 -> ceil(this / 32.0F).toLong()
                                else -> this
                            }
                        )
                    }
                }

                // 更新当前时间戳
                timestampLiveData.postValue(timestamp)

                // During playback (state 0), the list is searched only when the frame falls
                // outside the current slice. For example, with a current slice of 100..200,
                // timestamp 150 returns at once, while 250 searches the list.
                if (playbackStatus == 0) {
                    currentTimeSliceLiveData.value?.run {
                        if (timestamp in startTime..endTime) {
                            // Because run is inline, this return leaves onReceiveFrameYUVData
                            // itself.
                            return
                        }
                    }
                    // If no slice contains the timestamp, the previous slice stays set.
                    mPlaybackTimeList.value?.find {
                        timestamp in it.startTime..it.endTime
                    }?.run {
                        currentTimeSliceLiveData.postValue(this)
                    }
                }
            }

            override fun onReceiveSpeakerEchoData(pcm: ByteBuffer, sampleRate: Int) {
                // Copies capacity bytes of the echo PCM into an array and sends them back with
                // sendAudioTalkData; nothing happens without a camera.
                p2pCamera?.run {
                    val pcmLength = pcm.capacity()
                    AppLog.log(
                        Log.DEBUG,
                        this@TuyaLiveViewModel.tag,
                        "receiveSpeakerEchoData pcmlength $pcmLength sampleRate $sampleRate"
                    )
                    val buffer = ByteArray(pcmLength)
                    pcm.get(buffer, 0, pcmLength)
                    sendAudioTalkData(buffer, pcmLength)
                }
            }

            override fun onSessionStatusChanged(camera: Any?, sessionId: Int, status: Int) {
                super.onSessionStatusChanged(camera, sessionId, status)
                AppLog.log(
                    Log.WARN,
                    this@TuyaLiveViewModel.tag,
                    "onSessionStatusChanged: sessionStatus=$status, connecting=${p2pCamera?.isConnecting}"
                )
                // While a connect is in progress the status is only logged. Otherwise it is stored
                // and the connection state is set to -2.
                if (p2pCamera?.isConnecting != true) {
                    sessionStatus = status
                    p2pConnectState.setState(-2)
                }

                // 尝试重连
                if ((status == -105 || status == -3) && !reconnecting) {
                    AppLog.log(Log.WARN, this@TuyaLiveViewModel.tag, "try to reconnect")
                    // Only the first of these statuses starts a reconnect; later ones are ignored
                    // until connectCamera clears the flag.
                    reconnecting = true
                    p2pConnectState.start()
                }
            }
        }

    // 将 Tuya SDK 回调转换为 FlowDataResult
    private fun callBackOf(emit: (FlowDataResult<String?>) -> Unit): OperationDelegateCallBack =
        object : OperationDelegateCallBack {
            // Turns the SDK's success data or failure code into a FlowDataResult for emit. The
            // download's start and finish callbacks and the delete's finish callback are written
            // by hand instead.
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                emit(FlowDataResult.success(data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                emit(FlowDataResult.error(code = errCode))
            }
        }

    /**
     * Reads each known data point that is present and skips missing keys. Integer points are
     * parsed from their string form and fall back to 0, so "abc" gives 0.
     */
    fun handlerDpsData(dps: Map<String, Any>) {
        dps["108"]?.toString()?.run {
            val value = this.toIntOrNull() ?: 0
            cameraStatus.videoSize = value
            cameraStatus.notifyChange()
            // Events go through a launch because MutableSharedFlow.emit suspends. With no replay
            // and no current subscriber, the event is simply dropped. Type 6 is the panel's button
            // that sets this data point; update type 1 carries the value as the icon index.
            viewModelScope.launch {
                eventFlow.emit(ControlPanelButtonUpdateEvent(6, 1, value))
            }
        }

        dps["124"]?.toString()?.run {
            val value = this.toIntOrNull() ?: 0
            cameraStatus.lightBright = value
            cameraStatus.notifyChange()
            // Type 7, the panel's button that sets this data point (type 2 is Mute's).
            viewModelScope.launch {
                eventFlow.emit(ControlPanelButtonUpdateEvent(7, 1, value))
            }
        }

        // A value that is not a Boolean counts as false.
        dps["159"]?.let { value ->
            val enabled = value as? Boolean ?: false
            viewModelScope.launch {
                eventFlow.emit(
                    ControlPanelButtonUpdateEvent(
                        5,
                        0,
                        enabled
                    )
                )
            }
            cameraStatus.motionSwitch = enabled
            cameraStatus.notifyChange()
        }

        // Only the first value is taken, parsed as TuyaMotionAreaData; later updates are ignored
        // while the LiveData holds a value.
        dps["169"]?.let { value ->
            if (motionAreaLiveData.value == null) {
                motionAreaLiveData.postValue(
                    gson.fromJson(value.toString(), TuyaMotionAreaData::class.java)
                )
            }
        }

        dps["105"]?.also {
            (it as? Boolean ?: false).run {
                // The sleep flag feeds the check in connectCamera and is also posted to
                // sleepModeLiveData.
                cameraStatus.isSleepMode = this
                cameraStatus.notifyChange()
                cameraStatus.sleepModeLiveData.postValue(this)
            }
        }

        dps["110"]?.let { value ->
            val capability = value as? Int ?: (value as Double).toInt()
            cameraStatus.sdCardStatus = capability
            cameraStatus.notifyChange()

            // Statuses other than 1 and 3 stop playback and clear the month marks and the day's
            // slices. Both query methods also refuse to run outside 1 and 3.
            if (capability != 1 && capability != 3) {
                AppLog.e("sdcard error: $capability")
                stopPlayback()
                recordVideoDaysLiveData.postValue(null)
                mPlaybackTimeList.postValue(null)
            }
        }

        dps["172"]?.let { value ->
            val enabled = value as? Boolean ?: false
            viewModelScope.launch {
                eventFlow.emit(ControlPanelButtonUpdateEvent(4, 0, enabled))
            }
            cameraStatus.recordModeEnabled = enabled
            cameraStatus.notifyChange()
        }

        dps["245"]?.let { value ->
            if (multiMotionAreasLiveData.value == null) {
                // Parsed as a JSON list only while the LiveData is still unset; parsing runs
                // inside safeRun.
                safeRun {
                    val mapType = object : TypeToken<List<TuyaVideoAreaData>>() {}.type
                    val list: List<TuyaVideoAreaData> = gson.fromJson(value.toString(), mapType)
                    multiMotionAreasLiveData.postValue(list)
                }
            }
        }

        dps["239"]?.let { value ->
            if (secondaryAreasLiveData.value == null) {
                safeRun {
                    val mapType = object : TypeToken<List<TuyaVideoAreaData>>() {}.type
                    val list: List<TuyaVideoAreaData> = gson.fromJson(value.toString(), mapType)
                    secondaryAreasLiveData.postValue(list)
                }
            }
        }
    }

    /**
     * 停止直播，关闭当前视图
     */
    fun disconnectCamera() {
        AppLog.log(Log.WARN, tag, "disconnectCamera: ")
        // Returns without waiting for the stop to finish, unlike blockingDisconnectCamera.
        p2pConnectState.stop()
    }

    /**
     * 恢复直播，重新打开界面
     */
    fun connectCamera(view: Any) {
        AppLog.log(Log.DEBUG, tag, "connectCamera call")
        // Nothing happens while controls are hidden, in sleep mode or without a camera. The
        // listener is registered before connecting, so session and frame callbacks reach it.
        if (cameraStatus.controlsVisible && !cameraStatus.isSleepMode) {
            p2pCamera?.run {
                registerP2PCameraListener(p2pCameraListener)
                generateCameraView(view)
                // Clearing the flag lets a later failing status start a new automatic reconnect.
                reconnecting = false
                p2pConnectState.start()
            }
        }
    }

    fun startPreview() {
        // The connection collector also calls this once the state reaches 0; in any other state
        // the preview is left alone.
        if (connectState == 0) {
            AppLog.log(Log.WARN, tag, "startPreview: ")
            liveState.start()
        }
    }

    fun attachCameraView(view: Any) {
        p2pCamera?.run {
            generateCameraView(view)
        }
    }

    /**
     * Unlike switchDevice, this clears devId, so a later switchDevice with the same id builds a
     * new camera instead of returning early.
     */
    fun destroyCamera() {
        AppLog.log(Log.WARN, tag, "onDestroy TuyaSDK: ")
        p2pCamera?.run {
            destroyP2P()
        }
        p2pCamera = null
        deviceControlRequest.clearDevices()
        devId = null
        p2pConnectState.setState(-1)
    }

    fun setVideoClarity(clarity: Int) {
        val camera = p2pCamera ?: return
        // Runs only while the preview is in state 0. The LiveData changes only on a reported
        // success, so a failed or timed-out call keeps the old clarity.
        if (liveStatus == 0) {
            viewModelScope.launch(Dispatchers.Default) {
                val result = FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                    camera.setVideoClarity(clarity, callBackOf(emit))
                }.first()
                if (result?.success == true) {
                    videoClarityLiveData.postValue(clarity)
                }
            }
        }
    }

    fun setSpeakingEnabled(enabled: Boolean) {
        if (enabled) {
            speakingState.start()
        } else {
            speakingState.stop()
        }
    }

    /**
     * The default for mute is the negation of cameraStatus.loading. With force, an unfinished
     * earlier request is cancelled and then waited for; without force, it is only waited for.
     */
    fun switchMute(mute: Boolean = !cameraStatus.loading, force: Boolean = true) {
        val camera = p2pCamera ?: return
        val lastJob = muteJob
        val muteValue = if (mute) 1 else 0
        muteJob = viewModelScope.launch {
            if (lastJob?.isActive == true) {
                if (force) {
                    lastJob.cancel()
                }
                lastJob.join()
            }
            val result = FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                camera.setMute(muteValue, callBackOf(emit))
            }.first()
            // Only a confirmed change updates cameraStatus, the panel and the stored list.
            if (result?.success == true) {
                cameraStatus.updateMute(mute)
                // The Mute buttons' icons follow the new state.
                eventFlow.emit(ControlPanelButtonUpdateEvent(2, 0, mute))
                // Replaces any entry for this device, so the cache holds at most one entry per
                // devId, and stores the list, which the next live page reads.
                devId?.let { id ->
                    muteCache.removeAll { it.devId == id }
                    muteCache.add(DevP2pMute(id, mute))
                    MMKVUtils.putList(KEY_MUTE, muteCache)
                }
            }
        }
    }

    /**
     * The record state collector calls this with true for state 0.
     */
    internal fun setRecordStatus(isRecording: Boolean) {
        viewModelScope.launch {
            emitRecordStatus(isRecording)
        }
        cameraStatus.isRecorded = isRecording
        cameraStatus.notifyChange()
    }

    /**
     * Returns null when no device is selected; otherwise it returns the reply of publishDpSuspend.
     */
    suspend fun setDpValue(dpId: String, value: Any): FlowDataResult<*>? {
        return devId?.let { deviceControlRequest.publishDpSuspend(it, dpId, value, false) }
    }

    /**
     * Without a device the callback gets an error at once. Otherwise each flow result reaches the
     * callback on a Default thread, with null results turned into an error.
     */
    fun publishDp(dpId: String, value: Any, callback: ((FlowDataResult<*>) -> Unit)?) {
        val flow = devId?.let { deviceControlRequest.publishDp(value, it, dpId) }
        if (flow == null) {
            callback?.invoke(FlowDataResult.error<Any>(msg = "Device is not initialized"))
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                flow.collect { result ->
                    callback?.invoke(result ?: FlowDataResult.error<Any>())
                }
            }
        }
    }

    /**
     * Stores the flag in cameraStatus.snapshotting and sends it to the panel as type 8.
     */
    fun switchJoystickShowing(value: Boolean) {
        cameraStatus.run {
            snapshotting = value
            notifyChange()
        }
        viewModelScope.launch {
            eventFlow.emit(ControlPanelButtonUpdateEvent(8, 0, value))
        }
    }

    suspend fun blockingDisconnectCamera() {
        AppLog.log(Log.WARN, tag, "blockingDisconnectCamera: ")
        p2pConnectState.awaitStop(false)
    }

    private fun queryRecordTimeSliceFlow(year: Int, month: Int, day: Int): Flow<FlowDataResult<List<TimeBean>>?>? {
        val camera = p2pCamera
        // Builds a query only with a camera, connection state 0 and sdCardStatus 1 or 3; otherwise
        // it returns null and queryRecordTimeSlices posts nothing.
        return if (camera != null && connectState == 0 && (cameraStatus.sdCardStatus == 1 || cameraStatus.sdCardStatus == 3)) {
            FlowDataResult.createFlow<List<TimeBean>>(flowTimeoutMillis) { emit ->
                camera.queryRecordTimeSliceByDay(year, month, day, callBackOf { result ->
                    if (result.success) {
                        val listType = object : TypeToken<List<TimeBean>>() {}.type
                        // The SDK's data string is JSON text, parsed into a list of TimeBean.
                        emit(FlowDataResult.success(gson.fromJson<List<TimeBean>>(result.data, listType)))
                    } else {
                        emit(FlowDataResult.error())
                    }
                })
            }
        } else {
            null
        }
    }

    suspend fun queryRecordTimeSlices(year: Int, month: Int, day: Int) {
        // Suspends while the flow is collected. Each result's data replaces the slice list, and a
        // failed reply posts null.
        queryRecordTimeSliceFlow(year, month, day)?.collect { result ->
            mPlaybackTimeList.postValue(result?.data)
        }
    }

    private fun queryRecordVideoDaysFlow(year: Int, month: Int): Flow<FlowDataResult<String?>?>? {
        val camera = p2pCamera
        return if (camera != null && connectState == 0 && (cameraStatus.sdCardStatus == 1 || cameraStatus.sdCardStatus == 3)) {
            FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                camera.queryRecordDaysByMonth(year, month, callBackOf(emit))
            }
        } else {
            null
        }
    }

    fun queryRecordVideoDays(year: Int, month: Int) {
        val flow = queryRecordVideoDaysFlow(year, month)
        if (flow == null) {
            recordVideoDaysLiveData.postValue(null)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                flow.collect { result ->
                    val days: List<String>? = result?.data?.let {
                        gson.fromJson(it, object : TypeToken<List<String>>() {}.type)
                    }
                    // Keyed by the month, as QueryRecordVideoDaysCallback does: the screen reads each day under it.
                    recordVideoDaysLiveData.postValue(FullMonthDays(days, year.toString() + (if (month >= 10) month.toString() else "0$month")))
                }
            }
        }
    }

    fun setScreenOrientation(orientation: Int) {
        mScreenOrientationLiveData.value = orientation
    }

    // 开始录像
    private fun startRecordFlow(): Flow<FlowDataResult<Any>?>? {
        val camera = p2pCamera ?: return null
        // Both recording flows come from createFlowResume with a split-out lambda class; without a
        // camera no flow is returned.
        return FlowDataResult.createFlowResume(flowTimeoutMillis, StartRecordFlowLambda(this, camera))
    }

    // 停止录像
    private fun stopRecordFlow(): Flow<FlowDataResult<Any>?>? {
        val camera = p2pCamera ?: return null
        return FlowDataResult.createFlowResume(flowTimeoutMillis, StopRecordFlowLambda(this, camera))
    }

    /**
     * The day is formatted as yyyyMMdd in the default time zone. The first callback tells whether
     * deletion started and decides operateResult; the second, passed through a rendezvous channel,
     * gives finishResult. Both callbacks are invoked on an IO thread.
     */
    fun deleteVideoAllDay(time: Long, operateResult: (Boolean) -> Unit, finishResult: (Boolean) -> Unit) {
        val camera = p2pCamera ?: return
        val format = SimpleDateFormat("yyyyMMdd").format(Date(time))
        viewModelScope.launch(Dispatchers.IO) {
            val channel = Channel<Boolean>()
            try {
                val startResult = FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                    camera.deletePlaybackDataByDay(format, callBackOf(emit), object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                            // trySendBlocking holds the SDK callback thread until the coroutine
                            // receives. Once the channel has been closed in finally, it returns a
                            // failure instead of waiting.
                            channel.trySendBlocking(true)
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            channel.trySendBlocking(false)
                        }
                    })
                }.first()
                if (startResult?.success == true) {
                    operateResult.invoke(true)
                    // 等待结果
                    finishResult.invoke(channel.receive())
                } else {
                    operateResult.invoke(false)
                }
            } catch (e: Exception) {
                // Errors, cancellation included, are only logged, and finishResult is not invoked
                // then.
                AppLog.log(Log.WARN, this@TuyaLiveViewModel.tag, e.toString())
            } finally {
                channel.close()
            }
        }
    }

    /**
     * The connection's current state; 0 is the value that the queries and startPreview require.
     */
    val connectState: Int get() = p2pConnectState.state.value

    val liveStatus: Int get() = liveState.state.value

    val playbackStatus: Int get() = playbackState.state.value

    /**
     * The getter is renamed because its default JVM name, getDeviceBean, would clash with the
     * function below. It looks the bean up from the SDK on each access, so it follows devId.
     */
    @get:JvmName("deviceBeanOf")
    val deviceBean: DeviceBean? get() = ThingHomeSdk.getDataInstance().getDeviceBean(devId)

    fun getDeviceBean(): DeviceBean? = deviceBean

    /** The answer arrives as a device event of type 3 (see LiveDeviceStatusCollector). */
    fun requestWifiSignal() {
        val id = devId ?: return
        // Nothing is requested without a device, or while deviceControlRequest holds no entry for
        // it.
        deviceControlRequest.devices[id]?.requestWifiSignal(DevWifiSignalListener(id, deviceControlRequest))
    }

    // The names the screens and the split-out callbacks use for the controllers and data above
    @get:JvmName("recordControllerOf")
    val recordController get() = recordState
    /**
     * These getters are renamed so they don't clash with the get functions below, for example
     * getPlaybackController().
     */
    @get:JvmName("playbackControllerOf")
    val playbackController get() = playbackState
    @get:JvmName("liveControllerOf")
    val liveController get() = liveState
    @get:JvmName("speakingControllerOf")
    val speakingController get() = speakingState
    @get:JvmName("statusLiveDataOf")
    val statusLiveData get() = videoClarityLiveData
    @get:JvmName("playbackTimeListOf")
    val playbackTimeList get() = mPlaybackTimeList
    @get:JvmName("playbackDataOf")
    val playbackData get() = playbackParam

    fun getLiveController() = liveState
    fun getSpeakingController() = speakingState
    fun getPlaybackController() = playbackState
    fun playbackController() = playbackState
    fun getPlaybackTimeList() = mPlaybackTimeList
    fun getPlaybackData() = playbackParam

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Steps through the supported speeds in a cycle: with [1, 2, 4] and current 2 the next speed
     * is 4, and from 4 it wraps to 1. A current speed missing from the list resets to the first
     * entry, and a list holding only the current speed changes nothing.
     */
    fun changePlaybackSpeed() {
        if (playbackSpeedJob?.isActive == true) {
            AppLog.log(Log.WARN, tag, "last setPlaybackSpeedJob is active")
        }
        val speeds = supportedSpeedsLiveData.value
        if (speeds.isNullOrEmpty()) {
            AppLog.log(Log.WARN, tag, "device no support playback speed")
            return
        }
        val current = playbackSpeedLiveData.value ?: 1
        val index = speeds.indexOf(current)
        if (index == -1) {
            val speed = speeds.first()
            AppLog.log(Log.WARN, tag, "reset playback speed $speed")
            playbackSpeedJob = viewModelScope.launch(Dispatchers.Default) {
                val camera = p2pCamera ?: return@launch
                val result = FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                    camera.setPlayBackSpeed(speed, callBackOf(emit))
                }.first()
                if (result?.success == true) {
                    // The accepted speed value also becomes frameSkipMode, which scales the
                    // recorded frame count in the frame callback.
                    frameSkipMode = speed
                    playbackSpeedLiveData.postValue(speed)
                }
            }
            return
        }
        val next = speeds[(index + 1) % speeds.size]
        if (next == current) {
            AppLog.log(Log.WARN, tag, "device support speed size: ${speeds.size}")
            return
        }
        playbackSpeedJob = viewModelScope.launch(Dispatchers.Default) {
            val camera = p2pCamera ?: return@launch
            val result = FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                camera.setPlayBackSpeed(next, callBackOf(emit))
            }.first()
            if (result?.success == true) {
                frameSkipMode = next
                playbackSpeedLiveData.postValue(next)
            }
        }
    }

    fun startScheduleJob() {
        AppLog.log(Log.DEBUG, tag, "startScheduleJob: ")
        // Any earlier loop is cancelled first, so calling start again replaces the loop rather
        // than adding a second one. Without a camera the loop posts 0.0.
        scheduleJob?.cancel()
        scheduleJob = viewModelScope.launch(Dispatchers.Default) {
            var time = SystemClock.uptimeMillis()
            while (isActive) {
                videoBitRateLiveData.postValue(p2pCamera?.videoBitRateKbps ?: 0.0)
                // 动态计算延时，确保每次循环间隔为 1 秒
                val now = SystemClock.uptimeMillis()
                // Waits for the part of 1000 ms not yet spent since time, for example 1000 - 150 =
                // 850; an elapsed 1200 ms is clamped to 0 instead of -200.
                var delayTime = 1000 - (now - time)
                if (delayTime < 0) {
                    delayTime = 0L
                }
                delay(delayTime)
                time = now
            }
        }
    }

    fun stopScheduleJob() {
        AppLog.log(Log.DEBUG, tag, "stopScheduleJob: ")
        scheduleJob?.cancel()
        scheduleJob = null
    }

    fun stopPlayback() {
        AppLog.log(Log.WARN, tag, "stopPlayback: ")
        // handlerDpsData also calls this when sdCardStatus leaves 1 and 3.
        playbackState.stop()
    }

    /**
     * The start reply decides operateResult. Progress values are then relayed until the SDK's
     * finish callback closes progressChannel, and the finish value chooses finishResult. On
     * success the file is saved to the album, and its path and the save result are passed on. All
     * callbacks run on an IO thread.
     */
    @SuppressLint
    fun startDownloadVideo(
        startTime: Int,
        stopTime: Int,
        operateResult: (Boolean) -> Unit,
        progress: (Int) -> Unit,
        finishResult: (FlowDataResult<Pair<String, Boolean>>) -> Unit
    ) {
        AppLog.log(Log.WARN, tag, "startDownloadVideo:")
        val lastDownloadJob = downloadJob
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            val progressChannel = Channel<Int>()
            val finishChannel = Channel<Boolean>()
            var filePath: String? = null
            try {
                AppLog.log(Log.WARN, this@TuyaLiveViewModel.tag, "lastDownloadJob is active: ${lastDownloadJob?.isActive}")
                // 如果当前下载，先取消
                if (lastDownloadJob?.isActive == true) {
                    // Cancelling the previous job sends it into its catch block, which stops the
                    // SDK download and deletes its file before this download starts.
                    lastDownloadJob.cancel()
                    lastDownloadJob.join()
                }

                val result = doStartDownloadVideo(startTime, stopTime, progressChannel, finishChannel)
                // A null result, meaning no camera, or a failed start ends here with
                // operateResult(false).
                if (result == null || !result.success) {
                    progressChannel.close()
                    operateResult.invoke(false)
                    return@launch
                }
                operateResult.invoke(true)
                filePath = result.data

                try {
                    while (isActive) {
                        // Each receive waits for the next value, and the SDK's trySendBlocking
                        // waits for the receive, so progress is handed over one value at a time.
                        progress.invoke(progressChannel.receive())
                    }
                } catch (e: ClosedReceiveChannelException) {
                    // 进度通道关闭即下载结束
                }

                // A cancellation that arrived while the loop ended throws here and goes through
                // the cleanup in catch.
                ensureActive()
                // 结果
                val success = finishChannel.receive()
                ensureActive()
                if (success) {
                    // 下载成功。执行保存
                    val saved = AppFileUtil.saveVideoToAlbum(BaseApplication.appContext, result.data, false)
                    // An empty path is passed when data is null.
                    finishResult.invoke(FlowDataResult.success(Pair(result.data ?: "", saved)))
                } else {
                    // 下载失败
                    finishResult.invoke(FlowDataResult.error())
                }
            } catch (e: Exception) {
                AppLog.log(Log.WARN, this@TuyaLiveViewModel.tag, e.toString())
                // NonCancellable lets the stop request and the file deletion complete even though
                // the job is being cancelled.
                withContext(NonCancellable) {
                    doStopDownloadVideo()
                    filePath?.let {
                        AppFileUtil.deleteFile(File(it))
                    }
                }
            } finally {
                // Closing both channels makes any trySendBlocking still pending in an SDK callback
                // return instead of waiting.
                progressChannel.close()
                finishChannel.close()
            }
        }
    }

    /**
     * Returns the start callback's first result: on success the path cacheDir/<startTime>.mp4
     * (startTime 1200 gives 1200.mp4), on failure the error code, and without a camera null. The
     * progress and finish callbacks keep feeding the two channels after it returns.
     */
    private suspend fun doStartDownloadVideo(
        startTime: Int,
        stopTime: Int,
        progressChannel: Channel<Int>,
        finishChannel: Channel<Boolean>
    ): FlowDataResult<String?>? {
        val camera = p2pCamera ?: return null
        return FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
            val dirPath = BaseApplication.appContext!!.cacheDir.path
            val fileName = "$startTime.mp4"
            camera.startPlayBackDownload(
                startTime,
                stopTime,
                dirPath,
                fileName,
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        emit(FlowDataResult.success("$dirPath${File.separator}$fileName"))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        emit(FlowDataResult.error(code = errCode))
                    }
                },
                ProgressCallBack { _, _, pos, _ ->
                    progressChannel.trySendBlocking(pos)
                },
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        // Closing progressChannel first ends the progress loop, so the coroutine
                        // moves on to wait on finishChannel, where this blocking send hands over
                        // the outcome.
                        progressChannel.close()
                        finishChannel.trySendBlocking(true)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        progressChannel.close()
                        finishChannel.trySendBlocking(false)
                    }
                }
            )
        }.first()
    }

    /**
     * 停止录制回放的视频
     */
    private suspend fun doStopDownloadVideo() {
        // Waits for the stop reply, up to flowTimeoutMillis, and ignores its content.
        AppLog.log(Log.WARN, tag, "doStopDownloadVideo")
        val camera = p2pCamera ?: return
        FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
            camera.stopPlayBackDownload(callBackOf(emit))
        }.first()
    }

    /**
     * The callback runs on an IO thread and only on success. It receives the SDK's returned path,
     * or dirPath/fileName when that is null.
     */
    fun snapshot(
        context: Context,
        dirPath: String,
        fileName: String,
        @WorkerThread callback: ((path: String) -> Unit)?
    ) {
        val camera = p2pCamera ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val result = FlowDataResult.createFlow<String?>(flowTimeoutMillis) { emit ->
                camera.snapshot(dirPath, fileName, context, callBackOf(emit))
            }.first()
            if (result?.success == true) {
                callback?.invoke(result.data ?: "$dirPath${File.separator}$fileName")
            }
        }
    }

    /**
     * Splits the thumbnail path into a directory and a file name for snapshot. It then stores the
     * full path under live_THUMBNAIL followed by devId before calling snapshotEvent.
     */
    fun saveSnapshot(context: Context, @WorkerThread snapshotEvent: (() -> Unit)?) {
        val fileDir = AppFileUtil.getThumbnailPath(devId)
        val dirFile = File(fileDir)
        snapshot(context, dirFile.parentFile.path, dirFile.name) {
            val key = "live_THUMBNAIL$devId"
            MMKVUtils.putString(key, fileDir)
            snapshotEvent?.invoke()
        }
    }

    fun stopRecording() {
        recordState.stop()
    }

    fun controlPtz(direction: String) {
        // Sends the direction as data point 119 without waiting for a reply.
        publishDp("119", direction, null)
    }

    /**
     * The same id returns at once. Otherwise devId is set first, because hasDp and deviceBean read
     * it. The old camera is destroyed and the connection state set to -1 even for a null id. A
     * non-null id brings a new camera, a PTZ instance when point 119 exists, the data-point
     * device, the speed list, speed 1 and the cached mute. The device's current data points are
     * then replayed through handlerDpsData.
     */
    fun switchDevice(devId: String?) {
        if (this.devId == devId) return
        this.devId = devId
        p2pCamera?.destroyP2P()
        p2pCamera = null
        p2pConnectState.setState(-1)
        deviceControlRequest.clearDevices()
        devId?.run {
            p2pCamera = ThingIPCSdk.getCameraInstance()?.createCameraP2P(this)
            if (hasDp("119")) {
                ptzControl = ThingIPCSdk.getPTZInstance(this)
            }
            deviceControlRequest.recreateDevice(this)
            supportedSpeedsLiveData.value =
                ThingIPCSdk.getCameraInstance()?.getCameraConfig(this)?.supportPlaySpeedList

            // 设置默认播放速度倍率为1
            playbackSpeedLiveData.value = 1
            resetMute()
        }

        // 分发状态
        deviceBean?.dps?.run {
            handlerDpsData(this)
        }
        // Without a device bean the device counts as offline.
        cameraStatus.updateOnline(deviceBean?.isOnline ?: false)
        cameraStatus.hasEquippedStatus = hasDp("145")
        cameraStatus.notifyChange()

        viewModelScope.launch(Dispatchers.IO) {
            // queryDevIpRegion runs on IO only while a device is selected.
            this@TuyaLiveViewModel.devId?.let {
                queryDevIpRegion()
            }
        }
    }

    /**
     * Applies the cached mute for devId. Without an entry it reports unmuted and adds an entry in
     * memory, which reaches MMKV only on a later successful switchMute.
     */
    fun resetMute() {
        devId?.let { devId ->
            muteCache.firstOrNull { it.devId == devId }?.run {
                AppLog.log(Log.DEBUG, tag, "reset mute: $mute")
                cameraStatus.updateMute(mute)
            } ?: run {
                AppLog.log(Log.DEBUG, tag, "no cache config, reset mute: false")
                cameraStatus.updateMute(false)
                muteCache.add(DevP2pMute(devId, false))
            }
        }
    }

    /**
     * True only when the current device bean holds a non-null value for dpId; false when there is
     * no device.
     */
    fun hasDp(dpId: String) = deviceBean?.dps?.get(dpId) != null

    /**
     * First aligns switch point 168 with the list: an empty list turns it off if it is true, a
     * non-empty one turns it on if it is false, and otherwise nothing is sent. A failed switch is
     * returned without writing; otherwise the list goes to 245 as JSON, so an empty list sends []
     * after switching off.
     */
    suspend fun setMultiMotionArea(data: List<TuyaVideoAreaData>): FlowDataResult<*>? {

        val switchValue = deviceBean?.dps?.get("168")

        val switchResult: FlowDataResult<*>? = when {
            data.isEmpty() && switchValue == true -> setDpValue("168", false)
            switchValue == false && data.isNotEmpty() -> setDpValue("168", true)
            else -> null
        }

        if (switchResult != null && !switchResult.success) {
            return switchResult
        }

        return setDpValue("245", gson.toJson(data))
    }

    @Keep
    data class FullMonthDays(
        val dataDays: List<String>? = null,
        var monthKey: String = ""
    )

    /**
     * The range that playbackState passes to startPlayBack when it starts.
     */
    data class PlaybackData(
        val startTime: Int,
        val stopTime: Int,
        val playTime: Int
    )
}
