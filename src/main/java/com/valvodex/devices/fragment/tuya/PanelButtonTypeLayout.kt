/*
 * Picks the row layout for panel buttons, returning item_live_control_btn whatever the button and
 * index, so every row shares one layout.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.ControlPanelButton

internal object PanelButtonTypeLayout : (ControlPanelButton, Int) -> Int {
    override fun invoke(
        button: ControlPanelButton,
        index: Int
    ): Int {
        return R.layout.item_live_control_btn
    }
}
