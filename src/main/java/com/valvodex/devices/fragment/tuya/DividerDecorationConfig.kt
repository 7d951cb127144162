/*
 * Applied as a lambda to a DefaultDecoration: passes the transparent color resource, then the
 * fragment's dp_11 size in pixels with false, then sets b and c to false.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

class DividerDecorationConfig(
    private val fragment: TuyaGeneralSettingFragment
) : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.g(com.calverex.sdk.log.R.color.transparent)
        decoration.f(
            fragment.resources.getDimensionPixelSize(R.dimen.dp_11),
            false
        )
        decoration.b = false
        decoration.c = false
    }
}
