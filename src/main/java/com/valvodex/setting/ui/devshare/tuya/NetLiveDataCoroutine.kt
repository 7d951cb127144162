/*
 * Collects the view model's messageFlow into a NetLiveDataCollector for the same fragment,
 * suspending while it collects.
 */
package com.valvodex.setting.ui.devshare.tuya

internal class NetLiveDataCoroutine(
    private val fragment: TuyaDevShareDetailFragment,
) {
    suspend operator fun invoke() {
        fragment.shareViewModel.messageFlow.collect(NetLiveDataCollector(fragment))
    }
}
