package com.valvodex.devices.fragment.adddev

import com.drake.brv.DefaultDecoration

// Ble List divider configuration
internal val BleDividerConfig: DefaultDecoration.() -> Unit = {
    val dividerRes = com.valvodex.modular.R.drawable.shape_divider_recyclerview

    g(dividerRes)
    h(15, 15, true)
    b = false
    c = false
}
