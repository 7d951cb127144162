/*
 * Runs a camera live-view screen. It attaches the stream to the layout's ThingCameraView, builds a
 * grid of control buttons from the data points the device reports, and updates labels, dialogs and
 * the connection from the view models' LiveData and state flows. The work is split across three
 * view models: the inherited viewModel holds the camera status and connection, the setting view
 * model holds stream quality, intercom mode, firmware and battery data, and the PTZ view model
 * holds collection points. Rotation switches between a portrait layout with a bottom sheet and a
 * landscape layout whose controls hide 10 seconds after the last touch, driven by
 * stateHelper.liveStarted and hidePanelJob. updatePopupVisibility closes the collection point
 * popup, and popupWasShowing brings it back when the page is shown or resumed.
 */
package com.valvodex.devices.fragment.tuya

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaLiveBinding
import com.valvodex.devices.datamodel.ControlPanelButton
import com.valvodex.devices.datamodel.ControlPanelButtonEnum
import com.valvodex.devices.helper.TuyaLiveStateHelper
import com.valvodex.devices.viewmodel.tuya.TuyaDevPTZViewModel
import com.valvodex.devices.viewmodel.tuya.TuyaDeviceSettingViewModel
import com.valvodex.devices.widget.TuyaCollectionPointPopup
import com.valvodex.devices.widget.TuyaStreamQualitySelectDialog
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.data.DevIntercomMode
import com.valvodex.modular.data.DevStreamQuality
import com.valvodex.modular.event.NotifyEvent
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.TuyaDeviceProduct
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.DirectionJoystick
import com.valvodex.modular.widget.TuyaTurnOnAlarmPopup
import com.valvodex.router.annotation.Route
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.flyco.roundview.RoundLinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import razerdp.basepopup.BasePopupWindow
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 涂鸦摄像头直播Fragment
 */
@Route
class TuyaLiveFragment : BaseTuyaLiveFragment<FragmentTuyaLiveBinding>() {

    // A delegated property always gets a getter, so these are renamed on the JVM to leave
    // getPtzViewModel()/getSettingViewModel() below to the functions of those names.
    @get:JvmName("ptzViewModelOf")
    private val ptzViewModel by viewModels<TuyaDevPTZViewModel>()
    @get:JvmName("settingViewModelOf")
    private val settingViewModel by viewModels<TuyaDeviceSettingViewModel>()
    /**
     * Shared with both control layouts through data binding. Each write to liveStarted or
     * maskLocked below is followed by notifyChange(), because that call is what pushes the change
     * to the bound views.
     */
    val stateHelper = TuyaLiveStateHelper()

    /**
     * This is the pending 10-second timer that hides the landscape controls. delayHidePanel
     * cancels it before replacing it, so only one such timer runs. Taps on the video and moves on
     * the landscape controls also cancel it.
     */
    private var hidePanelJob: Job? = null
    var bottomSheetBehavior: BottomSheetBehavior<RoundLinearLayout>? = null
    private var panelAdapter: BindingAdapter? = null
    /**
     * Holds the buttons of the portrait grid. initView clears and rebuilds the list, then hands it
     * to the adapter as its models.
     */
    val panelButtons = ArrayList<ControlPanelButton>()
    private var collectionPointPopup: TuyaCollectionPointPopup? = null
    var alarmPopup: TuyaTurnOnAlarmPopup? = null
    /**
     * Set when the collection point popup was open as the page was hidden or its view destroyed.
     * It is cleared once onResume or applyVisibility has shown the popup again.
     */
    private var popupWasShowing = false

    // 横竖屏切换时调整布局约束
    private val constraintSet = ConstraintSet()

    // ==================== 返回键处理 ====================

