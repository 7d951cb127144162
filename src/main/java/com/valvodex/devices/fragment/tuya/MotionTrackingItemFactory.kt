/*
 * Builds a motion-tracking CameraSettingItem whose text is the visual_monitor string, or empty
 * when BaseApplication.appContext is null.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.modular.base.BaseApplication

internal object MotionTrackingItemFactory : () -> CameraSettingItem {
    override fun invoke() = CameraSettingItem(
        1,
        R.string.motion_tracking, 3,
        BaseApplication.appContext?.resources?.getString(R.string.visual_monitor) ?: ""
    )
}
