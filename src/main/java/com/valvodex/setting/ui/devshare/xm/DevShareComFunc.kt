package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.ShareLevel

object DevShareComFunc {
    @JvmStatic
    fun isMainAccount(dev: Device): Boolean {
        // A device with no device_user is never treated as the main account.
        return dev.device_user?.share_level == ShareLevel.MAIN_ACCOUNT.value
    }

    /** The devices this account holds as their main account, the ones it can share. */
    @JvmStatic
    fun get3rdAccountPlantDevs(devices: List<Device>): List<Device> {
        return devices.filter { isMainAccount(it) }
    }
}
