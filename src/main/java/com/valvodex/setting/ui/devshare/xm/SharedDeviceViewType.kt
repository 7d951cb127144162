/*
 * Gives every shared-device row the same layout, ignoring the item and position the adapter passes
 * in.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.setting.R
import com.valvodex.modular.datamodel.SharedDeviceInfo

object SharedDeviceViewType : (SharedDeviceInfo, Int) -> Int {
    override fun invoke(info: SharedDeviceInfo, position: Int): Int {
        // item layout for a shared device
        return R.layout.item_dev_share_commond_rv
    }
}
