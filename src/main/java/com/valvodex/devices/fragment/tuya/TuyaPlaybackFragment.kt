/*
 * Plays back one day of recorded camera video, using a view model that can be shared with sibling
 * screens. onCreate picks the view model owner, the device, the day and its time zone. initView
 * builds the player, the bottom button grid and the time line. The observers in
 * initViewLiveDataObserver turn each day's list of slices into a start position and start
 * playback. Every date change goes through updateDateDisplay, which queries the slices again and
 * closes any time selection. A ten-second job in panelHideJob hides the control panel, and the
 * lifecycle callbacks pause, resume or disconnect the stream.
 */
package com.valvodex.devices.fragment.tuya

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sy007.calendar.entity.CalendarDay
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.simpleClassName
import com.valvodex.baseuslibrary.extension.singleClick
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaPlaybackBinding
import com.valvodex.devices.datamodel.ControlPanelButtonEnum
import com.valvodex.devices.helper.LayoutTransformStrategy
import com.valvodex.devices.helper.TuyaP1PlaybackLayoutStrategy
import com.valvodex.devices.helper.TuyaPlaybackUIStateHelper
import com.valvodex.devices.helper.TuyaS1LitePlaybackLayoutStrategy
import com.valvodex.devices.viewmodel.tuya.TuyaLiveViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.event.NotifyEvent
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.modular.router.routerNav
import com.valvodex.modular.router.routerNavPopUp
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.TuyaCalendarDialog
import com.valvodex.router.annotation.Route
import com.valvodex.router.core.navigation.findNavControllerSafe
import com.valvodex.router.core.template.Router
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calverex.smart.android.camera.timeline.OnBarMoveListener
import com.calverex.smart.android.camera.timeline.TimeBean
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Reads three arguments in onCreate: key_nested_navigation_mode, intent_devId and
 * intent_playback_timestamp. The timestamp is in milliseconds, and zero or a missing value keeps
 * the day at midnight.
 */
