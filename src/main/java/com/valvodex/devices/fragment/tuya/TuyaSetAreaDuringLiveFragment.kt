/*
 * Shows a device's live camera picture in landscape and lets the user draw and save one
 * rectangular motion-detection area over it. The view model supplies the video size and the stored
 * area as percentages; initAreaData turns these into video-pixel corners for activeAreaView.
 * saveArea turns the first drawn area back into percentages and publishes it as JSON on data point
 * "169". Leaving always goes through the view model: setScreenOrientation(PORTRAIT) reaches the
 * activity through the orientation observer. The portrait branch of onConfigurationChanged then
 * saves a snapshot and pops the fragment. Two state flows switch the loading container between
 * loading, error and content.
 */
package com.valvodex.devices.fragment.tuya

import android.annotation.SuppressLint
import com.valvodex.modular.widget.LoadingContainerView
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.baseuslibrary.extension.tagOf
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaSetAreaDuringLiveBinding
import com.valvodex.devices.datamodel.TuyMotionAreaRect
import com.valvodex.devices.datamodel.TuyaMotionAreaData
import com.valvodex.modular.http.bean.Area
import com.valvodex.modular.http.bean.BsActivityArea
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.router.annotation.Route
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import kotlinx.coroutines.launch

/**
 * 涂鸦直播中动检区域设置
 */
@Route
class TuyaSetAreaDuringLiveFragment: BaseTuyaLiveFragment<FragmentTuyaSetAreaDuringLiveBinding>() {


    override fun getCameraView(): ThingCameraView? = binding.cameraVideoView

    /**
     * True while the area view accepts edits; updateEditState turns it into button visibility and
     * the area view's enabled state.
     */
    private var editing = false

    /**
     * Reused on each refresh, and cloned from controlLayout first so the other constraints in the
     * layout are kept.
     */
    private val constraintSet = ConstraintSet()

    @SuppressLint("ClickableViewAccessibility")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaSetAreaDuringLiveBinding {
        return FragmentTuyaSetAreaDuringLiveBinding.inflate(inflater, container, false)
    }


    /**
     * The callback is set before createVideoView, so the created view object is handed to
     * viewModel.attachCameraView.
     */
    override fun initCameraView() {
        getCameraView()?.setViewCallback(object :AbsVideoViewCallback(){
            override fun onCreated(o: Any) {
                super.onCreated(o)
                viewModel.attachCameraView(o)
            }

        })
        getCameraView()?.createVideoView(viewModel.devId)
        // 禁用缩放
        getCameraView()?.setScalable(false)
    }

    /**
     * Forces landscape, starts with editing off and the loading state shown, then waits for layout
     * before drawing any area.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initCameraView()
        viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        updateEditState()
        LoadingContainerView.showLoading(binding.loading)
        binding.activeAreaView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                Log.i(tagOf(this), "layoutChange: layout: $left,${top},${right},${bottom} old: $oldLeft,${oldTop},${oldRight},${oldBottom}")
                refreshAreaView()
            }
        }
    }

    /**
     * Does nothing until the video size is known. Otherwise it sets the area view's aspect ratio
     * to the video's (for example "1920:1080") and gives the view the camera dimensions in
     * rectangle mode, capped at 2 areas. It then reloads the stored area.
     */
    private fun refreshAreaView() {
        val videoSize = viewModel.videoSizeLiveData.value ?: return
        binding.controlLayout.let { constraintSet.clone(it) }
        constraintSet.setDimensionRatio(binding.activeAreaView.id, "${videoSize.first}:${videoSize.second}")
        constraintSet.applyTo(binding.controlLayout)
        binding.activeAreaView.setCamera_width(videoSize.first.toFloat())
        binding.activeAreaView.setCamera_height(videoSize.second.toFloat())
        binding.activeAreaView.setRect(true)
        binding.activeAreaView.type = 0
        binding.activeAreaView.setMaxCount(2)
        val areaData = viewModel.motionAreaLiveData.value
        initAreaData(areaData)
        binding.activeAreaView.postInvalidate()
    }

