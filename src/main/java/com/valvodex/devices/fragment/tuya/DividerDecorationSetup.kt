package com.valvodex.devices.fragment.tuya

import com.drake.brv.DefaultDecoration

class DividerDecorationSetup(private val fragment: TuyaDeviceSettingFragment) : Function1<DefaultDecoration, Unit> {
    override fun invoke(decoration: DefaultDecoration) {
        val edge = fragment.getResources().getDimensionPixelSize(2131165373)
        // The width comes from getDimensionPixelSize and is already in pixels, so it is not
        // converted from dp.
        decoration.setDivider(edge, false)
        decoration.setColor(fragment.getResources().getColor(2131099759))
        val size = fragment.getResources().getDimensionPixelSize(2131165425)
        decoration.setMargin(size)
    }
}