@Route
class TuyaPlaybackFragment : BaseFragment<FragmentTuyaPlaybackBinding>(
    statusBgColor = com.calverex.sdk.log.R.color.black
) {

    /**
     * Holds the flags the binding reads: panel shown, locked, paused, loading, streaming,
     * fullscreen, liveMode, and the selection type with its icon and title. Each write is followed
     * by notifyChange, so a write without one is not seen until the next notify.
     */
    val uiStateHelper = TuyaPlaybackUIStateHelper()

    /**
     * In nested mode the ViewModel belongs to the grandparent fragment, so sibling screens share
     * one connection. The producer reads nestedNavigationMode, so liveViewModel must not be touched
     * before onCreate sets that flag.
     */
    val liveViewModel by viewModels<TuyaLiveViewModel>(
        ownerProducer = {
            if (nestedNavigationMode && parentFragment?.parentFragment != null) {
                // Both ancestors are required here; the null check on
                // parentFragment?.parentFragment above keeps this call from throwing.
                requireParentFragment().requireParentFragment()
            } else {
                this
            }
        }
    )

    /**
     * Model list for the bottom button grid, refilled in initView. Its size is also used as the
     * grid's span count.
     */
    private val bottomControlItems = mutableListOf<Any>()
    /**
     * Starts as the phone's zone until onCreate finds a device bean. Date labels, slice logs, the
     * calendar and the time line all use it, so it must be final before initView runs.
     */
    var deviceTimeZone: TimeZone = TimeZone.getDefault()
    /**
     * The pending auto-hide of the control panel. delayHidePanel cancels the old job before
     * starting a new one, so only one timer is ever pending.
     */
    var panelHideJob: Job? = null

    private val simpleDateFormat = DateFormat.getDateInstance(
        DateFormat.MEDIUM,
        Locale.getDefault()
    )

    /**
     * Kept so the record-days observer can mark days on the dialog that was opened last. It is not
     * cleared when the dialog closes.
     */
    private var calendarDialog: TuyaCalendarDialog? = null
    var commonDialog: CommonDialog? = null
    /**
     * The selected day and time, shown in deviceTimeZone. The init block moves it to midnight, a
     * timestamp argument may replace it, and the arrows and the calendar shift it by days.
     */
    val currentDate = Calendar.getInstance()

    /**
     * lateinit is set in onCreate. onConfigurationChanged calls it, so a rotation must not arrive
     * before onCreate.
     */
    private lateinit var layoutStrategy: LayoutTransformStrategy<ViewBinding>

    /**
     * When true, the grandparent keeps the camera connection: hide, stop and destroy leave it open
     * and leave the keep-screen-on flag alone.
     */
    var nestedNavigationMode = false
    /**
     * The delayed disconnect started in onStop. onStart cancels it, so a return within two minutes
     * keeps the session.
     */
    private var disconnectJob: Job? = null
    /**
     * downloadVideo passes lastActionTime first and this value second, both narrowed from Long to
     * Int, as the bounds of the span to fetch.
     */
    var lastSeekTime: Long = 0
    var lastActionTime: Long = 0
    /**
     * Milliseconds are not cleared here. The slice observer compares whole seconds, so this value
     * still counts as the start of the day.
     */
    init {
        currentDate.set(Calendar.HOUR_OF_DAY, 0)
        currentDate.set(Calendar.MINUTE, 0)
        currentDate.set(Calendar.SECOND, 0)
    }

    /**
     * Handles back in a fixed order. Landscape first returns to portrait, then an open selection
     * closes, and a back already under way is ignored. Only after that does the screen lock and
     * leave. It always returns true, so the host never runs its own back handling.
     */
    override fun onBackPressed(): Boolean {
        // screenMode 0 is the landscape state, as onConfigurationChanged sets it. Back here
        // rotates the screen without leaving it.
        if (liveViewModel.cameraStatus.screenMode == 0) {
            liveViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return true
        }

        if (mBinding.timelineView.isSelectionEnabled) {
            hideSelectTimeArea()
            return true
        }
        // locked is set just below and is not cleared in this method, so further presses during
        // teardown do nothing.
        if (uiStateHelper.locked) {
            return true
        }
        uiStateHelper.locked = true
        uiStateHelper.notifyChange()

        // The NonCancellable launch lets stopPlayback finish even after the pop below cancels this
        // fragment's scope.
        if (nestedNavigationMode) {
            liveViewModel.getLiveController().stop()
            liveViewModel.switchMute(!liveViewModel.cameraStatus.isAudioOn, false)
            lifecycleScope.launch(NonCancellable) {
                liveViewModel.stopPlayback()
            }
            // The camera is disconnected when the pop returns false or the controller is missing,
            // since either makes the expression differ from true.
            val shouldDisconnect = this@TuyaPlaybackFragment.findNavControllerSafe()?.popBackStack() != true
            if (shouldDisconnect) {
                lifecycleScope.launch(NonCancellable) {
                    liveViewModel.blockingDisconnectCamera()
                }
                // Only an explicit false from the grandparent's pop finishes the activity. A
                // missing grandparent or controller gives null, and the activity stays open.
                val shouldFinishActivity = this@TuyaPlaybackFragment.parentFragment?.parentFragment
                    ?.findNavControllerSafe()?.popBackStack() == false
                if (shouldFinishActivity) {
                    activity?.finish()
                }
            }
        } else {
            // Outside nested mode this screen owns the connection, so it disconnects before
            // popping. NonCancellable lets the disconnect outlive the scope.
            lifecycleScope.launch(NonCancellable) {
                liveViewModel.blockingDisconnectCamera()
            }
            popBackOrFinish()
        }

        return true
    }

    /**
     * Acts only while visible, and only on NotifyEvent type 1 in landscape. For one device maker's
     * builds at Android 10 or lower, it applies the full-screen bar hiding again.
     */
    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        if (isHidden) return
        if (event is NotifyEvent && event.type == 1) {
            if (liveViewModel.cameraStatus.screenMode != 0) return
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && (manufacturer == "Xiaomi" || brand == "Xiaomi")) {
                switchTabBarShowState(true)
            }
        }
    }

    /**
     * The capture runs only inside the permission grant callback, so a denied permission takes no
     * picture.
     */
    fun captureClick() {
        requestStoragePermission(getString(R.string.permission_storage_media_title), getString(R.string.permission_storage_media_message)) {
            CaptureClickListener(this).invoke(true)
        }
    }

    /**
     * Asks before interrupting a running recording; returns true when the action may run at once.
     */
    fun showConfirmDialogIfNeeded(action: () -> Unit): Boolean {
        // During a recording the action waits for the confirm button, which stops the recording
        // first; cancel drops the action. Callers run the action themselves only on a true result,
        // as the date arrows do.
        if (liveViewModel.cameraStatus.isRecording) {
            val builder = CommonDialog.Builder(requireContext(), lifecycle)
            builder.setContent(R.string.stop_recording_confirm)
            builder.setNegativeButton(getString(com.calverex.sdk.log.R.string.cancel)) { _, _ -> }
            builder.setPositiveButton(getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)) { _, _ ->
                liveViewModel.stopRecording()
                action()
            }
            builder.widthRatio = 0.8F
            builder.create().show()
            return false
        }
        return true
    }

    /**
     * In landscape a tap flips the panel, and hiding it also cancels the timer. In portrait the
     * tap only shows the panel and flips play and pause, and it is skipped while a span is being
     * selected or recorded. playbackStatus 0 pauses, 2 resumes, and any other value leaves
     * playback as it is.
     */
    private fun toggleControlPanel() {
        if (liveViewModel.cameraStatus.screenMode == 0) {
            if (uiStateHelper.showPanel) {
                panelHideJob?.cancel()
                uiStateHelper.showPanel = false
                uiStateHelper.notifyChange()
            } else {
                uiStateHelper.showPanel = true
                uiStateHelper.notifyChange()
                delayHidePanel()
            }
        } else if (!mBinding.timelineView.isSelectionEnabled && !liveViewModel.cameraStatus.isRecording) {
            uiStateHelper.showPanel = true
            uiStateHelper.notifyChange()
            delayHidePanel()
            if (liveViewModel.playbackStatus == 0) {
                liveViewModel.playbackController().pause()
            } else if (liveViewModel.playbackStatus == 2) {
                liveViewModel.playbackController().resume()
            }
        }
    }

    /**
     * After storage permission, a running recording stops; otherwise the record controller starts
     * one.
     */
    fun recordClick() {
        requestStoragePermission(getString(R.string.permission_storage_media_title), getString(R.string.permission_storage_media_message)) {
            if (liveViewModel.cameraStatus.isRecording) liveViewModel.stopRecording() else liveViewModel.recordController.start()
        }
    }

    /**
     * The confirm button goes to TuyaPlaybackDialogClickListener with code 1, and cancel does
     * nothing.
     */
    fun showDeleteDialog() {
        val builder = CommonDialog.Builder(requireContext(), lifecycle)
        builder.setContent(R.string.delete_recording_confirm)
        builder.setNegativeButton(getString(com.calverex.sdk.log.R.string.cancel)) { _, _ -> }
        builder.setButtonStyle(CommonDialog.ButtonStyle.RED)
        builder.setPositiveButton(getString(R.string.delete), TuyaPlaybackDialogClickListener(this, 1))
        builder.widthRatio = 0.8F
        builder.create().show()
    }

    /**
     * Pauses the UI state and opens the time line's selection box. Type 0, 1 or 2 sets the icon
     * and the download, share or donate title, and any other type keeps the previous ones.
     * selectType is kept for imageView3, which passes it on to downloadVideo.
     */
    fun showSelectTimeArea(type: Int) {
        uiStateHelper.paused = true
        uiStateHelper.notifyChange()
        uiStateHelper.selectType = type
        when (type) {
            0 -> {
                uiStateHelper.iconResId = R.drawable.playback_speed_icon_1x
                uiStateHelper.notifyChange()
                uiStateHelper.titleResId = R.string.playback_select_download
                uiStateHelper.notifyChange()
            }
            1 -> {
                uiStateHelper.iconResId = R.drawable.playback_speed_icon_2x
                uiStateHelper.notifyChange()
                uiStateHelper.titleResId = R.string.playback_select_share
                uiStateHelper.notifyChange()
            }
            2 -> {
                uiStateHelper.iconResId = R.drawable.playback_speed_icon_4x
                uiStateHelper.notifyChange()
                uiStateHelper.titleResId = R.string.playback_select_donate
                uiStateHelper.notifyChange()
            }
        }
        mBinding.timelineView.showSelectTimeArea(true)
    }

    /**
     * Calendar months are 0-based, hence the +1. Day five of the third month is queried as (year,
     * 3, 5). The results arrive through playbackTimeList, whose observer calls dismissLoading.
     */
    fun queryRecordTimeSlice() {
        val year = currentDate.get(Calendar.YEAR)
        val month = currentDate.get(Calendar.MONTH) + 1
        val day = currentDate.get(Calendar.DAY_OF_MONTH)
        AppLog.log(
            Log.DEBUG, logTag(), "queryRecordTimeSlice: date = ${
                DateUtil.formatDateWithPattern(
                    currentDate.timeInMillis,
                    "yyyy-MM-dd HH:mm",
                    zone = deviceTimeZone
                )
            }"
        )
        launchWithLoading(delayMil = 1L) {
            liveViewModel.queryRecordTimeSlices(year, month, day)
        }
    }

    /**
     * Reverses showSelectTimeArea's pause flag and closes the box. selectType and the icon are
     * left as they are.
     */
    fun hideSelectTimeArea() {
        uiStateHelper.paused = false
        uiStateHelper.notifyChange()
        mBinding.timelineView.showSelectTimeArea(false)
    }

    /**
     * Each view starts muted, whatever audio state the view model held before.
     */
    override fun onViewReady() {
        liveViewModel.cameraStatus.isAudioOn = false
        liveViewModel.switchMute(true, false)
    }

    /**
     * A hidden fragment leaves the bars alone. Full screen hides the bars; otherwise they are
     * shown on black with light icons.
     */
    private fun switchTabBarShowState(isFullScreen: Boolean) {
        Log.i(simpleClassName, "switchTabBarShowState: ")
        if (isHidden) {
            return
        }

        if (isFullScreen) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        } else {
            ImmersionBar.with(this).statusBarColor(com.calverex.sdk.log.R.color.black).hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarDarkFont(false).init()
        }
    }

    /**
     * Maps the system orientation onto cameraStatus.screenMode, with 0 for landscape and 1 for
     * portrait. It pins the requested orientation to match. Any other orientation value only
     * reshows the panel.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            liveViewModel.cameraStatus.screenMode = 0
            liveViewModel.cameraStatus.notifyChange()
            switchTabBarShowState(true)
            // Apply landscape layout
            layoutStrategy.resetLayout(mBinding)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            liveViewModel.cameraStatus.screenMode = 1
            liveViewModel.cameraStatus.notifyChange()
            switchTabBarShowState(false)
            // Apply portrait layout
            layoutStrategy.applyLayout(mBinding)
        }

        // Show control panel and reset timer
        uiStateHelper.showPanel = true
        uiStateHelper.notifyChange()
        delayHidePanel()
    }

    /**
     * A single ten-second timer: the old job is cancelled first, so repeated calls push the hide
     * further out. The job runs in lifecycleScope and ends with it.
     */
    private fun delayHidePanel() {
        panelHideJob?.cancel()
        panelHideJob = lifecycleScope.launch {
            delay(10000)
            uiStateHelper.showPanel = false
            uiStateHelper.notifyChange()
        }
    }

    /**
     * Order matters here. The flag is read before liveViewModel is touched, and switchDevice runs
     * before getDeviceBean. The zone is set on currentDate after the timestamp, which keeps the
     * instant and changes only how its fields are read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the first liveViewModel access below, because the ViewModel owner is chosen
        // from this flag.
        nestedNavigationMode = arguments?.getBoolean("key_nested_navigation_mode") ?: false
        val devId = arguments?.getString("intent_devId")
        // A missing id is only logged; switchDevice still receives the null or empty value.
        if (devId.isNullOrEmpty()) {
            AppLog.log(Log.WARN, logTag(), "devId is null or empty")
        }

        arguments?.let { args ->
            val timestamp = args.getLong("intent_playback_timestamp")
            // Only a positive value replaces the day. getLong gives 0 for a missing key, so the
            // day stays at midnight.
            if (timestamp > 0) {
                currentDate.timeInMillis = timestamp
            }
        }
        liveViewModel.switchDevice(devId)

        // Use the device's time zone
        liveViewModel.getDeviceBean()?.let {
            // TimeZone.getTimeZone returns GMT for an id it does not recognise.
            deviceTimeZone = TimeZone.getTimeZone(it.timezoneId)
            currentDate.timeZone = deviceTimeZone
        }

        // liveMode is true only with two or more channels; a missing list counts as zero. The
        // channels observer keeps it current afterwards.
        uiStateHelper.liveMode = (liveViewModel.channels.value?.size ?: 0) > 1
        uiStateHelper.notifyChange()

        // Keep screen on during playback
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Initialize the appropriate layout strategy based on the device product
        layoutStrategy = if (liveViewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            TuyaS1LitePlaybackLayoutStrategy()
        } else {
            TuyaP1PlaybackLayoutStrategy()
        }
    }

    /**
     * Outside nested mode, stopPlayback and then destroyCamera run in that order. They run in a
     * NonCancellable coroutine, because lifecycleScope is already cancelled by onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!nestedNavigationMode) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            lifecycleScope.launch(NonCancellable) {
                liveViewModel.stopPlayback()
                liveViewModel.destroyCamera()
            }
        }
    }

    /**
     * Hiding pauses the view, stops talk and recording, and pauses playback. Outside nested mode
     * it also disconnects at once, unlike onStop's two-minute delay. Showing again resumes and
     * reconnects when a created video view exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mBinding.tuyaPlaybackView.onPause()
            liveViewModel.getSpeakingController().stop()
            liveViewModel.stopRecording()
            liveViewModel.playbackController().pause()
            if (!nestedNavigationMode) {
                liveViewModel.disconnectCamera()
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else {
            liveViewModel.playbackController().resume()
            mBinding.tuyaPlaybackView.onResume()
            mBinding.tuyaPlaybackView.createdView()?.let { liveViewModel.connectCamera(it) }
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * A pending delayed disconnect is cancelled first. Playback resume runs even when hidden, but
     * the view is resumed and reconnected only when visible.
     */
    override fun onStart() {
        super.onStart()
        disconnectJob?.cancel()
        liveViewModel.playbackController().resume()
        if (!isHidden) {
            mBinding.tuyaPlaybackView.onResume()
            mBinding.tuyaPlaybackView.createdView()?.let { liveViewModel.connectCamera(it) }
        }
    }

    /**
     * Stops talk and recording and pauses playback at once. Outside nested mode the camera is
     * disconnected only after two minutes away.
     */
    override fun onStop() {
        super.onStop()
        mBinding.tuyaPlaybackView.onPause()
        liveViewModel.getSpeakingController().stop()
        liveViewModel.stopRecording()
        liveViewModel.playbackController().pause()
        if (!nestedNavigationMode) {
            disconnectJob?.cancel()
            disconnectJob = lifecycleScope.launch {
                delay(TimeUnit.MINUTES.toMillis(2))
                // A second check after the delay, so a cancel from onStart keeps the camera
                // connected.
                ensureActive()
                liveViewModel.disconnectCamera()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTuyaPlaybackBinding {
        return FragmentTuyaPlaybackBinding.inflate(layoutInflater)
    }

    /**
     * Wires the clicks. tvBack, imageView1 and imageCamera all go back; imageView10 and imageView9
     * both toggle mute; roundTextFirst and roundTextSecond both change speed.
     */
    override fun initListener() {
        mBinding.tvDate.singleClick {
            // A new dialog is made on each tap. It opens at the current day in the device zone,
            // with the range and jump-to-today options off, and is kept in calendarDialog for the
            // record-days observer.
            calendarDialog = TuyaCalendarDialog(
                requireContext(),
                initialTimeMillis = currentDate.timeInMillis,
                params = TuyaCalendarDialog.CalendarDialogParams(
                    timeRangeEnable = false,
                    isSwitchTodayEnable = false,
                ),
                timeZone = deviceTimeZone,
                listener = object : TuyaCalendarDialog.DialogListener {
                    override fun onTimeRangeChanged(selectedDay: CalendarDay, startMinutes: Float, endMinutes: Float) {
                        // Setting year, month and day keeps the hour, minute and second already in
                        // currentDate, so the time of day carries over to the new day.
                        currentDate.set(selectedDay.year, selectedDay.month, selectedDay.day)
                        updateDateDisplay(currentDate.timeInMillis)
                    }

                    // CalendarDay months are 0-based; the record-day query takes 1-based months.
                    override fun onMonthChanged(day: CalendarDay) {
                        liveViewModel.queryRecordVideoDays(day.year, day.month + 1)
                    }
                }
            ).apply {
                show()
            }
        }

        mBinding.tvBack.click {
            onBackPressed()
        }
        mBinding.imageView2.click {
            showDeleteDialog()
        }
        mBinding.tvPlayTime.click {
            // Previous day. With a recording running, the step waits for the confirm dialog.
            val action = {
                currentDate.add(Calendar.DAY_OF_MONTH, -1)
                updateDateDisplay(currentDate.timeInMillis)
            }
            if (showConfirmDialogIfNeeded(action)) {
                action()
            }
        }
        mBinding.tvPlayRate.click {
            // Next day. Days after today are not blocked here.
            val action = {
                currentDate.add(Calendar.DAY_OF_MONTH, 1)
                updateDateDisplay(currentDate.timeInMillis)
            }
            if (showConfirmDialogIfNeeded(action)) {
                action()
            }
        }

        mBinding.imageView1.click {
            onBackPressed()
        }
        mBinding.imageView10.click {
            liveViewModel.switchMute()
        }
        mBinding.imageView7.click {
            recordClick()
        }
        mBinding.imageView8.click {
            captureClick()
        }

        // Same rule as the portrait tap: status 0 pauses, 2 resumes.
        mBinding.imageView6.click {
            if (liveViewModel.playbackStatus == 0) {
                liveViewModel.playbackController().pause()
            } else if (liveViewModel.playbackStatus == 2) {
                liveViewModel.playbackController().resume()
            }
        }

        // Only requests landscape. screenMode and the layout change when onConfigurationChanged
        // follows.
        mBinding.imageView4.click {
            liveViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        mBinding.imageView9.click {
            liveViewModel.switchMute()
        }

        mBinding.roundTextSecond.click {
            liveViewModel.changePlaybackSpeed()
        }
        mBinding.roundTextFirst.click {
            liveViewModel.changePlaybackSpeed()
        }
        mBinding.imageView3.click {
            // selectType is read at tap time, before the permission prompt, so the current
            // selection's type reaches downloadVideo.
            val type = uiStateHelper.selectType
            requestStoragePermission(getString(R.string.permission_storage_media_title), getString(R.string.permission_storage_media_message)) {
                downloadVideo(type)
            }
        }
        mBinding.imageCamera.click {
            onBackPressed()
        }

        // Retry and turn-on go to TuyaPlaybackClickListener with codes 0 and 1, and a plain tap on
        // the mask toggles the panel.
        mBinding.maskView.setRetryClickListener(TuyaPlaybackClickListener(this, 0))
        mBinding.maskView.setTurnOnClickListener(TuyaPlaybackClickListener(this, 1))
        mBinding.maskView.click {
            toggleControlPanel()
        }

        // In nested mode the grandparent does the navigation; otherwise this fragment does.
        mBinding.sdcardExceptionLayout.roundTextEnd.click {
            val bundle = Bundle().apply {
                putString("intent_devId", liveViewModel.devId)
            }
            if (nestedNavigationMode) {
                requireParentFragment().requireParentFragment()
                    .routerNav("fragment_tuya_sdcard_storage", bundle = bundle)
            } else {
                routerNav("fragment_tuya_sdcard_storage", bundle = bundle)
            }
        }
        // The live screen is told whether it is nested and that its destination path is
        // fragment_tuya_live.
        mBinding.sdcardExceptionLayout.roundTextStart.click {
            val bundle = Bundle().apply {
                putString("intent_devId", liveViewModel.devId)
                putBoolean("key_nested_navigation_mode", nestedNavigationMode)
                putString("key_destination_path", "fragment_tuya_live")
            }

            if (nestedNavigationMode) {
                routerNavPopUp("fragment_tuya_live", "fragment_tuya_play_back", bundle)
            } else {
                // The pop-up target depends on whether fragment_tuya_p2p is already on the back
                // stack. If it is, that destination is the target; if not, fragment_tuya_play_back
                // is.
                val navController = findNavControllerSafe()
                var entry: NavBackStackEntry? = null
                if (navController != null) {
                    // getBackStackEntry throws IllegalArgumentException for an absent destination,
                    // which here leaves entry null.
                    try {
                        entry = navController.getBackStackEntry(
                            Router.getInstance().getDestinationId("fragment_tuya_p2p")
                        )
                    } catch (e: IllegalArgumentException) {
                        // not in the back stack
                    }
                }
                if (entry != null) {
                    routerNavPopUp("fragment_tuya_p2p", "fragment_tuya_p2p", bundle)
                } else {
                    routerNavPopUp("fragment_tuya_p2p", "fragment_tuya_play_back", bundle)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarStyle(com.calverex.sdk.log.R.color.black, null)
        // The status bar height is looked up by resource name, and t40px is used when the lookup
        // returns 0. The video area is moved down by that height.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            resources.getDimensionPixelOffset(R.dimen.t40px)
        }
        val layoutParams = mBinding.clVideoMain.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = statusBarHeight
        mBinding.clVideoMain.layoutParams = layoutParams

        mBinding.tuyaPlaybackView.setViewCallback(object : AbsVideoViewCallback() {
        })
        mBinding.tuyaPlaybackView.createVideoView(liveViewModel.devId)
        // Returning true consumes every touch on the first child, so the video surface handles no
        // gestures itself.
        mBinding.tuyaPlaybackView.getChildAt(0)?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })

        // The order is Download, Share and Capture, then Donate and Common for S1_LITE, or Common
        // and Delete otherwise. That makes five buttons in either case.
        val allControlPanelButtons = ControlPanelButtonEnum.Common
        bottomControlItems.clear()
        bottomControlItems.add(ControlPanelButtonEnum.Download.toItem())
        bottomControlItems.add(ControlPanelButtonEnum.Share.toItem())
        bottomControlItems.add(ControlPanelButtonEnum.Capture.toItem())
        if (liveViewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            bottomControlItems.add(ControlPanelButtonEnum.Donate.toItem())
            bottomControlItems.add(allControlPanelButtons.toItem())
        } else {
            bottomControlItems.add(allControlPanelButtons.toItem())
            bottomControlItems.add(ControlPanelButtonEnum.Delete.toItem())
        }

        val bottomControl = mBinding.recyclerView
        // The span count equals the item count, so all five buttons lay out in one row.
        bottomControl.grid(bottomControlItems.size, RecyclerView.VERTICAL, false, false)
        bottomControl.setup(TuyaBottomControlSetup(this)).models = bottomControlItems

        // Both gradient stops use the same color, so the shader gives a flat fill.
        val resourceColor = resources.getColor(R.color.player_time_select_txt_color)
        mBinding.timelineView.setContentShader(
            LinearGradient(
                0F, 0F, 100F, 100F, resourceColor, resourceColor, Shader.TileMode.REPEAT
            )
        )
        mBinding.timelineView.setOnBarMoveListener(object : OnBarMoveListener {
            override fun onBarMove(startTime: Long, endTime: Long, currentTime: Long) {
            }

            // -1 for either bound means there is no span under the bar, and nothing happens.
            // Otherwise the times are narrowed to Int and playback starts again from that
            // position.
            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
                if (startTime != -1L && endTime != -1L) {
                    liveViewModel.playbackData.set(
                        TuyaLiveViewModel.PlaybackData(startTime.toInt(), endTime.toInt(), currentTime.toInt())
                    )
                    liveViewModel.playbackController().start()
                }
            }

            override fun onBarActionDown() {
            }
        })
        mBinding.timelineView.setSelectionBoxColor(resources.getColor(R.color.white90))
        mBinding.timelineView.setOnSelectedTimeListener(TuyaTimelineListener(this))
        // The time line must share the device zone with currentDate, or its marks and the slice
        // times drift apart.
        mBinding.timelineView.setTimeZone(deviceTimeZone)

        // This also starts the first slice query and closes any selection.
        updateDateDisplay(currentDate.timeInMillis)

        mBinding.setLiveViewStatus(liveViewModel.cameraStatus)
        mBinding.setPlaybackUiState(uiStateHelper)
        mBinding.sdcardExceptionLayout.setStatus(liveViewModel.cameraStatus)
        // Only in landscape: a drag keeps the panel up by cancelling the timer, and lifting the
        // finger starts the ten-second count again.
        mBinding.touchView.setDispatchEventListener { event ->
            if (event != null && liveViewModel.cameraStatus.screenMode == 0) {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        panelHideJob?.cancel()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        delayHidePanel()
                    }
                }
            }
        }
        // S1_LITE gets a sleeping tip, a title, the delete icon and a date line; other products
        // hide the last two.
        if (liveViewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            mBinding.maskView.setOfflineTip(R.string.device_sleeping_title, R.string.device_wifi_hint_unsupported)
            mBinding.tvTitle.text = liveViewModel.getDeviceBean()?.name
            mBinding.imageView2.visibility = View.VISIBLE
            mBinding.viewVisibility.visibility = View.VISIBLE
            mBinding.viewVisibility.text = formatDate(currentDate.timeInMillis, Locale.getDefault())
        } else {
            mBinding.maskView.setOfflineTip(R.string.device_offline_title, R.string.device_offline_tip)
            mBinding.imageView2.visibility = View.GONE
            mBinding.viewVisibility.visibility = View.GONE
        }

        layoutStrategy.applyLayout(mBinding)

        // fullscreen and the storage layout's playback flag follow the same product test: true for
        // S1_LITE, false otherwise.
        if (liveViewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            layoutStrategy = TuyaS1LitePlaybackLayoutStrategy()
            mBinding.sdcardExceptionLayout.setPlaybackFlag(true)
            uiStateHelper.fullscreen = true
            uiStateHelper.notifyChange()
        } else {
            layoutStrategy = TuyaP1PlaybackLayoutStrategy()
            mBinding.sdcardExceptionLayout.setPlaybackFlag(false)
            uiStateHelper.fullscreen = false
            uiStateHelper.notifyChange()
        }
    }

    /**
     * The label is the timestamp in the device zone: a month abbreviation, a two-digit day, a
     * comma and the year, with no spaces. Every date change queries the slices again and closes
     * the selection.
     */
    fun updateDateDisplay(timestamp: Long) {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeZone = deviceTimeZone
        calendar.timeInMillis = timestamp
        mBinding.tvDate.text = DateUtil.formatDateWithPattern(calendar.timeInMillis, "MMMdd','yyyy", zone = deviceTimeZone)
        queryRecordTimeSlice()
        hideSelectTimeArea()
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Picks where playback starts, checking slices in list order. A slice that contains
        // currentDate wins and starts at currentDate. Otherwise a slice that begins 0 to 5000 ms
        // later wins and starts at its own start. With currentDate at 10:00:00, a slice from
        // 10:00:04 starts at 10:00:04; one from 10:00:06 is passed over.
        owner.observe(liveViewModel.playbackTimeList) { list ->
            var targetTime = 0
            var targetBean: TimeBean? = null

            if (list != null) {
                for (item in list) {
                    if (item.startTimeInMillisecond <= currentDate.timeInMillis && currentDate.timeInMillis <= item.endTimeInMillisecond) {
                        // Whole seconds since the epoch as an Int, the same unit as
                        // TimeBean.startTime in the other branches.
                        targetTime = (currentDate.timeInMillis / 1000).toInt()
                        AppLog.log(
                            Log.DEBUG,
                            logTag(),
                            "find time bean: current time is in a timebean"
                        )
                        targetBean = item
                        break
                    }

                    // 5 * 1000 + 1 is an exclusive bound, so a start exactly 5000 ms later still
                    // matches.
                    if (0 <= item.startTimeInMillisecond - currentDate.timeInMillis &&
                        item.startTimeInMillisecond - currentDate.timeInMillis < 5 * 1000 + 1) {
                        targetTime = item.startTime
                        AppLog.log(Log.DEBUG, logTag(), "find time bean: after current time nearest timebean")
                        targetBean = item
                        break
                    }
                }
            }

            // Both sides are truncated to seconds. A day opened at midnight with no match plays
            // its first slice, while a chosen time of day with no match plays nothing.
            if (targetBean == null) {
                // No slice at or just after the current time: when the date has no time of day, start from the first slice
                if (TimeUnit.MILLISECONDS.toSeconds(
                        DateUtil.startOfDay(currentDate.timeInMillis, currentDate.timeZone)
                    ) == TimeUnit.MILLISECONDS.toSeconds(currentDate.timeInMillis)) {
                    targetBean = list?.firstOrNull()
                    targetTime = targetBean?.startTime ?: 0
                }
            }

            AppLog.log(
                Log.DEBUG,
                logTag(),
                "ready play,originTime: ${DateUtil.formatDateWithPattern(currentDate.timeInMillis, "yyyy-MM-dd HH:mm:ss", zone = deviceTimeZone)} " +
                        "play time: ${DateUtil.formatDateWithPattern(targetTime.toLong() * 1000, "yyyy-MM-dd HH:mm:ss", zone = deviceTimeZone)}, " +
                        "timezone=${deviceTimeZone.id}"
            )
            // The time line always receives the full list and the current time, even when nothing
            // will play.
            mBinding.timelineView.setCurrentTimeConfig(currentDate.timeInMillis)
            mBinding.timelineView.setRecordDataExistTimeClipsList(list)
            mBinding.timelineView.setCanQueryData()
            mBinding.timelineView.setQueryNewVideoData(false)
            if (targetBean != null) {
                uiStateHelper.loading = false
                mBinding.timelineView.setCurrentTimeInMillisecond(targetBean.startTimeInMillisecond)
                val startTime = targetBean.startTime
                val endTime = targetBean.endTime
                // Playback starts only while connectState is 0. Otherwise the time line just moves
                // to the slice start, and playbackData is left unchanged.
                if (liveViewModel.connectState == 0) {
                    liveViewModel.playbackData.set(TuyaLiveViewModel.PlaybackData(startTime, endTime, targetTime))
                    liveViewModel.playbackController().start()
                }
            } else {
                // loading stays true when there is nothing to play. streaming is false only for a
                // null or empty list.
                uiStateHelper.loading = true
                AppLog.log(Log.WARN, logTag(), "no playback data")
                liveViewModel.playbackController().pause()
                mBinding.timelineView.setCurrentTimeInMillisecond(currentDate.timeInMillis)
            }
            uiStateHelper.streaming = !(list.isNullOrEmpty())
            uiStateHelper.notifyChange()
            dismissLoading()
            hideSelectTimeArea()
        }

        owner.observe(liveViewModel.mScreenOrientationLiveData.liveData) {
            activity?.requestedOrientation = it
        }
        // Formats a number of seconds as mm:ss, with minutes not wrapped at 60: 125 gives 02:05
        // and 3700 gives 61:40.
        owner.observe(liveViewModel.frameRateLiveData) { duration ->
            val minute = TimeUnit.SECONDS.toMinutes(duration)
            val second = duration - TimeUnit.MINUTES.toSeconds(minute)
            mBinding.tvTotalTime.text = String.format("%02d:%02d", minute, second)
        }

        // Each day string is joined to monthKey and parsed as midnight in the device zone, so the
        // text must fit yyyyMMdd'T'HHmmss. It is then formatted back to yyyyMMdd for the set. An
        // exception leaves the dialog's marks as they were.
        owner.observe(liveViewModel.recordVideoDaysData) { fullMonthDays ->
            dismissLoading()
            try {
                val list = HashSet<String>()
                fullMonthDays?.dataDays?.forEach {
                    val date = DateUtil.parseDateToMillis(
                        "${fullMonthDays.monthKey}${it}T000000",
                        "yyyyMMdd'T'HHmmss",
                        Locale.US,
                        deviceTimeZone
                    )
                    list.add(
                        DateUtil.formatDateWithPattern(
                            date ?: 0L,
                            "yyyyMMdd",
                            Locale.US,
                            deviceTimeZone
                        )
                    )
                }
                calendarDialog?.setSelectedDates(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Maps the speed index to a label; any value outside 0..10 shows 1X. Both speed buttons
        // get the same text.
        owner.observe(liveViewModel.playbackSpeedLiveData) { speed ->
            val txt = when (speed) {
                0 -> "0.5X"
                1 -> "1X"
                2 -> "1.5X"
                3 -> "2X"
                4 -> "2.5X"
                5 -> "3X"
                6 -> "3.5X"
                7 -> "4X"
                8 -> "8X"
                9 -> "16X"
                10 -> "32X"
                else -> "1X"
            }
            mBinding.roundTextSecond.text = txt
            mBinding.roundTextFirst.text = txt
        }
        // Connects only when visible and a video view exists, while a false value disconnects even
        // in nested mode.
        owner.observe(liveViewModel.cameraStatus.connected) { isConnected ->
            if (isConnected) {
                if (!isHidden) {
                    mBinding.tuyaPlaybackView.createdView()?.let { liveViewModel.connectCamera(it) }
                }
            } else {
                liveViewModel.disconnectCamera()
            }
        }

        // The reverse of the connected observer: waking reconnects when visible, and sleeping
        // disconnects.
        owner.observe(liveViewModel.cameraStatus.sleeping) { isSleeping ->
            if (!isSleeping) {
                if (!isHidden) {
                    mBinding.tuyaPlaybackView.createdView()?.let { liveViewModel.connectCamera(it) }
                }
            } else {
                liveViewModel.disconnectCamera()
            }
        }

        owner.observe(liveViewModel.timestampLiveData) {
            // The value is multiplied by 1000 because the time line takes milliseconds.
            mBinding.timelineView.setCurrentTimeInMillisecond(it * 1000)
        }

        owner.lifecycleScope.launch {
            // The day's recordings are asked for again once the camera is reached: asked before, no answer came.
            liveViewModel.p2pConnectState.state.collect { if (it == 0 && !isHidden) queryRecordTimeSlice() }
        }
        // View model events go through the same handler as shared events, so a type-1 notice from
        // either source hides the bars again.
        owner.lifecycleScope.launch {
            liveViewModel.uiEvents.collect { event ->
                this@TuyaPlaybackFragment.onSharedEvent(event)
            }
        }
        owner.lifecycleScope.launch {
            liveViewModel.recordController.state.collect { }
        }
        owner.lifecycleScope.launch {
            liveViewModel.playbackController().state.collect { }
        }

        // Keeps liveMode in step with the channel count after onCreate's first value.
        owner.observe(liveViewModel.channels) {
            uiStateHelper.liveMode = (it?.size ?: 0) > 1
            uiStateHelper.notifyChange()
        }

        owner.observe(liveViewModel.currentTimeSliceLiveData) {
            // startTime is in seconds; the Long multiplier avoids Int overflow. With no slice the day shown stays.
            mBinding.viewVisibility.text = formatDate(it?.startTime?.let { start -> start * 1000L } ?: currentDate.timeInMillis, Locale.getDefault())
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    /** The date in the device's time zone, in the medium style of the given locale. */
    fun formatDate(timeMillis: Long, locale: Locale): String {
        // A new formatter is made on each call, with the zone set on it, so a later change to
        // deviceTimeZone takes effect.
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        format.timeZone = deviceTimeZone
        return format.format(Date(timeMillis))
    }

    /**
     * Downloads the span last selected on the time line (the bounds TuyaTimelineListener
     * records). The view model saves the video to the album; a failed start or result is toasted.
     */
    private fun downloadVideo(type: Int) {
        AppLog.log(Log.DEBUG, logTag(), "downloadVideo: type = $type")
        hideSelectTimeArea()
        showLoadingDialog()
        // The three callbacks are start, an empty one, and result, and type is only logged. Both
        // toast paths launch in lifecycleScope, on the main thread, before touching the dialog. A
        // failed start hides the dialog and shows the timeout message.
        liveViewModel.startDownloadVideo(lastActionTime.toInt(), lastSeekTime.toInt(), { started ->
            if (!started) {
                lifecycleScope.launch {
                    hideLoadingDialog()
                    showToastMessage(getString(R.string.download_timeout))
                }
            }
        }, {}, { result ->
            lifecycleScope.launch {
                hideLoadingDialog()
                showToastMessage(if (result.success) getString(R.string.tips_operation_success) else result.message)
            }
        })
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
