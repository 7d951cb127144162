/*
 * A custom ConstraintLayout that plays a camera event in one or two views: either as a live P2P
 * stream drawn by a shared movie controller, or as cached MP4 files played by an ExoPlayer.
 * initPlaybackCache resets the PlaybackCacheManager for the event in historyBean, then calls
 * playMp4WithTime once isCacheReady confirms the files exist, either at once, one second later, or
 * from startEndThread. switchMode swaps which texture and player views are visible and records the
 * mode in mp4PlayState and the view model's playMode. The PlayerViewModel's LiveData drives icons,
 * seek bars, mute and screen orientation, but only after bindLifecycleOwner and then bindViewModel
 * have been called. onConfigurationChanged resizes the zoom layouts to the videoWidth/videoHeight
 * aspect ratio for each orientation.
 */
package com.valvodex.modular.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.liveDataObserve
import com.valvodex.baseuslibrary.extension.objectTag
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.component.xm.manager.CodecConfig
import com.valvodex.component.xm.manager.DeviceConfig
import com.valvodex.component.xm.manager.PlatformConfig
import com.valvodex.component.xm.manager.P2PManager
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.databinding.XmPlayerViewBinding
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.http.bean.PlayMode
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.CustomToast
import com.valvodex.modular.utils.DeviceUtil
import com.valvodex.modular.utils.ScreenUtils
import com.valvodex.modular.utils.xm.XmEventUtil
import com.valvodex.modular.viewmodel.State
import com.xm.sdk.apis.XMStreamComCtrl
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.sdk.playback_cache.bean.Config
import com.xm.sdk.struct.stream.SubHead
import com.jalvivia.codec.VideoRotate
import com.jalvivia.sdk.XmMovieViewController
import com.jalvivia.xm_audio.bean.AudioType
import com.jalvivia.xm_audio.bean.XMVoiceChangerType
import org.json.JSONObject
import java.io.File
import java.io.FileFilter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The binding inflates into this layout, so every view it names is a child of this instance; the
 * P2P objects reached through P2PManager are shared singletons rather than owned by the view.
 */
class XmPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {
    companion object {
        const val INITIAL_STATE = 0

        /**
         * 普通的播放暂停切换
         * 播放状态: 0 播放中, 1 已暂停, 2 未开始
         */
        fun togglePlayState(playerView: XmPlayerView) {
            // A null viewModel makes playState null, which matches no branch, so the tap does
            // nothing.
            val playState = playerView.viewModel?.playState?.get()
            when (playState) {
                0 -> {
                    playerView.viewModel?.playState?.set(1)
                    playerView.player?.playWhenReady = false
                    P2PManager.movieController?.setPause(true)
                }
                1 -> {
                    playerView.viewModel?.playState?.set(0)
                    playerView.player?.playWhenReady = true
                    P2PManager.movieController?.setPause(false)
                }
                // State 2 starts from nothing: it rebuilds the cache for the current historyBean
                // rather than resuming a player, and does nothing if no event was set.
                2 -> {
                    playerView.historyBean?.let {
                        playerView.initPlaybackCache(it)
                    }
                }
            }
        }

        @JvmStatic
        fun findActivity(context: Context): Activity? {
            var context = context
            // Walks down the baseContext chain until it meets an Activity; it returns null once it
            // reaches a context that is not a wrapper.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }

    }
    var player: ExoPlayer? = null
    /**
     * Only the ratio videoWidth / videoHeight matters, in onConfigurationChanged; the default is
     * 1920 / 1080 ≈ 1.778.
     */
    var videoWidth: Int = 1920
    var videoHeight: Int = 1080
    /**
     * Selects whether cache readiness needs both main and deputy files and whether the second zoom
     * layout joins the landscape and portrait layouts.
     */
    var isDual = false
    /**
     * Filled by initDevice; its deviceSn feeds cusEventId and the sub-head check in
     * playback_Interception.
     */
    var deviceConfig: DeviceConfig? = null
    var historyBean: History? = null
    var completedCallbacks: Int = 0
    /**
     * Holds the single delayed readiness check from initPlaybackCache so that a later call or
     * detaching can remove it.
     */
    var pendingCallback: Runnable? = null

    // 0: 本地mp4回看, 2: P2P
    var mp4PlayState = 2

    /**
     * Volatile so that writes from another thread are seen by the next read.
     */
    @Volatile
    var lastCacheTime: Long = -1L

    var config: P2PManager.P2PConfig = P2PManager.P2PConfig()
    var downloadState: Int = 0

    // UI 布局控件 维护
    private val constraintSet = ConstraintSet()

    // 点击监听 接口
    var clickListener: OnPlayerViewClickListener? = null

    var viewModel: PlayerViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    var recordPlayInfo: JSONObject? = null

    /**
     * Built before init runs, so setupListeners can already reach every view in the binding.
     */
    val binding: XmPlayerViewBinding = XmPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Property initializers and init blocks run in source order, so mStreamListener and
     * mFilterListener are still null here; the init block must not use them.
     */
    init {
        binding.maskView.showNoVideo()
        setupListeners()
    }

    /**
     * The portrait and landscape controls share the same actions: play toggles go through
     * togglePlayState, mute flips isMute, and the screenshot and record buttons both call
     * clickListener.
     */
    private fun setupListeners() {
        binding.thirdImage.click {
            viewModel?.isLandscape?.set(true)
        }
        binding.operateLandBinding?.ivVoice?.click {
            // The flip writes only to the view model; the observer set up in bindViewModel applies
            // it to the icons, the speaker and the player volume.
            viewModel?.isMute?.let { it.set(it.get() != true) }
        }
        binding.firstImage.setOnClickListener { togglePlayState(this) }
        // clickWithTrigger(800L) and clickWithTimer(300L) come from the base library and take
        // intervals in milliseconds.
        binding.operateLandBinding?.ivScreenshot?.clickWithTrigger(800L) {
            clickListener?.onClick()
        }
        // Both seek bars ignore progress while dragging and seek only once on release, so a drag
        // causes one seek rather than one per step.
        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                onSeekProgress(seekBar, seekBar?.progress ?: 0)
            }
        })
        binding.operateLandBinding?.playProgress?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                onSeekProgress(seekBar, seekBar?.progress ?: 0)
            }
        })
        binding.operateLandBinding?.ivZoomScreen?.clickWithTimer(300L) {
            viewModel?.isLandscape?.set(false)
        }
        binding.secondImage.click {
            viewModel?.isMute?.let { it.set(it.get() != true) }
        }
        binding.operateLandBinding?.ivPlay?.click {
            togglePlayState(this)
        }
        binding.operateLandBinding?.ivRecord?.clickWithTimer(300L) {
            clickListener?.onClick()
        }
    }

    /**
     * Receives frames from P2PManager.streamCtrl after startConnect registers it.
     */
    private val mStreamListener = XmPlayerViewStreamListener(this)

    private var mFilterListener = PlayerFilterListener(this)

    /**
     * 回看状态
     */
    class PlayerViewModel : ViewModel() {
        val accSwitch = MutableLiveData(false)
        val settingEnd = MutableLiveData<Unit>()
        val progress = State(0L, true)
        val isLandscape = State(false, true)
        val isMute = State(false, true)
        // Codes: 0 playing, 1 paused, 2 not started; togglePlayState and the observer in
        // bindViewModel branch on these values.
        val playState = State(2, true)
        val playMode: State<PlayMode> = State(PlayMode.P2P, true)
    }

    val cacheMp4Name: String
        get() = "${cusEventId}.mp4"

    /**
     * The serial plus the event's start time, formatted with underscores, names the cache folder
     * and the files. A missing deviceConfig puts the text "null" where the serial would go, and a
     * missing start time formats 0L.
     */
    val cusEventId: String
        get() {
            val deviceSn = deviceConfig?.deviceSn
            return "${deviceSn}_${DateUtil.formatDateWithPattern(this.historyBean?.payload?.start_time ?: 0L, "yyyy_MM_dd_HH_mm_ss", Locale.getDefault())}"
        }

    private val tempSplicingMp4PathPrefix: String
        get() = "${mp4CachePathDir}/${cusEventId}/tmp_mp4_"

    /**
     * A new timestamp is read on every access, so two reads give two different file names; keep
     * one returned value if it must be reused.
     */
    private val tempSplicingMp4Path: String
        get() {
            val time = System.currentTimeMillis()
            return tempSplicingMp4PathPrefix + time + ".mp4"
        }

    /**
     * Lists the files in the event folder whose names start with the tmp_mp4_ prefix used by
     * tempSplicingMp4PathPrefix; a missing folder or a null listFiles result gives an empty list.
     */
    private val allTempSplicingMp4: List<File>
        get() {
            val dir = File("${mp4CachePathDir}/${cusEventId}")
            return if (dir.exists() && dir.isDirectory) {
                dir.listFiles(FileFilter { file -> file.name.startsWith("tmp_mp4_") })?.toList() ?: emptyList()
            } else {
                emptyList()
            }
        }

    /**
     * Lives in the same event folder as the temporary parts; the product name from the device
     * model is placed before the event id.
     */
    val splicingMp4Path: String
        get() = "${mp4CachePathDir}/${cusEventId}/${DeviceUtil.getProductName(deviceConfig?.deviceModel)}_${cusEventId}.mp4"

    val deputyMp4Name: String
        get() = "${cusEventId}_deputy.mp4"

    val mp4CachePathDir: String
        get() = BaseApplication.appContext?.getExternalFilesDir("/playback").toString()

    /**
     * Has side effects: it rewrites the status of each attach bean to 1 only when the bean has a
     * non-empty path, that file exists and the manager reports the cache complete, and to 0
     * otherwise. With isDual both beans must reach 1; with no manager instance it returns false.
     */
    fun isCacheReady(): Boolean {
        val instance = PlaybackCacheManager.getInstance()
        val mainAttachFile = instance?.getMainAttachBean()
        val deputyAttachFile = instance?.getDeputyAttachBean()
        if (mainAttachFile != null) {
            mainAttachFile.status = if (mainAttachFile.file.isNullOrEmpty() || !File(mainAttachFile.file ?: "").exists() || instance?.isCacheComplete != true) 0 else 1
        }
        if (deputyAttachFile != null) {
            deputyAttachFile.status = if (deputyAttachFile.file.isNullOrEmpty() || !File(deputyAttachFile.file ?: "").exists() || instance?.isCacheComplete != true) 0 else 1
        }
        var isAllComplete = false
        if (isDual) {
            isAllComplete = ((mainAttachFile?.status == 1 && deputyAttachFile?.status == 1))
        } else {
            isAllComplete = ((mainAttachFile?.status == 1))
        }

        return isAllComplete
    }

    /**
     * Runs on Dispatchers.Default. Audio is set up first, AAC when the codec string contains "AAC"
     * and G711 otherwise, at the configured sample rate or 16000 if none is given. The texture,
     * filter and stream listeners are attached next, and only then does the connection start, so
     * the first frames have somewhere to go.
     */
    fun startConnect() {
        val driverIoDispatcher = Dispatchers.Default
        CoroutineScope(driverIoDispatcher).launch {
            val isAAC = config.cameraCodec?.audioCodec?.contains("AAC")
            val audioType = if (isAAC == true) AudioType.AAC else AudioType.G711
            P2PManager.movieController?.initAudioRecordAndTrack(audioType, config.cameraCodec?.sampleRate ?: 16000)
            P2PManager.movieController?.voiceChangerParameters(XMVoiceChangerType.XMVoiceChangerTypeNone, null)

            P2PManager.movieController?.setRotate(VideoRotate.ROTATE_90)
            P2PManager.movieController?.setTextureView(binding.firstTextureView, "H265", true)
            P2PManager.movieController?.setFilterListener(mFilterListener)
            P2PManager.streamCtrl?.setStreamListener(mStreamListener)
            // Starts the controller's playback only if it is not already running, so a second
            // connect does not restart it.
            if (!(P2PManager.movieController?.isPlay ?: false)) {
                P2PManager.movieController?.play()
            }
            // The video-stream check is turned off only after the connection request has been
            // issued.
            P2PManager.connectWithRetry(1, config)
            P2PManager.streamCtrl?.setCheckVideoStream(false)
        }
    }

    /** 更新播放模式：true->回看, false->实时预览 */
    fun switchMode(isPlayback: Boolean) {
        // 释放播放器资源
        player?.stop()
        // Every mode switch releases the ExoPlayer, so playback always starts again from a new
        // player built by playMp4WithTime.
        player?.release()
        player = null
        // Playback pauses the live controller and routes the zoom layouts to the player views;
        // live mode reverses each of these steps and sets mp4PlayState back to 2.
        if (isPlayback) {
            P2PManager.movieController?.setPause(true)
            binding.firstTextureView.isVisible = false
            binding.secondTextureView.isVisible = false
            binding.firstPlayerView.isVisible = true
            binding.secondPlayerView.isVisible = true
            binding.firstZoomLayout.setCurZoomView(binding.firstPlayerView)
            binding.secondZoomLayout.setCurZoomView(binding.secondPlayerView)
            // 回看模式设置
            mp4PlayState = 0
            viewModel?.playMode?.set(PlayMode.LOCAL)
        } else {
            P2PManager.movieController?.setPause(false)
            binding.firstTextureView.isVisible = true
            binding.secondTextureView.isVisible = true
            binding.firstPlayerView.isVisible = false
            binding.secondPlayerView.isVisible = false
            binding.firstZoomLayout.setCurZoomView(binding.firstTextureView)
            binding.secondZoomLayout.setCurZoomView(binding.secondTextureView)

            viewModel?.playMode?.set(PlayMode.P2P)
            mp4PlayState = 2
        }
    }

    @OptIn(UnstableApi::class)
    fun playMp4WithTime(time: Int) {
        // Calling switchMode here releases any earlier player before the new one is built, so at
        // most one ExoPlayer is held.
        switchMode(true)

        // 初始化ExoPlayer
        val player = ExoPlayer.Builder(context).build()
        // Only an explicit false counts as unmuted; with no view model, isMute reads as null and
        // the player starts silent.
        val notMute = this.viewModel?.isMute?.get() == false
        player.volume = if (notMute) 1f else 0f

        binding.firstPlayerView.player = player

        // Only the main cached file is loaded into the first player view; with no main bean the
        // URI is the empty path.
        val path = PlaybackCacheManager.getInstance()?.getMainAttachBean()?.file ?: ""
        Log.i(objectTag, "playMp4WithTime: $path")
        val mediaItem = MediaItem.fromUri(path)
        player.setMediaItem(mediaItem)
        binding.maskView.showPlaying()
        // 监听播放器事件
        player.addListener(XmPlayerViewPlaybackListener(player, this))
        // The seek position goes to ExoPlayer in milliseconds, so playMp4WithTime(0) starts at the
        // beginning.
        player.prepare()
        player.seekTo(time.toLong())
        // The field is assigned last, so setMute and the seek bars only see the player once it is
        // fully set up.
        this.player = player
    }

    // 使用PlaybackCache库缓存实现Mp4
    fun initPlaybackCache(event: History) {
        // The event must be stored before anything reads cusEventId, because every cache path is
        // derived from it.
        this.historyBean = event
        cusEventId
        // The previous read and listener are detached before any cache is deleted or released, so
        // old callbacks cannot touch the new event.
        PlaybackCacheManager.getInstance()?.stopRead()
        PlaybackCacheManager.getInstance()?.setOnCacheListener(null)
        // Deletes the event cache only when it is incomplete; a complete cache is kept and played
        // again below without a new download.
        if (!isCacheReady()) {
            PlaybackCacheManager.getInstance()?.deleteEventCache()
        }
        PlaybackCacheManager.getInstance()?.release()
        // 创建 Config 对象并设置参数
        val config = Config().apply {
            setMaxCacheCount(100)// 缓存的个数
            setCache_dir(mp4CachePathDir)// 缓存路径
            setEvent_id(cusEventId)// 当前事件id
            setVideoNewRote(15)
        }
        AppLog.log(Log.DEBUG, objectTag, "initPlaybackCache: ${config.cache_dir}---${config.event_id}")
        // 传入 Config 对象进行初始化
        PlaybackCacheManager.getInstance()?.initCacheConfig(config)
        PlaybackCacheManager.getInstance()?.setDual(isDual)
        PlaybackCacheManager.getInstance()?.setOnCacheListener(PlaybackCacheReadListener(this))

        // Refreshes the attach bean statuses for the new configuration; the return value is not
        // used here.
        isCacheReady()
        // The span between end_time and start_time, or 0 when there is no end time; for example
        // start 1000 and end 61000 give 60000, the maximum for both seek bars.
        val totalTimeInSeconds = (event.payload?.end_time?.let { end -> end - (event.payload?.start_time ?: 0L) } ?: 0L).toInt()
        var isError = true
        // Negative statuses mean there is nothing to play: -3 and -2 show their message, -1 shows
        // the plain no-video mask, and all three disconnect P2P and return.
        when (XmEventUtil.resolveEventStatus(event)) {
            -3 -> {
                binding.maskView.showNoVideo(resources.getString(R.string.playback_video_not_uploaded), R.drawable.xm_playback_shape)
            }

            -2 -> {
                binding.maskView.showNoVideo(resources.getString(R.string.playback_video_expired), R.drawable.xm_playback_shape)
            }

            -1 -> {
                binding.maskView.showNoVideo()
            }

            else -> {
                isError = false
            }
        }
        if (isError) {
            P2PManager.disconnect()
            return
        }
        // Both seek bars share this maximum, so the progress observer can write the same position
        // to each.
        binding.progressSeekBar.max = totalTimeInSeconds
        binding.operateLandBinding?.playProgress?.max = totalTimeInSeconds
        binding.maskView.showPlaying()
        // The live stream is dropped here whether or not the cache is already complete.
        P2PManager.disconnect()
        // 缓存已完成则直接播放
        if (isCacheReady()) {
            playMp4WithTime(0)
        } else {
            // This check runs once after one second.
            val callback = Runnable {
                if (isCacheReady()) {
                    playMp4WithTime(0)
                }
            }
            // The previous callback (the last player's progress poller) is removed first, so it
            // does not keep running unreferenced.
            pendingCallback?.let { handler?.removeCallbacks(it) }
            pendingCallback = callback
            // The check runs once, 1000 ms later; if the cache is still not ready then, nothing
            // here tries again.
            binding.maskView.postDelayed(callback, 1000L)
        }
    }

    /**
     * Frames whose sub-head names another device's serial (a station forwarding several cameras)
     * are intercepted: the stream listener neither decodes nor caches them.
     */
    fun playback_Interception(subHead: SubHead?): Boolean {
        // No sub-head or no payload serial means the frame is kept.
        val payloadSn = subHead?.payload_sn ?: return false
        // With no deviceConfig, any serial differs, so every frame that carries a serial is
        // intercepted.
        return payloadSn != deviceConfig?.deviceSn
    }

    /**
     * Dual views: once the device has pushed the whole recording, waits off the main thread until
     * the cache manager reports the cache complete, then plays the cached files.
     */
    fun startEndThread() {
        // Polls every 100 ms on a plain thread. It stops on detach or as soon as isCacheComplete()
        // is no longer false, which includes the case where the manager instance is null.
        Thread {
            while (isAttachedToWindow && PlaybackCacheManager.getInstance()?.isCacheComplete() == false) {
                Thread.sleep(100L)
            }
            // Playback is posted back to the UI thread and still checks the files with
            // isCacheReady before it starts.
            post {
                if (isCacheReady()) {
                    playMp4WithTime(0)
                }
            }
        }.start()
    }

    fun setCacheEvent(isSuccess: Boolean) {}

    // 提供单独的 pause
    fun pause() {
        Log.i(objectTag, "pause: ")
        // Sets the state to paused (1) before stopping both players, so the observer switches the
        // icons to play.
        viewModel?.playState?.set(1)
        player?.pause()
        P2PManager.movieController?.setPause(true)
    }

    fun onSeekProgress(seekBar: SeekBar?, progress: Int) {
        // Without a ready cache, seeking is refused only in P2P mode; in LOCAL mode the seek goes
        // ahead.
        val isCacheReady = isCacheReady()
        if (!isCacheReady) {
            if (this.viewModel?.playMode?.get() == PlayMode.P2P) {
                CustomToast.showToastText(context.getString(R.string.BsVoice_Before_Play))
                return
            }
        }

        // The seek bars count milliseconds (the event's end_time - start_time, then the player's
        // duration), so progress is a position in milliseconds in both branches.
        // No local player exists yet, so one is created starting at the chosen position.
        if (mp4PlayState == 2) {
            // mp4PlayState 2 means no local player exists yet, so one is created starting at the
            // chosen position.
            Log.i(objectTag, "onProgressChanged: 未播放 total: ${seekBar?.max} ----- ${progress}")
            playMp4WithTime(progress)
        } else {
            Log.i(objectTag, "onProgressChanged: 已播放 total: ${player?.duration} ----- ${progress}")
            // With an existing player it only seeks, keeping the current play or pause state.
            player?.seekTo(progress.toLong())
        }
    }

    /**
     * Without a lifecycle owner the view model is only stored and no observer is registered.
     */
    fun bindViewModel(viewModel: PlayerViewModel) {
        this.viewModel = viewModel
        val owner = lifecycleOwner
        if (owner != null) {
            owner.liveDataObserve(viewModel.playState.liveData) { state: Int ->
                if (state == 0) {
                    setControlsEnabled(true)
                } else if (state == 2) {
                    val total = historyBean?.payload?.end_time?.let { end -> end - (historyBean?.payload?.start_time ?: 0L) } ?: 0L
                    this.viewModel?.progress?.set(total)
                    setControlsEnabled(false)
                }
                // The pause icon shows only while playing; states 1 and 2 both show the play icon.
                binding.firstImage.setImageResource(if (state == 0) R.drawable.ic_playback_pause else R.drawable.ic_playback_play)
                binding.operateLandBinding?.ivPlay?.setImageResource(if (state == 0) R.drawable.ic_playback_pause else R.drawable.ic_playback_play)
            }
            owner.liveDataObserve(viewModel.isMute.liveData) { isMute: Boolean ->
                setMute(isMute)
            }
            // 0 and 1 are ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and
            // SCREEN_ORIENTATION_PORTRAIT; the resulting configuration change reaches
            // onConfigurationChanged.
            owner.liveDataObserve(viewModel.isLandscape.liveData) { isLandscape: Boolean ->
                findActivity(context)?.requestedOrientation = if (isLandscape) 0 else 1
            }
            // The total is recomputed from historyBean on every update, so the text always shows
            // the span of the current event.
            owner.liveDataObserve(viewModel.progress.liveData) { position: Long ->
                val total = (historyBean?.payload?.end_time?.let { end -> end - (historyBean?.payload?.start_time ?: 0L) } ?: 0L).toInt()
                binding.progressSeekBar.progress = position.toInt()
                binding.operateLandBinding?.playProgress?.progress = position.toInt()
                binding.timeText.text = "${DateUtil.formatDuration(position)} / ${DateUtil.formatDuration(total.toLong())}"
                binding.operateLandBinding?.tvTime?.text = "${DateUtil.formatDuration(position)} / ${DateUtil.formatDuration(total.toLong())}"
            }
        }
    }

    private fun setMute(isMute: Boolean) {
        binding.secondImage.setImageResource(if (isMute) R.drawable.xm_v_ic_mute else R.drawable.xm_v_ic_voice)
        binding.operateLandBinding?.ivVoice?.setImageResource(if (isMute) R.drawable.xm_v_ic_mute else R.drawable.xm_v_ic_voice)
        // Mute goes to both outputs, the P2P speaker and the ExoPlayer volume, because either may
        // be active.
        P2PManager.movieController?.setSpeaker(!isMute)
        player?.volume = if (isMute) 0f else 1f
    }

    /** Must come before bindViewModel, which only observes the view model when an owner is bound. */
    fun bindLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    /** Takes the device's serial, model, product, codec and P2P platform into deviceConfig. */
    fun initDevice(device: Device) {
        // Missing codec or platform fields stay null; only channel falls back to 0.
        deviceConfig = DeviceConfig().apply {
            deviceSn = device.device_sn
            deviceModel = device.device_model
            productId = device.product_id
            name = device.device_name
            channel = device.device_extend?.codec?.channel ?: 0
            codec = CodecConfig().apply {
                audioCodec = device.device_extend?.codec?.audio_codec
                videoCodec = device.device_extend?.codec?.video_codec
                sampleRate = device.device_extend?.codec?.sample_rate
            }
            platform = PlatformConfig().apply {
                deviceDid = device.device_extend?.platform?.device_did
                p2pConnect = device.device_extend?.platform?.p2p_connect
                p2pPassword = device.device_extend?.platform?.p2p_password
                serviceString = device.device_extend?.platform?.service_string
                wakeKey = device.device_extend?.platform?.wake_key
            }
        }
    }

    fun setOnPlayerViewClickListener(listener: OnPlayerViewClickListener) {
        clickListener = listener
    }

    /**
     * Only the landscape record button changes; when disabled it is dimmed to half opacity.
     */
    fun setControlsEnabled(enabled: Boolean) {
        binding.operateLandBinding?.ivRecord?.apply {
            alpha = if (enabled) 1f else 0.5f // 调整视觉效果
            isEnabled = enabled
        }
    }

    fun interface OnPlayerViewClickListener {
        fun onClick()
    }

    /**
     * Cancels the pending readiness check, releases the player and drops the P2P connection, so
     * nothing keeps running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingCallback?.let { (handler).removeCallbacks(it) }
        player?.stop()
        player?.release()
        player = null
        P2PManager.disconnect()
    }

    /**
     * Both branches reset the zoom first, so sizes are computed for unzoomed layouts.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.firstZoomLayout.resetZoom()
            binding.secondZoomLayout.resetZoom()
            // 横屏
            for (i in 0 until binding.contentLayout.childCount) {
                // -1 is ConstraintLayout.LayoutParams.UNSET; all six edge constraints of each
                // child are cleared before the constraint set reapplies its own.
                val chid = binding.contentLayout.getChildAt(i)
                val params = chid.layoutParams as ConstraintLayout.LayoutParams
                params.leftToLeft = -1
                params.rightToRight = -1
                params.topToTop = -1
                params.bottomToBottom = -1
                params.startToStart = -1
                params.endToEnd = -1
                chid.layoutParams = params
            }
            // 计算绘制视频大小
            val scale = 1f * videoWidth / videoHeight
            val displayMetrics = DisplayMetrics()
            val activity = findActivity(context)
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // With no activity found, the metrics keep their default of zero, while the height
            // comes from ScreenUtils.
            val dw = displayMetrics.widthPixels
            val dh = ScreenUtils.getScreenHeight(context)
            val mw = dw.toFloat()
            val mh = dh.toFloat()
            val outWidth = (mw / scale).toInt()
            val outHeight = (mh * scale).toInt()
            Log.i(objectTag, "adjustLayoutForLandscape: $scale---$outHeight")
            val movieZoomLayoutParams = binding.firstZoomLayout.layoutParams
            val secondZoomLayoutParams = binding.secondZoomLayout.layoutParams
            val loadingLayoutParams = binding.maskView.layoutParams
            // Fits the video inside the screen. With scale 1.778 on a 1600×1080 screen (ratio
            // 1.48), the first branch gives 1600×900. On a 2400×1080 screen (ratio 2.22), the
            // second branch gives 1920×1080, because outHeight here is the height multiplied by
            // the scale.
            if (scale > mw / mh) {
                movieZoomLayoutParams.width = dw
                movieZoomLayoutParams.height = outWidth
            } else {
                movieZoomLayoutParams.width = outHeight
                movieZoomLayoutParams.height = dh
            }
            // In landscape the second view is a fixed 533×300 pixel inset, roughly 16:9.
            secondZoomLayoutParams.height = 300
            secondZoomLayoutParams.width = 533
            Log.d("playback", "width:" + movieZoomLayoutParams.width + " height:" + movieZoomLayoutParams.height)
            binding.firstZoomLayout.setLayoutParams(movieZoomLayoutParams)
            binding.secondZoomLayout.setLayoutParams(secondZoomLayoutParams)
            binding.maskView.requestLayout()

            // Cloning the current layout keeps the constraints that are not reconnected below; the
            // clear drops whatever the set holds for the content layout's own id.
            constraintSet.clone(binding.contentLayout)
            constraintSet.clear(binding.contentLayout.id)
            constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // The second view is pinned to the end edge and centered vertically only when isDual
            // is set.
            if (isDual) {
                constraintSet.connect(binding.secondZoomLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding.secondZoomLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.secondZoomLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.setElevation(binding.secondZoomLayout.id, 0f)
            }
            binding.secondZoomLayout.setBackgroundResource(R.color.white)
            binding.firstZoomLayout.setPadding(0, 0, 0, 0)
            binding.secondZoomLayout.setPadding(2, 2, 2, 2)
            constraintSet.applyTo(binding.contentLayout)

            // Z and the white 2-pixel padded frame keep the inset drawn above the full-screen
            // first view.
            ViewCompat.setZ(binding.firstZoomLayout, 0f)
            ViewCompat.setZ(binding.secondZoomLayout, 1f)
            // Landscape swaps the overlay for the landscape control bar; the portrait branch
            // reverses this.
            binding.overlayLayout?.visibility = View.GONE
            binding.operateLandBinding?.viewRoot?.visibility = View.VISIBLE

        } else if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.firstZoomLayout.resetZoom()
            binding.secondZoomLayout.resetZoom()

            // 竖屏
            val scale = 1f * videoWidth / videoHeight
            // 计算目标宽高
            val displayMetrics = DisplayMetrics()
            // Portrait sizing needs only the width; the screen height is read but not used.
            val activity = findActivity(context)
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val dw = displayMetrics.widthPixels
            ScreenUtils.getScreenHeight(context)
            val mw = dw.toFloat()

            if (!isDual) {
                val movieZoomLayoutParams = binding.firstZoomLayout.layoutParams
                // The height is the width divided by the scale; a 1080-pixel width at 1.778 gives
                // 607.
                val outHeight = (mw / scale).toInt()
                movieZoomLayoutParams.height = outHeight
                movieZoomLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                Log.i(objectTag, "adjustLayoutForPortrait: $outHeight")
                binding.firstZoomLayout.setLayoutParams(movieZoomLayoutParams)
                constraintSet.clone(binding.contentLayout)
                constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.applyTo(binding.contentLayout)
            } else {
                // In dual mode the two views are equal-height full-width panes linked top to
                // bottom, and an elevation of 20 lifts the second view above the first.
                val movieZoomLayoutParams = binding.firstZoomLayout.layoutParams as ConstraintLayout.LayoutParams
                val secondZoomLayoutParams = binding.secondZoomLayout.layoutParams
                val outHeight = (mw / scale).toInt()
                movieZoomLayoutParams.height = outHeight
                movieZoomLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                secondZoomLayoutParams.height = outHeight
                secondZoomLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.firstZoomLayout.setBackgroundResource(R.color.black)
                binding.firstZoomLayout.setPadding(0, 0, 0, 0)
                binding.secondZoomLayout.setPadding(0, 0, 0, 0)
                binding.firstZoomLayout.setLayoutParams(movieZoomLayoutParams)
                binding.secondZoomLayout.setLayoutParams(secondZoomLayoutParams)
                constraintSet.clone(binding.contentLayout)
                constraintSet.clear(binding.contentLayout.id)

                constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.firstZoomLayout.id, ConstraintSet.BOTTOM, binding.secondZoomLayout.id, ConstraintSet.TOP)

                constraintSet.connect(binding.secondZoomLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.secondZoomLayout.id, ConstraintSet.TOP, binding.firstZoomLayout.id, ConstraintSet.BOTTOM)
                constraintSet.setElevation(binding.secondZoomLayout.id, 20f)
                constraintSet.applyTo(binding.contentLayout)
            }

            // Portrait shows the overlay controls and hides the landscape bar.
            binding.overlayLayout?.visibility = View.VISIBLE
            binding.operateLandBinding?.viewRoot?.visibility = View.GONE

        }
    }
}
