/*
 * Shows and edits the per-camera alert flags of one security mode, then saves them for every
 * camera. `onCreate` prepares the view model's scenes and `onDestroy` clears them. A device
 * emission puts the `"data"` argument into `sceneModeLiveData`. That in turn fills the header by
 * mode, snapshots the shared scene list into `originalScenes`, and binds it to a list whose
 * checkboxes flip bit flags on those snapshot items. The toolbar's right icon merges the edits
 * into fresh copies of the shared scenes and saves them through one of two update calls; on
 * success it writes the list back, sends running modes and leaves.
 */
package com.valvodex.security

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.utils.xm.XmFeatureUtil
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route
import com.valvodex.security.databinding.FragmentSecurityModeSettingsBinding
import com.valvodex.security.databinding.ItemSecurityModeDetailCameraBinding
import com.valvodex.security.viewmodel.SecurityViewModel
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

@Route
class SecurityModeSettingsFragment : BaseFragment<FragmentSecurityModeSettingsBinding>() {
    /**
     * `viewModels()` scopes this instance to the fragment; `viewModel` is a plain getter returning
     * the same object.
     */
    private val viewModelLazy: SecurityViewModel by viewModels()
    val viewModel get() = viewModelLazy

    // Store original scenes for change detection
    private var originalScenes: ArrayList<SceneModeBean>? = null

    // Constants
    companion object {
        const val INITIAL_INDEX = 0
        /**
         * Compared with `SceneModeBean.mode`: mode 0 and any unlisted mode get the custom header,
         * while mode 3 is the scene whose plan time slots refer to other modes.
         */
        private const val SECURITY_MODE_MANUAL = 0
        private const val SECURITY_MODE_AUTO = 1
        private const val SECURITY_MODE_PLAN = 3
    }

    class Footer


    /**
     * Looks only at the first snapshot entry, so null on both sides counts as unchanged and null
     * on one side counts as changed; runs after binding and after every toggle.
     */
    fun hasStatusChanged(): Boolean {
        // Update save button state based on change status
        val hasChanges = viewModel.sceneModeLiveData.value?.status != originalScenes?.firstOrNull()?.status
        binding.toolbar.mIvRightIcon?.isEnabled = hasChanges
        return hasChanges
    }

