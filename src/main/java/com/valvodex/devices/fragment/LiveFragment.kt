package com.valvodex.devices.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentLiveBinding
import com.valvodex.devices.fragment.state.LiveStateHolder
import com.valvodex.devices.viewmodel.LiveViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.http.bean.RecordTypeEnum
import com.valvodex.modular.http.bean.XMQualityType
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.ConnectStateController
import com.valvodex.modular.utils.CustomTimer
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.PlayerController
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.QualitySelectDialog
import com.valvodex.router.annotation.Route
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * The live view of a camera: the stream, its control panel (portrait) and control bar
 * (landscape), talk, record and capture.
 */
@Route
class LiveFragment : BaseFragment<FragmentLiveBinding>(contentBackgroundColor = com.calverex.sdk.log.R.color.black) {

    companion object {
        const val DEFAULT_ID = 0

        @JvmStatic
        fun getBinding(fragment: LiveFragment): FragmentLiveBinding = fragment.mBinding
    }

    private val viewModel: LiveViewModel by viewModels()
    @get:JvmName("liveStateHolder")
    private val stateHolder: LiveStateHolder by viewModels()

    val liveViewModel: LiveViewModel
        @JvmName("liveViewModel") get() = viewModel

    fun getLiveViewModel(): LiveViewModel = viewModel

    fun getStateHolder(): LiveStateHolder = stateHolder

    lateinit var playerController: PlayerController
    var layoutStrategy: LayoutStrategy? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Result of the microphone request made from a touch; the hide timer stopped on the touch runs
     * again.
     */
    val permissionDeniedCallback: (Boolean) -> Unit = { playerController.startHideControlBarTimer() }

    private var screensSwapped = false

