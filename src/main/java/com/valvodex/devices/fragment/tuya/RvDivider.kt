/*
 * Configures a DefaultDecoration like BottomSheetDivider but with the dp2 dimension; both read
 * fragment.resources, which throws unless the fragment is attached.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

internal class RvDivider(private val fragment: TuyaGeneralSettingFragment) :
    (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.g(com.calverex.sdk.log.R.color.transparent)
        divider.f(fragment.resources.getDimensionPixelSize(R.dimen.dp2), false)
        divider.b = true
        divider.c = true

    }

}
