package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R

/**
 * ControlPanelButton 为普通类时使用的布局回调，返回 item_playback_control_btn。
 */
internal class TuyaBottomControlLayoutType2 : (Any, Int) -> Int {
    /**
     * Every item gets the same layout, whatever the model or position.
     */
    override fun invoke(p1: Any, p2: Int): Int = R.layout.item_playback_control_btn
}