    override fun onBackPressed(): Boolean {
        // In landscape, back only switches to portrait and consumes the event. Otherwise the
        // thumbnail is saved in the background (the SDK's snapshot takes the last frame decoded,
        // which the disconnect leaves) while super.onBackPressed() disconnects and leaves the page.
        // Its completion pops nothing more: the nested graph is empty by then, so a second pop
        // finished the activity.
        val orientation = viewModel.mScreenOrientationLiveData.value
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return true
        }
        val context = requireContext()
        viewModel.saveSnapshot(context, null)
        collectionPointPopup?.dismiss(false)
        super.onBackPressed()
        // Set after super.onBackPressed(), so the mask lock takes the value of exiting at that
        // point.
        stateHelper.maskLocked = exiting
        stateHelper.notifyChange()
        return true
    }

    // ==================== SharedEvent处理 ====================

    override fun onSharedEvent(event: SharedViewModel.IEvent?) {
        // Hidden pages ignore shared events. A NotifyEvent of type 1 acts only while streamType is
        // 0, which onConfigurationChanged sets on turning to landscape. Even then it acts only on
        // Xiaomi devices up to Android 10, where it hides the system bars again.
        if (isHidden) return
        if (event is NotifyEvent && event.type == 1) {
            if (viewModel.cameraStatus.streamType != 0) {
                return
            }
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                ("Xiaomi" == manufacturer || "Xiaomi" == brand)
            ) {
                switchTabBarShowState(true)
            }
        }
    }

    // ==================== 生命周期 ====================

    override fun onViewReady() {
        // The answer arrives through firmwareData. Its observer chooses between the upgrade dialog
        // and the SD card dialogs.
        getSettingViewModel().requestFirmwareInfo()
    }

    /**
     * Back from a page opened over this one (the presets page, from the popup), the popup it closed shows again with
     * the points read again, as when this page is shown after being hidden (applyVisibility).
     */
    override fun onResume() {
        super.onResume()
        if (popupWasShowing && !isHidden) {
            popupWasShowing = false
            showCollectionPopup()
            // The popup opens before the request is sent. The collectionPoints observer writes
            // into the popup's adapter only when the popup exists, so opening it first lets the
            // new list land in it.
            getPtzViewModel().requestCollectionPointList(null)
        }
    }

    override fun applyVisibility(hidden: Boolean) {
        super.applyVisibility(hidden)
        // Hiding records whether the popup was open and closes it with dismiss(false), so it never
        // floats over another page.
        if (hidden) {
            if (collectionPointPopup?.isShowing == true) {
                popupWasShowing = true
                collectionPointPopup?.dismiss(false)
            } else {
                popupWasShowing = false
            }
        } else {
            // While loadingFlag is set, showing the page fetches the points behind a loading
            // dialog. The popup opens only if the request succeeds; otherwise the trimmed error
            // message is shown as a toast.
            if (stateHelper.loadingFlag.get()) {
                showLoadingDialog2(true)
                getPtzViewModel().requestCollectionPointList { task ->
                    hideLoadingDialog()
                    if (task.success) {
                        showCollectionPopup()
                    } else {
                        showToastMessage(task.getTrimmedMessage())
                    }
                }
            }
            // A popup that was closed by hiding comes back here whether or not the fetch above
            // ran.
            if (popupWasShowing) {
                popupWasShowing = false
                showCollectionPopup()
            }
        }
    }

    // ==================== 相机画面 ====================

    override fun getCameraView(): ThingCameraView? {
        return mBinding.cameraView
    }

    // ==================== 覆写钩子方法 ====================

    override fun onVideoViewClick() {
        val orientation = viewModel.mScreenOrientationLiveData.value
        // Taps toggle the controls only in landscape; in portrait they do nothing. Showing the
        // controls starts the 10-second hide timer, and hiding them cancels it.
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) return
        if (stateHelper.liveStarted) {
            // 全屏控制栏可见：隐藏并取消定时器
            hidePanelJob?.cancel()
            stateHelper.liveStarted = false
            stateHelper.notifyChange()
        } else {
            // 显示控制栏并启动定时器
            stateHelper.liveStarted = true
            stateHelper.notifyChange()
            delayHidePanel()
        }
    }

    override fun onDestroyView() {
        // A page opened over this one takes the popup's place, as hiding does (applyVisibility).
        if (collectionPointPopup?.isShowing == true) {
            popupWasShowing = true
            collectionPointPopup?.dismiss(false)
        }
        super.onDestroyView()
        // The animations in both control layouts are stopped after the base class has torn the
        // view down.
        mBinding.llOperateLand.animationView.cancelAnimation()
        mBinding.llOperatePortrait.animationView.cancelAnimation()
    }

    // ==================== 私有工具方法 ====================

    fun checkWalkieTalkieFeature(): Boolean {
        // The model name is empty when the product id has no category match, so the check then
        // runs with region and IP country alone.
        val featureParams = FunctionLimitManager.FeatureParams(
            region = RegionUtils.getSavedRegion(),
            ipCountry = viewModel.countryModel,
            deviceModel = sharedViewModel.findCategoryProduct(viewModel.getDeviceBean()?.productId)?.model.orEmpty()
        )
        val result = FunctionLimitManager.checkFeature(
            FunctionLimitManager.Feature.WALKIE_TALKIE,
            featureParams
        )
        // A refusal shows result.message as a toast, so callers only need to stop when this
        // returns false.
        return if (result.isAvailable) {
            true
        } else {
            showToastMessage(result.message)
            false
        }
    }

    private fun delayHidePanel() {
        // Any earlier timer is cancelled first, so the controls hide 10 s after the latest call,
        // e.g. two calls 4 s apart hide them 14 s after the first. The job runs in the fragment's
        // lifecycleScope, not the view's.
        hidePanelJob?.cancel()
        hidePanelJob = lifecycleScope.launch {
            delay(10000L)
            stateHelper.liveStarted = false
            stateHelper.notifyChange()
        }
    }

    fun ignoreSdcardException() {
        // Adds devId to the ignore_sdcard_exception set, keeping earlier entries; being a set, a
        // repeated device adds nothing. The firmware observer reads this key and skips the SD card
        // reminder for listed devices. Nothing is stored while devId is null.
        viewModel.devId?.let { devId ->
            val ignored = MMKVUtils.getStringSet("ignore_sdcard_exception")?.toMutableSet() ?: LinkedHashSet()
            ignored.add(devId)
            MMKVUtils.mmkv!!.encode("ignore_sdcard_exception", ignored)
        }
    }

    fun saveDeviceAlias(version: String) {
        // Stores version as the skipped firmware version for devId, replacing any earlier entry.
        // The firmware observer then suppresses the non-forced upgrade dialog while latestVersion
        // equals this value.
        viewModel.devId?.let { devId ->
            val versions = MMKVUtils.getIgnoreFirmwareMap()?.toMutableMap() ?: LinkedHashMap()
            versions[devId] = version
            MMKVUtils.putIgnoreFirmwareMap(versions)
        }
    }

    private fun createColPointPopWin(): TuyaCollectionPointPopup {
        return ColPointPopWin(this@TuyaLiveFragment)
    }

    fun showCollectionPopup() {
        // The popup is created once and reused for every later show. onDestroy is where it is
        // dismissed and detached from the lifecycle.
        if (collectionPointPopup == null) {
            collectionPointPopup = createColPointPopWin()
        }
        collectionPointPopup?.showPopupWindow()
    }

    /**
     * Asks the device to delete the point through DP 178 with the payload
     * {"type":2,"data":{"sets":[{"devId":id,"mpId":mpId}],"num":1}}.
     */
    fun deleteCollectionPoint(point: CollectionPointBean) {
        val json = com.alibaba.fastjson.JSONObject()
        val sets = com.alibaba.fastjson.JSONObject()
        json["type"] = 2
        val jsonArray = com.alibaba.fastjson.JSONArray()
        val jsonObject = com.alibaba.fastjson.JSONObject()
        jsonObject["devId"] = point.id
        jsonObject["mpId"] = point.mpId
        jsonArray.add(jsonObject)
        sets["sets"] = jsonArray
        sets["num"] = jsonArray.size
        json["data"] = sets
        viewModel.publishDp("178", json.toJSONString(), null)
    }

    /**
     * Suspends until the dialog settles and returns whether playing should stop. Continue gives
     * false, the countdown running out gives true, and Exit gives true and also leaves the page.
     * Passing 60000 ms gives a 60-second countdown. Callers reconnect the stream only when this
     * returns false.
     */
    suspend fun showPlayLongTimeDialog(durationMs: Long): Boolean {
        val result = suspendCancellableCoroutine<Boolean?> { cont ->
            val continuation = FlowDataResult.SafeContinuation(cont)
            CommonDialog.Builder(requireContext(), lifecycle).apply {
                setTitle(this@TuyaLiveFragment.getString(R.string.long_time_play_warn))
                setNegativeButton(this@TuyaLiveFragment.getString(R.string._continue)) { _, _ ->
                    continuation.resume(false)
                }
                setCountDownSeconds(TimeUnit.MILLISECONDS.toSeconds(durationMs).toInt())
                setCountDownListener {
                    continuation.resume(true)
                }
                setPositiveButton(this@TuyaLiveFragment.getString(R.string.exit)) { _, _ ->
                    continuation.resume(true)
                    popBackOrFinish()
                }
                setWidthRatio(0.8f)
                setCancelable(false)
                create().show()
            }
        }
        // A null result is treated as false, the same answer as Continue.
        return result ?: false
    }

    private fun switchTabBarShowState(visible: Boolean) {
        Log.i(tagOf(this), "switchTabBarShowState: ")
        if (isHidden) return
        // true hides the status and navigation bars for landscape. false shows them again with a
        // black status bar and light icons. Nothing changes while the page is hidden.
        if (visible) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(com.calverex.sdk.log.R.color.black)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarDarkFont(false)
                .init()
        }
    }

    // ==================== 配置变化（横竖屏切换） ====================

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            // Landscape locks the activity to landscape, sets streamType to 0 and hides the system
            // bars. The camera view then fills the layout, because its top margin and its
            // dimension ratio are removed. The controls appear at once and hide after 10 s.
            Configuration.ORIENTATION_LANDSCAPE -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                viewModel.cameraStatus.let {
                    it.streamType = 0
                    it.notifyChange()
                }
                switchTabBarShowState(true)

                val lp = mBinding.cameraView.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = 0
                mBinding.cameraView.layoutParams = lp
                constraintSet.clone(mBinding.topLayout)
                constraintSet.setDimensionRatio(mBinding.cameraView.id, null)
                constraintSet.applyTo(mBinding.topLayout)
                stateHelper.liveStarted = true
                stateHelper.notifyChange()
                delayHidePanel()
            }
            // Portrait sets streamType to 1 and shows a black status bar. The video goes back
            // under the title with a 68 dp margin, a 16:10 ratio and a vertical bias of 0, which
            // pins it to the top.
            Configuration.ORIENTATION_PORTRAIT -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                viewModel.cameraStatus.let {
                    it.streamType = 1
                    it.notifyChange()
                }
                switchTabBarShowState(false)
                val lp = mBinding.cameraView.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = this.resources.getDimensionPixelSize(R.dimen.dp_68)
                mBinding.cameraView.layoutParams = lp
                constraintSet.clone(mBinding.topLayout)
                constraintSet.setDimensionRatio(mBinding.cameraView.id, "16:10")
                constraintSet.setVerticalBias(mBinding.cameraView.id, 0f)
                constraintSet.applyTo(mBinding.topLayout)
            }
        }
        // This runs for both orientations, and the landscape check in it closes the popup after
        // turning to landscape.
        updatePopupVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the view exists. Both view models therefore carry the device id, and
        // statusLiveData already holds the saved stream quality when the quality label observer is
        // registered.
        getPtzViewModel().bindPtz(viewModel.devId)
        getSettingViewModel().setDeviceId(viewModel.devId)
        viewModel.statusLiveData.setValue(getSettingViewModel().getStreamQuality(viewModel.devId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike onDestroyView, the popup is closed here with dismiss(true) and removed as an
        // observer of this fragment's lifecycle.
        collectionPointPopup?.run {
            dismiss(true)
            this@TuyaLiveFragment.lifecycle.removeObserver(this)
        }
    }

    // ==================== FragmentVisibility 回调 ====================

    override fun onHiddenChanged(hidden: Boolean) {
        // When the page is shown again, settings are reread from MMKV and the stream quality and
        // intercom mode are posted afresh. Their observers then reapply any value that changed
        // while the page was hidden. super is called after this.
        if (!hidden) {
            applyStatusBarStyle(com.calverex.sdk.log.R.color.black, null)
            getSettingViewModel().run {
                loadLocalSettingFromMMKV()
                getDeviceBean2()?.run {
                    streamQualityLive.postValue(DevStreamQuality(devId, getStreamQuality(devId)))
                    intercomModeLive.postValue(DevIntercomMode(devId, getIntercomMode(devId).value))
                }
            }
        }
        super.onHiddenChanged(hidden)
    }

    // ==================== 弹窗可见性 ====================

    fun updatePopupVisibility() {
        val cs = viewModel.cameraStatus
        // This only ever closes the popup and never shows it. Any one condition is enough:
        // controls not visible, full screen, a non-zero cs.orientation, or landscape as the
        // requested orientation.
        when {
            !cs.controlsVisible -> collectionPointPopup?.dismiss(false)
            cs.fullscreen -> collectionPointPopup?.dismiss(false)
            cs.orientation != 0 -> collectionPointPopup?.dismiss(false)
            viewModel.mScreenOrientationLiveData.value == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ->
                collectionPointPopup?.dismiss(false)
        }
    }

    // ==================== BaseFragment抽象方法实现 ====================

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaLiveBinding {
        // The helper and the status are bound at inflation, so layout expressions have them before
        // initView binds them again into the included layouts.
        return FragmentTuyaLiveBinding.inflate(inflater, container, false).apply {
            setViewStateHelper(stateHelper)
            setLiveStatus(viewModel.cameraStatus)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // 清晰度
        mBinding.roundButton.clickWithTimer { showStreamQualityDialog() }
        mBinding.llOperateLand.closeButton.clickWithTimer { showStreamQualityDialog() }

        // 消息按钮
        mBinding.muteImage.clickWithTimer {
            // Taps are ignored once exiting is set by onBackPressed, so a tap during the exit
            // opens no other page.
            if (!exiting) {
                val bundle = Bundle().apply {
                    putString("msgSrcId", viewModel.devId)
                    putString("title", this@TuyaLiveFragment.getString(R.string.setting_event_name))
                }
                // In nested navigation the jump is made from the grandparent fragment instead of
                // this one. The settings button below does the same.
                if (isNestedNavigation) {
                    val parent = this@TuyaLiveFragment
                        .requireParentFragment().requireParentFragment()
                    parent.jumpPopUpToWithBundle(
                        "fragment_tuya_dev_event",
                        "fragment_tuya_dev_event",
                        bundle
                    )
                } else {
                    jumpPopUpToWithBundle(
                        "fragment_tuya_dev_event",
                        "fragment_tuya_dev_event",
                        bundle
                    )
                }
            }
        }

        // 返回按钮
        mBinding.flipImage.clickWithTimer { onBackPressed() }
        mBinding.llOperateLand.topImageView.clickWithTimer { onBackPressed() }

        // 静音/取消静音
        mBinding.llOperateLand.shareImageView.clickWithTimer {
            viewModel.switchMute()
        }

        // 录屏
        mBinding.llOperateLand.recordImageView.clickWithTimer {
            recordClick()
        }

        // 截图
        mBinding.llOperateLand.switchImageView.clickWithTimer {
            captureClick()
        }

        // 横屏摇杆开关
        mBinding.llOperateLand.qualityImageView.clickWithTimer {
            // Passes the opposite of cameraStatus.snapshotting, so false shows the joystick and
            // true hides it.
            viewModel.switchJoystickShowing(!viewModel.cameraStatus.snapshotting)
        }

        // 回放按钮
        mBinding.playbackImage.clickWithTimer {
            if (!exiting) {
                val bundle = Bundle().apply {
                    putString("intent_devId", viewModel.devId)
                    // Playback is always opened from this fragment. Instead of jumping from the
                    // grandparent, it passes the nested mode in the bundle.
                    putBoolean("key_nested_navigation_mode", isNestedNavigation)
                }
                jumpPopUpToWithBundle("fragment_tuya_play_back", "fragment_tuya_play_back", bundle)
            }
        }

        // 更多设置按钮
        mBinding.settingImage.clickWithTimer {
            if (!exiting) {
                val bundle = Bundle().apply {
                    putString("intent_devId", viewModel.devId)
                }
                if (isNestedNavigation) {
                    val parent = this@TuyaLiveFragment
                        .requireParentFragment().requireParentFragment()
                    parent.jumpWithBundle("fragment_tuya_device_setting", bundle)
                } else {
                    jumpWithBundle("fragment_tuya_device_setting", bundle)
                }
            }
        }

        // 方向控制
        mBinding.llOperateLand.joystick.onDirectionChangeListener = directionChangeListener
        // Both joysticks share one listener, so either one sends the same commands.
        mBinding.directionJoystick.onDirectionChangeListener = directionChangeListener

        // 对讲按钮
        val intercomClick = { _: View ->
            if (checkWalkieTalkieFeature()) {
                requestAudioPermission(
                    getString(R.string.permission_dialog_title_microphone),
                    getString(R.string.permission_dialog_msg),
                    SpeakingClickListener(this)
                )
            }
        }
        val intercomTouch = View.OnTouchListener { _, _ -> false }
        // The portrait talk button and the landscape side button share one handler. The feature
        // check runs first and may show a toast; only then is the microphone permission requested,
        // with SpeakingClickListener as its callback.
        mBinding.llOperatePortrait.talkButton.clickWithTimer(500, intercomClick)
        mBinding.llOperateLand.sideImageView.clickWithTimer(500, intercomClick)
        // The touch listener returns false, so touches are not consumed and the click handler
        // still runs.
        mBinding.llOperatePortrait.talkButton.setOnTouchListener(intercomTouch)
        mBinding.llOperateLand.sideImageView.setOnTouchListener(intercomTouch)

        // 遮罩层内部按钮
        mBinding.maskView.setRetryClickListener {
            // Retry reconnects through the camera view's created view. Nothing happens if that
            // view does not exist yet.
            getCameraView()?.createdView()?.let { viewModel.connectCamera(it) }
        }
        mBinding.maskView.setTurnOnClickListener(TuyaLiveClickListener(this, 2))

        // 点击遮罩层（横屏隐藏）
        mBinding.maskView.clickWithTimer { onVideoViewClick() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initCameraView()
        applyStatusBarStyle(com.calverex.sdk.log.R.color.black, null)

        // 状态栏高度
        val statusHeight = this.resources.getIdentifier("status_bar_height", "dimen", "android")
            .let { if (it > 0) this.resources.getDimensionPixelSize(it) else this.resources.getDimensionPixelOffset(R.dimen.dp_30) }
        // getIdentifier returns 0 when the platform has no status_bar_height resource; the title
        // then falls back to a 30 dp top margin.
        mBinding.titleLayout.layoutParams = (mBinding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = statusHeight
        }

        // 标题
        mBinding.titleText.text = viewModel.getDeviceBean()?.name ?: getString(R.string.valvodex_camera)

        // RecyclerView适配器
        mBinding.llOperatePortrait.recyclerView.run {
            // Buttons fill rows of four, e.g. nine buttons take three rows of 4, 4 and 1.
            grid(4)  // 4列
            panelAdapter = setup(PanelRecyclerSetup(this@TuyaLiveFragment))
        }

        // 构建按钮列表
        panelButtons.clear()
        // Buttons appear in the order they are added: Talk, Direction with DP 119, Mute,
        // FullScreen, Capture, NightVision with DP 108, Light when the DP range holds "0", Record,
        // CollectionPoint with DP 119, and Siren with DP 172. For example, a device with only DP
        // 108 gets six buttons.
        panelButtons.add(ControlPanelButtonEnum.Talk.toButton())
        // True when DP 119 exists. It adds both the Direction and the CollectionPoint buttons.
        val noDirButtonHide = viewModel.hasDp("119")
        if (noDirButtonHide) {
            panelButtons.add(ControlPanelButtonEnum.Direction.toButton())
        }
        // Icon indices are read from cameraStatus when the list is built. Mute uses 1 while
        // loading, NightVision and Light take width and height as their index, Record uses 1 while
        // playing, and Siren uses 1 while held.
        panelButtons.add(ControlPanelButtonEnum.Mute.toButton().also { it.setIconIndex(if (viewModel.cameraStatus.loading) 1 else 0) })
        panelButtons.add(ControlPanelButtonEnum.FullScreen.toButton())
        panelButtons.add(ControlPanelButtonEnum.Capture.toButton())
        if (viewModel.hasDp("108")) {
            panelButtons.add(ControlPanelButtonEnum.NightVision.toButton().also { it.setIconIndex(viewModel.cameraStatus.width) })
        }
        if (getSettingViewModel().getDpRange()?.contains("0") == true) {
            panelButtons.add(ControlPanelButtonEnum.Light.toButton().also { it.setIconIndex(viewModel.cameraStatus.height) })
        }
        panelButtons.add(ControlPanelButtonEnum.Record.toButton().also { it.setIconIndex(if (viewModel.cameraStatus.playing) 1 else 0) })
        if (noDirButtonHide) {
            panelButtons.add(ControlPanelButtonEnum.CollectionPoint.toButton())
        }
        if (viewModel.hasDp("172")) {
            panelButtons.add(ControlPanelButtonEnum.Siren.toButton().also { it.setIconIndex(if (viewModel.cameraStatus.held) 1 else 0) })
        }
        // Only S1_LITE reorders the list by sortIndex. sortBy is stable, so buttons with equal
        // indices keep the order above.
        if (viewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            panelButtons.sortBy { it.sortIndex }
        }

        panelAdapter?.models = panelButtons

        // DataBinding绑定
        mBinding.setLiveStatus(viewModel.cameraStatus)
        mBinding.llOperateLand.setCameraStatus(viewModel.cameraStatus)
        mBinding.llOperatePortrait.setStatus(viewModel.cameraStatus)
        mBinding.llOperateLand.setViewStateHelper(stateHelper)
        mBinding.llOperatePortrait.setViewState(stateHelper)

        // BottomSheet
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.llOperatePortrait.linearLayout)
        // The portrait controls sit in a bottom sheet with a 163 dp peek height, and the sheet
        // starts expanded.
        bottomSheetBehavior?.setPeekHeight(this.resources.getDimensionPixelSize(R.dimen.dp_163))
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)

        // The landscape joystick toggle is shown only with DP 119, the same DP that adds the
        // Direction button.
        mBinding.llOperateLand.qualityImageView.visibility = if (viewModel.hasDp("119")) View.VISIBLE else View.GONE

        // 根据当前状态隐藏采集点弹窗
        updatePopupVisibility()

        // In landscape, every touch on the landscape controls passes through here. A move cancels
        // the hide timer, and lifting or cancelling restarts it. The controls therefore stay while
        // touched and hide 10 s after the finger leaves.
        mBinding.llOperateLand.rootLayout.setDispatchEventListener { ev ->
            ev?.let {
                val orien = viewModel.mScreenOrientationLiveData.value
                if (orien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    when (it.action) {
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            delayHidePanel()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            hidePanelJob?.cancel()
                        }
                    }
                }
            }
        }

        // 相机画面底部与摇杆区域间距不足时，调整摇杆的垂直偏移
        mBinding.cameraView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // This runs on the first layout pass only, because the listener removes itself. If
                // the gap from the camera view's bottom to the guideline is under 45 dp, the
                // joystick's vertical bias becomes 1, moving it to the bottom of its constraints.
                // For example, a 30 dp gap moves it and a 60 dp gap leaves it.
                override fun onGlobalLayout() {
                    mBinding.cameraView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val offsetDistance = mBinding.guideline.top - mBinding.cameraView.bottom
                    if (offsetDistance < this@TuyaLiveFragment.resources.getDimensionPixelSize(R.dimen.dp_45)) {
                        constraintSet.clone(mBinding.topLayout)
                        constraintSet.setVerticalBias(mBinding.directionJoystick.id, 1f)
                        constraintSet.applyTo(mBinding.topLayout)
                    }
                }
            }
        )

        // S1_LITE 额外处理
        if (viewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid) {
            // S1_LITE gets its own texts for the switched-off mask and shows the landscape quality
            // button; other products hide that button.
            mBinding.maskView.setTurnOffTexts(R.string.device_sleep, R.string.power_up)
            mBinding.llOperateLand.closeButton.visibility = View.VISIBLE
        } else {
            mBinding.maskView.setTurnOffTexts(R.string.tap_to_turn_on, R.string.device_start_livestream)
            mBinding.llOperateLand.closeButton.visibility = View.GONE
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    @SuppressLint("SetTextI18n")
    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        // streamQualityLive
        lifecycleOwner.observeLiveData(getSettingViewModel().streamQualityLive) {
            // Quality updates for other devices are ignored.
            if (it.devId == viewModel.devId) {
                viewModel.setVideoClarity(it.streamQuality)
            }
        }

        // statusLiveData (清晰度显示)
        lifecycleOwner.observeLiveData(viewModel.statusLiveData) {
            // A value of 4 takes the high label for the model, and every other value takes the low
            // one. The literal fallbacks are used only when BaseApplication.appContext is null.
            // For example, 4 on a P1 gives R.string.qualit_sevenl, and 2 on an unlisted model
            // gives R.string.qualit_thredd.
            val deviceModel =
                sharedViewModel.findCategoryProduct(viewModel.getDeviceBean()?.productId)?.model
            val status = when (it) {
                4 -> {
                    when (deviceModel) {
                        CurrentDeviceModel.P1_LITE.value -> BaseApplication.appContext?.getString(R.string.qualit_sixl) ?: "3MP"
                        CurrentDeviceModel.P1.value -> BaseApplication.appContext?.getString(R.string.qualit_sevenl) ?: "4MP"
                        CurrentDeviceModel.P1_PRO.value -> BaseApplication.appContext?.getString(R.string.qualit_eightl) ?: "5MP"
                        else -> BaseApplication.appContext?.getString(R.string.qualit_onel) ?: "HD"
                    }
                }
                else -> {
                    when (deviceModel) {
                        CurrentDeviceModel.P1_LITE.value,
                        CurrentDeviceModel.P1.value,
                        CurrentDeviceModel.P1_PRO.value -> BaseApplication.appContext?.getString(R.string.qualit_twol) ?: "360P"
                        else -> BaseApplication.appContext?.getString(R.string.qualit_thredd) ?: "SD"
                    }
                }
            }
            mBinding.roundButton.text = status
            mBinding.llOperateLand.closeButton.text = status
        }

        // 屏幕方向
        lifecycleOwner.observeLiveData(viewModel.mScreenOrientationLiveData.liveData) {
            // The activity's requested orientation follows the view model. setScreenOrientation in
            // onBackPressed therefore rotates the screen, and onConfigurationChanged then adjusts
            // the layout.
            activity?.requestedOrientation = it
        }

        // 录制时长
        lifecycleOwner.observeLiveData(viewModel.frameRateLiveData) {
            // The value is in seconds, e.g. 125 becomes 2 minutes and 5 seconds, shown as 02:05 in
            // both record labels. Minutes are not wrapped into hours.
            val minute = TimeUnit.SECONDS.toMinutes(it)
            val second = it - TimeUnit.MINUTES.toSeconds(minute)
            val text = String.format("%02d:%02d", minute, second)
            mBinding.recordTimeText.text = text
            mBinding.llOperateLand.recordButton.text = text
            // Once the count reaches viewModel.maxRetryCount while cameraStatus.visible is true,
            // recording stops. The notice dialog then appears only if the page is visible.
            if (it >= viewModel.maxRetryCount) {
                if (viewModel.cameraStatus.visible) {
                    viewModel.stopRecording()
                    if (!isHidden) {
                        CommonDialog.Builder(requireContext(), lifecycle).apply {
                            setTitle(getString(R.string.download_video_cancel))
                            setNegativeButton(getString(R.string.confirm_desc)) { _, _ -> }
                            setWidthRatio(0.8f)
                            create().show()
                        }
                    }
                }
            }
        }

        // 码率
        lifecycleOwner.observeLiveData(viewModel.videoBitRateLiveData) {
            // Values of 10000 and up are divided by 1024 and shown as MB/S, e.g. 20480 gives 20.00
            // MB/S. Smaller values are shown as they are, e.g. 512 gives 512.00 KB/S.
            // Locale.ENGLISH keeps the decimal separator a dot.
            val unit = if (it >= 10000) "MB/S" else "KB/S"
            val mb = if (it >= 10000) {
                String.format(Locale.ENGLISH, "%.2f", it / 1024.0)
            } else {
                String.format(Locale.ENGLISH, "%.2f", it)
            }
            mBinding.durationText.text = "$mb $unit"
        }

        // 采集点列表
        lifecycleOwner.observeLiveData(getPtzViewModel().collectionPoints) { points ->
            collectionPointPopup?.run {
                // Nothing is written while the popup does not exist; the list then reaches the
                // popup only on a later emission.
                binding.pointList.bindingAdapter
                // Lists shorter than six are padded in place with empty beans up to six, and the
                // first pad gets devId "-1". For example, four points gain two beans, and an empty
                // list gains six.
                if (points.size < 6) {
                    for (i in 1..6 - points.size) {
                        val point = CollectionPointBean()
                        if (i == 1) point.setDevId("-1")
                        points.add(point)
                    }
                }
                binding.pointList.bindingAdapter.models = points
            }
        }

        // 采集点操作结果
        lifecycleOwner.observeLiveData(getSettingViewModel().collectionOperateResult) { bean ->
            // A save (1) or a delete (2) of the popup's.
            if (bean.type == 1 || bean.type == 2) {
                hideLoadingDialog()
                // Result 0 reloads the list, while 10001 and 10002 show fixed messages. Any other
                // result only closes the loading dialog.
                when (bean.result) {
                    0 -> { getPtzViewModel().requestCollectionPointList(null) }
                    10001 -> { showToastMessage("Collection points have reached the limit") }
                    10002 -> { showToastMessage("Collection points cannot be operated while the device is cruising.") }
                }
            }
        }

        // controlsVisible
        lifecycleOwner.observeLiveData(viewModel.cameraStatus.controlsVisibleLiveData) {
            // Hiding the controls drops the connection. Showing them reconnects only while the
            // page is visible and the camera view has created its view.
            if (!it) {
                viewModel.disconnectCamera()
            } else if (!isHidden) {
                val surfaceTexture = getCameraView()?.createdView()
                surfaceTexture?.let { view -> viewModel.connectCamera(view) }
            }
            updatePopupVisibility()
        }

        // fullscreen
        lifecycleOwner.observeLiveData(viewModel.cameraStatus.fullscreenLiveData) {
            // Full screen works the other way round: entering it disconnects, and leaving it
            // reconnects under the same conditions.
            if (!it) {
                if (!isHidden) {
                    val surfaceTexture = getCameraView()?.createdView()
                    surfaceTexture?.let { texture -> viewModel.connectCamera(texture) }
                }
            } else {
                viewModel.disconnectCamera()
            }
            updatePopupVisibility()
        }

        // 对讲模式监听
        lifecycleOwner.observeLiveData(getSettingViewModel().intercomModeLive) {
            // cameraStatus.recording is set here from the intercom mode, true only for OneWay. The
            // speaking state collector below also writes it, so whichever runs last decides the
            // value.
            val intercomMode = TuyaDeviceSettingViewModel.IntercomMode.fromValue(it.intercomMode)
            viewModel.cameraStatus.let { status ->
                status.recording = intercomMode == TuyaDeviceSettingViewModel.IntercomMode.OneWay
                status.notifyChange()
            }
        }

        // 固件信息
        lifecycleOwner.observeLiveData(getSettingViewModel().firmwareData) { info ->
            var show = false
            // The upgrade dialog is considered only when no upgrade is running, the controls are
            // visible and a newer version exists.
            if (info != null) {
                if (!info.isUpgrading &&
                    viewModel.cameraStatus.controlsVisible &&
                    info.hasNewVersion
                ) {
                    show = true
                    val ignoreVersion = MMKVUtils.getIgnoreFirmwareMap()?.get(viewModel.devId)?.toString()
                    // A skipped version suppresses only a non-forced dialog. A forced upgrade
                    // shows the dialog even when latestVersion matches the stored one.
                    if (ignoreVersion == info.latestVersion && !info.forceUpgrade) {
                        show = false
                    } else {
                        CommonDialog.Builder(requireContext(), lifecycle).apply {
                            setTitle(getString(R.string.setting_need_upgrade))
                            setMessage(this@TuyaLiveFragment.getString(R.string.setting_can_upgrade) + "\n" + info.latestVersion)
                            setSubMessage(info.updateInfo)
                            setMessageGravity(Gravity.START)
                            setSubMessageGravity(Gravity.START)
                            // Skipping stores the version and posts a copy with hasNewVersion set
                            // to false. That runs this observer again, and with show false it
                            // moves on to the SD card checks.
                            setNegativeButton(getString(R.string.setting_nothy)) { _, _ ->
                                saveDeviceAlias(info.latestVersion!!)
                                getSettingViewModel().firmwareData.postValue(info.copy(hasNewVersion = false))
                            }
                            // A forced upgrade cannot be dismissed. Its positive button leaves the
                            // page, and the camera is disconnected just below.
                            if (info.forceUpgrade) {
                                setCancelable(false)
                                setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel)) { _, _ -> popBackOrFinish() }
                            } else {
                                // Upgrade now opens the device's firmware upgrade page, as the
                                // settings button opens its page.
                                setPositiveButton(getString(R.string.upgrade_now)) { _, _ ->
                                    getSettingViewModel().firmwareData.postValue(info.copy(hasNewVersion = false))
                                    val bundle = Bundle().apply { putString("intent_devId", viewModel.devId) }
                                    if (isNestedNavigation) {
                                        requireParentFragment().requireParentFragment().jumpWithBundle("fragment_tuya_firmware_upgrade", bundle)
                                    } else {
                                        jumpWithBundle("fragment_tuya_firmware_upgrade", bundle)
                                    }
                                }
                            }
                            create().show()
                        }
                    }
                    if (info.forceUpgrade) {
                        viewModel.disconnectCamera()
                    }
                }
            }
            // When no upgrade dialog was shown, pageIndex selects an SD card dialog. Index 2 shows
            // the alarm reminder unless devId is already in ignore_sdcard_exception; ticking its
            // checkbox adds it there. Index 5 shows the no-card notice, but only on S1_LITE and
            // only while devId is not in ignore_no_sdcard.
            if (!show) {
                when (viewModel.cameraStatus.pageIndex) {
                    2 -> {
                        if (MMKVUtils.getStringSet("ignore_sdcard_exception")?.contains(viewModel.devId) != true) {
                            CommonDialog.Builder(requireContext(), lifecycle).apply {
                                setTitle(getString(R.string.ipc_m_alarm_reminder))
                                message = context.getString(R.string.ipc_m_alarm_description)
                                setCheckboxText()
                                setNegativeButton(getString(R.string.ipc_m_alarm_check)) { dialog, _ ->
                                    if (dialog.isChecked) ignoreSdcardException()
                                }
                                setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel)) { _, _ ->
                                    popBackOrFinish()
                                }
                                create().show()
                            }
                        }
                    }
                    5 -> {
                        if (viewModel.getDeviceBean()?.productId == TuyaDeviceProduct.S1_LITE.pid &&
                            MMKVUtils.getStringSet("ignore_no_sdcard")?.contains(viewModel.devId) != true
                        ) {
                            CommonDialog.Builder(requireContext(), lifecycle).apply {
                                setTitle(getString(R.string.failed_to_access_sd_card))
                                message = context.getString(R.string.insert_sdcard_force)
                                setCheckboxText()
                                setNegativeButton(getString(com.calverex.smart.bizbundle.initializer.R.string.got_it), TuyaLiveDialogListener(this@TuyaLiveFragment, 3))
                                create().show()
                            }
                        }
                    }
                }
            }
        }

        // Panel button icons follow the view model's button updates.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlowAlias.collect(ButtonUpdateCollector(this@TuyaLiveFragment))
        }

        // This second collector on eventFlowAlias, separate from the button-icon one above,
        // handles reconnection and popup checks.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlowAlias.collect {
                when (it.type) {
                    // Type 2 with a true value reconnects only while in full screen. Types 3 and 4
                    // only recheck the popup.
                    2 -> {
                        if (it.updateValue as Boolean && viewModel.cameraStatus.fullscreen) {
                            getCameraView()?.createdView()?.let { texture -> viewModel.connectCamera(texture) }
                        }
                    }
                    3, 4 -> {
                        updatePopupVisibility()
                    }
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // Each state collector here returns early while the page is hidden. Connection state 1
            // shows the loading dialog, and 2, 3 and 5 close it. State 7 rechecks the popup and
            // reloads firmware info and local settings.
            viewModel.p2pConnectState.state.collect { state ->
                if (isHidden) return@collect
                when (state) {
                    1 -> {
                        showLoadingDialog2(true)
                    }
                    2, 3, 5 -> {
                        hideLoadingDialog()
                    }
                    7 -> {
                        updatePopupVisibility()
                        getSettingViewModel().run {
                            requestFirmwareInfo()
                            loadLocalSettingFromMMKV()
                        }
                    }
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // scope is the collector's own coroutine, so the delayed pop below is cancelled along
            // with the collector. noCardDialog lives across emissions, which lets state 3 find the
            // dialog that state 4 opened.
            val scope = this
            var noCardDialog: CommonDialog? = null
            viewModel.liveController.state.collect { state ->
                if (isHidden) return@collect
                when (state) {
                    // State 2 clears the loading flag, which shows in every view bound to
                    // cameraStatus.
                    2 -> {
                        viewModel.cameraStatus.let {
                            it.loading = false
                            it.notifyChange()
                        }
                    }
                    // Opens a dialog whose OK button leaves the page. Because it is kept in
                    // noCardDialog, state 3 can close it.
                    4 -> {
                        noCardDialog = CommonDialog.Builder(requireContext(), lifecycle).apply {
                            setTitle(getString(R.string.ipc_general_failed))
                            message = context.getString(R.string.checkSdcard_notice)
                            setNegativeButton(getString(R.string.content_dialog_button_ok)) { _, _ ->
                                popBackOrFinish()
                            }
                        }.create()
                        noCardDialog?.show()
                    }
                    // If the no-card dialog is open, it is closed and the page is left 1.5 s
                    // later. The popup is rechecked in every case.
                    3 -> {
                        hideLoadingDialog()
                        noCardDialog?.let {
                            it.dismiss()
                            noCardDialog = null
                            scope.launch {
                                delay(1500L)
                                popBackOrFinish()
                            }
                        }
                        updatePopupVisibility()
                    }
                    6, 7 -> {
                        getCameraView()?.createdView()?.let { viewModel.connectCamera(it) }
                    }
                    // State 5 reconnects at once, unless scheduleEnabled is set. In that case the
                    // 60-second prompt runs first in the fragment's lifecycleScope, and the stream
                    // reconnects only if the user continues.
                    5 -> {
                        if (viewModel.cameraStatus.scheduleEnabled) {
                            lifecycleScope.launch {
                                val stop = showPlayLongTimeDialog(60000L)
                                if (!stop) {
                                    getCameraView()?.createdView()?.let { viewModel.connectCamera(it) }
                                }
                            }
                        } else {
                            getCameraView()?.createdView()?.let { viewModel.connectCamera(it) }
                        }
                    }
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.speakingController.state.collect { state ->
                if (isHidden) return@collect
                when (state) {
                    // States 2 to 4 close the loading dialog and set recording to true only for 3
                    // and 4, and 4 also rechecks the popup. State 5 clears recording, 6 rechecks
                    // the popup and 7 only closes the dialog.
                    2, 3, 4 -> {
                        hideLoadingDialog()
                        val recording = state == 3 || state == 4
                        viewModel.cameraStatus.let {
                            it.recording = recording
                            it.notifyChange()
                        }
                        if (state == 4) {
                            updatePopupVisibility()
                        }
                    }
                    5 -> {
                        viewModel.cameraStatus.recording = false
                        viewModel.cameraStatus.notifyChange()
                    }
                    6 -> { updatePopupVisibility() }
                    7 -> {
                        hideLoadingDialog()
                    }
                }
            }
        }

        // Polls the Wi-Fi signal every 60 s on Dispatchers.Default for as long as lifecycleOwner's
        // scope lives. While devId is null nothing is requested, but the loop keeps running.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            while (isActive) {
                AppLog.log(Log.DEBUG, viewModel.logTag(), "requestWifiSignal")
                viewModel.devId?.run {
                    viewModel.requestWifiSignal()
                }
                delay(60 * 1000L)
            }
        }

        // 网络信号
        lifecycleOwner.observeLiveData(viewModel.qualityLiveData) {
            // Non-negative values use fixed bands: below 60 is red, below 80 is yellow, and the
            // rest is full, e.g. 75 is yellow. Negative values are passed as RSSI to
            // WifiManager.calculateSignalLevel, which sorts them into three levels, 0 to 2.
            mBinding.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                when {
                    it >= 0 -> when {
                        it < 60 -> R.mipmap.future_home_ic_wifi_red
                        it < 80 -> R.mipmap.future_home_ic_wifi_yellow
                        else -> R.mipmap.future_home_ic_wifi
                    }
                    else -> when (WifiManager.calculateSignalLevel(it, 3)) {
                        0 -> R.mipmap.future_home_ic_wifi_red
                        1 -> R.mipmap.future_home_ic_wifi_yellow
                        2 -> R.mipmap.future_home_ic_wifi
                        else -> R.mipmap.future_home_ic_wifi_red
                    }
                },
                0, 0, 0
            )
        }

        // 电池
        lifecycleOwner.observeLiveData(getSettingViewModel().dp145) {
            mBinding.batteryView.setBatteryPercentage(it)
            mBinding.statusText.text = String.format("%d%s", it, getString(R.string.percent))
        }

        // 充电状态
        lifecycleOwner.observeLiveData(getSettingViewModel().dp146) {
            mBinding.batteryView.setIsCharging(it)
        }
    }

    /**
     * NONE goes through publishDp with "116", while the directions go through controlPtz.
     */
    val directionChangeListener = object : DirectionJoystick.OnDirectionChangeListener {
        override fun onDirectionChanged(direction: DirectionJoystick.Direction) {
            when (direction) {
                DirectionJoystick.Direction.UP -> viewModel.controlPtz("0")
                DirectionJoystick.Direction.DOWN -> viewModel.controlPtz("4")
                DirectionJoystick.Direction.LEFT -> viewModel.controlPtz("6")
                DirectionJoystick.Direction.RIGHT -> viewModel.controlPtz("2")
                DirectionJoystick.Direction.NONE -> viewModel.publishDp("116", true, null)
            }
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }

    /**
     * Capture and record both ask for storage permission with the same title and message. Their
     * handler is invoked with true only from the permission callback.
     */
    fun captureClick() {
        val title = getString(R.string.permission_dialog_title_storage)
        val subTitle = getString(R.string.permission_dialog_msg_download_screenshot)
        requestStoragePermission(title, subTitle) { CaptureClickHandler(this).invoke(true) }
    }

    fun recordClick() {
        val title = getString(R.string.permission_dialog_title_storage)
        val subTitle = getString(R.string.permission_dialog_msg_download_screenshot)
        requestStoragePermission(title, subTitle) { RecordClickHandler(this).invoke(true) }
    }

    private fun showStreamQualityDialog() {
        // The current quality of the setting view model's device is passed as both the current and
        // the selected value. The picker offers the texts for qualities 4 and 2 of this model.
        val quality = getSettingViewModel().getStreamQuality(getSettingViewModel().getDeviceBean2()?.devId)
        val deviceModel =
            sharedViewModel.findCategoryProduct(viewModel.getDeviceBean()?.productId)?.model

        TuyaStreamQualitySelectDialog(
            requireActivity(), quality, quality, false,
            TuyaDeviceSettingViewModel.getStreamQualityText(4, deviceModel),
            TuyaDeviceSettingViewModel.getStreamQualityText(2, deviceModel)
        ).apply {
            qualitySelectedListener = { _, streamProfile ->
                TuyaDeviceSettingViewModel.updateStreamQuality(streamProfile, getSettingViewModel())
            }
            // Every dismissal reconnects, whether or not a quality was picked. With
            // scheduleEnabled it first asks through the 60-second prompt and reconnects only if
            // the user continues.
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() { override fun onDismiss() {
                val fragment = this@TuyaLiveFragment
                if (fragment.viewModel.cameraStatus.scheduleEnabled) {
                    fragment.lifecycleScope.launch {
                        val continued = fragment.showPlayLongTimeDialog(60 * 1000L)
                        if (!continued) {
                            fragment.getCameraView()?.createdView()?.let { view -> fragment.viewModel.connectCamera(view) }
                        }
                    }
                } else {
                    fragment.getCameraView()?.createdView()?.let { view -> fragment.viewModel.connectCamera(view) }
                }
            } })
            bindLifecycleOwner(this@TuyaLiveFragment.viewLifecycleOwner)
            showPopupWindow()
        }
    }

    fun getSettingViewModel(): TuyaDeviceSettingViewModel {
        return settingViewModel
    }

    fun getPtzViewModel(): TuyaDevPTZViewModel {
        return ptzViewModel
    }

}
