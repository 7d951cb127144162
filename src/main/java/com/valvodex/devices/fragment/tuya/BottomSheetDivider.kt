/*
 * Configures a brv DefaultDecoration: it passes the transparent color resource to g, the
 * fragment's dp10 dimension in pixels with false to f, and sets b and c true.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

internal class BottomSheetDivider(private val fragment: TuyaGeneralSettingFragment) :
    (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.g(com.calverex.sdk.log.R.color.transparent)
        divider.f(fragment.resources.getDimensionPixelSize(R.dimen.dp10), false)
        divider.b = true
        divider.c = true
    }

}