    @RequiresApi
    override fun loadData() {
        viewModel.requestData(getXmShareViewModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any observer fires; the matching `clearScenes` in `onDestroy` drops the
        // scenes again.
        viewModel.initScenes()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearScenes()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSecurityModeSettingsBinding {
        return FragmentSecurityModeSettingsBinding.inflate(inflater, container, false)
    }

    override fun initView() {

        binding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }

        binding.toolbar.setRightIconClickListener {
            applySettings()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        applyStatusBarStyle(R.color.transparent)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        // The device is set before the argument is read. A missing `"data"` parcelable leaves the
        // screen, but with no arguments at all nothing happens. Writing `sceneModeLiveData` fires
        // the observer below.
        owner.observe(viewModel.deviceLiveData.liveData) { device ->
            viewModel.setDevice(device)

            arguments?.also { argument ->
                argument.getParcelable<SceneModeBean>("data")?.apply {
                    viewModel.sceneModeLiveData.value = this
                } ?: popBackOrFinish()

            }
        }
        owner.observe(viewModel.sceneModeLiveData.liveData) { sceneModeBean ->
            when (sceneModeBean.mode) {
                SECURITY_MODE_MANUAL -> {
                    binding.tvDescription.text = getString(R.string.custom_des)
                    binding.ivIcon.setImageResource(
                        R.drawable.img_custom
                    )
                    binding.tvName.text = getString(R.string.custom)
                }
                SECURITY_MODE_AUTO -> {
                    binding.tvDescription.text = getString(R.string.arm_away_des)
                    binding.ivIcon.setImageResource(
                        R.drawable.mode_away
                    )
                    binding.tvName.text = getString(R.string.arm_away)
                }
                else -> {
                    binding.tvDescription.text = getString(R.string.custom_des)
                    binding.ivIcon.setImageResource(
                        R.drawable.img_custom
                    )
                    binding.tvName.text = getString(R.string.custom)
                }

            }


            // Store original scenes for change detection
            originalScenes = viewModel.copyScenes(getXmShareViewModel().getSceneModes().value)
            // Initialize RecyclerView
            binding.rv.linear().setup {
                addType<SceneModeBean> { R.layout.item_security_mode_detail_camera }
                onBind {
                    val item = getModel<SceneModeBean>()
                    val view = getBinding<ItemSecurityModeDetailCameraBinding>()

                    view.nameText.text = getXmShareViewModel().getDeviceName(item.sn)
                    // Keys are decimal strings of single bit values; a missing key reads as
                    // unchecked because of the `== true` comparison.
                    val statusMap = viewModel.parseStatusMap(item.status)
                    Glide.with(requireContext())
                        .load(
                            getSharedViewModel().getProductIcon(viewModel.xmDeviceInfoLiveData.value?.cusUIDeviceModel)
                        )
                        .into(view.cameraIcon)
                    // Offline rows get an icon at the start of the status text; online rows have
                    // all compound drawables cleared so a recycled row loses the icon.
                    val deviceOnline = getXmShareViewModel().isDeviceOnline(item.sn)
                    if (deviceOnline){
                        view.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        view.statusText.text  =  getString(R.string.online)
                    }else{
                        val onlineDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_offline)
                        view.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(onlineDrawable, null, null, null)
                        view.statusText.text =  getString(R.string.offline)
                    }
                    // Update check states
                    Log.i(this.TAG, "initRecyclerview: $statusMap",)
                    // This key-to-checkbox mapping must match the ids and keys passed to
                    // `toggleStatusFlag` in the click handlers below, or a tap would flip a flag
                    // other than the one shown.
                    view.checkBoxThree.isChecked = statusMap["1"] == true
                    view.checkBoxFive.isChecked = statusMap["2"] == true
                    view.checkBoxTwo.isChecked = statusMap["4"] == true
                    view.checkBoxOne.isChecked = statusMap["16"] == true
                    view.checkBoxFour.isChecked = statusMap["8"] == true

                    // The station-only group shows only when the screen's device category equals
                    // `STATION`, the same for every row.
                    view.groupStationUnique.visibility =
                        if (viewModel.deviceLiveData.value?.category == DeviceCategory.STATION.value){
                            View.VISIBLE
                        }else{
                            View.GONE
                        }
                    // Offline rows dim the value and hint to 0.3 alpha as well as disabling them.
                    view.valueText.isEnabled = deviceOnline
                    view.hintText.isEnabled = deviceOnline
                    view.valueText.alpha = if (view.valueText.isEnabled) 1.0f else  0.3f
                    view.hintText.alpha = if (view.hintText.isEnabled) 1.0f else  0.3f

                }
                // Each click flips one flag on the bound item, then `notifyItemChanged` with a
                // payload reruns `onBind` for that row only, so the checkboxes reflect the rebuilt
                // status.
                onClick(
                    R.id.check_box_three
                ) { toggleStatusFlag(getModel<SceneModeBean>(), "1");notifyItemChanged(modelPosition, "") }
                onClick(
                    R.id.check_box_two
                ) { toggleStatusFlag(getModel<SceneModeBean>(), "4"); notifyItemChanged(modelPosition, "") }
                onClick(
                    R.id.check_box_one
                ) { toggleStatusFlag(getModel<SceneModeBean>(), "16");notifyItemChanged(modelPosition, "") }

                onClick(
                    R.id.check_box_four
                ) { toggleStatusFlag(getModel<SceneModeBean>(), "8");notifyItemChanged(modelPosition, "") }
            }.models = originalScenes
            hasStatusChanged()
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }


    /**
     * Rebuilds the status from scratch instead of XOR-ing one bit. Example: status 11 (1|2|8) with
     * key `"8"` clicked turns recording off, giving 2|1 = 3. An unknown key flips nothing but
     * still rewrites the status from the flags present.
     */
    private fun toggleStatusFlag(item: SceneModeBean, viewId: String) {
        // Get current status and apply changes
        val statusMap = viewModel.parseStatusMap(item.status)
        var notification = statusMap["1"] == true
        var urgent = statusMap["2"] == true
        var dooring = statusMap["4"] == true
        var Sirens = statusMap["16"] == true
        var recording = statusMap["8"] == true
        when (viewId) {
            "1" -> {
                notification = !notification
            }
            "2" -> {
                urgent = !urgent
            }
            "4" -> {
                dooring = !dooring
            }
            "16" -> {
                Sirens = !Sirens
            }
            "8" -> {
                recording = !recording
            }
        }
        // Flag 2 is always set
        var newStatus = 2

        if (notification) newStatus = newStatus or 1
        if (dooring) newStatus = newStatus or 4
        if (Sirens) newStatus = newStatus or 16
        if (recording) newStatus = newStatus or 8

        // Update scene and refresh UI
        item.status = newStatus
        // The item is the snapshot object shown in the list, so no separate store is needed; this
        // only refreshes the save icon.
        hasStatusChanged()
    }


    // Apply settings and return to previous screen
    fun applySettings() {
        // Create a copy of all scenes for update
        val filledSceneList =
            getXmShareViewModel().getSceneModes().value.map { it.copy() as SceneModeBean }
                .toMutableList()
        // Copy the edited settings into the copied scenes
        filledSceneList.forEach { scene ->
            originalScenes?.forEach { initScene ->
                if (scene.sn == initScene.sn && scene.mode == initScene.mode) {
                    // Loops nest, so every snapshot entry is checked against every shared copy and
                    // a later match overwrites an earlier one. Example: copy (sn A, mode 1) with
                    // snapshot (sn A, mode 1, status 9) takes status 9.
                    scene.status = initScene.status
                } else if (scene.sn == initScene.sn && scene.mode == SECURITY_MODE_PLAN) {
                    // For the same device's plan scene, each time slot whose `m` equals the
                    // snapshot's mode takes that mode's status as `c`, with null becoming 0.
                    scene.plan?.forEach { plan ->
                        plan.t?.forEach { timeSlot ->
                            if (timeSlot.m == initScene.mode) {
                                timeSlot.c = initScene.status ?: 0
                            }
                        }
                    }
                    // The plan scene's own status is then zeroed when the feature check passes;
                    // otherwise it is copied only from a manual-mode snapshot entry. The `!!`
                    // throws if no device was set.
                    if (XmFeatureUtil.isFeatureSupported(viewModel.deviceLiveData.value!!)) {
                        scene.status = 0
                    } else if (initScene.mode == SECURITY_MODE_MANUAL) {
                        scene.status = initScene.status ?: 0
                    }

                }
            }
        }
        // 显示加载动画
        launchWithLoading {
            // The copies, not the snapshot, are saved, so a failed save leaves the shared list
            // untouched.
            saveConfigs(filledSceneList)
        }

    }

    private suspend fun saveConfigs(list: List<SceneModeBean>) {
        // `newConfig` is the edited mode and `mode` is the device's current mode. `planencycle` is
        // true only if some plan time slot uses the edited mode; a missing plan scene or slot list
        // gives false.
        val newConfig = viewModel.sceneModeLiveData.value?.mode
        val mode = viewModel.xmDeviceInfoLiveData.value?.scene_mode?.mode
        val planencycle = list.find { it.mode == SECURITY_MODE_PLAN }
            ?.plan?.any {
                    it.t?.any {
                        it.m == newConfig
                    }?:false
            }?:false
        // Examples: current 1, edited 0 takes the first branch because 1 is not 3. Current 3,
        // edited 1 with no slot using 1 takes the second. Current 3, edited 0, or an unchanged
        // mode, falls through to `updateScenes`.
        val result = if (mode != newConfig && (mode != SECURITY_MODE_PLAN)) {
            // Mode changes while the device is not in plan mode
            viewModel.updateScenesWithPlan(list)
        } else if (mode != newConfig && newConfig != SECURITY_MODE_MANUAL && !planencycle) {
            // Leaving plan mode for a non-manual mode that no plan slot uses
            viewModel.updateScenesWithPlan(list)
        } else {
            viewModel.updateScenes(list)
        }
        // A null result counts as failure, and an empty message falls back to the generic text.
        if (result?.success == true) {
            // 获取SharedViewModel并更新数据
            val sharedViewModel = getXmShareViewModel()
            // The shared list is replaced before leaving so screens reading it see the saved
            // statuses.
            sharedViewModel.getSceneModes().value = list
            // The edited mode is the one the cameras run: each is told its new settings.
            viewModel.sendRunningModes(list)
            popBackOrFinish()
        } else {
            showToastMessage(
                result?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.setting_fail)
            )
        }
    }
}
