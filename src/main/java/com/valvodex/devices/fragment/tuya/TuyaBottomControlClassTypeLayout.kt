/*
 * Layout callback that ignores model and position and always returns item_playback_control_btn;
 * setup registers it when ControlPanelButton is a class.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R

/**
 * ControlPanelButton 为普通类时使用的布局回调，返回 item_playback_control_btn。
 */
internal class TuyaBottomControlClassTypeLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.item_playback_control_btn
}
