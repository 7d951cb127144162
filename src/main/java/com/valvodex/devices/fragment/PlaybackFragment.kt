/*
 * Drives the screen that replays one recorded camera event, either through one or two ExoPlayer
 * instances or through the view model's movie view, in portrait or landscape. The event history
 * LiveData is the entry point: its observer resolves the device, sizes the seek bars, decides
 * between playing a local cache and waking the camera, and hands a request to the event list
 * module. User input flows through the view model (play state, speaker, orientation, cache,
 * delete), and the observers apply each state back onto the players, the bitmaps and the
 * ConstraintSet layout. Layout depends on three shared values: screenOrientationLive (0 landscape,
 * 1 portrait), isDualLive and the saved player config. Player access is serialized through
 * playerLock, and the players are paused on pause, hide and resume and released on destroy.
 */
package com.valvodex.devices.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.runOnMainThread
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.component.xm.utils.ThreadPoolUtils
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentPlaybackBinding
import com.valvodex.devices.uimodule.PlaybackEventUIModule
import com.valvodex.devices.viewmodel.PlayBackEventsViewModel
import com.valvodex.devices.viewmodel.PlaybackViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.NotifyEvent
import com.valvodex.modular.event.PlaybackEventDeleteEvent
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.PlayMode
import com.valvodex.modular.http.bean.PlaybackRequestParam
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.router.navigateWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.ConnectStateController
import com.valvodex.modular.utils.PlayerController
import com.valvodex.modular.utils.PlayerSyncManager
import com.valvodex.modular.utils.ScreenUtils
import com.valvodex.modular.utils.xm.XmEventUtil
import com.valvodex.modular.utils.xm.XmFeatureUtil
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.xm.sdk.playback_cache.PlaybackCacheManager
import com.xm.xm_log_lib.LogFileManager
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route
class PlaybackFragment : BaseFragment<FragmentPlaybackBinding>(statusBarColor = R.color.black) {

    /**
     * Fragment-scoped view model that owns play state, orientation, cache, connection and device
     * data; every observer below reads or writes it.
     */
    val playbackViewModel: PlaybackViewModel by viewModels()
    /**
     * Holds the event list state and the request built from the current event; it is shared with
     * eventUIModule.
     */
    val eventViewModel: PlayBackEventsViewModel by viewModels()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards seeks, pauses and resumes of both players so the main and sub player are moved
     * together; it is reentrant, so a holder can call another guarded method.
     */
    private val playerLock = ReentrantLock()
    /**
     * One ConstraintSet reused by every layout pass; each pass clones the current clPlayer
     * constraints into it first, so nothing from an earlier pass leaks in.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Built on first access; the callback passed in calls onViewReady, which loads the current
     * event from the shared view model.
     */
    val eventUIModule: PlaybackEventUIModule by lazy {
        PlaybackEventUIModule(this, eventViewModel) {
            onViewReady()
        }
    }
    /**
     * The two players are only paused, seeked and given volume here; they are released and set to
     * null in onDestroy.
     */
    var mainPlayer: ExoPlayer? = null
    var subPlayer: ExoPlayer? = null
    /**
     * Created in initData around the landscape control bar; click handlers use it to show the bar
     * and restart or cancel its auto-hide timer, so it must exist before any of them fires.
     */
    lateinit var playerController: PlayerController
    /**
     * Set when the play action was tapped before the recording was available locally; the
     * download-complete observer uses it to repeat that tap.
     */
    private var pendingPlayClick = false

    /**
     * Length of the current event in the same unit as the seek bars, taken as end_time minus
     * start_time; used as the right-hand value of both duration labels.
     */
    private var duration = 0
    var pendingTask: Runnable? = null

    /**
     * Time of the last accepted replay tap; starts at 0 so the first tap is always accepted.
     */
    private var lastActionTime = 0L
    /**
     * Minimum gap in milliseconds between two accepted replay taps on either play button.
     */
    private val actionDebounceMillis = 1000

