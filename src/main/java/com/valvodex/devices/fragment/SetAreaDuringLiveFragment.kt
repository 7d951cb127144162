/*
 * Hosts a landscape live video view where the user draws detection areas over the stream and sends
 * them to the device over MQTT. initData reads the "from" argument into areaType. That value picks
 * the activity-zone mode (0) or the privacy-rectangle mode, and it decides both how stored areas
 * are loaded into setMoveArea and how saveAreas serializes them. When loadingLiveData turns false,
 * the drawing view is sized over the video and filled with the areas held in the device info.
 * Saving shows a loading dialog that the MQTT result observers close. The activity's orientation
 * follows screenOrientationLiveData: onConfigurationChanged lays the video out for landscape, and
 * on portrait it stores a thumbnail and leaves the page.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.widget.LoadingContainerView
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.click
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.devices.databinding.FragmentSetAreaDuringLiveBinding
import com.valvodex.devices.viewmodel.LiveViewModel
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Area
import com.valvodex.modular.http.bean.AreaBean
import com.valvodex.modular.http.bean.BsActivityArea
import com.valvodex.modular.http.bean.BsPrivacyArea
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.utils.AnalyticsEvent
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.ConnectStateController
import com.valvodex.modular.utils.FirebaseAnalyticsHelper
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.ScreenUtils
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.xm.xm_mqtt.XmMqttManager
import com.xm.xm_mqtt.bean.XmExpands
import com.jalvivia.xm_audio.bean.AudioType
import org.json.JSONArray
import org.json.JSONObject

@Route
class SetAreaDuringLiveFragment :
    BaseFragment<FragmentSetAreaDuringLiveBinding>(contentBackgroundColor = com.calverex.sdk.log.R.color.black) {

    /**
     * Fragment-scoped view model; liveViewModel below only returns it, so both names refer to the
     * same instance.
     */
    private val viewModel: LiveViewModel by viewModels()

    val liveViewModel: LiveViewModel
        get() = viewModel

    companion object {
        /**
         * Area type 0 is the activity-zone mode, drawn as hexagons on S2 devices and restored as
         * rectangles or hexagons by point count; any other value selects privacy rectangles.
         */
        private const val DEFAULT_MODE = 0
    }

    /**
     * Set from the "from" argument in initData before the areas view is configured; Bundle.getInt
     * yields 0 when the key is absent, so the default mode applies then.
     */
    private var areaType = DEFAULT_MODE
    /**
     * When true, every loadingLiveData emission of false also calls setScreenOrientation with
     * portrait, as the close and back paths do.
     */
    var shouldExitOnFail: Boolean = false
    /**
     * Edit mode flag read by refreshEditUi to swap the edit icon for the operation group and to
     * enable drawing on setMoveArea; it returns to false after a save result that is not a
     * failure.
     */
    var editing = false
    /**
     * Reused for each landscape layout; clone() reloads it from the container every time, so
     * constraints left from an earlier rotation are replaced.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Camera frame size that setMoveArea maps areas into: S2 models use a fixed 3840x2160, others
     * the decoded video size from the view model. deviceInfoLiveData must already hold an
     * XmDeviceInfo, since the cast throws on null.
     */
    val cameraSize: Pair<Float, Float>
        get() {
            return if ((liveViewModel.deviceInfoLiveData.value as XmDeviceInfo).cusUIDeviceModel == CurrentDeviceModel.S2.value) {
                Pair(3840f, 2160f)
            } else {
                Pair(liveViewModel.videoWidth, liveViewModel.videoHeight)
            }
        }

    /**
     * Chooses the audio decoder from the device codec config, binds the texture views for video,
     * then starts playback if it is not running. Audio is AAC only when audioCodec contains the
     * exact uppercase text "AAC"; a missing config gives G711 at 16000 Hz.
     */
    fun initCodec() {
        val codecInfo = liveViewModel.deviceConfig?.codec //音频解码方式
        val isAac =
            codecInfo?.audioCodec?.contains("AAC") == true  //是否是AAC
        val sampleRate = codecInfo?.sampleRate ?: 16000 //音频采样率
        val audioTypeEnum: AudioType = if (isAac) AudioType.AAC else AudioType.G711
        liveViewModel.movieViewController?.initAudioRecordAndTrack(
            audioTypeEnum, sampleRate
        )
        Log.i(
            TAG,
            "initCodec: " + liveViewModel.isDualLiveData.value
        )

        // Dual streams decode into both texture views; the single-stream path binds only the first
        // one.
        if (liveViewModel.isDualLiveData.value as Boolean) {  //双光，双屏解码
            liveViewModel.movieViewController?.setTextureView(
                binding.liveDualTextureview1,
                binding.liveDualTextureview2,
                codecInfo?.videoCodec,
                false
            )
        } else {//单光
            liveViewModel.movieViewController?.setTextureView(
                binding.liveDualTextureview1,
                codecInfo?.videoCodec,
                false
            )


        }
        // Compared with false so that a null controller, whose isPlay reads as null, skips
        // playback instead of calling play.
        if ((liveViewModel.movieViewController?.isPlay == false)) {
            liveViewModel.movieViewController?.apply {
                play()
            }
        }
    }

    /**
     * Serializes the areas in setMoveArea into device JSON and sends it over MQTT; the reply
     * reaches the type10017Response and type10023Response observers, which close the loading
     * dialog. A null list sends an empty array. Points go from view pixels to camera pixels by
     * dividing by the view's scale factors and truncating: with scale_width 0.5, a view x of 300
     * becomes 600.
     */
    fun saveAreas() {
        val areaList = binding.setMoveArea.list
        val dataArr = JSONArray()
        areaList?.forEach { bean ->
            if (areaType == 0) {
                // Activity-zone mode: each area becomes an object holding its points in the order
                // stored on the shape, a fixed sensitivity of 3 and a point count.
                val areaArray = JSONArray()
                // Hexagons send vertices a through f and rectangles a through d; the point count
                // written below must match the number of entries put into areaArray.
                if (bean.isHexagon) {
                    // 六边形
                    val point1 = JSONObject()
                    val point2 = JSONObject()
                    val point3 = JSONObject()
                    val point4 = JSONObject()
                    val point5 = JSONObject()
                    val point6 = JSONObject()
                    point1.put("x", (bean.mHexagon.a_x / binding.setMoveArea.scale_width).toInt())
                    point1.put("y", (bean.mHexagon.a_y / binding.setMoveArea.scale_height).toInt())
                    point2.put("x", (bean.mHexagon.b_x / binding.setMoveArea.scale_width).toInt())
                    point2.put("y", (bean.mHexagon.b_y / binding.setMoveArea.scale_height).toInt())
                    point3.put("x", (bean.mHexagon.c_x / binding.setMoveArea.scale_width).toInt())
                    point3.put("y", (bean.mHexagon.c_y / binding.setMoveArea.scale_height).toInt())
                    point4.put("x", (bean.mHexagon.d_x / binding.setMoveArea.scale_width).toInt())
                    point4.put("y", (bean.mHexagon.d_y / binding.setMoveArea.scale_height).toInt())
                    point5.put("x", (bean.mHexagon.e_x / binding.setMoveArea.scale_width).toInt())
                    point5.put("y", (bean.mHexagon.e_y / binding.setMoveArea.scale_height).toInt())
                    point6.put("x", (bean.mHexagon.f_x / binding.setMoveArea.scale_width).toInt())
                    point6.put("y", (bean.mHexagon.f_y / binding.setMoveArea.scale_height).toInt())
                    areaArray.put(point1)
                    areaArray.put(point2)
                    areaArray.put(point3)
                    areaArray.put(point4)
                    areaArray.put(point5)
                    areaArray.put(point6)
                } else {
                    val point1 = JSONObject()
                    val point2 = JSONObject()
                    val point3 = JSONObject()
                    val point4 = JSONObject()
                    point1.put(
                        "x",
                        (bean.mRect.a_x / binding.setMoveArea.scale_width).toInt()
                    )
                    point1.put(
                        "y",
                        (bean.mRect.a_y / binding.setMoveArea.scale_height).toInt()
                    )
                    point2.put(
                        "x",
                        (bean.mRect.b_x / binding.setMoveArea.scale_width).toInt()
                    )
                    point2.put(
                        "y",
                        (bean.mRect.b_y / binding.setMoveArea.scale_height).toInt()
                    )
                    point3.put(
                        "x",
                        (bean.mRect.c_x / binding.setMoveArea.scale_width).toInt()
                    )
                    point3.put(
                        "y",
                        (bean.mRect.c_y / binding.setMoveArea.scale_height).toInt()
                    )
                    point4.put(
                        "x",
                        (bean.mRect.d_x / binding.setMoveArea.scale_width).toInt()
                    )
                    point4.put(
                        "y",
                        (bean.mRect.d_y / binding.setMoveArea.scale_height).toInt()
                    )
                    areaArray.put(point1)
                    areaArray.put(point2)
                    areaArray.put(point3)
                    areaArray.put(point4)

                }
                val areaData = JSONObject()
                areaData.put("sensitivity", 3)
                areaData.put("point", if (bean.isHexagon) 6 else 4)
                areaData.put("area", areaArray)
                dataArr.put(areaData)
            } else {
                // Privacy mode: each area becomes a box from corner a, with width and height taken
                // from the opposite corner c. Example: a_x 100 and c_x 300 at scale_width 0.5 give
                // x 200 and w 400.
                val dataVo = JSONObject()
                dataVo.put("color", 0)
                dataVo.put("x", (bean.mRect.a_x / binding.setMoveArea.scale_width).toInt())
                dataVo.put("y", (bean.mRect.a_y / binding.setMoveArea.scale_height).toInt())
                dataVo.put(
                    "w",
                    ((bean.mRect.c_x - bean.mRect.a_x) / binding.setMoveArea.scale_width).toInt()
                )
                dataVo.put(
                    "h",
                    ((bean.mRect.c_y - bean.mRect.a_y) / binding.setMoveArea.scale_height).toInt()
                )
                dataArr.put(dataVo)

            }
        }

        // Activity zones go under activity_zone_list through setPrivacyArea; the other mode sends
        // Privacy_Area through setSenseArea. Both address the device by the sn, productId and
        // wakeKey from deviceExpandsLiveData, which must be set, since each cast throws on null.
        if (areaType == 0) {
            val data = JSONObject()
            data.put("activity_zone_list", dataArr)
            AppLog.d("activity_zone_list data:$data")
            val expands = XmExpands()
            expands.sn = (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).sn
            expands.productId = (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).productId
            expands.wakeKey = (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).wakeKey
            XmMqttManager.get().setPrivacyArea(expands, data)
        } else {
            val data = JSONObject()
            data.put("Privacy_Area", dataArr)
            AppLog.d("Privacy_Area data:$data")
            val expands = XmExpands()
            expands.sn = (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).sn
            expands.productId = (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).productId
            expands.wakeKey = (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).wakeKey
            XmMqttManager.get().setSenseArea(expands, data)


        }
    }

    /**
     * Requests portrait and returns false; the portrait branch of onConfigurationChanged is where
     * this fragment calls popBackOrFinish.
     */
    override fun onBackPressed(): Boolean {
        liveViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        return false
    }

    /**
     * Copies the shared view model's current device into the live view model each time the view is
     * ready; initData makes the same call before initDevice.
     */
    override fun onViewReady() {
        liveViewModel.setCurrentDevice(xmShareViewModel.getCurrentDevice())

    }

    /**
     * Lays out for the orientation the activity now has. Landscape fits the video container to the
     * screen and re-pins the views with constraintSet; portrait saves a screenshot as the device
     * thumbnail and then leaves the page. Other orientations are ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                applyStatusBarStyle(isLightStatusBar = false)
                // 横屏模式下
                val childCount = binding.clContainer.childCount
                // 遍历每个子View，并重置它们的布局参数
                for (i in 0 until childCount) {
                    val childView: View = binding.clContainer.getChildAt(i)
                    val layoutParams = childView.layoutParams as ConstraintLayout.LayoutParams
                    // Dropping every parent anchor first keeps constraints from the inflated
                    // layout from competing with the ones connected below.
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    childView.layoutParams = layoutParams
                }

                // Width-to-height ratio of the decoded stream; for example, 1920x1080 gives about
                // 1.78.
                val aspectRatio: Float = liveViewModel.videoWidth / liveViewModel.videoHeight

                // 获取屏幕宽度和高度
                val displayMetrics = DisplayMetrics()
                val windowManager = activity?.windowManager
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                val screenWidth = ScreenUtils.getScreenWidth(activity)
                val screenHeight = ScreenUtils.getScreenHeight(activity)
                // 设置最大宽度和高度
                val maxWidth = screenWidth.toFloat()
                val maxHeight = screenHeight.toFloat()

                // 计算根据屏幕比例调整后的宽度和高度
                val newHeight = (maxWidth / aspectRatio).toInt()
                val newWidth = (maxHeight * aspectRatio).toInt()

                val videoLayoutParams = binding.flTextureviewContainer.layoutParams
                val dragVideoLayoutParams = binding.layoutLiveRootZoom2.layoutParams
                AppLog.log(
                    Log.DEBUG, TAG, "adjustLayoutForLandscape: " +
                            (aspectRatio > maxWidth / maxHeight)
                )
                // The video takes the full screen width when its ratio is wider than the screen's,
                // otherwise the full height. A 1.78 video on a 2400x1080 screen (ratio 2.22) takes
                // the else branch, giving about 1920x1080; a 2.4 video on the same screen becomes
                // 2400 wide and 1000 high.
                if (aspectRatio > maxWidth / maxHeight) {
                    videoLayoutParams.width = ScreenUtils.getScreenWidth(activity)
                    videoLayoutParams.height = newHeight
                } else {
                    videoLayoutParams.width = newWidth
                    videoLayoutParams.height = ScreenUtils.getScreenHeight(activity)
                }
                //设置悬浮窗宽高
                dragVideoLayoutParams.height = 300
                dragVideoLayoutParams.width = 400
                binding.flTextureviewContainer.layoutParams = videoLayoutParams
                // clone copies the container's current constraints, including the video
                // container's new size, and clear drops any entry for the container's own id. The
                // video container is then pinned to all four parent edges, which centers it at
                // that size.
                constraintSet.clone(binding.clContainer)
                constraintSet.clear(binding.clContainer.id)
                constraintSet.connect(
                    binding.flTextureviewContainer.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    binding.flTextureviewContainer.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    binding.flTextureviewContainer.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    binding.flTextureviewContainer.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                // In dual mode the second stream shows as a fixed 400x300 pixel window. Its start
                // ties to the video's start, its end to the parent's end, its top to the parent
                // and its bottom to the video's bottom, so the default bias places it midway
                // between those anchors.
                if (liveViewModel.isDualLiveData.value as Boolean) {
                    binding.layoutLiveRootZoom2.layoutParams = dragVideoLayoutParams
                    binding.layoutLiveRootZoom2.visibility = View.VISIBLE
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
                        binding.flTextureviewContainer.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.connect(
                        binding.layoutLiveRootZoom2.id,
                        ConstraintSet.START,
                        binding.flTextureviewContainer.id,
                        ConstraintSet.START
                    )
                }


                // Nothing on screen moves until applyTo runs on the container.
                constraintSet.applyTo(binding.clContainer)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Runs only when a main-stream screenshot is available. It is written as JPEG to a
                // path built from the device serial and recycled after writing. The path is then
                // stored in MMKV under live_THUMBNAIL plus the config serial and logged to
                // analytics.
                liveViewModel.movieViewController?.getCurrentMainScreenshot()?.let {
                    val path: String = AppFileUtil.generatePicturePath(
                        (liveViewModel.currentDeviceLiveData.value as Device).device_sn
                    )
                    AppFileUtil.saveBitmapAsJpeg(it, path)
                    it.recycle()
                    // 记录当前的缩略图路径
                    MMKVUtils.putString(
                        "live_THUMBNAIL" + liveViewModel.deviceConfig?.deviceSn,
                        path
                    )
                    BaseApplication.appContext?.let { context ->
                        FirebaseAnalyticsHelper.getInstance(context)
                            .logEvent(
                                AnalyticsEvent.EVENT_LIVE_SCREENSHOT, mapOf(
                                    "sn" to (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                                    "path" to path
                                )
                            )
                    }

                }


                applyStatusBarStyle(isLightStatusBar = true)
                // The pop comes after the thumbnail work, so the screenshot is taken before the
                // fragment leaves.
                popBackOrFinish()
            }

            else -> {}
        }
    }

    /**
     * Keeps the screen on while the page is open, drops any connection left from earlier, then
     * starts a fresh ConnectStateController on the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        liveViewModel.releaseConnection()
        liveViewModel.connectStateController = ConnectStateController()
        liveViewModel.connectStateController?.start()
    }

    /**
     * Releases the connection before the base class tears down.
     */
    override fun onDestroy() {
        liveViewModel.releaseConnection()
        super.onDestroy()
    }

    /**
     * Marks the page inactive first, so wake-up results that arrive while paused are ignored. It
     * then clears keep-screen-on and resets the P2P state after the base pause.
     */
    override fun onPause() {
        liveViewModel.isPageAlive = false
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
        liveViewModel.resetP2pState()
    }

    override fun onResume() {
        super.onResume()
        liveViewModel.isPageAlive = true
        // Posts SetAreaTaskRunnable with code 2 after 300 ms once the page is active again; the
        // wake-up observer posts the same runnable with code 0.
        binding.glContainer.postDelayed(SetAreaTaskRunnable(this, 2), 300)
    }

    /**
     * Editing shows the operation group and hides the edit icon. Delete is enabled only when at
     * least one area exists and is dimmed to half alpha otherwise. Called after every change to
     * editing or to the area list.
     */
    fun refreshEditUi() {
        binding.ivEdit.setVisibility(if (!editing) View.VISIBLE else View.GONE)
        binding.gpOperation.setVisibility(if (editing) View.VISIBLE else View.GONE)
        binding.setMoveArea.setEnable(editing)
        val list: Collection<AreaBean>? = binding.setMoveArea.list
        binding.ivDel.setEnabled(!(list == null || list.isEmpty()))
        binding.ivDel.setAlpha(if (binding.ivDel.isEnabled()) 1.0f else 0.5f)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSetAreaDuringLiveBinding = FragmentSetAreaDuringLiveBinding.inflate(inflater, container, false)

    override fun initView() {
        // Toggles edit mode without saving; nothing here clears the drawn areas from setMoveArea.
        binding.ivEdit.click {
            editing = !editing
            refreshEditUi()
        }

        // While editing, closing asks whether to save. The dialog's negative button carries the
        // confirm label with SetAreaDialogListener code 0, and its positive button the cancel
        // label with code 1. Outside edit mode, closing requests portrait directly.
        binding.ivClose.clickWithTrigger {
            // 编辑中，先确认是否保存
            if (editing) {
                val builder =
                    CommonDialog.Builder(requireContext(), lifecycle)
                builder.setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                builder.setTitle(getString(com.valvodex.devices.R.string.do_you_want_to_save_the_changes))
                builder.setNegativeButton(
                    getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                    SetAreaDialogListener(this, 0)
                )
                builder.setPositiveButton(
                    getString(com.calverex.sdk.log.R.string.cancel),
                    SetAreaDialogListener(this, 1)
                )
                builder.widthRatio = 0.8f
                builder.create().show()
            } else {
                liveViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        // The loading dialog stays up until one of the MQTT result observers calls
        // hideLoadingDialog.
        binding.tvSave.clickWithTrigger {
            // 存储数据
            showLoadingDialogDeprecated()
            saveAreas()
        }
        // S2 devices in activity-zone mode add a hexagon; every other combination adds a
        // rectangle. postInvalidate redraws the view, and refreshEditUi updates the delete button.
        binding.ivAdd.click {
            if ((liveViewModel.deviceInfoLiveData.value as XmDeviceInfo).cusUIDeviceModel == CurrentDeviceModel.S2.value) {
                if (areaType == DEFAULT_MODE) {
                    binding.setMoveArea.addHexagonArea(null, false)
                } else {
                    binding.setMoveArea.addRectArea(null, null, false)
                }
            } else {
                binding.setMoveArea.addRectArea(null, null, false)
            }


            binding.setMoveArea.postInvalidate()
            refreshEditUi()
        }
        // After deleteArea, refreshEditUi disables the delete button again once no areas remain.
        binding.ivDel.click {
            binding.setMoveArea.deleteArea()
            binding.setMoveArea.postInvalidate()
            refreshEditUi()
        }
    }

    /**
     * Shows the loading state, reads areaType, binds and initializes the current device, then
     * requests landscape orientation. isDualCamera is set to true here for every device.
     */
    override fun initData(savedInstanceState: Bundle?) {
        LoadingContainerView.showLoading(binding.loading)
        arguments?.let {
            areaType = it.getInt("from")
        }


        liveViewModel.setCurrentDevice(xmShareViewModel.getCurrentDevice())
        liveViewModel.initDevice(xmShareViewModel.getCurrentDevice())
        liveViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        liveViewModel.isDualCamera = true
        refreshEditUi()
    }


    override fun initViewModelObservers(owner: LifecycleOwner) {}

    override fun initViewObservers(owner: LifecycleOwner) {
        // Each current-device change updates the device expands that saveAreas and the analytics
        // events read.
        owner.observe(liveViewModel.currentDeviceLiveData.liveData) {
            liveViewModel.updateDeviceExpands(it)

        }
        // As on the live page, the stream connects only while the camera is on.
        owner.observe(liveViewModel.deviceInfoLiveData.liveData) {
            liveViewModel.setPowerState(it.camera_on == 1)
        }
        // Applies each requested orientation to the activity, which leads to
        // onConfigurationChanged when the orientation actually changes.
        owner.observe(liveViewModel.screenOrientationLiveData.liveData) {
            activity?.requestedOrientation = it
        }
        // On loading finished, the drawing view gets the camera size, rectangle mode, areaType and
        // a maximum count of 2. It is then sized to the video container and centered horizontally:
        // a 1920 wide container on a 2400 px screen gets x = 240.
        owner.observe(liveViewModel.loadingLiveData.liveData) {
            if (!it) {
                binding.ivLivePreview.visibility = View.GONE
                binding.loading.showContent()

                Log.i(TAG, "initAreaView:  ${cameraSize}")

                binding.setMoveArea.camera_width = cameraSize.first
                binding.setMoveArea.camera_height = cameraSize.second
                binding.setMoveArea.setRect(true)
                binding.setMoveArea.type = areaType
                binding.setMoveArea.setMaxCount(2)
                val params = binding.flTextureviewContainer.layoutParams
                val layoutParams = ConstraintLayout.LayoutParams(
                    params.width,
                    params.height
                )

                binding.setMoveArea.layoutParams = layoutParams

                binding.setMoveArea.x =
                    ((ScreenUtils.getScreenWidth(activity) - params.width) / 2).toFloat()
                AppLog.log(
                    Log.DEBUG,
                    TAG,
                    "initAreaData: ${(liveViewModel.deviceInfoLiveData.value as XmDeviceInfo).privacy_Area}"
                )

                // Stored activity zones with exactly 4 points are restored as rectangles and any
                // other count as hexagons; privacy areas are copied field by field into
                // BsPrivacyArea rectangles.
                if (areaType == DEFAULT_MODE) {
                    (liveViewModel.deviceInfoLiveData.value as XmDeviceInfo).activity_zone_list?.forEach {
                        val list = ArrayList<Area>()
                        it.area?.forEach {
                            list.add(it)
                        }
                        val area = BsActivityArea()
                        area.area = list
                        if (list.size == 4) {
                            binding.setMoveArea.addRectArea(area, null, true)
                        } else {
                            binding.setMoveArea.addHexagonArea(area, true)
                        }
                    }
                } else {
                    (liveViewModel.deviceInfoLiveData.value as XmDeviceInfo).privacy_Area?.forEach {
                        val area = BsPrivacyArea()
                        area.x = it.x
                        area.y = it.y
                        area.w = it.w
                        area.h = it.h
                        binding.setMoveArea.addRectArea(null, area, true)
                    }
                }

            } else {
                LoadingContainerView.showLoading(binding.loading)
            }
            // Checked on every emission of false, after the areas are loaded, so with
            // shouldExitOnFail set even a successful load requests portrait.
            if (shouldExitOnFail && !it) {
                liveViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }

        /**
         *  区域设置结果回调
         */
        owner.observe(sharedViewModel.getXmMqttResult().type10017Response) {
            // The loading dialog is hidden for every result. Only a non-null result with isSuccess
            // false counts as a failure and shows its message; a null result leaves edit mode and
            // requests a device refresh just as success does. The outcome is logged as a
            // privacy-zone event.
            hideLoadingDialog()
            if (it != null && it.isSuccess == false) {
                showToastMessage(it.msg)
            } else {
                editing = false
                refreshEditUi()
                sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
            }
            FirebaseAnalyticsHelper.getInstance(requireContext())
                .logEvent(
                    AnalyticsEvent.EVENT_VIDEO_SETTING_PRIVACY_ZONE, mapOf(
                        "sn" to (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                        "Privacy_Area" to "${it?.privacy_Area}",
                        "status" to "${if (it?.isSuccess == true) "success" else "fail"}",
                        "msg" to "${it?.msg}"
                    )
                )
        }

        // Same handling as the observer above, logged as a motion-zone event with the returned
        // activity_zone_list.
        owner.observe(sharedViewModel.getXmMqttResult().type10023Response) {
            hideLoadingDialog()
            if (it != null && it.isSuccess == false) {
                showToastMessage(it.msg)
            } else {
                editing = false
                refreshEditUi()
                sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
            }
            FirebaseAnalyticsHelper.getInstance(requireContext())
                .logEvent(
                    AnalyticsEvent.EVENT_VIDEO_SETTING_MOTION_ZONE, mapOf(
                        "sn" to (liveViewModel.deviceExpandsLiveData.value as DeviceExpands).sn,
                        "activity_zone_list" to "${it?.activity_zone_list}",
                        "status" to "${if (it?.isSuccess == true) "success" else "fail"}",
                        "msg" to "${it?.msg}"
                    )
                )
        }
        // A second observer on deviceInfoLiveData; it logs camera_on and sets the power state with
        // an explicit null check.
        owner.observe(liveViewModel.deviceInfoLiveData.liveData) {
            Log.i(TAG, "setPowerState: " + it.camera_on)
            liveViewModel.setPowerState(it.camera_on != null && it.camera_on == 1)
        }

        /**
         * 唤醒成功，开启p2p相关操作
         */
        owner.observe(sharedViewModel.getXmMqttResult().wakeUpResult) {
            // Acts only while resumed: it posts SetAreaTaskRunnable with code 0 after 300 ms and
            // turns keep-screen-on back on, since onPause clears it.
            if (liveViewModel.isPageAlive) {
                AppLog.log(Log.DEBUG, TAG, "p2p: 唤醒成功，开始初始化p2p模块")
                binding.loading.postDelayed(SetAreaTaskRunnable(this, 0), 300)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        /**
         * 连接失败，显示提示信息
         */
        owner.observe(liveViewModel.connectFailTimeLiveData.liveData) { networkTime ->
            if (networkTime == 114) {
                // A value of 114 shows live_failed_tip with "2" as its argument; any other value
                // shows the picture error text with the value appended in parentheses.
                binding.loading.showError(getString(com.valvodex.devices.R.string.live_failed_tip, "2"), false)
            } else {
                binding.loading.showError(getString(com.valvodex.devices.R.string.tip_take_a_picture_error) + "($networkTime)", false)
            }
        }

    }
}
