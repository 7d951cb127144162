package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

class ColPointDivider(private val fragment: TuyaLiveFragment) : (DefaultDecoration) -> Unit {
    override fun invoke(p1: DefaultDecoration) {
        // The spacing comes from the 4dp dimension resource, converted to pixels.
        p1.f(fragment.resources.getDimensionPixelSize(R.dimen.dimen_4dp), false)
        p1.b = true
        p1.c = true
    }
}