    /**
     * Treats the value as milliseconds and prints whole minutes and seconds; minutes are not
     * capped at 59, e.g. 125000 gives 02:05 and 6000000 gives 100:00.
     */
    private fun formatTime(timeMs: Long): String {
        val seconds = timeMs / 1000
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * Two stages: in landscape the first press only switches back to portrait and returns false;
     * otherwise it clears the shared event list and current event, leaves the page and returns
     * true.
     */
    override fun onBackPressed(): Boolean {
        // 如果当前是全屏状态，先退出全屏
        return if (playbackViewModel.screenOrientationLive.value == 0) {
            playbackViewModel.setScreenOrientation(1)
            false
        } else {
            // Clearing these keeps onViewReady from picking up the old event if the page is opened
            // again.
            sharedViewModel.playbackHistoryList.value = null
            sharedViewModel.currentPlaybackHistory.value = null
            popBackOrFinish()
            true
        }
    }

    /**
     * Reacts only while the fragment is visible, only to NotifyEvent of type 1, and only in
     * landscape.
     */
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        if (isHidden) {
            return
        }
        if (event is NotifyEvent && event.type == 1) {
            if (playbackViewModel.screenOrientationLive.value != 0) {
                return
            }
            // On one specific manufacturer or brand string at API 29 or lower, the system bars are
            // hidden again after this notification.
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && (manufacturer == "Xiaomi" || brand == "Xiaomi")) {
                switchTabBarShowState(true)
            }
        }
    }

    /**
     * The state holder is bound at inflation so layout bindings can read it from the first frame;
     * deviceInfoLive later updates it.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaybackBinding {
        return FragmentPlaybackBinding.inflate(inflater, container, false).apply {
            this.setStateHolder(playbackViewModel.stateHolder)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {

        // The portrait seek bar and the landscape seek bar use the same three-step pattern: record
        // the target while dragging, pause on touch, seek on release.
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags are recorded; the playDurationLive observer then mirrors the value
            // onto both seek bars and both time labels, so the other bar follows the drag.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 只记录目标值
                if (fromUser) playbackViewModel.playDurationLive.value = progress.toLong()
            }

            // Pausing goes straight to the players without changing isPlayingLive, which is what
            // lets onStopTrackingTouch resume afterwards.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 可执行其他操作（如暂停播放）
                pausePlayers()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 避免频繁调用 onProgressChanged，直接拿最终值
                seekToProgress(seekBar, seekBar?.progress ?: 0)
                // State 0 means playing, so a drag started while playing resumes after the seek; a
                // drag made while paused (state 1) leaves the players paused.
                if (playbackViewModel.isPlayingLive.value == 0) resumePlayers()
            }
        })

        // Same behaviour as the portrait bar, for the bar inside the landscape control panel.
        binding.llOperateLand.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 只记录目标值
                if (fromUser) playbackViewModel.playDurationLive.value = progress.toLong()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 可执行其他操作（如暂停播放）
                pausePlayers()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 避免频繁调用 onProgressChanged，直接拿最终值
                seekToProgress(seekBar, seekBar?.progress ?: 0)
                if (playbackViewModel.isPlayingLive.value == 0) resumePlayers()
            }
        })
        // Toggles the event list panel for the orientation the button belongs to; null is passed
        // rather than an explicit shown or hidden state.
        binding.llOperatePortrait.ivEvent.clickWithTimer {
            eventUIModule.viewModel.setPotraitEventViewShow(null)
        }
        binding.llOperateLand.ivEvent.clickWithTimer {
            eventUIModule.viewModel.setLandspaceEventViewShow(null)
        }
        // Feedback needs the recording on the phone: the dual case checks the playback file, the
        // single case checks the playback cache.
        binding.llOperatePortrait.ivFeedback.clickWithTimer {
            val isDual = playbackViewModel.isDualLive.value
            val isConnected = if (isDual) playbackViewModel.hasPlaybackFile() else playbackViewModel.isCacheReady()
            if (isConnected) {
                val bundle = Bundle()
                bundle.putInt("feedback_type", 1)
                // Event id and serial number come from the current event, the model from the
                // device config, and the path from whichever source was checked above.
                bundle.putString("donate_video_eventId", playbackViewModel.eventHistoryLive.value.event_id)
                bundle.putString("dinate_video_model", playbackViewModel.deviceConfig?.deviceModel)
                bundle.putString("donate_video_sn", playbackViewModel.eventHistoryLive.value.sn)
                if (playbackViewModel.isDualLive.value) {
                    bundle.putString("donate_video_path", playbackViewModel.getPlaybackFilePath())
                } else {
                    bundle.putString(
                        "donate_video_path",
                        PlaybackCacheManager.getInstance()?.mainAttachBean?.file
                    )
                }
                navigateWithBundle("fragment_feedback", bundle, false)
            } else {
                toast(getString(R.string.interconnect_device_less_five))
            }
        }
        // When the recording is not available yet, the tap is remembered in pendingPlayClick and a
        // download is started by clicking the download button; when the download finishes, the
        // downloadStateLive observer clicks this button again after 2 seconds, which then finds
        // the cache ready and clears the flag.
        binding.llOperatePortrait.ivAction.click {
            // 检查播放按钮点击前提
            if (playbackViewModel.isDualLive.value) {
                if (playbackViewModel.hasPlaybackFile()) {
                    runOnMainThread { playerController.updateControlBarVisibility() }
                    pendingPlayClick = false
                } else {
                    toast(getString(R.string.interconnect_device_less_five))
                    pendingPlayClick = true
                    binding.llOperatePortrait.ivDownload.performClick()
                }
            } else if (playbackViewModel.isCacheReady()) {
                runOnMainThread { playerController.updateControlBarVisibility() }
                pendingPlayClick = false
            } else {
                toast(getString(R.string.interconnect_device_less_five))
                pendingPlayClick = true
                binding.llOperatePortrait.ivDownload.performClick()
            }
        }

        // Requests landscape; the screenOrientationLive observer applies it to the activity.
        binding.ivFull.clickWithTrigger {
            playbackViewModel.setScreenOrientation(0)
        }
        // States 0 and 1 are playing and paused and simply toggle; state 2 is the finished state,
        // where a tap replays the event by re-posting the current request and the current event.
        binding.ivPlayOrPause.click {
            AppLog.log(Log.DEBUG, TAG, "ivPlayOrPause: ${playbackViewModel.isPlayingLive.value}")
            when (playbackViewModel.isPlayingLive.value) {
                0 -> playbackViewModel.togglePlayPause()
                1 -> playbackViewModel.togglePlayPause()
                2 -> {
                    // Debounced by actionDebounceMillis: taps at 5000 ms and 5600 ms differ by
                    // 600, which is not more than 1000, so the second one is ignored.
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastActionTime > actionDebounceMillis) {
                        sharedViewModel.playbackRequestParam.value = eventViewModel.playbackParam.value
                        playbackViewModel.setEventHistory(playbackViewModel.eventHistoryLive.value)
                        lastActionTime = currentTime
                    }
                }
            }
        }

        // Same logic as the portrait play button, plus restarting the auto-hide timer of the
        // landscape control bar.
        binding.llOperateLand.ivPlayOrPause.click {
            playerController.startHideControlBarTimer()
            when (playbackViewModel.isPlayingLive.value) {
                0 -> playbackViewModel.togglePlayPause()
                1 -> playbackViewModel.togglePlayPause()
                2 -> {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastActionTime > actionDebounceMillis) {
                        sharedViewModel.playbackRequestParam.value = eventViewModel.playbackParam.value
                        playbackViewModel.setEventHistory(playbackViewModel.eventHistoryLive.value)
                        lastActionTime = currentTime
                    }
                }
            }
        }

        // Only the view model is told; the speakerLive observer updates icons and player volumes.
        binding.ivSound.click {
            playbackViewModel.toggleSpeaker()
        }

        binding.llOperateLand.ivSound.click {
            playerController.startHideControlBarTimer()
            playbackViewModel.toggleSpeaker()
        }

        binding.ivBack.clickWithTrigger {
            popBackOrFinish()
        }

        // Cancels the auto-hide timer before leaving landscape, then requests portrait.
        binding.llOperateLand.ivExitFull.clickWithTrigger {
            playerController.cancelHideTimer()
            playbackViewModel.setScreenOrientation(1)
        }

        // Toggles which camera fills the screen; config.swapScreen == false maps true to false,
        // false to true and null to false. The config is saved and the layout rebuilt in
        // relayoutPlayer.
        binding.llOperateLand.ivCameraSwitch.clickWithTimer {
            val config = playbackViewModel.getPlayerConfig()
            if (config != null) {
                config.swapScreen = config.swapScreen == false
            }
            playbackViewModel.savePlayerConfig(config)
            relayoutPlayer()
        }

        // Toggles whether only one camera is shown, with the same null-to-false mapping as
        // swapScreen, then saves and rebuilds the layout.
        binding.llOperateLand.ivCloseSmallWindow.clickWithTimer {
            val config = playbackViewModel.getPlayerConfig()
            if (config != null) {
                config.showOnlyOneCam = config.showOnlyOneCam == false
            }
            playbackViewModel.savePlayerConfig(config)
            relayoutPlayer()
        }

        // Deletion runs only after confirmation; the loading dialog stays up until the
        // deletedEventNames or errorMessage observer dismisses it.
        binding.ivDelete.clickWithTrigger {
            val builder = CommonDialog.Builder(requireContext(), lifecycle)
            builder.setButtonStyle(CommonDialog.ButtonStyle.RED)
            builder.setContent(getString(R.string.delete_confirm))
            builder.setConfirmButton(getString(R.string.delete)) {
                showLoadingDialog()
                playbackViewModel.deleteCurrentEvent()
            }
            builder.setCancelButton(getString(R.string.cancel)) { _, _ -> }
            builder.widthRatio = 0.8f
            builder.create().show()
        }
        // The cache starts only after storage permission is granted; progress and completion
        // arrive through downloadProgressLive and downloadStateLive.
        binding.llOperatePortrait.ivDownload.clickWithTrigger {
            requestStoragePermission(
                getString(R.string.live_storage_permission_prompt),
                getString(R.string.live_storage_permission_denied_prompt)
            ) {
                playbackViewModel.startCache()
            }
        }
        // A single tap on either zoom container (one not used for zooming) shows or hides the
        // control bar.
        binding.layoutLiveRootZoom.setZoomJustClickListener {
            playerController.updateControlBarVisibility()
        }
        binding.layoutLiveRootZoom2.setZoomJustClickListener {
            playerController.updateControlBarVisibility()
        }
        // Both screenshot buttons share captureScreen; the isPlayingLive observer disables them
        // once playback has finished.
        binding.llOperatePortrait.ivScreenshot.clickWithTimer {
            captureScreen()
        }
        binding.llOperateLand.ivScreenshot.clickWithTimer {
            captureScreen()
        }
    }

    /**
     * Builds the landscape layout with the main view full screen: hides the title, portrait
     * controls and inline controls, resets zoom, clears every child's parent constraints, fits the
     * main view to the screen by aspect ratio and pins the small view at the right edge above it.
     */
    private fun adjustLayoutForLandscape() {
        Log.i(TAG, "adjustLayoutForLandscape: " + binding.llOperatePortrait.rootView.isVisible)
        switchTabBarShowState(true)
        binding.clTitle.visibility = View.GONE
        binding.llOperatePortrait.rootView.visibility = View.GONE
        binding.llOperateLand.rootView.visibility = View.VISIBLE
        binding.layoutLiveRootZoom.resetZoom()
        binding.layoutLiveRootZoom2.resetZoom()
        binding.ivPlayOrPause.visibility = View.GONE
        binding.ivSound.visibility = View.GONE
        binding.ivFull.visibility = View.GONE
        binding.seekbar.visibility = View.GONE
        binding.tvDuration.visibility = View.GONE
        // 动态清除所有子 View 的约束
        for (i in 0 until binding.clPlayer.childCount) {
            // Removing the parent anchors from every child first leaves only the constraints set
            // by the ConstraintSet below.
            val child = binding.clPlayer.getChildAt(i)
            val params = child.layoutParams as ConstraintLayout.LayoutParams
            params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            params.rightToRight = ConstraintLayout.LayoutParams.UNSET
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            child.layoutParams = params
        }
        // Aspect ratio of the video. With a 1920x1080 video (1.78) on a 2400x1080 screen (2.22),
        // the else branch gives 1920x1080; on a 1920x1200 screen (1.6) the first branch gives 1920
        // wide and 1080 high. The value named minZoomHeight is used as a width.
        val ratio = playbackViewModel.videoWidth.toFloat() / playbackViewModel.videoHeight //播放器的宽高比例
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        val deviceHeight = ScreenUtils.getScreenHeight(context)
        val sceneWidth = deviceWidth.toFloat()
        val sceneHeight = deviceHeight.toFloat()
        val mainZoomHeight = (sceneWidth / ratio).toInt()
        val minZoomHeight = (sceneHeight * ratio).toInt()
        Log.i(TAG, "adjustLayoutForLandscape: $ratio---$minZoomHeight")
        val mainLayoutParams = binding.layoutLiveRootZoom.layoutParams
        val minLayoutParams = binding.layoutLiveRootZoom2.layoutParams
        binding.playbackStateView.layoutParams
        if (ratio > sceneWidth / sceneHeight) {
            mainLayoutParams.width = deviceWidth
            mainLayoutParams.height = mainZoomHeight
        } else {
            mainLayoutParams.width = minZoomHeight
            mainLayoutParams.height = deviceHeight
        }
        // The small window is fixed at 300 pixels high and 533 wide, from integer division of
        // 300*16 by 9.
        minLayoutParams.height = 300
        minLayoutParams.width = (300 * 16) / 9 //(9/16 = height/width)
        Log.d("playback", "width:${mainLayoutParams.width} height:${mainLayoutParams.height}")
        binding.layoutLiveRootZoom.layoutParams = mainLayoutParams
        binding.layoutLiveRootZoom2.layoutParams = minLayoutParams

        binding.playbackStateView.requestLayout()
        // Cloning first keeps attributes of views not touched here; the main view is then centred
        // in the parent on all four sides.
        constraintSet.clone(binding.clPlayer)
        constraintSet.clear(binding.clPlayer.id)
        constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // The small view is anchored to the parent's end, top and bottom, which centres it
        // vertically at the right edge; it gets no start constraint.
        if (playbackViewModel.isDualLive.value) {
            constraintSet.connect(
                binding.layoutLiveRootZoom2.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                binding.layoutLiveRootZoom2.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.layoutLiveRootZoom2.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.setElevation(binding.layoutLiveRootZoom2.id, 0f)
        }
        // The white background shows through the 2-pixel padding as a border around the small
        // window.
        binding.layoutLiveRootZoom2.setBackgroundResource(R.color.white)
        binding.layoutLiveRootZoom.setPadding(0, 0, 0, 0)
        binding.layoutLiveRootZoom2.setPadding(2, 2, 2, 2)
        constraintSet.applyTo(binding.clPlayer)
        // Setting Z after applying the constraints keeps the small window drawn above the
        // full-screen one.
        ViewCompat.setZ(binding.layoutLiveRootZoom, 0f)
        ViewCompat.setZ(binding.layoutLiveRootZoom2, 1f)
    }

    /**
     * Saves a frame to the album and reports the result with a toast; a null or empty saved path,
     * including when an exception is caught, counts as failure.
     */
    private fun captureScreen() {
        var imagePath: String? = null
        try {
            if (playbackViewModel.isDualLive.value) {
                // 获取主视图 Bitmap
                val mainBitmap = if (playbackViewModel.playMp4Live.value < 0) {
                    // A negative playMp4Live means the movie view is showing the video, so its
                    // controller supplies the frame; otherwise the frame is read from the
                    // ExoPlayer TextureView, which is null if the surface is not a TextureView.
                    playbackViewModel.movieViewController?.getCurrentMainScreenshot()
                } else {
                    (binding.playerView.videoSurfaceView as? TextureView)?.bitmap
                }
                // The sub frame is requested at the main frame's size so the two can be stacked;
                // if the main frame is null, 0 by 0 is requested.
                val subBitmap = if (playbackViewModel.playMp4Live.value < 0) {
                    binding.subMovieView.getBitmap(
                        mainBitmap?.width ?: 0, mainBitmap?.height ?: 0
                    )
                } else {
                    (binding.subPlayerView.videoSurfaceView as? TextureView)?.getBitmap(
                        mainBitmap?.width ?: 0, mainBitmap?.height ?: 0
                    )
                }

                Log.i(TAG, "startScreen: ${mainBitmap?.width}----${mainBitmap?.height}")
                // In landscape with the small window closed, only the frame shown full screen is
                // saved. swapScreen true means the sub camera is the one filling the screen.
                val playerConfig = playbackViewModel.getPlayerConfig()
                //存在只播放某个视频的可能
                if (playerConfig?.showOnlyOneCam == true && playbackViewModel.screenOrientationLive.value == 0) {
                    // In landscape with one camera shown, only the frame shown full screen is
                    // saved, with no merging.
                    if (playerConfig.swapScreen == true) {
                        // The file name is the device serial number followed by the millisecond
                        // remainder within the current minute multiplied by 86400; a remainder of
                        // 12345 gives 1066608000.
                        val savePath = "${playbackViewModel.deviceConfig?.deviceSn}${(System.currentTimeMillis() % 60000 * 60 * 60 * 24)}.jpg"
                        imagePath = AppFileUtil.saveBitmap(activity, subBitmap, savePath)
                    } else {
                        val savePath = "${playbackViewModel.deviceConfig?.deviceSn}${(System.currentTimeMillis() % 60000 * 60 * 60 * 24)}.jpg"
                        imagePath = AppFileUtil.saveBitmap(activity, mainBitmap, savePath)
                    }
                } else if (mainBitmap != null && subBitmap != null) {
                    // 拼接 Bitmap
                    val combinedBitmap = mergeBitmaps(mainBitmap, subBitmap)

                    // 保存 Bitmap 到文件
                    val savePath = "${playbackViewModel.deviceConfig?.deviceSn}${(System.currentTimeMillis() % 60000 * 60 * 60 * 24)}.jpg"
                    // Only when both frames exist are they merged; if either is null no path is
                    // set and the failure toast is shown.
                    imagePath = AppFileUtil.saveBitmap(activity, combinedBitmap, savePath)

                    // 释放 Bitmap 资源
                    mainBitmap.recycle()
                    // The source frames and the merged frame are recycled right after saving, so
                    // none of them may be used after this point.
                    subBitmap.recycle()
                    combinedBitmap?.recycle()
                }

            } else {
                // With a single camera there is no merging; the one frame is saved as it is.
                val bitmap = if (playbackViewModel.playMp4Live.value < 0) {
                    playbackViewModel.movieViewController?.getCurrentMainScreenshot()
                } else {
                    (binding.playerView.videoSurfaceView as? TextureView)?.bitmap
                }
                imagePath = AppFileUtil.saveBitmap(activity, bitmap, "${playbackViewModel.deviceConfig?.deviceSn}${(System.currentTimeMillis() % 60000 * 60 * 60 * 24)}.jpg")
            }
        } catch (e: Exception) {
            // Any exception from grabbing, merging or saving is only printed; imagePath stays null
            // and the failure toast follows.
            e.printStackTrace()
        }
        AppLog.d("path:$imagePath")
        if (imagePath.isNullOrEmpty()) {
            toast("capture failed")
        } else {
            toast(getString(R.string.zoomedinpicturessavedsuccessfullycheckasalbum))
        }
    }

    /**
     * 拼接主视图和子视图 Bitmap
     */
    private fun mergeBitmaps(mainBitmap: Bitmap, subBitmap: Bitmap): Bitmap? {

        // Stacks the main frame above the sub frame with a black gap between them: 45 pixels for
        // movie view frames, 20 for ExoPlayer frames. A 1280x720 main frame with a 20-pixel gap
        // gives a 1280x1460 result, with the sub frame drawn from y 740 to 1460.
        val diff = if (playbackViewModel.playMp4Live.value < 0) 45 else 20
        // 创建新的 Bitmap
        val combinedBitmap = Bitmap.createBitmap(mainBitmap.width, mainBitmap.height * 2 + diff, Bitmap.Config.ARGB_8888)

        // 使用 Canvas 拼接 Bitmap
        val canvas = Canvas(combinedBitmap)
        canvas.drawColor(Color.BLACK) // 设置背景颜色

        val paint = Paint().apply {
            isDither = true // 启用抖动，提高颜色过渡的自然度
        }
        // 绘制上半部分（主视图）
        canvas.drawBitmap(mainBitmap, 0f, 0f, paint)

        // 绘制下半部分（子视图）
        val targetRect = Rect()
        // The destination rectangle starts at x 0 because a new Rect has all edges 0, and it is as
        // high and wide as the main frame.
        targetRect.top = mainBitmap.height + diff
        targetRect.right = mainBitmap.width
        targetRect.bottom = targetRect.top + mainBitmap.height
        val srcSubRect = Rect()
        // The source rectangle takes the bottom part of the sub frame, main height rows tall; when
        // both frames have the same size its top is 0 and the whole sub frame is used.
        srcSubRect.top = subBitmap.height - mainBitmap.height
        srcSubRect.right = mainBitmap.width
        srcSubRect.bottom = srcSubRect.top + mainBitmap.height
        canvas.drawBitmap(subBitmap, srcSubRect, targetRect, paint)

        return combinedBitmap
    }

    /**
     * 设置控制组件的使能状态
     * @param enabled 是否启用
     */
    private fun setControlsEnabled(enabled: Boolean) {
        // 竖屏控制界面
        binding.llOperatePortrait.ivDownload.isEnabled = enabled  // 下载按钮
        // Both control panels are switched together, and each disabled button is drawn at half
        // opacity; the loading observer calls this with !isLoading.
        binding.llOperatePortrait.ivAction.isEnabled = enabled
        binding.llOperatePortrait.ivFeedback.isEnabled = enabled  // 反馈按钮
        binding.llOperatePortrait.ivScreenshot.isEnabled = enabled  // 截图按钮

        // 全屏控制界面
        binding.llOperateLand.ivPlayOrPause.isEnabled = enabled  // 播放/暂停按钮
        binding.llOperateLand.ivCameraSwitch.isEnabled = enabled
        binding.llOperateLand.ivCloseSmallWindow.isEnabled = enabled
        binding.llOperateLand.ivScreenshot.isEnabled = enabled  // 截图按钮
        binding.llOperateLand.ivSound.isEnabled = enabled  // 音量控制

        // 视觉反馈（透明度变化）
        binding.llOperatePortrait.ivDownload.alpha = if (enabled) 1.0f else 0.5f
        binding.llOperatePortrait.ivAction.alpha = if (enabled) 1.0f else 0.5f
        binding.llOperatePortrait.ivFeedback.alpha = if (enabled) 1.0f else 0.5f
        binding.llOperatePortrait.ivScreenshot.alpha = if (enabled) 1.0f else 0.5f
        binding.llOperateLand.ivPlayOrPause.alpha = if (enabled) 1.0f else 0.5f
        binding.llOperateLand.ivCameraSwitch.alpha = if (enabled) 1.0f else 0.5f
        binding.llOperateLand.ivCloseSmallWindow.alpha = if (enabled) 1.0f else 0.5f
        binding.llOperateLand.ivScreenshot.alpha = if (enabled) 1.0f else 0.5f
        binding.llOperateLand.ivSound.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * 手动处理 SeekBar 的进度改变事件
     */
    private fun seekToProgress(bar: SeekBar?, progress: Int) {
        // The hide timer is restarted on every seek; seeking is allowed only when a local cache is
        // ready or the play mode is not P2P, and a ready cache forces LOCAL mode.
        playerLock.withLock {
            playerController.startHideControlBarTimer()
            if (playbackViewModel.isCacheReady() || playbackViewModel.playMode != PlayMode.P2P) {
                if (playbackViewModel.isCacheReady()) {
                    playbackViewModel.playMode = PlayMode.LOCAL
                }
                // While the movie view is in use, the target is only stored in playMp4Live,
                // clamped to at least 0. Its observer calls this method again 500 ms later; the
                // value is then non-negative, so that second call seeks both ExoPlayers to the
                // same position.
                if (playbackViewModel.playMp4Live.value < 0) {
                    Log.i(TAG, "onProgressChanged: 未播放 total: ${bar?.max} ----- $progress")
                    playbackViewModel.playMp4Live.value = if (progress < 0) 0 else progress
                } else {
                    Log.i(TAG, "onProgressChanged: 已播放 total: ${mainPlayer?.duration} ----- $progress")
                    mainPlayer?.seekTo(progress.toLong())
                    subPlayer?.seekTo(progress.toLong())
                }
            } else {
                toast(getString(R.string.interconnect_device_less_five))
            }
        }
    }

    /**
     * Pauses both players under playerLock without touching isPlayingLive.
     */
    private fun pausePlayers() {
        playerLock.withLock {
            mainPlayer?.pause()
            subPlayer?.pause()
        }
    }

    /**
     * Both players are started again under the same lock.
     */
    fun resumePlayers() {
        // Called after a seek bar drag that started while playing.
        playerLock.withLock {
            mainPlayer?.play()
            subPlayer?.play()
        }
    }

    /**
     * Rebuilds the whole player layout from orientation, single or dual camera and the saved
     * player config; called after orientation changes, loading changes, device resolution, config
     * toggles and relayoutLive.
     */
    fun relayoutPlayer() {
        val isLandscape = playbackViewModel.screenOrientationLive.value == 0
        if (isLandscape) {
            // In landscape the margin view is hidden and the event list panel is updated for
            // landscape.
            binding.marginView.isVisible = false
            eventUIModule.updateViewVisibility(false, true)
            val playerConfig = playbackViewModel.getPlayerConfig()
            Log.i(TAG, "relayoutPlayer: $playerConfig")
            val isDualPlayer = playbackViewModel.isDualLive.value
            // With two cameras, swapScreen true puts layoutLiveRootZoom2 full screen and
            // layoutLiveRootZoom in the small window; otherwise adjustLayoutForLandscape gives the
            // main view the full screen.
            if (isDualPlayer) {
                if (playerConfig?.swapScreen == true) {
                    switchTabBarShowState(true)
                    binding.clTitle.visibility = View.GONE
                    binding.llOperatePortrait.rootView.visibility = View.GONE
                    binding.llOperateLand.rootView.visibility = View.VISIBLE
                    binding.layoutLiveRootZoom.resetZoom()
                    binding.layoutLiveRootZoom2.resetZoom()
                    binding.ivPlayOrPause.visibility = View.GONE
                    binding.ivSound.visibility = View.GONE
                    binding.ivFull.visibility = View.GONE
                    binding.seekbar.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE
                    // 动态清除所有子 View 的约束
                    for (i in 0 until binding.clPlayer.childCount) {
                        // The swapped branch repeats the landscape steps of
                        // adjustLayoutForLandscape with the two zoom views exchanged.
                        val child = binding.clPlayer.getChildAt(i)
                        val params = child.layoutParams as ConstraintLayout.LayoutParams
                        params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                        params.rightToRight = ConstraintLayout.LayoutParams.UNSET
                        params.topToTop = ConstraintLayout.LayoutParams.UNSET
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        params.startToStart = ConstraintLayout.LayoutParams.UNSET
                        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        child.layoutParams = params
                    }
                    // Same aspect-ratio fitting as adjustLayoutForLandscape, applied here to
                    // layoutLiveRootZoom2, which fills the screen in this branch.
                    val ratio = playbackViewModel.videoWidth.toFloat() / playbackViewModel.videoHeight //播放器的宽高比例
                    val displayMetrics = DisplayMetrics()
                    activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    val deviceWidth = displayMetrics.widthPixels
                    val deviceHeight = ScreenUtils.getScreenHeight(context)
                    val sceneWidth = deviceWidth.toFloat()
                    val sceneHeight = deviceHeight.toFloat()
                    val mainZoomHeight = (sceneWidth / ratio).toInt()
                    val minZoomHeight = (sceneHeight * ratio).toInt()
                    val mainLayoutParams = binding.layoutLiveRootZoom.layoutParams
                    val minLayoutParams = binding.layoutLiveRootZoom2.layoutParams
                    if (ratio > sceneWidth / sceneHeight) {
                        minLayoutParams.width = deviceWidth
                        minLayoutParams.height = mainZoomHeight
                    } else {
                        minLayoutParams.width = minZoomHeight
                        minLayoutParams.height = deviceHeight
                    }
                    // The main view becomes the 300 by 533 small window.
                    mainLayoutParams.height = 300
                    mainLayoutParams.width = (300 * 16) / 9
                    binding.layoutLiveRootZoom.layoutParams = mainLayoutParams
                    binding.layoutLiveRootZoom2.layoutParams = minLayoutParams
                    // layoutLiveRootZoom2 is centred in the parent; the small main view is pinned
                    // to the parent's end and takes its top and bottom from layoutLiveRootZoom2,
                    // which centres it vertically on the right.
                    constraintSet.clone(binding.clPlayer)
                    constraintSet.clear(binding.clPlayer.id)
                    constraintSet.connect(binding.layoutLiveRootZoom2.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(binding.layoutLiveRootZoom2.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.connect(binding.layoutLiveRootZoom2.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    constraintSet.connect(binding.layoutLiveRootZoom2.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    if (playbackViewModel.isDualLive.value) {
                        constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.TOP, binding.layoutLiveRootZoom2.id, ConstraintSet.TOP)
                        constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.BOTTOM, binding.layoutLiveRootZoom2.id, ConstraintSet.BOTTOM)
                        constraintSet.setElevation(binding.layoutLiveRootZoom2.id, 0f)
                    }
                    binding.layoutLiveRootZoom.setBackgroundResource(R.color.white)
                    binding.layoutLiveRootZoom.setPadding(2, 2, 2, 2)
                    binding.layoutLiveRootZoom2.setPadding(0, 0, 0, 0)
                    constraintSet.applyTo(binding.clPlayer)
                    // Z order is the reverse of adjustLayoutForLandscape, so the main view, now
                    // small, is drawn on top.
                    ViewCompat.setZ(binding.layoutLiveRootZoom, 1f)
                    ViewCompat.setZ(binding.layoutLiveRootZoom2, 0f)
                    // playerConfig is non-null here because swapScreen == true was checked above.
                    // A null showOnlyOneCam counts as closed, so the window is hidden.
                    binding.layoutLiveRootZoom.isVisible = playerConfig.showOnlyOneCam == false
                    binding.layoutLiveRootZoom2.isVisible = true
                } else {
                    // The unswapped dual layout is identical to the single-camera landscape
                    // layout, with the small window shown or hidden afterwards.
                    adjustLayoutForLandscape()
                    // The small window is shown only when showOnlyOneCam is exactly false;
                    // null hides it.
                    binding.layoutLiveRootZoom2.isVisible = playerConfig?.showOnlyOneCam == false
                    binding.layoutLiveRootZoom.isVisible = true
                }
                // The close-small-window icon shows whether one camera is shown, for both
                // branches.
                binding.llOperateLand.ivCloseSmallWindow.setImageResource(if (playerConfig?.showOnlyOneCam == true) R.drawable.preview_picture_select2 else R.drawable.preview_picture_select1)

            } else {
                //单个主视图时,需要进行横屏布局改变
                adjustLayoutForLandscape()
                // A single camera never shows the second view.
                binding.layoutLiveRootZoom2.isVisible = false
            }
        } else {

            // In portrait the margin view is shown only for two cameras with the portrait event
            // panel open; the landscape event panel is always closed here.
            binding.marginView.isVisible = playbackViewModel.isDualLive.value && eventViewModel.uiStateFlow.value.isPortraitEventViewShow
            eventUIModule.let { module ->
                if (module.viewModel.uiStateFlow.value.isPortraitEventViewShow) {
                    module.updateViewVisibility(true, true)
                }
                module.viewModel.setLandspaceEventViewShow(false)
            }
            // Portrait shows the system bars, the title and the portrait controls and hides the
            // landscape panel.
            switchTabBarShowState(false)
            binding.clTitle.visibility = View.VISIBLE
            binding.llOperatePortrait.rootView.visibility = View.VISIBLE
            binding.llOperateLand.rootView.visibility = View.GONE
            binding.layoutLiveRootZoom.resetZoom()
            binding.layoutLiveRootZoom2.resetZoom()
            // Height comes from screen width divided by the aspect ratio: a 1080-pixel wide screen
            // with a 16:9 video gives 607.
            val ratio = playbackViewModel.videoWidth.toFloat() / playbackViewModel.videoHeight //播放器的宽高比例
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val deviceWidth = displayMetrics.widthPixels
            ScreenUtils.getScreenHeight(context)
            val sceneWidth = deviceWidth.toFloat()
            // While loading, the inline controls stay in whatever state the loading observer left
            // them.
            if (!playbackViewModel.loadingLive.value) {
                binding.seekbar.visibility = View.VISIBLE
                binding.ivPlayOrPause.visibility = View.VISIBLE
                binding.ivSound.visibility = View.VISIBLE
                binding.ivFull.visibility = View.VISIBLE
                binding.tvDuration.visibility = View.VISIBLE
            }
            //非双屏的情况下
            if (!playbackViewModel.isDualLive.value) {
                // A single view spans the full width and is anchored to all four parent sides.
                val mainLayoutParams = binding.layoutLiveRootZoom.layoutParams
                val mainZoomHeight = (sceneWidth / ratio).toInt()
                mainLayoutParams.height = mainZoomHeight
                mainLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                Log.i(TAG, "adjustLayoutForPortrait: $mainZoomHeight")
                binding.layoutLiveRootZoom.layoutParams = mainLayoutParams
                constraintSet.clone(binding.clPlayer)
                constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.applyTo(binding.clPlayer)
            } else {
                // Two cameras are stacked vertically, each full width and the height computed
                // above, with no padding and a black background.
                val mainLayoutParams = binding.layoutLiveRootZoom.layoutParams as ConstraintLayout.LayoutParams
                val minLayoutParams = binding.layoutLiveRootZoom2.layoutParams
                val mainZoomHeight = (sceneWidth / ratio).toInt()
                mainLayoutParams.height = mainZoomHeight
                mainLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                minLayoutParams.height = mainZoomHeight
                minLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.layoutLiveRootZoom.setBackgroundResource(R.color.black)
                binding.layoutLiveRootZoom.setPadding(0, 0, 0, 0)
                binding.layoutLiveRootZoom2.setPadding(0, 0, 0, 0)
                binding.layoutLiveRootZoom.layoutParams = mainLayoutParams
                binding.layoutLiveRootZoom2.layoutParams = minLayoutParams
                constraintSet.clone(binding.clPlayer)

                // The two views are linked top to bottom and bottom to top, forming a vertical
                // chain between the parent's top and bottom.
                constraintSet.clear(binding.clPlayer.id)
                constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.layoutLiveRootZoom.id, ConstraintSet.BOTTOM, binding.layoutLiveRootZoom2.id, ConstraintSet.TOP)
                constraintSet.connect(binding.layoutLiveRootZoom2.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.layoutLiveRootZoom2.id, ConstraintSet.TOP, binding.layoutLiveRootZoom.id, ConstraintSet.BOTTOM)
                // The elevation given to the lower view makes it cast over the upper one where
                // they meet.
                constraintSet.setElevation(binding.layoutLiveRootZoom2.id, 20f)
                constraintSet.applyTo(binding.clPlayer)
            }
            // Both views are made visible at the end because the landscape branches can leave
            // either one hidden.
            binding.layoutLiveRootZoom.isVisible = true
            if (playbackViewModel.isDualLive.value) {
                binding.layoutLiveRootZoom2.isVisible = true
            }
        }
        // The camera switch and small window buttons apply only to two cameras and are shown in
        // every orientation accordingly.
        binding.llOperateLand.ivCloseSmallWindow.isVisible = playbackViewModel.isDualLive.value
        binding.llOperateLand.ivCameraSwitch.isVisible = playbackViewModel.isDualLive.value
    }

    /**
     * Full screen hides both system bars; otherwise the status bar is shown black with light
     * icons. ImmersionBar applies the settings only on init.
     */
    private fun switchTabBarShowState(isFullScreen: Boolean) {
        AppLog.log(Log.DEBUG, TAG, "switchTabBarShowState: $isFullScreen")
        if (isFullScreen) {
            with(ImmersionBar.with(this)) {
                hideBar(BarHide.FLAG_HIDE_BAR)
                init()
            }
        } else {
            with(ImmersionBar.with(this)) {
                statusBarColor(R.color.black)
                hideBar(BarHide.FLAG_SHOW_BAR)
                statusBarDarkFont(false)
                init()
            }
        }
    }

    /**
     * Rebuilds the layout after every configuration change; a new landscape configuration is also
     * locked in by requesting landscape on the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE ->
                this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            Configuration.ORIENTATION_PORTRAIT -> switchTabBarShowState(false)
        }
        relayoutPlayer()
    }

    /**
     * Any state machine left in the view model is released before a new connection controller is
     * created and started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playbackViewModel.releaseStateMachine()
        val controller = ConnectStateController()
        playbackViewModel.connectStateController = controller
        controller.start()
    }

    /**
     * Runs once the binding exists: shows the portrait controls only in portrait, enables P2P
     * logging, creates the control bar controller, shows the system bars and attaches the event
     * panel.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.llOperatePortrait.rootView.visibility =
            if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
        binding.root.click { }

        // P2P logging is switched on here and off again in onDestroy.
        LogFileManager.get().setLogP2p(true)
        // playerController must be created before any handler that uses it can fire.
        playerController = PlayerController(binding.llOperateLand.rootView)
        switchTabBarShowState(false)

        // 设置布局方向
        Log.i(TAG, "LAYOUT_DIRECTION_RTL: ${resources.configuration.layoutDirection}")
        // In right-to-left layouts both speaker icons are mirrored horizontally; otherwise any
        // mirroring is reset.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivSound.scaleX = -1f
            binding.llOperateLand.ivSound.scaleX = -1f
        } else {
            binding.ivSound.scaleX = 1f
            binding.llOperateLand.ivSound.scaleX = 1f
        }
        eventUIModule.attachView(binding.flEvent)
        // Controls start disabled; the loading observer enables them once loading ends.
        setControlsEnabled(false)
    }

    /**
     * Registers every observer that turns view model state into views and player calls; all of
     * them are tied to the lifecycle of owner.
     */
    @SuppressLint("SetTextI18n")
    override fun initViewObservers(owner: LifecycleOwner) {
        // The two flow collectors run in child coroutines of one lifecycleScope job.
        owner.lifecycleScope.launch {
            launch { observeViewStateWhenStarted() }
            launch { observeEventSelectionWhenStarted() }
        }

        // A request error only dismisses the loading dialog, for example the one shown for delete.
        owner.observe(playbackViewModel.mXmRequest.errorMessage) {
            dismissLoading()
        }
        // The stored orientation value is passed straight to the activity, so 0 and 1 must stay
        // the ActivityInfo landscape and portrait constants.
        owner.observe(playbackViewModel.screenOrientationLive.liveData) { currentOrientation ->
            activity?.requestedOrientation = currentOrientation
        }
        // After a successful wake-up, playback setup is posted 500 ms later on the state view.
        owner.observe(sharedViewModel.getXmMqttResult().wakeUpResult) {
            AppLog.log(Log.DEBUG, TAG, "playback p2p: 唤醒成功，开始初始化p2p模块")
            binding.playbackStateView.postDelayed(PlaybackSetupRunnable(this, 1), 500)
        }

        // While loading, the event thumbnail is shown, with a no-video state when there is no
        // event id and a loading state otherwise; when loading ends, the playing state is shown.
        owner.observe(playbackViewModel.loadingLive.liveData) { isLoading ->
            binding.clPlayer.visibility = View.VISIBLE
            binding.ivLivePreview.visibility = if (isLoading) View.VISIBLE else View.GONE
            if (isLoading) {
                //在事件为空的情况下,展示为无事件的布局
                val playEvent = playbackViewModel.eventHistoryLive.value.event_id
                if (playEvent.isNullOrEmpty()) {
                    binding.playbackStateView.showNoVideo()
                } else {
                    binding.playbackStateView.showLoading()
                }
            } else {
                binding.playbackStateView.showPlaying()
            }
            setControlsEnabled(!isLoading)
            // The inline portrait controls are shown only when loading has finished and
            // orientation is portrait (1).
            val isPortrait = playbackViewModel.screenOrientationLive.value == 1
            binding.seekbar.visibility = if (!isLoading && isPortrait) View.VISIBLE else View.GONE
            binding.tvDuration.visibility = if (!isLoading && isPortrait) View.VISIBLE else View.GONE
            binding.ivPlayOrPause.visibility = if (!isLoading && isPortrait) View.VISIBLE else View.GONE
            binding.ivSound.visibility = if (!isLoading && isPortrait) View.VISIBLE else View.GONE
            Log.i(TAG, "showLoading: $isLoading---$isPortrait")
            // The full-screen button is also disabled and dimmed while loading.
            binding.ivFull.apply {
                isEnabled = !isLoading
                alpha = if (isLoading) 0.5f else 1.0f
                visibility = if (isLoading || !isPortrait) View.GONE else View.VISIBLE
            }
            // Visibility changes above can be overridden by the layout pass, so it runs last.
            relayoutPlayer()
        }

        // Main setup for a new event: seek bar range, thumbnail, device lookup, device info, cache
        // and status decision, and the event list request.
        owner.observe(playbackViewModel.eventHistoryLive.liveData) { event ->
            AppLog.log(Log.DEBUG, TAG, "mPlayBackEventLiveData: $event")
            // 设置进度条范围
            val endTime = event.payload?.end_time
            // A missing end time gives a range of 0; a missing start time counts as 0.
            val duration = if (endTime != null) {
                (endTime - (event.payload?.start_time ?: 0L)).toInt()
            } else 0
            AppLog.log(Log.DEBUG, TAG, "initPlayBackEvent: $duration")
            binding.seekbar.max = duration
            binding.llOperateLand.seekbar.max = duration
            this.duration = duration

            // The thumbnail loads into the preview image that is shown while loading.
            Glide.with(requireContext())
                .load(event.payload?.thumb_path)
                .into(binding.ivLivePreview)

            // The event serial is first matched against top-level devices; if none matches, every
            // child list is searched, the matching child is marked selected and all other children
            // unselected, and the parent and child name are kept.
            var currentDevice = xmShareViewModel.getDeviceList().find { it.device_sn == event.sn }
            var childName: String? = null
            if (currentDevice == null) {
                xmShareViewModel.getDeviceList().forEach { device ->
                    device.child_list?.forEach { child ->
                        if (child.child_sn == event.sn) {
                            child.isSelect = true
                            childName = child.child_name
                            currentDevice = device
                        } else {
                            child.isSelect = false
                        }
                    }
                }
            } else {
                // A direct match on a top-level device clears every child selection, so the
                // station branch below falls back to the device itself.
                currentDevice?.child_list?.forEach { it.isSelect = false }
            }

            // A missing timestamp formats as the epoch.
            binding.tvTime.text = DateUtil.formatTime(Date(event.timestamp ?: 0L), Locale.getDefault())

            // Copied into a val so the smart cast to non-null holds below.
            val device = currentDevice
            if (device != null) {
                binding.tvDeviceName.text = childName ?: device.device_name
                playbackViewModel.currentDeviceLive.value = device
                playbackViewModel.initDevice(device)
                val deviceExpands = DeviceExpands()
                val bpsDeviceInfo: XmDeviceInfo?
                val category = device.category
                // Devices that are not stations, including those with no category, use their own
                // info, serial, product id and wake key.
                if (category == null || category != DeviceCategory.STATION.value) {
                    bpsDeviceInfo = device.device_info
                    if (bpsDeviceInfo != null) {
                        bpsDeviceInfo.cusUIDeviceModel = device.device_model
                        bpsDeviceInfo.cusUIDeviceName = device.device_name
                        bpsDeviceInfo.cusUIDeviceOnlineStatus = device.online_status
                        bpsDeviceInfo.cusUIShareByUser = device.device_user?.user_id
                        bpsDeviceInfo.cusUIShareType = device.device_user?.share_type
                        bpsDeviceInfo.cusCategory = device.category
                    }
                    deviceExpands.sn = device.device_sn
                    deviceExpands.productId = device.product_id
                    deviceExpands.wakeKey = device.device_extend?.platform?.wake_key
                } else {
                    // For a station, the child marked selected in the lookup above supplies info,
                    // serial and product id; sharing user and wake key still come from the
                    // station.
                    val childDevice = device.child_list?.firstOrNull { it.isSelect == true }
                    if (childDevice == null) {
                        bpsDeviceInfo = device.device_info
                        if (bpsDeviceInfo != null) {
                            bpsDeviceInfo.cusUIDeviceModel = device.device_model
                            bpsDeviceInfo.cusUIDeviceName = device.device_name
                            bpsDeviceInfo.cusUIDeviceOnlineStatus = device.online_status
                            bpsDeviceInfo.cusUIShareByUser = device.device_user?.user_id
                            bpsDeviceInfo.cusUIShareType = device.device_user?.share_type
                            bpsDeviceInfo.cusCategory = device.category
                        }
                        deviceExpands.sn = device.device_sn
                        deviceExpands.productId = device.product_id
                        deviceExpands.wakeKey = device.device_extend?.platform?.wake_key
                    } else {
                        bpsDeviceInfo = childDevice.child_info
                        if (bpsDeviceInfo != null) {
                            bpsDeviceInfo.cusUIDeviceModel = childDevice.child_model
                            bpsDeviceInfo.cusUIDeviceName = childDevice.child_name
                            bpsDeviceInfo.cusUIDeviceOnlineStatus = childDevice.child_online_status
                            bpsDeviceInfo.cusUIShareByUser = device.device_user?.user_id
                            bpsDeviceInfo.cusUIShareType = childDevice.child_user?.share_type
                            bpsDeviceInfo.cusCategory = childDevice.child_category
                        }
                        deviceExpands.sn = childDevice.child_sn
                        deviceExpands.productId = childDevice.child_product_id
                        deviceExpands.wakeKey = device.device_extend?.platform?.wake_key
                    }
                }
                // Device info is published only when present, while the expand data is always
                // published.
                if (bpsDeviceInfo != null) {
                    Log.i("zzz", "setDeviceInfoLiveData: ${bpsDeviceInfo.faceSwitch}")
                    playbackViewModel.deviceInfoLive.value = bpsDeviceInfo
                }
                // The layout is rebuilt once the device is known, and the event panel gets the
                // device config and feature set.
                playbackViewModel.deviceExpandsLive.value = deviceExpands
                relayoutPlayer()
                eventUIModule.playbackView?.deviceConfig = playbackViewModel.deviceConfig
                eventUIModule.setFeatureSupport(XmFeatureUtil.getFeatures(device))
            }
            // The playback cache is initialised before the event status is checked, because status
            // 0 uses isCacheReady.
            playbackViewModel.initPlaybackCache()
            // Status -3 and -2 show storage error messages with an SD error image, -1 shows the
            // plain no-video state, and 0 plays.
            when (XmEventUtil.resolveEventStatus(event)) {
                -3 -> {
                    binding.playbackStateView.showNoVideo(getString(R.string.sd_invalid), R.drawable.preview_sd_exception)
                }

                -2 -> {
                    binding.playbackStateView.showNoVideo(getString(R.string.sd_card_none), R.drawable.preview_sd_exception)
                }

                -1 -> {
                    binding.playbackStateView.showNoVideo()
                }

                0 -> {
                    // With a local cache the play mode is LOCAL and the MP4 starts from position 0
                    // after 500 ms; otherwise the camera is woken.
                    if (playbackViewModel.isCacheReady()) {
                        playbackViewModel.playMode = PlayMode.LOCAL
                        // With the recording cached, its MP4 plays from the start after 500 ms.
                        binding.playbackStateView.postDelayed({
                            PlayMp4WithTimeRunnable(this, 0).run()
                        }, 500)
                        playbackViewModel.playMode = PlayMode.LOCAL
                    } else {
                        playbackViewModel.wakeUpCamera()
                    }
                }
            }
            Log.i(TAG, "initPlayBackEvent: ${event.payload?.faces}")
            binding.aiDetectView.setFaces(event.payload?.faces)
            // An empty event list is passed as null; without arguments the three argument values
            // are null, and a missing memo position defaults to -1. Label filters and time range
            // are taken from the current shared request.
            val eventList = playbackViewModel.eventHistoryListLive.value
            val request = PlaybackRequestParam(
                event.sn ?: "",
                event,
                if (eventList.isEmpty()) null else eventList,
                arguments?.getBoolean("portraitShow"),
                false,
                arguments?.getInt("PortraitMemoPos", -1),
                arguments?.getInt("LandspaceMemoPos", -1),
                sharedViewModel.playbackRequestParam.value?.labelFilterMap,
                qurryTimeRange = sharedViewModel.playbackRequestParam.value?.qurryTimeRange
            )
            // The event list is re-initialised with the new request and the panel refreshed.
            eventViewModel.initData(request)
            eventUIModule.playbackView?.refreshData()
        }


        // Both seek bars and both time labels follow the same progress value, e.g. 65000 of 125000
        // shows 01:05 / 02:05.
        owner.observe(playbackViewModel.playDurationLive.liveData) { progress ->
            binding.seekbar.progress = progress.toInt()
            binding.llOperateLand.seekbar.progress = progress.toInt()
            binding.tvDuration.text = "${formatTime(progress)} / ${formatTime(this@PlaybackFragment.duration.toLong())}"
            binding.llOperateLand.tvDuration.text = "${formatTime(progress)} / ${formatTime(this@PlaybackFragment.duration.toLong())}"
        }

        // State 2 means the download finished: progress is set to 100, the file is copied to the
        // album on the IO executor and a toast is shown.
        owner.observe(playbackViewModel.downloadStateLive.liveData) {
            if (it == 2) {
                binding.llOperatePortrait.downloadProgress.setProgress(100f)
                if (playbackViewModel.isDualLive.value) {
                    val pathUrl: String = playbackViewModel.getPlaybackFilePath()
                    // The dual path is read on the main thread and captured, so the copy uses the
                    // path known when the download finished.
                    ThreadPoolUtils.ioExecutor.execute { AppFileUtil.saveVideo(requireContext(), pathUrl) }
                    toast(getString(R.string.zoomedinpicturessavedsuccessfullycheckasalbum))
                } else {
                    PlaybackCacheManager.getInstance()?.mainAttachBean?.file?.let { file ->
                        ThreadPoolUtils.ioExecutor.execute { AppFileUtil.saveVideo(requireContext(), file) }
                        toast(getString(R.string.zoomedinpicturessavedsuccessfullycheckasalbum))
                    }
                }
                // Repeats a play tap made before the download; the 2-second delay runs behind a
                // loading dialog.
                if (pendingPlayClick) {
                    showLoadingDialog()
                    binding.llOperatePortrait.ivAction.postDelayed({
                        dismissLoading()
                        binding.llOperatePortrait.ivAction.performClick()
                    }, 2000)
                }
            }
        }

        // Each new position is seeked 500 ms later through seekToProgress; the lock only covers
        // posting the task, and the seek takes it again when it runs.
        owner.observe(playbackViewModel.playMp4Live.liveData) { position ->
            playerLock.withLock {
                binding.seekbar.postDelayed({ seekToProgress(null, position) }, 500)
            }
        }
        // Icons show pause while playing (state 0) and play otherwise.
        owner.observe(playbackViewModel.isPlayingLive.liveData) { playState ->
            binding.ivPlayOrPause.setImageResource(if (playState == 0) R.drawable.preview_pause else R.drawable.preview_play)
            binding.llOperateLand.ivPlayOrPause.setImageResource(if (playState != 0) R.drawable.preview_play else R.drawable.preview_pause)
            //播放完成,不能截图
            if (playState == 2) {
                // Finished playback disables screenshots, fills both seek bars, shows full
                // duration on both labels and requests the device settings.
                binding.llOperatePortrait.ivScreenshot.isEnabled = false
                binding.llOperateLand.ivScreenshot.isEnabled = false
                binding.llOperatePortrait.ivScreenshot.alpha = 0.5f
                binding.llOperateLand.ivScreenshot.alpha = 0.5f
                binding.seekbar.progress = binding.seekbar.max
                binding.tvDuration.text = "${formatTime(this@PlaybackFragment.duration.toLong())} / ${formatTime(this@PlaybackFragment.duration.toLong())}"
                binding.llOperateLand.seekbar.progress = binding.seekbar.max
                binding.llOperateLand.tvDuration.text = "${formatTime(this@PlaybackFragment.duration.toLong())} / ${formatTime(this@PlaybackFragment.duration.toLong())}"
                playbackViewModel.requestDeviceSetting()
            } else {
                binding.llOperatePortrait.ivScreenshot.isEnabled = true
                binding.llOperateLand.ivScreenshot.isEnabled = true
                binding.llOperatePortrait.ivScreenshot.alpha = 1f
                binding.llOperateLand.ivScreenshot.alpha = 1f
            }
            Log.i(TAG, "initViewLiveDataObserver: ${playbackViewModel.playMode}")
            //P2P 模式下不直接控制播放器
            if (playbackViewModel.playMode != PlayMode.P2P) {
                // Outside P2P mode the players follow the state directly: playing turns player
                // sync off and starts both, paused turns sync on and pauses both; other states
                // leave them as they are.
                when (playState) {
                    0 -> {
                        PlayerSyncManager.syncEnabled = false
                        mainPlayer?.play()
                        subPlayer?.play()
                    }
                    1 -> {
                        PlayerSyncManager.syncEnabled = true
                        mainPlayer?.pause()
                        subPlayer?.pause()
                    }
                    else -> Unit // 其他状态保持不变
                }
            }
        }

        // A true value shows the unmuted icon and sets both players to full volume; false shows
        // the muted icon and sets both to 0.
        owner.observe(playbackViewModel.speakerLive.liveData) { isSubMuted ->
            AppLog.log(Log.DEBUG, TAG, "mIsMuteLiveData: $isSubMuted")
            binding.ivSound.setImageResource(if (isSubMuted) R.drawable.preview_voice_unmute2 else R.drawable.preview_voice_mute2)
            binding.llOperateLand.ivSound.setImageResource(if (!isSubMuted) R.drawable.preview_voice_mute2 else R.drawable.preview_voice_unmute2)
            playbackViewModel.setSpeakerState()
            mainPlayer?.setVolume(if (isSubMuted) 1.0f else 0f)
            subPlayer?.setVolume(if (!isSubMuted) 0f else 1f)
        }

        // After a delete, the deleted event id is broadcast and the loading dialog closed; the
        // local cache is then removed on the Default dispatcher, or, with no event id, the page is
        // left.
        owner.observe(playbackViewModel.mXmRequest.deletedEventNames) {
            sharedViewModel.post(PlaybackEventDeleteEvent(playbackViewModel.eventHistoryLive.value.event_id.toString()))
            dismissLoading()

            val eventId = playbackViewModel.eventHistoryLive.value.event_id
            if (eventId != null) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    playbackViewModel.deleteLocalCache(eventId)
                }
            } else {
                onBackPressed()
            }
        }

        // Only logs the current device.
        owner.observe(playbackViewModel.currentDeviceLive.liveData) { device ->
            AppLog.log(Log.DEBUG, TAG, "initLiveDataObserver: $device")
        }

        // The second view follows isDual; a single camera outside landscape opens the portrait
        // event panel.
        owner.observe(playbackViewModel.isDualLive.liveData) { isDual ->
            Log.i(TAG, "isDualLiveData: ")
            binding.layoutLiveRootZoom2.isVisible = isDual
            if (!isDual && playbackViewModel.screenOrientationLive.value != 0) {
                eventViewModel.setPotraitEventViewShow(true)
            }
        }
        // Download progress is forwarded unchanged to the portrait progress view.
        owner.observe(playbackViewModel.downloadProgressLive.liveData) { playProgress ->
            binding.llOperatePortrait.downloadProgress.setProgress(playProgress)
        }
        // Lets the view model ask for a layout rebuild.
        owner.observe(playbackViewModel.relayoutLive.liveData) {
            relayoutPlayer()
        }

        // After connection retries run out, the retry count is shown and the retry button wakes
        // the camera again.
        owner.observe(playbackViewModel.connectFailLive.liveData) { retryCount ->
            binding.playbackStateView.setLoadFailedReachLimitState(getString(R.string.no_signal_load_failed_reach_limit) + "(${retryCount})")
            binding.playbackStateView.setRetryClickListener {
                playbackViewModel.wakeUpCamera()
            }
        }
        // The state holder flag is true only when faceSwitch is exactly 1; null or any other value
        // gives false.
        owner.observe(playbackViewModel.deviceInfoLive.liveData) { deviceInfo ->
            playbackViewModel.stateHolder.isPlaying.set(deviceInfo.faceSwitch != null && deviceInfo.faceSwitch == 1)
        }
    }

    /**
     * Nothing is registered here; all observers are in initViewObservers.
     */
    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /**
     * A fragment created while the device is already landscape starts in landscape state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playbackViewModel.setScreenOrientation(0)
        }
    }

    /**
     * Runs from the event module callback: the shared event list, if any, is copied first, then
     * the shared current event, if any, is set as the event to play.
     */
    override fun onViewReady() {
        sharedViewModel.playbackHistoryList.value?.let {
            playbackViewModel.eventHistoryListLive.value = it
        }
        // 数据初始化
        val mePlayBackEvent = sharedViewModel.currentPlaybackHistory.value
        if (mePlayBackEvent != null) {
            playbackViewModel.setEventHistory(mePlayBackEvent)
        }
    }

    /**
     * Players are paused on every resume, so playback does not restart by itself when returning to
     * the page.
     */
    override fun onResume() {
        super.onResume()
        mainPlayer?.pause()
        subPlayer?.pause()
        // In landscape the margin view is hidden again.
        if (playbackViewModel.screenOrientationLive.value == 0)
            binding.marginView.visibility = View.GONE
    }

    /**
     * isPageAlive is set before the base start logic runs and cleared in onDestroy.
     */
    override fun onStart() {
        playbackViewModel.isPageAlive = true
        super.onStart()
    }

    /**
     * A playing state is turned into paused before the players are stopped, so the icons and the
     * play state agree on return; GL surfaces are paused too when the player views use them.
     */
    override fun onPause() {
        Log.i(TAG, "onPause: ")
        super.onPause()
        if (playbackViewModel.isPlayingLive.value == 0) {
            playbackViewModel.setPlayingState(1)
            playbackViewModel.movieViewController?.setPause(true)
        }
        mainPlayer?.pause()
        subPlayer?.pause()
        // Clearing playWhenReady keeps the players from starting again when buffering completes.
        mainPlayer?.playWhenReady = false
        subPlayer?.playWhenReady = false
        (binding.playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
        (binding.subPlayerView.videoSurfaceView as? GLSurfaceView)?.onPause()
    }

    /**
     * Hiding the fragment does the same pausing as onPause; showing it again does not resume
     * anything.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (playbackViewModel.isPlayingLive.value == 0) {
                playbackViewModel.setPlayingState(1)
                playbackViewModel.movieViewController?.setPause(true)
            }
            mainPlayer?.pause()
            subPlayer?.pause()
            mainPlayer?.playWhenReady = false
            subPlayer?.playWhenReady = false
            (binding.playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
            (binding.subPlayerView.videoSurfaceView as? GLSurfaceView)?.onPause()
        }
    }

    /**
     * isPageAlive is cleared first; the cleanup is posted to the main thread and restores the
     * default status bar style.
     */
    override fun onDestroy() {
        playbackViewModel.isPageAlive = false
        runOnMainThread {
            LogFileManager.get().closeP2PWriter()
            LogFileManager.get().setLogP2p(false)
            playbackViewModel.closeConnect()
            with(ImmersionBar.with(this)) {
                statusBarColor(R.color.color_bg_t)
                hideBar(BarHide.FLAG_SHOW_BAR)
                statusBarDarkFont(true)
                init()
            }
            playbackViewModel.releaseStateMachine()
            // Each player is stopped, released, set to null and detached from its view, so later
            // calls on these fields do nothing.
            mainPlayer?.playWhenReady = false
            mainPlayer?.stop()
            mainPlayer?.release()
            mainPlayer = null
            binding.playerView.setPlayer(null)
            subPlayer?.playWhenReady = false
            subPlayer?.stop()
            subPlayer?.release()
            subPlayer = null
            binding.subPlayerView.setPlayer(null)
        }
        // The base onDestroy runs after the cleanup has been posted.
        super.onDestroy()
    }

}
