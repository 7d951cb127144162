package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.CameraSettingItem

class OfflineReminderItemFilter(private val fragment: TuyaGeneralSettingFragment) :
    Function1<Any, Boolean> {

    // True only for the setting item that has the same id as stateHolder.offlineReminder
    override fun invoke(item: Any): Boolean {
        when (item) {
            is CameraSettingItem -> {
                // Only the id is compared, so other fields may differ from
                // stateHolder.offlineReminder and still match.
                return item.id == fragment.stateHolder.offlineReminder.id
            }
        }
        return false
    }
}
