/*
 * For each emitted message, unless the fragment is hidden, ends the page refresh with false, hides
 * the loading dialog and toasts the message.
 */
package com.valvodex.setting.ui.devshare.tuya

import kotlinx.coroutines.flow.FlowCollector

internal class NetLiveDataCollector(
    private val fragment: TuyaDevShareDetailFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (fragment.isHidden) return
        fragment.mBinding.devShareDetailPage.finishRefresh(false)
        fragment.hideLoadingDialog()
        fragment.showToastMessage(value)
    }
}