    /** Counts a recording's seconds (RecordTimerTickListener) while it records. */
    private var recordTimer: CustomTimer? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLiveBinding =
        FragmentLiveBinding.inflate(inflater, container, false).apply {
            setLiveStateHolder(stateHolder)
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        playerController = PlayerController(mBinding.landTabBinding.rootLayout)
        layoutStrategy = LiveLayoutStrategy(mBinding)
        val panel = mBinding.controlPanelBinding
        panel.setStatus(stateHolder.liveViewStatus)
        panel.setViewState(stateHolder.liveStateHelper)
        (panel.linearLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            bottomSheetBehavior = BottomSheetBehavior<View>().apply { state = BottomSheetBehavior.STATE_EXPANDED }
            it.behavior = bottomSheetBehavior
        }
        stateHolder.speakerButton.setIconIndex(if (viewModel.muteLiveData.value) 0 else 1)
        panel.recyclerView.grid(4).setup(PanelRecyclerSetup(this)).models = stateHolder.run {
            listOf(speakerButton, captureButton, recordButton, fullScreenButton)
        }
        panel.talkButton.clickWithTrigger(500L, SpeakModeClickListener(this))
        panel.talkButton.setOnTouchListener(SpeakTouchListener(this, false))
        mBinding.landTabBinding.sideImageView.clickWithTrigger(500L, SpeakModeImageClickListener(this))
        mBinding.landTabBinding.sideImageView.setOnTouchListener(SpeakTouchListener(this, true))
        mBinding.landTabBinding.recordImageView.clickWithTrigger(500L) { onRecordClick() }
        mBinding.landTabBinding.shareImageView.clickWithTrigger(500L) { requestCapturePermission() }
        mBinding.landTabBinding.closeImageView.clickWithTrigger(500L) { onBackPressed() }
        // The bar's quality label (binding_6, the holder's streamTitle; its binding names it recordTimeText).
        mBinding.landTabBinding.recordTimeText.clickWithTrigger(500L) {
            QualitySelectDialog(activity, viewModel.deviceInfoLiveData.value.video_quality).apply {
                listener = QualityChangeListenerA(this@LiveFragment)
                showPopupWindow()
            }
        }
        mBinding.imageLeft.setOnClickListener { if (!onBackPressed()) popBackOrFinish() }
        mBinding.roundTextBottom.clickWithTrigger(500L, ExpandsToggleAction(this))
        // The turned-off mask's words (as the device-cloud live page gives them) and its button, which turns the camera on
        // as Camera On/Off does.
        mBinding.loading.setTurnOffTexts(R.string.tap_to_turn_on, R.string.device_start_livestream)
        mBinding.loading.setTurnOnClickListener { ExpandsToggleAction(this)(mBinding.roundTextBottom) }
        // The title bar's settings icon opens the camera's settings, as home's row icon does.
        mBinding.imageRight.clickWithTrigger(500L) {
            jumpWithBundle("fragment_device_setting", Bundle().apply { putParcelable("device", getXmShareViewModel().getCurrentDevice()) })
        }
        mBinding.zoomLayoutLeft.setZoomJustClickListener { playerController.updateControlBarVisibility() }
        mBinding.zoomLayoutRight.setZoomJustClickListener { playerController.updateControlBarVisibility() }
        mBinding.rootLayout.setOnTouchListener(LiveFragmentTouchListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // As on the other live pages, a connection still held is released before a new controller starts: each view
        // (a return from the settings too) starts its own, as onDestroyView releases it.
        viewModel.releaseConnection()
        viewModel.connectStateController = ConnectStateController()
        viewModel.connectStateController?.start()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        mBinding.loading.visibility = View.VISIBLE
        val device = getXmShareViewModel().getCurrentDevice()
        viewModel.setCurrentDevice(device)
        viewModel.initDevice(device)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observe(viewModel.currentDeviceLiveData.liveData) { viewModel.updateDeviceExpands(it) }
        owner.observe(viewModel.screenOrientationLiveData.liveData) {
            activity?.requestedOrientation = it
            val landscape = it == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            mBinding.controlPanelBinding.root.isVisible = !landscape
            mBinding.titleLayout.isVisible = !landscape
            // Landscape's bar holds two 40dp buttons at its top left, over the status strip, which starts after them.
            mBinding.statusLayout.setPaddingRelative(if (landscape) 2 * resources.getDimensionPixelSize(R.dimen.dp_40) else 0, 0, 0, 0)
            // Landscape's video fills the window's width: the power button stands at the window's foot, over the video.
            mBinding.bottomLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = if (landscape) ConstraintLayout.LayoutParams.UNSET else mBinding.barrier.id
                bottomToBottom = if (landscape) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            }
            if (landscape) playerController.startHideControlBarTimer() else playerController.cancelHideTimer()
            stateHolder.orientation.set(it)
            stateHolder.updateButtonVisibility()
        }
        owner.observe(viewModel.loadingLiveData.liveData) {
            mBinding.loading.visibility = if (it) View.VISIBLE else View.GONE
            stateHolder.isLive.set(!it)
            stateHolder.updateButtonVisibility()
            if (!it) updateLayout()
        }
        owner.observe(viewModel.muteLiveData.liveData) {
            stateHolder.isMuted.set(it)
            stateHolder.updateButtonVisibility()
            stateHolder.speakerButton.setIconIndex(if (it) 0 else 1)
            viewModel.updateMuteState()
        }
        owner.observe(viewModel.isDualLiveData.liveData) { updateLayout() }
        owner.observe(viewModel.powerStateLiveData.liveData) {
            TextColorActionA(this)(it)
            // A camera that is off sends no video: the mask shows it turned off, with its button.
            if (!it) mBinding.loading.showTurnOff()
        }
        owner.observe(viewModel.recordStateLiveData.liveData) {
            layoutStrategy?.setRecordType(it)
            stateHolder.recordButton.setIconIndex(if (it == RecordTypeEnum.RECORDING) 1 else 0)
            recordTimer?.cancel()
            if (it == RecordTypeEnum.RECORDING) {
                viewModel.recordStartTime = 3600
                recordTimer = CustomTimer(viewModel.recordStartTime * 1000, 1000L, RecordTimerTickListener(this), RecordTimerFinishListener(this)).apply { start() }
            }
        }
        owner.observe(viewModel.deviceInfoLiveData.liveData) {
            viewModel.setPowerState(it.camera_on != null && it.camera_on == 1)
            // The title bar names the camera (a station's camera by its own name), and so does the status strip,
            // which landscape keeps; beside it the camera's battery, its level and percent, as home shows them.
            mBinding.textLabelFour.text = it.cusUIDeviceName
            mBinding.textLabelTwo.text = it.cusUIDeviceName
            mBinding.batteryView.setBatteryPercentage(it.battery)
            it.charge_state?.let(mBinding.batteryView::setIsCharging)
            mBinding.statusText.text = String.format("%d%s", it.battery ?: 0, getString(R.string.percent))
            // The stream's quality labels (portrait badge, landscape bar): 4K or 1080P as the camera reports it.
            stateHolder.streamTitle.set(when (it.video_quality) {
                XMQualityType._4K.value -> getString(R.string.quality_4k)
                XMQualityType._1080P.value -> getString(R.string.quality_1080p)
                else -> null
            })
        }
        // The camera's answer to Camera On/Off: as on the settings page, the power state follows the camera_on it reports.
        owner.observe(sharedViewModel.getXmMqttResult().type10001ResultData) {
            if (it?.result != true) return@observe
            val on = it.payload?.camera_on == 1
            viewModel.setPowerState(on)
            // Off, the page lets its connection go (as the device-cloud live page does for a sleeping camera); on with
            // none, the stream starts as the page's opening starts it: the wake-up, whose answer runs LiveStartTask.
            if (!on) {
                viewModel.resetP2pState()
            } else if (!viewModel.p2pConnectStateLiveData.value) {
                mBinding.loading.showLoading()
                viewModel.wakeUpCamera()
            }
        }
        owner.observe(sharedViewModel.getXmMqttResult().wakeUpResult) {
            // Wake-up results only start the stream while the page is resumed.
            if (viewModel.isPageAlive) {
                mBinding.loading.postDelayed(LiveStartTask(this, 1), 300)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // A connect attempt that returned an error code shows the mask's load-failed state.
        owner.observe(viewModel.p2pConnectStateLiveData.liveData) {
            if (!it && viewModel.lastErrorCode < 0) mBinding.loading.setLoadFailedState()
        }
        owner.observe(viewModel.connectFailTimeLiveData.liveData) {
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(getString(R.string.live_failed_tip, "$it"))
                setPositiveButton(getString(R.string.exit), LiveDialogClickListener(this@LiveFragment, 0))
                widthRatio = 0.8f
            }.create().show()
        }
    }

    override fun onViewReady() {
        viewLifecycleOwner.lifecycleScope.launch { showDialogs(this@LiveFragment) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.isPageAlive = true
        viewModel.wakeUpCamera()
        viewModel.startPowerReminderTimer(LongTimeDialogAction(this))
    }

    override fun onPause() {
        viewModel.isPageAlive = false
        viewModel.cancelPowerReminderTimer()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
        viewModel.resetP2pState()
    }

    override fun onDestroyView() {
        playerController.cancelHideTimer()
        recordTimer?.cancel()
        viewModel.stopRecordingAndTalk()
        viewModel.releaseConnection()
        super.onDestroyView()
    }

    /**
     * The screen turned (to what full screen or back asked for, or by the user): the page's
     * orientation follows it, and the landscape control bar shows in landscape only.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        val orientation = if (landscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (viewModel.screenOrientationLiveData.value != orientation) viewModel.setScreenOrientation(orientation)
        mBinding.landTabBinding.rootLayout.alpha = 1f
        mBinding.landTabBinding.rootLayout.isVisible = landscape
    }

    /**
     * In landscape, back only returns to portrait; in portrait it leaves the live view.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.screenOrientationLiveData.value == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return true
        }
        return super.onBackPressed()
    }

    fun onRecordClick() {
        if (viewModel.recordStateLiveData.value == RecordTypeEnum.RECORDING) {
            RecordClickStopAction(this).invoke(true)
        } else {
            RecordClickStartAction(this).invoke(true)
        }
    }

    /**
     * Saves the frame on screen as a picture once storage may be written.
     */
    fun requestCapturePermission() {
        requestStoragePermission(getString(R.string.string_share), getString(R.string.string_share)) {
            CaptureClickAction(this).invoke(true)
            viewModel.movieViewController?.getCurrentMainScreenshot()?.let {
                val path = AppFileUtil.generatePicturePath(viewModel.currentDeviceLiveData.value.device_sn)
                AppFileUtil.saveBitmapAsJpeg(it, path)
                AppFileUtil.saveImageToGallery(context, it, path)
            }
        }
    }

    /**
     * Dual cameras show both views; the player config's swapScreen puts the second stream in the
     * larger view.
     */
    fun updateLayout() {
        val dual = viewModel.isDualLiveData.value
        mBinding.group.isVisible = dual
        // The landscape bar's small-window button (qualityImageView) serves a dual camera only, as on playback.
        mBinding.landTabBinding.qualityImageView.isVisible = dual
        val swap = dual && viewModel.playerConfig?.swapScreen == true
        if (swap != screensSwapped) {
            val left = mBinding.zoomLayoutLeft.layoutParams
            mBinding.zoomLayoutLeft.layoutParams = mBinding.zoomLayoutRight.layoutParams
            mBinding.zoomLayoutRight.layoutParams = left
            screensSwapped = swap
        }
    }

    /**
     * The latest firmware version is kept per device, so the same version is not offered again.
     */
    fun saveDeviceMapping(version: String) {
        val sn = viewModel.deviceConfig?.deviceSn ?: return
        val map = MMKVUtils.getIgnoreFirmwareMap()?.toMutableMap() ?: mutableMapOf()
        map[sn] = version
        MMKVUtils.putIgnoreFirmwareMap(map)
    }

    /**
     * The device is not warned about an abnormal SD card again.
     */
    fun addIgnoreSdcardException() {
        val sn = viewModel.deviceConfig?.deviceSn ?: return
        val set = MMKVUtils.getStringSet("ignore_sdcard_exception")?.toMutableSet() ?: LinkedHashSet<String>()
        set.add(sn)
        MMKVUtils.mmkv!!.encode("ignore_sdcard_exception", set)
    }
}

/**
 * Offers a new firmware version and waits for the answer: true when the upgrade page was opened
 * or the page is left, false when the version was ignored or there is none to offer.
 */
internal suspend fun checkFirmwareUpdate(fragment: LiveFragment): Boolean {
    val data: FirmwareData<*> = fragment.getLiveViewModel().getDeviceVersionInfo()?.data ?: return false
    if (!data.hasNewVersion) return false
    val sn = fragment.getLiveViewModel().deviceConfig?.deviceSn
    if (!data.forceUpgrade && MMKVUtils.getIgnoreFirmwareMap()?.get(sn)?.toString() == data.latestVersion) return false
    val deferred = CompletableDeferred<Boolean>()
    CommonDialog.Builder(fragment.requireContext(), fragment.lifecycle).apply {
        setTitle(fragment.getString(R.string.new_version_found))
        setContent(fragment.getString(R.string.latest_version) + "\n" + data.latestVersion)
        setSubMessage(data.updateInfo)
        cancelable = false
        setNegativeButton(fragment.getString(R.string.update_now), FirmwareDialogListener(data, fragment, deferred))
        if (data.forceUpgrade) {
            setPositiveButton(fragment.getString(com.calverex.sdk.log.R.string.cancel), StationSettingDialogClickListener(2, fragment, deferred))
        } else {
            setPositiveButton(fragment.getString(R.string.ignore_version), FirmwareDialogListener(fragment, data, deferred))
        }
    }.create().show()
    return deferred.await()
}
