package com.valvodex.devices.fragment.tuya

import com.drake.brv.DefaultDecoration

class SecondSettingListDivider(
    private val fragment: TuyaDeviceSettingFragment
) : (DefaultDecoration) -> Unit {

    /**
     * The size is already in pixels, so the divider is not treated as dp.
     */
    override fun invoke(decoration: DefaultDecoration) {
        decoration.apply {
            setDivider(fragment.resources.getDimensionPixelSize(2131165373), false)
            setColor(fragment.resources.getColor(2131099759))
            setMargin(fragment.resources.getDimensionPixelSize(2131165425))
        }
    }

}
