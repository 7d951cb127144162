/*
 * Hides the loading dialog, then toasts the success string when success is true. A null result or
 * any other value shows the result's message instead, which may be null.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import com.valvodex.modular.request.FlowDataResult

class DeleteDeviceErrorHandler(private val fragment: TuyaDeviceSettingFragment) : Function1<FlowDataResult<*>?, Unit> {
    override fun invoke(result: FlowDataResult<*>?) {
        fragment.hideLoadingDialog()
        if (result != null && result.success == true) {
            fragment.showToastResId(R.string.set_successfully)
        } else {
            fragment.showToastMessage(result?.message)
        }
    }
}