    /**
     * Rebuilds the drawn area from stored percentages. For x=10, xlen=30 and width 1920, the
     * corners fall at 192 and 768 px. The four corners are added top-left, top-right,
     * bottom-right, bottom-left. The list is cleared first so repeated calls don't stack areas;
     * null data leaves it empty. Without a video size it returns before clearing.
     */
    fun initAreaData(areaData: TuyaMotionAreaData?) {
        // 更新控件位置
        Log.i(tagOf(this),"initAreaData: $areaData")
        val videoSize = viewModel.videoSizeLiveData.value ?: return
        binding.activeAreaView.list.clear()
        if (areaData != null) {
            areaData.region0?.let {
                binding.activeAreaView.loadAreas(BsActivityArea().apply {
                    area = arrayListOf<Area>().apply {
                        add(Area().apply {
                            x = (it.x.toFloat() / 100 * videoSize.first).toInt()
                            y = (it.y.toFloat() / 100 * videoSize.second).toInt()
                        })
                        add(Area().apply {
                            x = ((it.x + it.xlen).toFloat() / 100 * videoSize.first).toInt()
                            y = ((it.y).toFloat() / 100 * videoSize.second).toInt()
                        })
                        add(Area().apply {
                            x = ((it.x + it.xlen).toFloat() / 100 * videoSize.first).toInt()
                            y = ((it.y + it.ylen).toFloat() / 100 * videoSize.second).toInt()
                        })
                        add(Area().apply {
                            x = ((it.x).toFloat() / 100 * videoSize.first).toInt()
                            y = ((it.y + it.ylen).toFloat() / 100 * videoSize.second).toInt()
                        })
                    }
                })
            }
        }
        // Loading an area can run while editing is off, so the enabled state is applied again
        // afterwards.
        updateEditState()
        binding.activeAreaView.postInvalidate()
    }

    /**
     * Only the first area is saved, as percentages of the view's width and height. For example,
     * a_x=200 on view_width=800 gives x=25. With no area drawn, nothing is published and the call
     * goes straight to exiting or leaving edit mode.
     */
    fun saveArea(exit: Boolean) {
        val currentArea = binding.activeAreaView.list?.firstOrNull()
        if (currentArea != null) {
            val data = TuyaMotionAreaData(1, TuyMotionAreaRect(currentArea.mRect.a_x * 100 / binding.activeAreaView.view_width, currentArea.mRect.a_y * 100 / binding.activeAreaView.view_height,
                (currentArea.mRect.c_x - currentArea.mRect.a_x) * 100 / binding.activeAreaView.view_width,
                (currentArea.mRect.c_y - currentArea.mRect.a_y) * 100 / binding.activeAreaView.view_height
            ))
            showLoadingDialogDelayed()
            val result = viewModel.gson.toJson(data)
            // The result arrives through a callback and is posted to the view, so UI updates run
            // there. If the view is gone, the result is dropped.
            viewModel.publishDp("169", result) { result -> view?.post {
                hideLoadingDialog()
                // A null result shows a generic error; a failed result shows the message it
                // carries. On success the screen either exits or stays open with editing switched
                // off.
                if (result == null || !result.success) {
                    if (result == null) {
                        showToastResId(R.string.set_error)
                    } else {
                        showToastMessage(result.message)
                    }
                } else {
                    if (exit) {
                        viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    } else {
                        editing = false
                        updateEditState()
                    }
                }
            } }
        } else {
            if (exit) {
                viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            } else {
                editing = false
                updateEditState()
            }
        }
    }

