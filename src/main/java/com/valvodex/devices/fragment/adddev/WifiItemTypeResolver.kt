/*
 * Maps every ScanWifiResult, at any position, to item_wifi_list, so the list has one view type.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.valvodex.modular.http.bean.ScanWifiResult

internal object WifiItemTypeResolver : Function2<ScanWifiResult, Int, Int> {
    override fun invoke(result: ScanWifiResult, position: Int): Int {
        return R.layout.item_wifi_list
    }
}
