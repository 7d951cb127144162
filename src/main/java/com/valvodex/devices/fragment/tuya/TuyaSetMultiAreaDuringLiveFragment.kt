/*
 * Shows a device's live camera picture in landscape with an overlay where the user draws, undoes
 * and saves detection areas, then leaves when the screen turns back to portrait. Area lists from
 * the view model arrive as percentage points and are scaled by the video size into the overlay.
 * Saving turns the overlay's points back into percentages and sends them through one of two
 * view-model calls, chosen by editType. The video size sets both the overlay's aspect ratio and
 * that scaling, so nothing is drawn until it is known. Connection and playback state flows switch
 * the loading container between loading, content and error, and the start of playback reloads the
 * areas.
 */
package com.valvodex.devices.fragment.tuya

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
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentTuyaSetMultiAreaDuringLiveBinding
import com.valvodex.devices.datamodel.TuyaVideoAreaData
import com.valvodex.modular.http.bean.Area
import com.valvodex.modular.http.bean.BsActivityArea
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.modular.widget.LoadingContainerView
import com.valvodex.router.annotation.Route
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Leaving is driven by orientation: requesting portrait through the view model reaches
 * onConfigurationChanged, whose portrait branch saves a snapshot and pops the fragment.
 */
@Route
class TuyaSetMultiAreaDuringLiveFragment:BaseTuyaLiveFragment<FragmentTuyaSetMultiAreaDuringLiveBinding>() {
    companion object {
        /**
         * When editType equals this value, the multi-motion areas are edited and hexagons are
         * added. Any other value edits the secondary areas, adds rectangles and saves them as JSON
         * under "239".
         */
        const val EDIT_TYPE_DEFAULT = 0
    }
    /**
     * Read once from the "editType" argument in onCreate, before initViewObservers uses it to pick
     * which area list to follow.
     */
    var editType = 0
    /**
     * True while the overlay accepts editing; updateEditViews turns it into visible buttons.
     */
    var editing = false
    /**
     * Reused for every layout update and cloned from clRoot each time, so the layout's other
     * constraints are kept.
     */
    val constraintSet = ConstraintSet()
    override fun onBackPressed(): Boolean {
        // In landscape, back only requests portrait and consumes the event; the configuration
        // change that follows leaves the screen. Otherwise the parent's handling runs and the
        // event is still reported as handled.
        if (viewModel.mScreenOrientationLiveData.value ==  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return true
        }
        super.onBackPressed()
        return true
    }

    override fun getCameraView(): ThingCameraView? {
        return binding.cameraVideoView
    }

