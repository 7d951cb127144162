/*
 * Shows the screen after a device is bound and, from its action button, sends the user into the
 * setup guide pages that fit the bound device's product type and model, both read from the
 * "update_device_param" argument. Simple cases jump straight to one guide page. For some camera
 * models the device list is refreshed first, and then findTargetDevThenJump finds the new device
 * by serial number, makes it the current device and opens a chain of pages, passing the rest of
 * the chain as "jump_next_path". The click path and the observer read updateDeviceParam, which
 * initData fills from the arguments; while it is null a click only goes back. Going back, whether
 * from the toolbar, the system back or a Tuya model with no guide, requests a device refresh and
 * leads home.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAddDevSuccessSetBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.UpdateDeviceInfoParam
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.router.annotation.Route
import java.util.concurrent.atomic.AtomicBoolean

@Route
class AddDevSuccessSetFragment : BaseFragment<FragmentAddDevSuccessSetBinding>() {
    /**
     * Filled from the "update_device_param" argument in initData; its sn is the serial
     * findTargetDevThenJump matches against, and while it is null a click goes straight to
     * onBackPressed.
     */
    private var updateDeviceParam: UpdateDeviceInfoParam? = null

    // Consumed once by the device list observer
    private val needFindTargetDev = AtomicBoolean(false)

    /**
     * Returns true so the back press counts as handled. It emits a REFRESH_DEV refresh through
     * sharedViewModel and then calls canNavigate for fragment_home; the toolbar, a null-param
     * click and the Tuya fallback also end here.
     */
    override fun onBackPressed(): Boolean {
        sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_DEV)
        canNavigate("fragment_home")
        return true
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddDevSuccessSetBinding =FragmentAddDevSuccessSetBinding.inflate(inflater, container, false)

    override fun initListener() {
        // Routing is by param.productType. A product type that matches none of the four branches
        // does nothing on click, because the let block still returns a non-null Unit and the ?:
        // onBackPressed() fallback runs only when updateDeviceParam is null.
        binding.actionButton.clickWithTrigger {
            updateDeviceParam?.let { param ->
                when {

                    param.productType == DeviceCategory.STATION.value -> {
                        jumpWithBundle("fragment_station_use_guide", Bundle().apply {
                            putParcelable("update_device_param", updateDeviceParam)
                        })
                    }

                    param.productType == DeviceCategory.CAMERA_INDEPENDENCE.value -> {
                        var hasGoToGuide = false
                        // For S2, S1 and B1 the device list is refreshed first so
                        // findTargetDevThenJump can find the newly bound device among
                        // xmShareViewModel's devices; any other independent camera model goes
                        // directly to fragment_common_camera_guide.
                        if (param.productModel == CurrentDeviceModel.S2.value ||
                            param.productModel == CurrentDeviceModel.S1.value ||
                            param.productModel == CurrentDeviceModel.B1.value
                        ) hasGoToGuide = true
                        if (hasGoToGuide) {
                            launchWithLoading(true) {
                                XmDevRepository.refreshAllDevs().result {
                                    // findTargetDevThenJump's Boolean is ignored here, so if no
                                    // device or child carries the serial after a successful
                                    // refresh, the click opens nothing.
                                    onSuccess = {
                                        findTargetDevThenJump(this@AddDevSuccessSetFragment, xmShareViewModel.getDevices())
                                    }
                                    // The refresh's failure message is shown as a toast and the
                                    // user stays on this page.
                                    onFailed = { _, msg -> showToastMessage(msg) }
                                }
                            }
                        } else {
                            jumpWithBundle("fragment_common_camera_guide", Bundle().apply {
                                putParcelable("update_device_param", updateDeviceParam)
                            })
                        }
                    }

                    param.productType == DeviceCategory.CAMERA_WITH_STATION.value -> {
                        var hasGoToGuide = false
                        // S1_PRO and N1 take the refresh-and-find path; other station cameras open
                        // fragment_camera_use_guide directly.
                        if (param.productModel == CurrentDeviceModel.S1_PRO.value ||
                            param.productModel == CurrentDeviceModel.N1.value
                        ) hasGoToGuide = true
                        if (hasGoToGuide) {
                            launchWithLoading(true) {
                                XmDevRepository.refreshAllDevs().result {
                                    onSuccess = {
                                        findTargetDevThenJump(this@AddDevSuccessSetFragment, xmShareViewModel.getDevices())
                                    }
                                    onFailed = { _, msg -> showToastMessage(msg) }
                                }
                            }
                        } else {
                            jumpWithBundle("fragment_camera_use_guide", Bundle().apply {
                                // Forwards this fragment's own "device" argument when one was
                                // passed; otherwise the bundle carries only the update param.
                                arguments?.getParcelable<Device>("device")?.let { putParcelable("device", it) }
                                putParcelable("update_device_param", updateDeviceParam)
                            })
                        }
                    }

                    param.productType == DeviceCategory.CAMERA_TUYA.value -> {
                        // The first entry of this route list opens now and the rest travel as
                        // jump_next_path.
                        val jumpRoutePath = ArrayList<String>()
                        // currentAction stays FINISH unless a route was opened, and that decides
                        // whether the click ends in onBackPressed.
                        var currentAction = ADD_DEV_SUCCESS_ACTION_FINISH
                        when (param.productModel) {
                            CurrentDeviceModel.S1_LITE.value -> {
                                jumpRoutePath.add("fragment_tuya_power_manager")
                                jumpRoutePath.add("fragment_common_camera_guide")
                                jumpRoutePath.add("fragment_tuya_wifi_signal_test")
                            }

                            CurrentDeviceModel.P1_LITE.value,
                            CurrentDeviceModel.P1.value,
                            CurrentDeviceModel.P1_PRO.value -> {
                                jumpRoutePath.add("fragment_common_camera_guide")
                            }
                        }
                        // For S1_LITE this opens fragment_tuya_power_manager with the two pages
                        // after it as its path. Tuya models not listed leave the path empty and fall
                        // through to onBackPressed.
                        if (jumpRoutePath.isNotEmpty()) {
                            jumpWithBundle(jumpRoutePath.firstOrNull() ?: "fragment_common_camera_guide", Bundle().apply {
                                putParcelable("update_device_param", updateDeviceParam)
                                // Tuya pages get the serial under intent_devId as well as inside
                                // the update param.
                                putString("intent_devId", updateDeviceParam?.sn)
                                putBoolean("jump_for_guide", true)
                                // For P1, P1_LITE and P1_PRO the path has one entry, so
                                // fragment_common_camera_guide opens with an empty jump_next_path.
                                putStringArrayList("jump_next_path", ArrayList(jumpRoutePath.drop(1)))
                            })
                            currentAction = ADD_DEV_SUCCESS_ACTION_JUMP_NEXT
                        }

                        if (currentAction == ADD_DEV_SUCCESS_ACTION_FINISH) {
                            onBackPressed()
                        }
                    }
                }
            } ?: onBackPressed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        applyStatusBarStyle(color = R.color.transparent)
        // "from" defaults to "fragment_add_device" when missing; a value not listed below leaves
        // the title and titleText unchanged.
        val flag = arguments?.getString("from", "fragment_add_device")
        // Kept for the click handler and findTargetDevThenJump; it stays null when the argument is
        // missing.
        updateDeviceParam = arguments?.getParcelable("update_device_param")
        // fragment_add_device and fragment_add_tuya_camera both show the binding_done title,
        // fragment_add_station shows add_station_title, and all three hide titleText.
        when (flag) {
            "fragment_add_device" -> {
                binding.toolBar.updateTitle(resources.getString(R.string.binding_done))
                binding.titleText.visibility = View.GONE
            }

            "fragment_add_tuya_camera" -> {
                binding.toolBar.updateTitle(resources.getString(R.string.binding_done))
                binding.titleText.visibility = View.GONE
            }

            "fragment_add_station" -> {
                binding.toolBar.updateTitle(resources.getString(R.string.add_station_title))
                binding.titleText.visibility = View.GONE
            }
        }
        // The toolbar's left button acts like the system back: a refresh request, then home.
        binding.toolBar.setLeftClickListener { onBackPressed() }
    }

    override fun initViewLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        // needFindTargetDev starts false, and compareAndSet(true, false) lets exactly one
        // devicesLive emission after it turns true run the lookup. If that lookup reports no jump,
        // because nothing matched or the model has no route list, fragment_common_camera_guide
        // opens instead.
        observe(lifecycleOwner, xmShareViewModel.devicesLive) { allDev ->
            if (needFindTargetDev.compareAndSet(true, false) && !findTargetDevThenJump(this, allDev)) {
                jumpWithBundle("fragment_common_camera_guide", Bundle().apply {
                    putParcelable("update_device_param", updateDeviceParam)
                })
            }
        }
    }

    override fun loadData() {}

    override fun initObserver(lifecycleOwner: LifecycleOwner) {}

    companion object {
        /**
         * Searches for the device whose own serial, or one of whose children's serial, equals
         * updateDeviceParam.sn. It records that device as current, publishes the matched serial
         * through sharedViewModel.stringLiveData and opens the model's guide chain. It returns
         * true only when a match is found and the model is S1_PRO, S1, N1, B1 or S2; a found
         * device with any other model opens nothing and returns false, as does no match.
         */
        private fun findTargetDevThenJump(
            fragment: AddDevSuccessSetFragment,
            devices: List<Device>,
        ): Boolean {
            val bundle = Bundle()
            var targetDevice: Device? = null
            // A top-level serial match ends any() at once with child index -1. A child match marks
            // the child selected and passes its position from indexOf, but the scan goes on. A
            // later match therefore overwrites targetDevice and the current device, so the last
            // child match wins unless a top-level match stops the scan first.
            devices.any { device ->
                if (device.device_sn == fragment.updateDeviceParam?.sn) {
                    targetDevice = device
                    fragment.xmShareViewModel.setXmCurrentDevice(device, -1)
                    fragment.sharedViewModel.stringLiveData.value = device.device_sn
                    true
                } else {
                    // A matching child does not stop the scan over the remaining devices
                    device.child_list?.any { child ->
                        if (child.child_sn == fragment.updateDeviceParam?.sn) {
                            child.isSelect = true
                            targetDevice = device
                            fragment.xmShareViewModel.setXmCurrentDevice(device, device.child_list?.indexOf(child) ?: -1)
                            fragment.sharedViewModel.stringLiveData.value = child.child_sn
                            true
                        } else {
                            false
                        }
                    }
                    false
                }
            }
            // The bundle carries the matched parent device, even for a child match, together with
            // the update param.
            return targetDevice?.let { dev ->
                bundle.putParcelable("device", dev)
                Log.i("zzz","findTargetDevThenJump: $dev")
                bundle.putParcelable("update_device_param", fragment.updateDeviceParam)

                var needJump = false
                val nextRoutePath = "fragment_common_camera_guide"
                val jumpRoutePath = ArrayList<String>()
                // Route chains per model: S1 and S1_PRO get three pages, S2 four, N1 and B1 two.
                // The last page is fragment_common_camera_guide except for N1, which ends at
                // fragment_camera_use_guide.
                when (fragment.updateDeviceParam?.productModel) {
                    CurrentDeviceModel.S1_PRO.value,
                    CurrentDeviceModel.S1.value -> {
                        jumpRoutePath.add("fragment_power_manager")
                        jumpRoutePath.add("fragment_solar_panel_management")
                        jumpRoutePath.add("fragment_common_camera_guide")
                        needJump = true
                    }

                    CurrentDeviceModel.N1.value -> {
                        jumpRoutePath.add("fragment_power_manager")
                        jumpRoutePath.add("fragment_camera_use_guide")
                        needJump = true
                    }

                    CurrentDeviceModel.B1.value -> {
                        jumpRoutePath.add("fragment_power_manager")
                        jumpRoutePath.add("fragment_common_camera_guide")
                        needJump = true
                    }

                    CurrentDeviceModel.S2.value -> {
                        jumpRoutePath.add("fragment_power_manager")
                        jumpRoutePath.add("fragment_solar_panel_management")
                        jumpRoutePath.add("fragment_camera_storage_guide")
                        jumpRoutePath.add("fragment_common_camera_guide")
                        needJump = true
                    }
                }
                // The first route opens now, and the routes after it go along as "jump_next_path",
                // which each page's Next consumes from its head. For example, N1 opens
                // fragment_power_manager with [fragment_camera_use_guide].
                if (jumpRoutePath.isNotEmpty()) {
                    fragment.jumpWithBundle(jumpRoutePath.firstOrNull() ?: nextRoutePath, bundle.apply {
                        putBoolean("jump_for_guide", true)
                        putStringArrayList("jump_next_path", ArrayList(jumpRoutePath.drop(1)))
                    })
                }
                // Lets callers tell whether a page was opened; needJump is set in exactly the
                // branches that fill jumpRoutePath.
                needJump
            } ?: false
        }

        /**
         * Tuya-branch markers: FINISH makes the click fall back to onBackPressed, and JUMP_NEXT
         * means a route was opened.
         */
        private const val ADD_DEV_SUCCESS_ACTION_FINISH = 0
        private const val ADD_DEV_SUCCESS_ACTION_JUMP_NEXT = 1
    }
}
