/*
 * Styles a DefaultDecoration with divider thickness from modify_name_divider_height, colour from
 * divider_line and margin from common_item_margin, each read from the fragment's resources when
 * invoked.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

class SecondSettingListDivider(
    private val fragment: TuyaDeviceSettingFragment
) : (DefaultDecoration) -> Unit {

    override fun invoke(decoration: DefaultDecoration) {
        decoration.apply {
            setDivider(fragment.resources.getDimensionPixelSize(R.dimen.modify_name_divider_height), false)
            setColor(fragment.resources.getColor(R.color.divider_line))
            setMargin(fragment.resources.getDimensionPixelSize(R.dimen.common_item_margin))
        }
    }

}
