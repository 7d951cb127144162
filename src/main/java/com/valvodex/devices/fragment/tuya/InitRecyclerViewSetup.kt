/*
 * Configures the device-settings list. Rows of CameraSettingItem use the item_tuya_setting layout,
 * and binding is delegated to InitRecyclerView6Bind. A click on a row's root view routes by the
 * item's id. Each route builds a Bundle and navigates through jumpWithBundle on the fragment
 * passed in. Ids other than the three handled do nothing.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.viewmodel.SharedViewModel
import com.drake.brv.BindingAdapter

class InitRecyclerViewSetup(private val fragment: TuyaDeviceSettingFragment) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        setup.addType<CameraSettingItem>(R.layout.item_tuya_setting)

        setup.onBind(InitRecyclerView6Bind(fragment))

        setup.onClick(com.calverex.smart.base.R.id.root_view) {
            val item = getModel<CameraSettingItem>()
            val bundle = Bundle().apply {
                // Built on every click, but only the about-device route uses it.
                putString("intent_devId", fragment.devId)
            }
            when (item.id) {
                CameraSettingItemCreator.ABOUT_DEVICE.id -> {
                    fragment.jumpWithBundle("fragment_tuya_about_device", bundle)
                }

                CameraSettingItemCreator.USAGE_GUIDE.id -> {
                    val bundleUsageGuide = Bundle()
                    // The product id, not the device id, selects the category product. A missing
                    // device bean or no match leaves deviceModel null.
                    val deviceId = fragment.viewModel.getDeviceBean2()?.productId
                    val deviceModel = SharedViewModel.findCategoryProduct(
                        fragment.sharedViewModel,
                        deviceId
                    )?.model
                    // Only an exact match on the S1 Lite model value picks its dedicated guide
                    // page.
                    if (deviceModel == CurrentDeviceModel.S1_LITE.value) {
                        bundleUsageGuide.putString(
                            "websocket_url",
                            UrlManager.getDocUrl(
                                H5UrlConstant.DocPathType.HELP_CAMERA_USAGE_GUIDE_S1_LITE,
                                mapOf("deviceModel" to deviceModel)
                            )
                        )
                    } else {
                        bundleUsageGuide.putString(
                            "websocket_url",
                            UrlManager.getDocUrl(
                                H5UrlConstant.DocPathType.HELP_TUYA_CAMERA_USAGE_GUIDE,
                                deviceModel?.takeIf { it.isNotEmpty() }?.let { mapOf("deviceModel" to it) }
                            )
                        )
                    }
                    fragment.jumpWithBundle("fragment_web_document", bundleUsageGuide)
                }

                CameraSettingItemCreator.DEVICE_SHARE.id ->{
                    val bundleDevShare = Bundle().apply {
                        // The share screen is filtered by this device's id under a different key
                        // than intent_devId.
                        putString("filter_shared_device_sn", fragment.devId)
                    }
                    fragment.jumpWithBundle("fragment_tuya_dev_share_main", bundleDevShare)
                }
            }
        }
    }
}
