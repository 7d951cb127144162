/*
 * Asks the shared view model to emit a home UI refresh request, and nothing more.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.modular.viewmodel.SharedViewModel

internal class BackPressRefresher(private val fragment: TuyaLiveFragment) {
    suspend fun refresh() {
        fragment.sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME_UI)
    }
}
