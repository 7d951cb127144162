/*
 * Configures the Tuya camera settings list: rows use item_tuya_setting, and a click on a row's
 * root_view dispatches on the item's id. The privacy-mode row sends a data point through the
 * fragment's view model and asks for confirmation only when turning the mode on. The other listed
 * rows navigate by route name; most pass a bundle holding fragment.devId, while the usage-guide
 * and recording rows build their own bundles. Firmware, online and upgrade state are read each
 * time a row binds.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemTuyaSettingBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.navigate
import com.valvodex.modular.widget.CommonDialog
import com.drake.brv.BindingAdapter

/**
 * 描述：创建选项列表的adapter
 */
class SettingListSetup(
    private val fragment: TuyaDeviceSettingFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.apply {
            addType<CameraSettingItem>(R.layout.item_tuya_setting)
            onBind {
                val dataBinding = getBinding<ItemTuyaSettingBinding>()
                val itemData = getModel<CameraSettingItem>()
                dataBinding.setSettingItem(itemData)
                if (itemData.type == 1) {
                    dataBinding.sw.isEnabled = false
                }
                if (itemData.id == CameraSettingItemCreator.ABOUT_DEVICE.id) {
                    val firmwareData = fragment.viewModel.firmwareData.value
                    val hasNewVersion = firmwareData?.hasNewVersion ?: false
                    val online = fragment.viewModel.online.value ?: false
                    val isFirmwareUpdating = fragment.viewModel.deviceUpgrading.value ?: false
                    // Example: new version true, online true and upgrading still null make the
                    // label visible, while a null online value hides it.
                    dataBinding.tvSetting.isVisible =
                        hasNewVersion && online && !isFirmwareUpdating
                } else {
                    // Reset on every other row so a recycled view does not keep the label.
                    dataBinding.tvSetting.isVisible = false
                }
            }
            onClick(R.id.root_view) {
                val itemData = getModel<CameraSettingItem>()
                // Shared by the plain navigation branches; USAGE_GUIDE and RECORD_SETTING do not
                // use it.
                val bundle = Bundle()
                bundle.putString("intent_devId", fragment.devId)
                // An id not listed below does nothing.
                when (itemData.id) {
                    CameraSettingItemCreator.PRIVACY_MODE.id -> {
                        // The target is the inverse of the current checked flag, so an unchecked
                        // row yields true, meaning the mode is being turned on.
                        val isOpen = !getModel<CameraSettingItem>().checked.get()
                        fun switchMode() {
                            fragment.launchWithLoading(delayMil = 200L) {
                                val result = fragment.viewModel.sendDp("105", isOpen)
                                // A null result or a failed one shows a toast with its message,
                                // which is null when the result itself is null.
                                if (result == null || !result.success) {
                                    fragment.showToast(result?.message)
                                }
                            }
                        }
                        // Only switching on asks first; switching off sends at once.
                        if (isOpen) {
                            val builder = CommonDialog.Builder(fragment.requireContext(), fragment.lifecycle)
                            builder.setTitle(fragment.getString(R.string.privacy_mode_open_title))
                            builder.setMessage(fragment.getString(R.string.private_mode_open_tips_desc))
                            // The confirm label sits on the negative button, and that button is
                            // the one that sends; the positive button, labelled cancel, has an
                            // empty handler.
                            builder.setNegativeButton(fragment.getString(R.string.confirm)) { _, _ -> switchMode() }
                            builder.setPositiveButton(fragment.getString(R.string.cancel)) { _, _ -> }
                            builder.create().show()
                        } else {
                            switchMode()
                        }
                    }
                    CameraSettingItemCreator.ABOUT_DEVICE.id -> {
                        fragment.navigate("fragment_tuya_about_device", bundle)
                    }
                    CameraSettingItemCreator.VIDEO_SETTINGS.id -> {
                        fragment.navigate("fragment_tuya_video_setting", bundle)
                    }
                    CameraSettingItemCreator.AUDIO_SETTINGS.id -> {
                        fragment.navigate("fragment_tuya_audio_setting", bundle)
                    }
                    CameraSettingItemCreator.MOTION_DETECTION.id -> {
                        fragment.navigate("fragment_tuya_motion_setting", bundle)
                    }
                    CameraSettingItemCreator.GENERAL_SETTINGS.id -> {
                        fragment.navigate("fragment_tuya_general_settings", bundle)
                    }
                    CameraSettingItemCreator.SOUND_DETECTION.id -> {
                        fragment.navigate("fragment_tuya_sound_detection_settings", bundle)
                    }
                    CameraSettingItemCreator.USAGE_GUIDE.id -> {
                        val tempBundle = Bundle()
                        // deviceModel is null when findCategoryProduct returns null or its model
                        // is null.
                        val deviceModel = fragment.sharedViewModel.findCategoryProduct(fragment.viewModel.getDeviceBean()?.productId)?.model
                        UrlManager.instance.getUrls(
                            H5UrlConstant.DocPathType.HELP_TUYA_CAMERA_USAGE_GUIDE,
                            if (deviceModel.isNullOrEmpty()) null else mapOf("deviceModel" to deviceModel),
                            tempBundle,
                            "websocket_url"
                        )
                        // tempBundle is the bundle handed to getUrls, so the web page gets no
                        // devId.
                        fragment.navigate("fragment_web_document", tempBundle)
                    }
                    CameraSettingItemCreator.DIRECTION_SETTINGS.id -> {
                        fragment.navigate("fragment_tuya_direction_settings", bundle)
                    }
                    CameraSettingItemCreator.RECORD_SETTING.id -> {
                        // Takes the devId from the view model's device bean, which is null when
                        // getDeviceBean returns null, rather than fragment.devId.
                        fragment.navigate("fragment_tuya_video_recording_setting", Bundle().apply {
                            putString("intent_devId", fragment.viewModel.getDeviceBean()?.devId)
                        })
                    }
                }
            }
        }
    }

}
