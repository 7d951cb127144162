package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.datamodel.SharedDeviceInfo

object SharedChildDeviceViewType : (SharedDeviceInfo, Int) -> Int {
    /**
     * Same layout for every shared child device, whatever its position.
     */
    override fun invoke(info: SharedDeviceInfo, position: Int): Int {
        // item layout for a shared child device
        return 2131558747
    }
}
