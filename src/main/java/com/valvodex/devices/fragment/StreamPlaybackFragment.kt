/*
 * Shows the full recorded stream of one camera event and drives its playback controls. The
 * incoming event arrives from `sharedViewModel` in `onViewReady`. The `eventHistoryLive` observer
 * then sets up the device, audio, SDK player and connection, and starts `eventViewModel` for the
 * event list module. Portrait and landscape control sets mirror each other: clicks call
 * `PlaybackViewModel` methods, and LiveData observers write the results back into both sets.
 * `onCreate` builds a fresh `ConnectStateController` and `onDestroy` tears it and the player down.
 * `progressLock`, `permissionPending`, `totalDuration` and `lastActionTime` are the state shared
 * between listeners and observers.
 */
package com.valvodex.devices.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.runSafely
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.component.xm.utils.ThreadPoolUtils
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.devices.viewmodel.PlaybackActionTask
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentStreamPlaybackBinding
import com.valvodex.devices.uimodule.PlaybackEventUIModule
import com.valvodex.devices.viewmodel.PlayBackEventsViewModel
import com.valvodex.devices.viewmodel.PlaybackViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.NotifyEvent
import com.valvodex.modular.event.PlaybackEventDeleteEvent
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.PlaybackRequestParam
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.ConnectStateController
import com.valvodex.modular.utils.PlayerController
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.xm_log_lib.LogFileManager
import com.jalvivia.xm_audio.bean.AudioType
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 流类型 事件完整回放
 */
