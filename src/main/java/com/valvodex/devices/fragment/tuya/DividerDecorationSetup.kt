/*
 * Styles the settings list divider from resources: thickness and margin come from dimension pixel
 * sizes, and the colour comes from divider_line.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

class DividerDecorationSetup(private val fragment: TuyaDeviceSettingFragment) : Function1<DefaultDecoration, Unit> {
    override fun invoke(decoration: DefaultDecoration) {
        val edge = fragment.getResources().getDimensionPixelSize(R.dimen.modify_name_divider_height)
        // false passes the width as pixels, matching getDimensionPixelSize above, so no dp
        // conversion is applied.
        decoration.setDivider(edge, false)
        decoration.setColor(fragment.getResources().getColor(R.color.divider_line))
        val size = fragment.getResources().getDimensionPixelSize(R.dimen.common_item_margin)
        decoration.setMargin(size)
    }
}