    override fun initListener() {
        // Toggles edit mode without saving; saving happens through ivOk or the exit dialog.
        binding.ivEdit.clickWithTimer {
            editing = !editing
            updateEditState()
        }
        // Back arrow. While editing, a dialog lets the user save and then exit, or exit without
        // saving. Here the negative button carries the confirm label and saves; the positive
        // button carries cancel and discards.
        binding.imageView1.clickWithTimer {
            if (editing) {
                CommonDialog.Builder(requireContext(),lifecycle)
                    .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                    .setTitle(getString(R.string.do_you_want_to_save_the_changes))
                    .setNegativeButton(getString(R.string.confirm)) { _, _ ->
                        saveArea(true)
                    }
                    .setPositiveButton(getString(R.string.cancel)) { dialog, _ ->
                        viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    }
                    .setWidthRatio(0.8f)
                    .create()
                    .show()
            } else {
                viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        binding.ivOk.clickWithTimer {
            saveArea(false)
        }
        // A retry restarts the preview; the p2p and live-controller flows then update the
        // container.
        binding.loading.setRetryClickListener {
            viewModel.startPreview()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        // The activity's requested orientation always follows the view model. The portrait value
        // set elsewhere reaches onConfigurationChanged this way.
        lifecycleOwner.observe(viewModel.mScreenOrientationLiveData.liveData) {
            activity?.requestedOrientation = it
        }
        lifecycleOwner.observe(viewModel.motionAreaLiveData) {
            initAreaData(it)
        }
        lifecycleOwner.observe(viewModel.videoSizeLiveData) {
            if (it != null) {
                refreshAreaView()
            }
        }
        // Maps connection states to the container. -2 shows an error, with the private-mode text
        // when sessionStatus is -104 or -23. -1, 3 and 4 show loading, 1 shows content, and 0
        // starts the preview only while the fragment is visible. Other values change nothing.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.p2pConnectState.state.collect {
                when (it) {
                    -2 ->{
                        if (viewModel.sessionStatus == -104
                            || viewModel.sessionStatus == -23
                        ) {
                            binding.loading.showError(getString(R.string.device_private_mode), false)
                        } else {
                            LoadingContainerView.showErrorDefault(binding.loading)
                        }
                    }
                    -1 ->LoadingContainerView.showLoading(binding.loading)
                    0 ->{
                        if (!isHidden) {
                            viewModel.startPreview()
                        }
                    }
                    1 -> {
                        binding.loading.showContent()
                    }
                    3 ,4 ->{
                        LoadingContainerView.showLoading(binding.loading)
                    }
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            // State 0 shows the picture and redraws the stored area on it. Any other state shows
            // loading unless connectState is 1 or -2, in which case it shows the same errors as
            // the connection flow.
            viewModel.liveController.state.collect{
                when(it) {
                    0 ->{
                        // 加载成功
                        binding.loading.showContent()
                        initAreaData(viewModel.motionAreaLiveData.value)
                    }
                    else ->{
                        //加载中 || 加载失败
                        if (viewModel.connectState != 1 && viewModel.connectState != -2) {
                            LoadingContainerView.showLoading(binding.loading)
                        } else if (viewModel.sessionStatus == -104
                            || viewModel.sessionStatus == -23
                        ) {
                            binding.loading.showError(getString(R.string.device_private_mode), false)
                        } else {
                            LoadingContainerView.showErrorDefault(binding.loading)
                        }
                    }
                }
            }
        }
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }

    override fun onViewReady() {
    }

    /**
     * Landscape re-fits the area view to the new layout. Portrait is the exit path: it saves a
     * snapshot, switches to a light status bar and pops the fragment.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when(newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                applyStatusBarStyle(isLightStatusBar = false)
                refreshAreaView()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                viewModel.saveSnapshot(requireContext(), null)
                applyStatusBarStyle(isLightStatusBar = true)
                super.onBackPressed()
            }
        }
    }

    /**
     * Keeps the screen on while live video plays and marks the camera status as visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity ?.window ?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.cameraStatus.visible = true
    }

    /**
     * The edit and confirm buttons are never visible together, and the area view accepts touches
     * only while editing.
     */
    private fun updateEditState() {
        binding.ivEdit.visibility =
            if (editing) View.GONE else View.VISIBLE
        binding.ivOk.visibility =
            if (editing) View.VISIBLE else View.GONE
        binding.activeAreaView.setEnable(editing)
    }

    /**
     * In landscape, back only requests portrait, and the configuration change then pops the
     * fragment. In either case the event is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        return if (viewModel.mScreenOrientationLiveData.value == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            true
        }else {
            super.onBackPressed()
            true
        }
    }

}
