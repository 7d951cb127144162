/*
 * Handles a fast click on a camera setting row. It resolves the clicked item, packs the fragment's
 * devId under intent_devId, and opens the matching page for motion, sound or power management.
 * Other ids, including privacy mode, open nothing.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.fragment.BindingHolderUtil
import com.valvodex.modular.router.jumpWithBundle
import com.drake.brv.BindingAdapter

class ItemClickHandler(private val fragment: TuyaDeviceSettingFragment) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, intValue: Int) {
        val targetId = (BindingHolderUtil.getViewHolderData(intValue, holder, "\$this\$onFastClick") as CameraSettingItem).id
        // The bundle is built before the id is checked, so it is created even when no page opens.
        val bundle = Bundle()
        bundle.putString("intent_devId", fragment.devId)

        if (targetId == CameraSettingItemCreator.MOTION_DETECTION.id) {
            // 动体检测页面跳转
            fragment.jumpWithBundle("fragment_tuya_motion_setting", bundle)
        } else if (targetId == CameraSettingItemCreator.SOUND_DETECTION.id) {
            // 声音检测界面跳转
            fragment.jumpWithBundle("fragment_tuya_sound_detection_settings", bundle)
        } else if (targetId == CameraSettingItemCreator.POWER_MANAGER.id) {
            // 电源管理
            fragment.jumpWithBundle("fragment_tuya_power_manager", bundle)
        }
    }
}
