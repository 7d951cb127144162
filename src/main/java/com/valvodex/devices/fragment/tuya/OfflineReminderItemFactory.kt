/*
 * Builds an offline-reminder CameraSettingItem whose text is the Local_Storage string, or empty
 * when BaseApplication.appContext is null, resolved anew each call.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.modular.base.BaseApplication

internal object OfflineReminderItemFactory : () -> CameraSettingItem {
    override fun invoke() = CameraSettingItem(
        5,
        R.string.offline_reminder,
        3,
        BaseApplication.appContext?.resources?.getString(R.string.Local_Storage) ?: ""

    )
}
