/*
 * Maps each emitted status to the loading dialog: 3 or 4 shows it after a 200 ms delay, and any
 * other value hides it.
 */
package com.valvodex.devices.fragment.tuya

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(private val fragment: TuyaLiveFragment) :
    FlowCollector<Number> {
    override suspend fun emit(status: Number) {
        when (status.toInt()) {
            3, 4 -> {
                fragment.showLoadingDialogDelayed(true, 200L)
            }

            else -> {
                fragment.hideLoadingDialog()
            }
        }
    }
}
