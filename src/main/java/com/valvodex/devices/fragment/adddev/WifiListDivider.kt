/*
 * Sets the decoration's drawable with g, applies setMargin(15, 15, true), then sets its b and c
 * flags to false.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

internal object WifiListDivider : Function1<DefaultDecoration, Unit> {

    override fun invoke(it: DefaultDecoration) {
        it.g(R.drawable.shape_divider_7f000000_1dp)
        it.setMargin(15, 15, true)
        it.b = false
        it.c = false
    }
}
