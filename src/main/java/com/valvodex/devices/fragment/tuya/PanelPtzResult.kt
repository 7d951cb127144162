/*
 * Handles the collection point list result: the loading dialog is always hidden, then success
 * opens the collection popup and failure shows the trimmed message.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.modular.request.FlowDataResult

internal class PanelPtzResult(private val fragment: TuyaLiveFragment) :
    Function1<FlowDataResult<*>, Unit> {
    override fun invoke(result: FlowDataResult<*>) {
        fragment.hideLoadingDialog()
        if (result.isSuccess) {
            fragment.showCollectionPopup()
        } else {
            fragment.showToastMessage(result.getTrimmedMessage())
        }
    }
}
