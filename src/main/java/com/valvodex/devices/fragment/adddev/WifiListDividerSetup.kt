/*
 * Applies the simple divider drawable and a 15, 15 margin to a BRV DefaultDecoration and turns two
 * of its flags off, keeping no state.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.drake.brv.DefaultDecoration

/**
 * Wi-Fi 一覧の divider 設定。
 */
class WifiListDividerSetup : (DefaultDecoration) -> Unit {

    override fun invoke(decoration: DefaultDecoration) {
        decoration.g(R.drawable.list_simple_divider)
        decoration.setMargin(15, 15, true)
        decoration.b = false
        decoration.c = false
    }
}
