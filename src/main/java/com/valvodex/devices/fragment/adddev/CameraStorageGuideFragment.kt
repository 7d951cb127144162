/*
 * Shows a storage guide for the current camera and lets the user format its SD card. When the view
 * is ready, the fragment gives the shared current device to a fragment-scoped
 * DeviceSettingViewModel. Each device-info update redraws the screen and asks for a fresh storage
 * check. Storage replies from the shared request results are written back into the shared current
 * device and shown. The companion's updateStorageState maps card_state to the image, the texts and
 * whether the format button shows. The format button keeps a loading dialog up until the format
 * result arrives, then rechecks storage unless the result reports failure.
 */
package com.valvodex.devices.fragment.adddev

import android.util.Log
import com.valvodex.devices.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observeLiveData
import com.valvodex.devices.databinding.FragmentCameraStorageGuideBinding
import com.valvodex.devices.fragment.base.BaseSettingAndGuideFragment
import com.valvodex.devices.viewmodel.DeviceSettingViewModel
import com.valvodex.modular.http.bean.Storage
import com.valvodex.modular.utils.AppLog
import com.valvodex.router.annotation.Route

@Route
class CameraStorageGuideFragment : BaseSettingAndGuideFragment<ViewBinding>() {

    companion object {
        const val defaultIndex = 0

        // Updates the image, the texts and the format button for the card state
        private fun updateStorageState(cameraStorageGuideFragment: CameraStorageGuideFragment, it: Storage) {
            // The cast holds because createBinding always inflates this binding type.
            val businessBinding = cameraStorageGuideFragment.mBinding as FragmentCameraStorageGuideBinding
            // Example: card_state 3 shows the format title and text and reveals the format button.
            // A state not listed here leaves the views as they were.
            when (it.card_state) {
                0 -> {
                    businessBinding.firstButton.visibility = View.GONE
                    businessBinding.image.setImageResource(R.drawable.storage_guide_sdcard_image)
                    businessBinding.descText.setText(R.string.storage_guide_sdcard_desc)
                    businessBinding.titleText.setText(R.string.storage_guide_sdcard_title)
                }
                2, 10, 3 -> {
                    businessBinding.firstButton.visibility = View.VISIBLE
                    businessBinding.image.setImageResource(R.drawable.storage_guide_sdcard_image)
                    businessBinding.descText.setText(R.string.storage_guide_format_desc)
                    businessBinding.titleText.setText(R.string.storage_guide_format_title)
                }
                4, 1 -> {
                    businessBinding.firstButton.visibility = View.GONE
                    businessBinding.image.setImageResource(R.drawable.storage_guide_station_image)
                    businessBinding.descText.setText(R.string.storage_guide_card_desc)
                    businessBinding.titleText.setText(R.string.storage_guide_card_title)
                }
            }
        }


    }

    /**
     * This view model is scoped to this fragment, so its device state comes only from the
     * setCurrentDevice call in onViewReady.
     */
    private val deviceSettingViewModel: DeviceSettingViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentCameraStorageGuideBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // The fragment-scoped view model starts empty and is seeded here from the shared view
        // model before the base guide logic runs.
        deviceSettingViewModel.setCurrentDevice(xmShareViewModel.getCurrentDevice())
        val businessBinding = mBinding as FragmentCameraStorageGuideBinding
        super.processGuideLogic(businessBinding.toolbar, businessBinding.secondButton,2)
    }
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initObserver(owner: LifecycleOwner) {

    }

    override fun initListener() {
        val businessBinding = mBinding as FragmentCameraStorageGuideBinding
        businessBinding.toolbar.setLeftClickListener(AddDevFragmentClickListener(this,7))
        businessBinding.firstButton.clickWithTrigger {
            // The dialog is hidden only by the mFormatSdBackLive observer, so it stays up until a
            // format result arrives.
            showLoadingDialog2(false, getString(R.string.sdcard_formatting_message), 1)
            deviceSettingViewModel.formatSdCard()
        }
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {

        owner.observeLiveData(deviceSettingViewModel.currentDeviceLiveData.liveData) {
            deviceSettingViewModel.applyDeviceState(it)
        }

        owner.observeLiveData(deviceSettingViewModel.deviceInfoLiveData.liveData) {
            // With no storage the view is left alone, but checkStorage below still asks for it.
            val storage = it.storage
            if (storage != null) {
                updateStorageState(this@CameraStorageGuideFragment,storage)
            }

            deviceSettingViewModel.checkStorage()

        }
        owner.observeLiveData(sharedViewModel.requestResults().mFormatSdBackLive) {
            hideLoadingDialog()
            // A null result falls through to the else branch, so it is treated like a success: the
            // saved toast shows and storage is rechecked.
            if (it != null && it.isSuccess == false) {
                showToastMessage(it.msg)
            } else {
                showToastMessage(getString(R.string.storage_settings_saved))
                //格式化成功
                deviceSettingViewModel.checkStorage()
            }
        }

        owner.observeLiveData(sharedViewModel.requestResults().mStorageInfoBackLive) {
            AppLog.log(Log.DEBUG, logTag(), "mStorageInfoBackLive: $it")
            // A null reply is ignored. A failed reply only shows its message and leaves the view
            // unchanged.
            if (it != null && it.isSuccess == false) {
                showToastMessage(it.msg)
            } else if (it != null) {
                val storage = it.storage
                if (storage != null) {
                    val currentDevice = xmShareViewModel.getCurrentDevice()
                    // Setting storage changes the object held by deviceInfoLiveData itself. That
                    // object is then attached to the shared current device, so later reads of
                    // either one see the new storage.
                    val device_info = deviceSettingViewModel.deviceInfoLiveData.value
                    device_info.storage = storage
                    currentDevice.device_info = device_info
                    xmShareViewModel.setXmCurrentDevice(currentDevice,null)
                    updateStorageState(this@CameraStorageGuideFragment,storage)
                }
            }

        }
        // The emitted device list is not used. Any change only redraws from the storage kept in
        // deviceInfoLiveData.
        owner.observeLiveData(xmShareViewModel.devicesLive) {
            val newStorage = deviceSettingViewModel.deviceInfoLiveData.value.storage
            if (newStorage != null) {
                updateStorageState(this@CameraStorageGuideFragment,newStorage)
            }
        }
    }

}