    override fun initCameraView() {
        // The view model gets the native video view only once this onCreated callback fires.
        getCameraView()?.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(o: Any) {
                super.onCreated(o)
                viewModel.attachCameraView(o)
            }
        })
        getCameraView()?.createVideoView(viewModel.devId)
        getCameraView()?.setScalable(false)
    }

    fun updateCameraLayout() {
        // Nothing happens until the video size is known, since both the aspect ratio and the area
        // scaling depend on it.
        val res = viewModel.videoSizeLiveData.value ?: return
        val binding = this.binding
        constraintSet.clone(binding.clRoot)
        // For a 1920x1080 stream the ratio string is "1920:1080", so the overlay keeps the
        // picture's shape at any screen size.
        constraintSet.setDimensionRatio(binding.hexagonView.id, "${res.first}:${res.second}")
        constraintSet.applyTo(binding.clRoot)
        binding.hexagonView.setCamera_width(res.first.toFloat())
        binding.hexagonView.setCamera_height(res.second.toFloat())
        binding.hexagonView.setRect(true)
        binding.hexagonView.type = editType
        binding.hexagonView.maxCount = 2
        // Areas are reloaded only after the overlay is configured, from the list that matches
        // editType.
        initAreaData(if (editType == EDIT_TYPE_DEFAULT) viewModel.multiMotionAreasLiveData.value else viewModel.secondaryAreasLiveData.value)
        binding.hexagonView.postInvalidate()
    }

    fun initAreaData(areaList: List<TuyaVideoAreaData>?) {
        Log.i(logTag(this), "initAreaData: $areaList")
        // Without a video size the call returns before clearing the overlay, so the areas already
        // drawn stay.
        val res = viewModel.videoSizeLiveData.value ?: return
        binding.hexagonView.list.clear()
        areaList?.forEach {
            val areaList = mutableListOf<Area>()
            // ispoly 0 means a rectangle of 4 points, any other value a hexagon of 6; points holds
            // them flat as x, y pairs.
            val count = if (it.ispoly == 0) 4 else 6
            for (i in 0 until count) {
                val point = Area().apply {
                    // Points are percentages of the video size, truncated to whole pixels, and a
                    // missing value counts as 0. For example, points 25 and 50 on a 1920x1080
                    // stream give x 480 and y 540.
                    x = ((it.points.getOrNull(i * 2) ?: 0) / 100F * res.first).toInt()
                    y = ((it.points.getOrNull(i * 2 + 1) ?: 0) / 100F * res.second).toInt()
                }
                areaList.add(point)
            }
            val area = BsActivityArea()
            area.area = areaList
            if (it.ispoly == 0) {
                binding.hexagonView.addRect(area, null, true)
            } else {
                binding.hexagonView.addHexagon(area, true)
            }
        }
        // Refreshes the undo button, which depends on whether any area was added.
        updateEditViews()
        binding.hexagonView.postInvalidate()
    }

    fun saveAreas(back: Boolean) {
        val binding = this.binding
        val areaList = binding.hexagonView.list
        val list = mutableListOf<TuyaVideoAreaData>()
        areaList?.forEach {
            // Coordinates go back to percentages of the drawn view size, to the nearest (the view's
            // pixels were truncated from them). For example, a_x 480 in a view 960 wide gives 50.
            fun x(value: Int) = (value * 100F / binding.hexagonView.view_width).roundToInt()
            fun y(value: Int) = (value * 100F / binding.hexagonView.view_height).roundToInt()
            val points = if (it.isHexagon) {
                listOf(
                    x(it.mHexagon.a_x),
                    y(it.mHexagon.a_y),
                    x(it.mHexagon.b_x),
                    y(it.mHexagon.b_y),
                    x(it.mHexagon.c_x),
                    y(it.mHexagon.c_y),
                    x(it.mHexagon.d_x),
                    y(it.mHexagon.d_y),
                    x(it.mHexagon.e_x),
                    y(it.mHexagon.e_y),
                    x(it.mHexagon.f_x),
                    y(it.mHexagon.f_y)
                )
            } else {
                listOf(
                    x(it.mRect.a_x),
                    y(it.mRect.a_y),
                    x(it.mRect.b_x),
                    y(it.mRect.b_y),
                    x(it.mRect.c_x),
                    y(it.mRect.c_y),
                    x(it.mRect.d_x),
                    y(it.mRect.d_y),
                )
            }
            // Each saved area is written with 1 as its first value for a hexagon and 0 for a rectangle.
            list.add(TuyaVideoAreaData(if (it.isHexagon) 1 else 0, points))
        }
        // A non-default editType sends the list as JSON under "239"; the default sends it through
        // setMultiMotionArea. On success, back requests portrait to leave, and otherwise only edit
        // mode ends. A null result shows a generic failure, and any other failure shows its own
        // message.
        launchWithLoading(testFun = {
            val ret = if (editType != EDIT_TYPE_DEFAULT) {
                viewModel.setDpValue("239", viewModel.gson.toJson(list))
            } else {
                viewModel.setMultiMotionArea(list)
            }
            if (ret?.success == true) {
                if (back) {
                    viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } else {
                    editing = false
                    updateEditViews()
                }
            } else if (ret == null) {
                showToastResId(R.string.string_save_fail)
            } else {
                showToastMessage(ret.message)
            }
        })

    }

    fun updateEditViews() {
        // Edit and OK swap places, so only one of them is visible at a time.
        binding.ivEdit.visibility = if (editing) View.GONE else View.VISIBLE
        binding.ivOk.visibility = if (editing) View.VISIBLE else View.GONE
        binding.hexagonView.setEnable(editing)
        binding.gpOperation.visibility = if (editing) View.VISIBLE else View.GONE
        // Undo is enabled whenever the overlay holds any area, even outside edit mode, and is
        // dimmed to half opacity when disabled.
        binding.ivUndo.isEnabled = !binding.hexagonView.list.isNullOrEmpty()
        binding.ivUndo.alpha = if (binding.ivUndo.isEnabled) 1F else 0.5F
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape locks the activity in landscape and lays out the video and its overlay
                // again.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                applyStatusBarStyle(false)
                updateCameraLayout()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Portrait is the exit path: it locks portrait, saves a snapshot and leaves
                // through the parent's back handling. It skips this class's onBackPressed, which
                // would only request portrait again.
                viewModel.saveSnapshot(requireContext(), null)
                applyStatusBarStyle(true)
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on while this flag is set on the activity window.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.cameraStatus.visible = true
        // Falls back to EDIT_TYPE_DEFAULT when there are no arguments or no such key.
        editType = arguments?.getInt("editType", 0) ?: 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentTuyaSetMultiAreaDuringLiveBinding {
        return FragmentTuyaSetMultiAreaDuringLiveBinding.inflate(inflater, parent, false)

    }

    override fun initView() {
        binding.ivEdit.clickWithTimer {
            // Switching edit mode off here does not save; only ivOk or the back dialog saves.
            editing = !editing
            updateEditViews()
        }
        binding.ivBack.clickWithTimer {
            // While editing, a dialog asks whether to save. Its confirm button saves and leaves on
            // success, and its cancel button leaves without saving. Outside editing, back leaves
            // at once.
            if (editing) {
                CommonDialog.Builder(requireContext(), lifecycle)
                    .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                    .setTitle(getString(R.string.do_you_want_to_save_the_changes))
                    .setNegativeButton(getString(R.string.confirm))
                    { commonDialog, _ ->
                        saveAreas(true)
                        commonDialog.dismiss()
                    }
                    .setPositiveButton(getString(R.string.cancel))
                    { commonDialog, _ ->
                        viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        commonDialog.dismiss()
                    }
                    .apply { widthRatio = 0.8F }
                    .create()
                    .show()

            } else {
                viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }

        }
        binding.ivOk.clickWithTimer {
            saveAreas(false)
        }
        binding.loading.setRetryClickListener(View.OnClickListener {
            // Retry re-runs initData, which creates the camera view again and requests landscape.
            initData(null)
        })
        binding.ivAdd.clickWithTimer {
            // The added shape follows editType: a hexagon for the default, a rectangle otherwise.
            if (editType ==  EDIT_TYPE_DEFAULT) {
                binding.hexagonView.addHexagon(null, false)
            } else {
                binding.hexagonView.addRect(null, null, false)
            }
            binding.hexagonView.postInvalidate()
            updateEditViews()
        }
        binding.ivUndo.clickWithTimer {
            binding.hexagonView.removeTopArea()
            binding.hexagonView.postInvalidate()
            // Refreshing afterwards disables undo once the overlay has no area left.
            updateEditViews()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initCameraView()
        // The landscape request goes through the orientation observer, and the configuration
        // change it causes runs updateCameraLayout.
        viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        updateEditViews()
        // Loading shows until a connection or playback state replaces it.
        LoadingContainerView.showLoading(binding.loading)
        // Redraw the areas whenever the area view changes size: they are placed again at the new
        // size (the one saveAreas divides by), as BaseTuyaLiveLayoutChangeListener places them.
        binding.hexagonView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                BaseTuyaLiveLayoutChangeListener(this, 1)
                    .onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }
    }
    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observeLiveData(viewModel.mScreenOrientationLiveData.liveData) {
            // Every orientation request from the view model is applied to the activity, which
            // starts the configuration change handled in onConfigurationChanged.
            activity?.requestedOrientation = it
        }
        if (editType == EDIT_TYPE_DEFAULT) {
            owner.observeLiveData(viewModel.multiMotionAreasLiveData) {
                initAreaData(it)
            }
        } else {
            owner.observeLiveData(viewModel.secondaryAreasLiveData) {
                initAreaData(it)
            }
        }

        owner.observeLiveData(viewModel.videoSizeLiveData) {
            // A null size is ignored, so the overlay keeps its last layout.
            it ?: return@observeLiveData
            updateCameraLayout()
        }
        owner.lifecycleScope.launch {
            // State -1, 3 or 4 shows loading, 0 starts the preview unless the fragment is hidden,
            // 1 shows the content, and -2 shows an error; any other value changes nothing.
            viewModel.p2pConnectState.state.collect { status ->
                when (status) {
                    -1, 3, 4 -> {
                        LoadingContainerView.showLoading(binding.loading)
                    }
                    0 -> {
                        if (!isHidden) {
                            viewModel.startPreview()
                        }
                    }
                    1 -> {
                        binding.loading.showContent()
                    }
                    -2 -> {
                        val sessionStatus = viewModel.sessionStatus
                        // Session status -104 or -23 shows the session-overdue message, and any
                        // other status shows the default error.
                        if (sessionStatus == -104 || sessionStatus == -23) {
                            binding.loading.showError(getString(R.string.string_session_overdue), false)
                        }  else {
                            LoadingContainerView.showErrorDefault(binding.loading, null, 3)
                        }
                    }
                }
            }
        }
        owner.lifecycleScope.launch {
            viewModel.getLiveController().state.collect {
                // Playback state 0 shows the picture and redraws the areas for editType. Any other
                // state shows loading unless connectState is 1 or -2, in which case the same
                // session-based error as above is shown.
                if (it == 0) {
                    binding.loading.showContent()
                    if (editType ==  EDIT_TYPE_DEFAULT) {
                        initAreaData(viewModel.multiMotionAreasLiveData.value)
                    } else {
                        initAreaData(viewModel.secondaryAreasLiveData.value)
                    }
                }  else if (viewModel.connectState != 1 && viewModel.connectState != -2) {
                    LoadingContainerView.showLoading(binding.loading)
                } else {
                    val sessionStatus = viewModel.sessionStatus
                    if (sessionStatus == -104 || sessionStatus == -23) {
                        binding.loading.showError(getString(R.string.string_session_overdue), false)
                    }  else {
                        LoadingContainerView.showErrorDefault(binding.loading, null, 3)
                    }
                }
            }
        }
    }

    override fun lazyLoad() {}

    override fun initObserver(owner: LifecycleOwner) {
    }
}
