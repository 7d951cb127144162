/*
 * Shows a device's model, serial number, IP and MAC address and firmware version, and sends taps
 * on the version row to an upgrade page or a status toast. The device reaches
 * DeviceSettingViewModel from the shared view model, and the current-device observer fills the
 * info rows and requests version info. The version result or error then stops the loading spinner
 * that initData starts. Badge and arrow visibility is recomputed by updateVersionViews whenever
 * the new-version, upgrade-state or offline value changes. For station devices, a selected child's
 * details replace the station's own.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentAboutDeviceBinding
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.CopyTextClickListener
import com.valvodex.router.annotation.Route
import com.google.firebase.analytics.FirebaseAnalytics

@Route
class AboutDeviceFragment : BaseFragment<FragmentAboutDeviceBinding>() {

    private val settingViewModel by viewModels<DeviceSettingViewModel>()

    private val tag = "AboutDeviceFragment"
    /**
     * Assigned only in initData, so the version click handler depends on initData having run
     * first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onViewReady() {
        // Copies the current device from the shared view model into the setting view model before
        // the observers below read from it.
        settingViewModel.setCurrentDevice(xmShareViewModel.getCurrentDevice())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the spinner animation started in initData once the view is torn down.
        binding.versionLoading.rotationAnimator.cancel()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAboutDeviceBinding {
        // attachToRoot is false, so the inflated view is returned unattached to container.
        return FragmentAboutDeviceBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.toolbar.setLeftClickListener(FragmentBackClickListener(this, 0))
        binding.clVersion.clickWithTrigger {
            // Taps do nothing until versionInfoLive holds a value, which happens only after the
            // version observer below receives a non-null result.
            if (settingViewModel.versionInfoLive.value != null) {
                AppLog.log(
                    Log.DEBUG,
                    tag,
                    "initListener: new Version info:" + settingViewModel.newVersionLiveData.value
                        .toString()
                )
                var bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Test")
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
                // The event is logged before the upgrade-state branch, so every accepted tap
                // records one SELECT_ITEM event, whatever toast or page follows.
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
                // An upgrade state of 0 leads to the upgrade page or the "up to date" toast, 1
                // shows the offline toast, and any other value, including null, shows the risk
                // toast.
                if (settingViewModel.upgradeStateLiveData.value != null && settingViewModel.upgradeStateLiveData.value == 0) {
                    // This flag is copied from hasNewVersion by the versionInfoLive observer.
                    if (settingViewModel.newVersionLiveData.value) {
                        jump("fragment_firmware_upgrade_v2")
                    } else {
                        showToastMessage(getString(R.string.prompt_device_up_to_date))
                    }
                } else if (settingViewModel.upgradeStateLiveData.value != null && settingViewModel.upgradeStateLiveData.value == 1) {
                    showToastMessage(getString(R.string.device_offline))
                } else {
                    showToastMessage(getString(R.string.poor_risk))
                }
            }
        }
        binding.tvModelValue.clickWithTrigger {
            // Tapping the model value calls sendWakeUp with 10, passed unchanged to the view
            // model.
            settingViewModel.sendWakeUp(10)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The spinner runs until versionInfoLive or versionErrorEventLive emits, and both
        // observers cancel and hide it.
        binding.versionLoading.rotationAnimator.start()
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {
        owner.observeLiveData(sharedViewModel.mqttStatusLiveData, {
            it?.let {
                // Only the MQTT disconnect codes 1001 and 1002 close the loading dialog. Other codes
                // leave it open.
                if (it == 1001 || it == 1002) {
                    dismissLoading()
                }
            }
        })
        owner.observeLiveData(settingViewModel.versionInfoLive, {
            // The spinner is hidden even for a null result, but the version text appears only when
            // the result is non-null.
            binding.versionLoading.rotationAnimator.cancel()
            binding.versionLoading.visibility = View.GONE
            if (it != null) {
                binding.tvVersionValue.visibility = View.VISIBLE
                binding.tvVersionValue.text = it.currentVersion
                settingViewModel.newVersionLiveData.value = it.hasNewVersion
            }
        })
        // On error, the message is shown as a toast and the version row is made visible with empty
        // text, so it doesn't keep loading.
        owner.observeLiveData(settingViewModel.versionErrorEventLive, {
            showToastMessage(it)
            binding.versionLoading.rotationAnimator.cancel()
            binding.versionLoading.visibility = View.GONE
            binding.tvVersionValue.visibility = View.VISIBLE
            binding.tvVersionValue.text = ""
        })
        owner.observeLiveData(settingViewModel.currentDeviceLiveData.liveData, {
            settingViewModel.applyDeviceState(it)
            val mCategory = it.category
            var isChild = false
            var device_sn: String?
            var device_model: String?
            var ipAdd: String? = ""
            var macAdd: String?
            var online_status: Int
            // A null category, or any category other than STATION, shows the device's own fields;
            // the LAN address is preferred when non-empty, and otherwise the user IP is used.
            if (mCategory == null || mCategory != DeviceCategory.STATION.value) {
                device_sn = it.device_sn
                device_model = it.device_model
                ipAdd = if (!it.device_info?.lan.isNullOrEmpty()) {
                    it.device_info?.lan
                } else {
                    it.device_user?.ip_addr
                }
                macAdd = it.device_user?.mac_addr
                online_status = it.online_status

            } else {
                device_sn = ""
                device_model = ""
                macAdd = ""
                // This default of 1 only lasts until a selected child or the fallback below
                // overwrites it.
                online_status = 1
                val childList = it.child_list
                if (childList != null) {
                    // The last selected child wins
                    for (child in childList) {
                        if (child.isSelect == true) {
                            AppLog.log(Log.DEBUG, tag, "child: $child")
                            device_sn = child.child_sn
                            macAdd = child.child_user?.mac_addr
                            device_model = child.child_model
                            online_status = child.child_online_status
                            isChild = true
                        }
                    }
                }
                // A station with no child list, or with no child marked selected, falls back to
                // the station's own fields, exactly as in the non-station branch.
                if (!isChild) {
                    device_sn = it.device_sn
                    device_model = it.device_model
                    ipAdd =
                        if (!it.device_info?.lan.isNullOrEmpty()) it.device_info?.lan else it.device_user?.ip_addr
                    macAdd = it.device_user?.mac_addr
                    online_status = it.online_status
                }
            }
            binding.tvModelValue.text = device_model
            binding.tvSnValue.text = device_sn
            binding.tvIpValue.text = ipAdd
            binding.tvMacValue.text = macAdd
            // Both values must be 1: for example, an online device with camera_on 0 disables the
            // row, so its click handler never runs.
            binding.clVersion.isEnabled =
                online_status == 1 && settingViewModel.deviceInfoLiveData.value.camera_on == 1
            // A new version request goes out on every current-device emission, and its outcome
            // returns through versionInfoLive or versionErrorEventLive.
            settingViewModel.getDeviceVersionInfo()
            // A null serial passes a null listener, which clears any copy listener left from an
            // earlier device.
            binding.tvSnValue.setOnClickListener(device_sn?.let { CopyTextClickListener(requireContext(), it) })
            // The IP and address row is hidden only when a station child is shown.
            binding.clIpAndAddress.visibility = if (isChild) View.GONE else View.VISIBLE
        })
        // These three observers each call updateVersionViews with their own fresh value and the
        // latest stored values of the other two, so the views reflect all three whichever changes
        // last.
        owner.observeLiveData(settingViewModel.newVersionLiveData.liveData, {
            updateVersionViews(
                !settingViewModel.offlineStateLiveData.value,
                it,
                settingViewModel.upgradeStateLiveData.value == null || settingViewModel.upgradeStateLiveData.value != 0,
                settingViewModel.versionInfoLive.value != null
            )
        })
        owner.observeLiveData(settingViewModel.upgradeStateLiveData, {
            updateVersionViews(
                !settingViewModel.offlineStateLiveData.value,
                settingViewModel.newVersionLiveData.value,
                it == null || it != 0,
                settingViewModel.versionInfoLive.value != null
            )
        })
        owner.observeLiveData(settingViewModel.offlineStateLiveData.liveData, {
            updateVersionViews(
                !it,
                settingViewModel.newVersionLiveData.value,
                settingViewModel.upgradeStateLiveData.value == null || settingViewModel.upgradeStateLiveData.value != 0,
                settingViewModel.versionInfoLive.value != null
            )
        })
        owner.observeLiveData(xmShareViewModel.deviceLive, {
            settingViewModel.refreshDeviceInfo(it)
        })
    }


    // Shows the new-version badge and the arrow only while the camera is on
    private fun updateVersionViews(
        isRemote: Boolean,
        haveNewVersion: Boolean,
        commonVersionNot0: Boolean,
        hasVersionInfo: Boolean
    ) {
        // The badge needs commonVersionNot0 to be false, so it shows only when the upgrade state is
        // exactly 0.
        binding.tvNewVersion.visibility =
            if (haveNewVersion && isRemote && !commonVersionNot0 && hasVersionInfo && settingViewModel.deviceInfoLiveData.value.camera_on == 1) View.VISIBLE else View.GONE
        // Unlike the badge, the arrow ignores the new-version flag and the upgrade state.
        binding.iv.visibility =
            if (isRemote && hasVersionInfo && settingViewModel.deviceInfoLiveData.value.camera_on == 1) View.VISIBLE else View.GONE
    }

}
