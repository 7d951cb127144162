/*
 * Sets up a list decoration: f gets the 4dp dimension in pixels plus false, and b and c become
 * true.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

class ColPointDivider(private val fragment: TuyaLiveFragment) : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.f(fragment.resources.getDimensionPixelSize(R.dimen.dimen_4dp), false)
        decoration.b = true
        decoration.c = true
    }
}