@Route(path = "fragment_playback")
class StreamPlaybackFragment :
    BaseFragment<FragmentStreamPlaybackBinding>(statusBarColor = R.color.black) {

    /**
     * Built lazily on first access, which is `attachView` in `initView` or a click listener. By
     * then the fragment is attached, so `eventViewModel` can be resolved inside the constructor
     * arguments.
     */
    val eventUIModule: PlaybackEventUIModule by lazy {
        PlaybackEventUIModule(
            fragment = this,
            viewModel = eventViewModel,
            viewShowListener = EventUiModuleListener(this)
        )
    }

    /**
     * Both view models are fragment-scoped through `viewModels()`, so they outlive configuration
     * changes but not removal of this fragment.
     */
    val playbackViewModel: PlaybackViewModel by viewModels()
    val eventViewModel: PlayBackEventsViewModel by viewModels()

    /**
     * Serialises `seekToProgress` with the touch-start handlers and the `playMp4Live` observer, so
     * a drag start blocks until any running seek step has left the lock.
     */
    private val progressLock = ReentrantLock()
    /**
     * Time of the last accepted replay tap, in epoch milliseconds. The portrait and landscape play
     * buttons share it, so the 1000 ms gap applies across both.
     */
    private var lastActionTime = 0L
    private val clickIntervalMs: Int = 1000
    private val handler = Handler()
    private val constraintSet = ConstraintSet()
    private lateinit var playerController: PlayerController
    /**
     * Set when download is tapped before the file is ready. When the download state later reaches
     * 2, a true value makes the observer show a loading dialog and post a delayed follow-up task.
     */
    private var permissionPending = false

    /**
     * Length of the event, computed as end_time minus start_time of its payload. It becomes the
     * seek bar maximum and the right-hand part of the duration text, and is 0 when end_time is
     * missing.
     */
    private var totalDuration = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStreamPlaybackBinding {
        return FragmentStreamPlaybackBinding.inflate(inflater, container, false)
    }

    /**
     * 播放中则暂停回放
     */
    private fun pausePlayback() {
        // Acts only in state 0 (playing): it records state 1 and pauses the controller. Paused or
        // finished playback is left alone.
        if (playbackViewModel.isPlayingLive.value == 0) {
            playbackViewModel.setPlayingState(1)
            playbackViewModel.movieViewController?.setPause(true)
        }
    }

    private fun Long.formatTime(): String {
        // Integer division drops sub-second parts. For example, 125000 ms gives 125 s and then
        // "02:05". Minutes are not capped at 59, so 3,600,000 ms prints "60:00".
        val seconds = this / 1000
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape pins the activity's requested orientation to landscape, and portrait shows the
        // system bars again. Both cases then relayout the player for the new size.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                setBarHidden(false)
            }
        }
        mBinding.playerView.relayoutPlayer()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hide and show and pauses only while playing, the same test `pausePlayback`
        // makes.
        if (playbackViewModel.isPlayingLive.value == 0) {
            playbackViewModel.setPlayingState(1)
            playbackViewModel.movieViewController?.setPause(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is first created in landscape, the view model is told so. Its orientation
        // observer and the portrait-only checks elsewhere then start from the real orientation.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playbackViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playbackViewModel.apply {
            // Any state machine left in the shared view model is released before a new
            // `ConnectStateController` is created and started. `onDestroy` releases it again at
            // the end.
            releaseStateMachine()
            connectStateController = ConnectStateController().apply { start() }
        }
    }

    private fun seekToProgress(seekBar: SeekBar?, progress: Int) {
        // Refreshes the landscape control bar, then refuses the seek with a toast until the cache
        // is ready. The progress is written to `playMp4Live` only when its current value is
        // negative. Otherwise the call just logs.
        progressLock.withLock {
            playerController.updateControlBarVisibility()
            if (!playbackViewModel.isCacheReady()) {
                // 缓存未完成时禁止拖拽
                showToastMessage(getString(R.string.module_devices_wait_for_cache_complete))
                return
            }
            if (playbackViewModel.playMp4Live.value!! < 0) {
                Log.i(
                    tagOf(this@StreamPlaybackFragment),
                    "onProgressChanged: 未播放 total: ${seekBar?.max} ----- $progress"
                )
                // Clamps negative progress to 0. For example, -5 becomes 0 and 42 stays 42.
                playbackViewModel.playMp4Live.value = when {
                    progress < 0 -> 0
                    else -> progress
                }
            } else {
                Log.i(
                    tagOf(this@StreamPlaybackFragment),
                    "onProgressChanged: 已播放 total: null ----- $progress"
                )
            }
        }
    }

    override fun onViewReady() {
        // Copies the event list and the chosen event that the previous screen left in
        // `sharedViewModel` into the playback view model. Either is skipped when null.
        val passedEventList = sharedViewModel.historyListLiveData.value

        if (passedEventList != null) {
            playbackViewModel.eventHistoryListLive.value = passedEventList
        }

        val eventHistory = sharedViewModel.historyLiveData.value
        if (eventHistory != null) {
            playbackViewModel.setEventHistory(eventHistory)
        }
    }


    /**
     * 切换状态栏和导航栏的显示状态
     */
    private fun setBarHidden(isHidden: Boolean) {
        AppLog.log(
            Log.DEBUG,
            tagOf(this@StreamPlaybackFragment), "switchTabBarShowState: $isHidden"
        )
        // True hides both system bars. False restores a black status bar with light icons and
        // shows the bars. `onDestroy` later applies its own colour and dark icons when leaving.
        if (isHidden) {
            ImmersionBar.with(this).run {
                hideBar(BarHide.FLAG_HIDE_BAR)
                init()
            }
        } else {
            ImmersionBar.with(this).run {
                statusBarColor(R.color.black)
                hideBar(BarHide.FLAG_SHOW_BAR)
                statusBarDarkFont(false)
                init()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.root.click { }
        LogFileManager.get().setLogP2p(true)
        playerController = PlayerController(mBinding.llOperateLand.rootView)
        setBarHidden(false)
        Log.i(tagOf(this@StreamPlaybackFragment), "LAYOUT_DIRECTION_RTL: " + resources.configuration.layoutDirection)
        // In right-to-left layouts both sound icons are mirrored horizontally. The else branch
        // resets the scale so a reused view is not left mirrored.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            mBinding.ivSound.scaleX = -1.0f
            mBinding.llOperateLand.ivSound.scaleX = -1.0f
        } else {
            mBinding.ivSound.scaleX = 1.0f
            mBinding.llOperateLand.ivSound.scaleX = 1.0f
        }
        // Touches `eventUIModule` for the first time, which creates it, and places its view inside
        // `flEvent`.
        eventUIModule.attachView(mBinding.flEvent)
    }

    @SuppressLint
    override fun initListener() {
        mBinding.apply {
            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        // Only user drags move `playDurationLive`. Its observer sets this bar's
                        // progress, so accepting non-user changes here would feed back into the
                        // same value.
                        playbackViewModel.playDurationLive.value = progress.toLong()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    progressLock.withLock {
                        // 等待正在进行的进度更新结束
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // A null bar seeks to 0. The seek itself is checked and applied in
                    // `seekToProgress` only once the finger lifts.
                    seekToProgress(seekBar, seekBar?.progress ?: 0)
                }

            })
            llOperateLand.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        // Same handling as the portrait seek bar, so both bars drive the same
                        // `playDurationLive` value.
                        playbackViewModel.playDurationLive.value = progress.toLong()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    progressLock.withLock {
                        // 等待正在进行的进度更新结束
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekToProgress(seekBar, seekBar?.progress ?: 0)
                }

            })
            layoutInfoIcon.ivAction.clickWithTimer {
                eventUIModule.viewShowListener(true)
            }
            llOperateLand.ivEvent.clickWithTimer {
                eventUIModule.viewShowListener(false)
            }
            layoutInfoIcon.tvFeedBack.click {
                // Dual streams are ready once a playback file exists, and single streams once the
                // cache is ready. The same split chooses the video path passed below.
                val isReady = if (playbackViewModel.isDualLive.value == true) {
                    playbackViewModel.hasPlaybackFile()
                } else {
                    playbackViewModel.isCacheReady()
                }
                if (isReady) {
                    // Opens the feedback screen with the event id, device model, serial number and
                    // local video file path. The final false argument is passed straight to
                    // `jumpWithBundle`.
                    jumpWithBundle(
                        "fragment_feedback",
                        bundleOf(
                            "feedback_type" to 1, "donate_video_eventId" to playbackViewModel.eventHistoryLive.value?.event_id,
                            "dinate_video_model" to playbackViewModel.deviceConfig?.deviceModel,
                            "donate_video_sn" to playbackViewModel.eventHistoryLive.value?.sn,
                            "donate_video_path" to if (playbackViewModel.isDualLive.value == true) {
                                // 双流：回放文件路径
                                playbackViewModel.getPlaybackFilePath()
                            } else {
                                // 单流：缓存文件路径
                                PlaybackCacheManager.getInstance()?.mainAttachBean?.file
                            }
                        ),
                        false
                    )
                } else {
                    showToastMessage(getString(R.string.module_devices_wait_for_cache_complete))
                }
            }

            layoutInfoIcon.tvDownload.click {
                if (playbackViewModel.isDualLive.value == true) {
                    // 双流：检查回放文件是否准备好
                    if (playbackViewModel.hasPlaybackFile()) {
                        this@StreamPlaybackFragment.runSafely { requestStoragePermissionFor() }
                        permissionPending = false
                    } else {
                        showToastMessage(getString(R.string.module_devices_wait_for_cache_complete))
                        permissionPending = true
                        // The clicked button asks for storage permission and then calls
                        // `startCache`. The download-state observer finishes the job once it sees
                        // state 2.
                        layoutInfoIcon.ivDownload.performClick()
                    }
                } else {
                    // 单流：检查缓存是否准备好
                    if (playbackViewModel.isCacheReady()) {
                        this@StreamPlaybackFragment.runSafely { requestStoragePermissionFor() }
                        permissionPending = false
                    } else {
                        showToastMessage(getString(R.string.module_devices_wait_for_cache_complete))
                        permissionPending = true
                        layoutInfoIcon.ivDownload.performClick()
                    }
                }
            }
            ivFull.clickWithTrigger {
                playbackViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
            // 播放状态：0 播放中，1 暂停，2 播放结束
            ivPlayOrPause.click {
                AppLog.log(
                    Log.DEBUG,
                    tagOf(this@StreamPlaybackFragment),
                    "ivPlayOrPause: ${playbackViewModel.isPlayingLive.value}"
                )
                when (playbackViewModel.isPlayingLive.value) {
                    0 -> {
                        playbackViewModel.togglePlayPause()
                    }
                    1 -> {
                        playbackViewModel.togglePlayPause()
                    }
                    2 -> {
                        val currentTime = System.currentTimeMillis()
                        // Replays only when more than 1000 ms have passed since the last accepted
                        // replay. For example, taps at 5000 and 5600 ms run once, while a further
                        // tap at 6100 ms (1100 ms gap) runs again. The replay copies the event
                        // list's current `playbackParam` into `sharedViewModel` and re-submits the
                        // current event, the same `setEventHistory` call `onViewReady` makes.
                        if (currentTime - lastActionTime > clickIntervalMs) {
                            sharedViewModel.playbackParamLiveData.value = eventViewModel.playbackParam.value
                            playbackViewModel.setEventHistory(playbackViewModel.eventHistoryLive.value)
                            lastActionTime = currentTime
                        }
                    }
                }
            }
            llOperateLand.ivPlayOrPause.click {
                // Unlike the portrait button, this one also refreshes the landscape control bar
                // before acting.
                playerController.updateControlBarVisibility()
                when (playbackViewModel.isPlayingLive.value) {
                    0 -> {
                        playbackViewModel.togglePlayPause()
                    }
                    1 -> {
                        playbackViewModel.togglePlayPause()
                    }
                    2 -> {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastActionTime > clickIntervalMs) {
                            sharedViewModel.playbackParamLiveData.value = eventViewModel.playbackParam.value
                            playbackViewModel.setEventHistory(playbackViewModel.eventHistoryLive.value)
                            lastActionTime = currentTime
                        }
                    }
                }
            }
            ivSound.click {
                playbackViewModel.toggleSpeaker()
            }
            llOperateLand.ivSound.click {
                playerController.updateControlBarVisibility()
                playbackViewModel.toggleSpeaker()
            }
            llOperateLand.ivExitFull.clickWithTrigger {
                playerController.hideControlBar()
                playbackViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            ivBack.clickWithTrigger {
                popBackOrFinish()
            }
            llOperateLand.ivCameraSwitch.clickWithTimer {
                val playerConfig = playbackViewModel.getPlayerConfig()
                playerConfig?.apply {
                    // `swapScreen == false` yields true only when the flag was false, so each tap
                    // flips the stored value. The config is saved and the player relaid out to
                    // apply it.
                    swapScreen = swapScreen == false
                }
                playbackViewModel.savePlayerConfig(playerConfig)
                playerView.relayoutPlayer()
            }
            llOperateLand.ivCloseSmallWindow.clickWithTimer {
                val playerConfig = playbackViewModel.getPlayerConfig()
                playerConfig?.apply {
                    // Flips `showOnlyOneCam` the same way, then saves and relays out so the second
                    // camera view appears or disappears.
                    showOnlyOneCam = showOnlyOneCam == false
                }
                playbackViewModel.savePlayerConfig(playerConfig)
                playerView.relayoutPlayer()
            }
            ivDelete.clickWithTrigger {
                // A red-styled confirmation at 80% of the width. The negative button carries the
                // delete label and goes to `FragmentDialogClickListener` with 2. The positive
                // button carries the cancel label and only dismisses.
                val builder = CommonDialog.Builder(requireContext(), lifecycle)
                builder.setButtonStyle(CommonDialog.ButtonStyle.RED)
                builder.setTitle(getString(R.string.delete_confirm))
                builder.setNegativeButton(getString(R.string.delete), FragmentDialogClickListener(this@StreamPlaybackFragment, 2))
                builder.setPositiveButton(getString(R.string.cancel), DismissDialogListener(13))
                builder.widthRatio = 0.8f
                builder.create().show()
            }
            layoutInfoIcon.ivDownload.clickWithTrigger {
                // Caching starts only from the permission callback, so no cache file is written
                // without storage access.
                requestStoragePermission(
                    getString(R.string.permission_storage_media_title), getString(R.string.permission_storage_media_message)
                ) {
                    playbackViewModel.startCache()
                }
            }
            layoutInfoIcon.tvJump.clickWithTimer {
            }
            llOperateLand.ivEvent.clickWithTimer {
                eventUIModule.viewShowListener(false)
            }
        }

    }

    /**
     * Asks for storage access, then saves the finished file to the gallery: the playback file of a
     * dual stream, the cache file of a single one.
     */
    private fun requestStoragePermissionFor() {
        requestStoragePermission(getString(R.string.permission_storage_media_title), getString(R.string.permission_storage_media_message)) {
            if (playbackViewModel.isDualLive.value == true) {
                // Saving runs on the shared thread pool. Flag 0 goes with the dual-stream playback
                // path and flag 1 with the single-stream cache file.
                ThreadPoolUtils.threadPool.execute(StreamPlaybackPathRunnable(this, playbackViewModel.getPlaybackFilePath(), 0))
            } else {
                // When the cache manager, its attach bean or its file is null, nothing is saved
                // and no error is shown.
                PlaybackCacheManager.getInstance()?.mainAttachBean?.file?.let {
                    ThreadPoolUtils.threadPool.execute(StreamPlaybackPathRunnable(this, it, 1))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On return in landscape the spacer view is hidden. Nothing here shows it again in
        // portrait.
        if (playbackViewModel.screenOrientationLive.value == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mBinding.marginView.isVisible = false
        }
    }

    override fun onBackPressed(): Boolean {
        // In landscape, back only switches to portrait and returns false. In portrait it clears
        // the shared event list and event so a later playback screen does not pick them up, then
        // leaves and returns true.
        return if (playbackViewModel.screenOrientationLive.value == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            false.also { playbackViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) }
        } else {
            sharedViewModel.historyListLiveData.value = null
            sharedViewModel.historyLiveData.value = null
            popBackOrFinish()
            true
        }
    }

    /**
     * 隐藏时不处理事件；横屏下收到通知时在部分小米机型上重新隐藏系统栏
     */
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        if (isHidden) return
        // Reacts only to `NotifyEvent` of type 1 while visible and in landscape.
        if (event is NotifyEvent && event.type == 1) {
            if (playbackViewModel.screenOrientationLive.value != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) return
            val manufacturer = Build.MANUFACTURER
            val board = Build.BRAND
            // Re-hides the bars only on API 29 and below, and only when the manufacturer or the
            // brand string equals the one tested here.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (manufacturer.equals("Xiaomi") || board.equals("Xiaomi")) {
                    setBarHidden(true)
                }
            }
        }
    }

    override fun onStart() {
        // The flag is raised before `super.onStart`, so anything the base class triggers there
        // already sees the page as alive.
        playbackViewModel.isPageAlive = true
        super.onStart()
    }

    override fun onPause() {
        Log.i(tagOf(this@StreamPlaybackFragment), "onPause: ")
        super.onPause()
        pausePlayback()
    }

    override fun onDestroy() {
        // The page is marked dead first. The teardown after `super` runs inside `runSafely`, so a
        // failure in one step is contained rather than thrown out of `onDestroy`.
        playbackViewModel.isPageAlive = false
        super.onDestroy()
        runSafely {
            // Closes the writer and turns off the logging that `initView` switched on, then closes
            // the view model's connection.
            LogFileManager.get().closeP2PWriter()
            LogFileManager.get().setLogP2p(false)
            playbackViewModel.closeConnect()

            // Restores a status bar colour with dark icons for the screen underneath, the reverse
            // of the black bar with light icons used here.
            ImmersionBar.with(this@StreamPlaybackFragment).run {
                statusBarColor(R.color.playbackStatusBarColor)
                hideBar(BarHide.FLAG_SHOW_BAR)
                statusBarDarkFont(true)
                init()
            }
            // The state machine and the SDK player are released last, after the connection has
            // been closed.
            playbackViewModel.releaseStateMachine()
            mBinding.playerView.release()
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }


    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Both coroutines run in the owner's lifecycle scope and are cancelled with it.
        owner.lifecycleScope.launch {
            launch { observePlaybackEventsStarted() }
            launch { initViewObserverStarted() }
        }

        owner.observe(playbackViewModel.mXmRequest.errorMessage) {
            dismissLoading()
        }

        // The view model owns the orientation. Full-screen, exit and back only call
        // `setScreenOrientation`, and this observer applies the value to the activity.
        owner.observe(playbackViewModel.screenOrientationLive.liveData) {
            activity?.requestedOrientation = it
        }
        owner.observe(sharedViewModel.getXmMqttResult().wakeUpResult) {
            AppLog.log(Log.DEBUG, tagOf(this@StreamPlaybackFragment),
                "playback p2p: 唤醒成功，开始初始化p2p模块")
        }

        // While loading, every action control is disabled and dimmed to 0.5 alpha. The player's
        // design size is updated from the video's width and height before the final relayout.
        owner.observe(playbackViewModel.loadingLive.liveData) { isLoading ->
            mBinding.playerView.apply {
                designHeight = playbackViewModel.videoHeight.toFloat()
                designWidth = playbackViewModel.videoWidth.toFloat()
            }
            mBinding.apply {
                layoutInfoIcon.ivDownload.isEnabled = !isLoading
                layoutInfoIcon.tvDownload.isEnabled = !isLoading
                layoutInfoIcon.tvFeedBack.isEnabled = !isLoading
                layoutInfoIcon.tvJump.isEnabled = !isLoading
                llOperateLand.ivPlayOrPause.isEnabled = !isLoading
                llOperateLand.ivCameraSwitch.isEnabled = !isLoading
                llOperateLand.ivCloseSmallWindow.isEnabled = !isLoading
                llOperateLand.ivEvent.isEnabled = !isLoading
                llOperateLand.ivSound.isEnabled = !isLoading
                layoutInfoIcon.ivDownload.alpha = if (isLoading) 0.5f else 1f
                layoutInfoIcon.tvDownload.alpha = if (isLoading) 0.5f else 1f
                layoutInfoIcon.tvFeedBack.alpha = if (isLoading) 0.5f else 1f
                layoutInfoIcon.tvJump.alpha = if (isLoading) 0.5f else 1f
                llOperateLand.ivPlayOrPause.alpha = if (isLoading) 0.5f else 1f
                llOperateLand.ivCameraSwitch.alpha = if (isLoading) 0.5f else 1f
                llOperateLand.ivCloseSmallWindow.alpha = if (isLoading) 0.5f else 1f
                llOperateLand.ivEvent.alpha = if (isLoading) 0.5f else 1f
                llOperateLand.ivSound.alpha = if (isLoading) 0.5f else 1f

                // The four portrait controls and the full-screen button show only when not loading
                // and in portrait. For example, a finished load in landscape still leaves the seek
                // bar hidden.
                val isPortrait =
                    playbackViewModel.screenOrientationLive.value == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                seekbar.isVisible = !isLoading && isPortrait
                tvDuration.isVisible = !isLoading && isPortrait
                ivPlayOrPause.isVisible = !isLoading && isPortrait
                ivSound.isVisible = !isLoading && isPortrait

                Log.i(tagOf(this@StreamPlaybackFragment), "showLoading: $isLoading---$isPortrait")
                ivFull.isEnabled = !isLoading
                ivFull.alpha = if (isLoading) 0.5f else 1f
                ivFull.isVisible = !isLoading && isPortrait
            }
            mBinding.playerView.relayoutPlayer()
        }

        owner.observe(playbackViewModel.eventHistoryLive.liveData) {
            AppLog.log(Log.DEBUG, tagOf(this@StreamPlaybackFragment), "mPlayBackEventLiveData: $it")
            fun initPlayBackEvent() {
                // A missing end time gives 0, and a missing start time counts as 0. For example,
                // start 1000 and end 61000 give 60000, which shows as "01:00".
                totalDuration = it.payload?.end_time?.let { endTime ->
                    val startTime = it.payload?.start_time ?: 0L
                    (endTime - startTime)
                }?.toInt() ?: 0
                AppLog.log(
                    Log.DEBUG,
                    tagOf(this@StreamPlaybackFragment), "initPlayBackEvent: $totalDuration"
                )
                mBinding.seekbar.max = totalDuration
                mBinding.llOperateLand.seekbar.max = totalDuration
                // First looks for a top-level device whose serial equals the event's serial.
                var selectedDevice: Device? =
                    xmShareViewModel.getDeviceList()
                        .firstOrNull { device ->
                            device.device_sn == it.sn
                        }
                if (selectedDevice == null) {
                    // Without a top-level match, every child of every device is scanned. Matching
                    // children are marked selected, all others unselected, and the parent of the
                    // last match wins. After a top-level match the child flags are left untouched.
                    xmShareViewModel.getDeviceList().forEach { device ->
                        device.child_list?.forEach { child ->
                            if (child.child_sn == it.sn) {
                                child.isSelect = true
                                selectedDevice = device
                            } else child.isSelect = false
                        }
                    }
                }
                fun setEventTime() {
                    // A null timestamp is formatted as 0 instead of failing.
                    mBinding.playTime.text = DateUtil.formatTime(
                    Date(it.timestamp ?: 0),
                    Locale.getDefault())
                }
                fun setEventName(name: String?) {
                    mBinding.eventName.text = name
                }
                setEventTime()
                // Nothing about the device is set up when no device or child matches. Event time,
                // cache, audio and player setup still run.
                selectedDevice?.let { device ->
                    // The camera's own name: a station's child by its name, else the device's.
                    setEventName(device.child_list?.firstOrNull { child -> child.child_sn == it.sn }?.child_name ?: device.device_name)
                    playbackViewModel.currentDeviceLive.value = device
                    playbackViewModel.initDevice(device)
                    // For stations, the view flag follows whether the selected child is the S1_PRO
                    // model. With no selected child the flag is not changed.
                    when (device.isStation()) {
                        true -> {
                            device.child_list?.find { child ->
                                child.isSelect == true
                            }?.let { child ->
                                if (child.child_model == CurrentDeviceModel.S1_PRO.value) {
                                    eventUIModule.setViewFlag(true)
                                } else {
                                    eventUIModule.setViewFlag(false)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                // Audio is set up after the cache and before the player. The codec is AAC when the
                // config's audio codec contains "AAC", and G711 otherwise, including when there is
                // no config. The sample rate falls back to 16000.
                playbackViewModel.initPlaybackCache()
                val isAAC = playbackViewModel.deviceConfig?.codec?.audioCodec?.contains("AAC") == true
                if (isAAC) {
                    playbackViewModel.movieViewController?.initAudioRecordAndTrack(
                        AudioType.AAC,
                        playbackViewModel.deviceConfig?.codec?.sampleRate ?: 16000
                    )
                } else {
                    playbackViewModel.movieViewController?.initAudioRecordAndTrack(
                        AudioType.G711,
                        playbackViewModel.deviceConfig?.codec?.sampleRate ?: 16000
                    )
                }
                // 初始化播放器
                mBinding.playerView.initSDKPlayer(
                    playbackViewModel.movieViewController,
                    playbackViewModel.deviceConfig?.codec?.videoCodec,
                    playbackViewModel.isDualLive.value
                )
                // Starts the controller only if it is not already playing, so re-delivery of the
                // same event does not start it twice.
                if (playbackViewModel.movieViewController?.isPlay == false) {
                    playbackViewModel.movieViewController?.play()
                }
                playbackViewModel.initDualHelper()
                // The dual helper is set up before the connect task is handed to the controller
                // built in `onCreate`.
                playbackViewModel.connectStateController?.connect(PlaybackActionTask(playbackViewModel, 2))
            }
            initPlayBackEvent()
            // A missing serial becomes "". An empty event list is passed as null. Memo positions
            // default to -1 when the arguments lack them. Label filters and the time range come
            // from the shared playback parameter.
            eventViewModel.initData(
                PlaybackRequestParam(
                    it.sn ?: "",
                    it,
                    playbackViewModel.eventHistoryListLive.value.takeIf { list -> list.isNotEmpty() },
                    arguments?.getBoolean("portraitShow"),
                    false,
                    arguments?.getInt("PortraitMemoPos", -1),
                    arguments?.getInt("LandspaceMemoPos", -1),
                    labelFilterMap = sharedViewModel.playbackParamLiveData.value?.labelFilterMap,
                    qurryTimeRange = sharedViewModel.playbackParamLiveData.value?.qurryTimeRange
                )
            )
            eventUIModule.playbackView?.initUI()
        }
        owner.observe(playbackViewModel.playDurationLive.liveData) { currentTime ->
            mBinding.seekbar.progress = currentTime.toInt()
            mBinding.llOperateLand.seekbar.progress = currentTime.toInt()
            mBinding.tvDuration.text =
                "${currentTime.formatTime()} / ${totalDuration.toLong().formatTime()}"
            mBinding.llOperateLand.tvDuration.text =
                "${currentTime.formatTime()} / ${totalDuration.toLong().formatTime()}"
        }

        owner.observe(playbackViewModel.downloadStateLive.liveData) {
            // State 2 fills the progress ring to 100 and saves the file the way
            // `requestStoragePermissionFor` does. The single-stream branch shows the toast only
            // when a cache file exists.
            if (it == 2) {
                mBinding.layoutInfoIcon.downloadProgress.setProgress(100f)
                if (playbackViewModel.isDualLive.value == true) {
                    ThreadPoolUtils.threadPool.execute(StreamPlaybackPathRunnable(this@StreamPlaybackFragment, playbackViewModel.getPlaybackFilePath(), 0))
                    showToastMessage(getString(R.string.module_devices_download_cache_success))
                } else {
                    PlaybackCacheManager.getInstance()?.mainAttachBean?.file?.let{
                        ThreadPoolUtils.threadPool.execute(StreamPlaybackPathRunnable(this@StreamPlaybackFragment, it, 1))
                        showToastMessage(getString(R.string.module_devices_download_cache_success))
                    }
                }
                // A download requested before the file was ready gets a loading dialog here, and
                // `FragmentRunnable` with 2 runs 2000 ms later on the download text view.
                if (permissionPending) {
                    showLoadingDialog2()
                    mBinding.layoutInfoIcon.tvDownload.postDelayed(FragmentRunnable(this@StreamPlaybackFragment, 2), 2000)
                }
            }
        }
        owner.observe(playbackViewModel.playMp4Live.liveData) {
            progressLock.withLock {
                mBinding.seekbar.postDelayed({ }, 500)
            }
        }
        // 播放状态：0 播放中，1 暂停，2 播放结束
        owner.observe(playbackViewModel.isPlayingLive.liveData) { state ->
            mBinding.ivPlayOrPause.setImageResource(
                if (state == 0) R.drawable.pic_player_play
                else R.drawable.pic_player_pause
            )
            mBinding.llOperateLand.ivPlayOrPause.setImageResource(
                if (state == 0) R.drawable.pic_player_play
                else R.drawable.pic_player_pause
            )
            // State 2 (finished) disables the jump and event controls, fills both bars to their
            // maximum and shows total/total. For example, 60000 shows "01:00 / 01:00".
            when (state) {
                2 -> {
                    mBinding.layoutInfoIcon.tvJump.isEnabled = false
                    mBinding.llOperateLand.ivEvent.isEnabled = false
                    mBinding.layoutInfoIcon.tvJump.alpha = 0.5f
                    mBinding.llOperateLand.ivEvent.alpha = 0.5f
                    mBinding.seekbar.progress = mBinding.seekbar.max
                    mBinding.tvDuration.text = "${totalDuration.toLong().formatTime()} / ${totalDuration.toLong().formatTime()}"
                    mBinding.llOperateLand.seekbar.progress = mBinding.seekbar.max
                    mBinding.llOperateLand.tvDuration.text = "${totalDuration.toLong().formatTime()} / ${totalDuration.toLong().formatTime()}"
                    // 回放结束后，获取最新的参数
                    playbackViewModel.requestDeviceSetting()
                }
                else -> {
                    mBinding.layoutInfoIcon.tvJump.isEnabled = true
                    mBinding.llOperateLand.ivEvent.isEnabled = true
                    mBinding.layoutInfoIcon.tvJump.alpha = 1.0f
                    mBinding.llOperateLand.ivEvent.alpha = 1.0f
                }
            }
            playbackViewModel.isCacheReady()
        }
        owner.observe(playbackViewModel.speakerLive.liveData) {
            AppLog.log(Log.DEBUG, tagOf(this@StreamPlaybackFragment), "mIsMuteLiveData: $it")
            // True selects the closed-volume icon on both buttons. The view model is then asked to
            // apply the speaker state.
            mBinding.ivSound.setImageResource(
                if (it) R.drawable.pic_volume_close
                else R.drawable.pic_volume_open
            )
            mBinding.llOperateLand.ivSound.setImageResource(
                if (it) R.drawable.pic_volume_close
                else R.drawable.pic_volume_open
            )
            playbackViewModel.setSpeakerState()
        }
        owner.observe(playbackViewModel.mXmRequest.deletedEventNames) { _ ->
            sharedViewModel.postEvent(PlaybackEventDeleteEvent("${playbackViewModel.eventHistoryLive.value?.event_id}"))
            dismissLoading()
            // With an id, the local cache for it is deleted on the IO dispatcher in the view's
            // lifecycle scope. Without one, the back handling runs instead.
            playbackViewModel.eventHistoryLive.value?.event_id?.let { id ->
                viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.IO) {
                    playbackViewModel.deleteLocalCache(id)
                }
            } ?: onBackPressed()
        }
        owner.observe(playbackViewModel.currentDeviceLive.liveData) {
            AppLog.log(
                Log.DEBUG,
                tagOf(this@StreamPlaybackFragment), "initLiveDataObserver: $it"
            )
        }
        owner.observe(playbackViewModel.isDualLive.liveData) {
            // A single stream outside landscape asks the event list to show its portrait view.
            mBinding.playerView.dual = it
                if (!it && playbackViewModel.screenOrientationLive.value != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    eventViewModel.setPotraitEventViewShow(true)
                }
        }
        owner.observe(playbackViewModel.downloadProgressLive.liveData) {
            // Each value is passed straight to the download progress ring. The final 100 is set by
            // the download-state observer.
            mBinding.layoutInfoIcon.downloadProgress.setProgress(it)
        }
        owner.observe(playbackViewModel.relayoutLive.liveData) {
            mBinding.playerView.relayoutPlayer()
        }
        owner.observe(playbackViewModel.isPlayingLive.liveData) {
        }
    }
}
