package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.CameraSettingItem

class TuyaGeneralSettingFragmentProcessLogic21(private val fragment: TuyaGeneralSettingFragment) :
    Function1<Any, Boolean> {

    // True only for the setting item that has the same id as filterSettingItem
    override fun invoke(p1: Any): Boolean {
        when (p1) {
            is CameraSettingItem -> {
                // Only the id is compared, so other fields may differ from filterSettingItem and
                // still match.
                return p1.id == fragment.stateHolder.offlineReminder.id
            }
        }
        return false
    }
}
