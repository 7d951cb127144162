/*
 * Hides the loading dialog, then navigates the fragment to fragment_home on success. A null result
 * or a success that is not true shows a fixed failure toast instead.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.router.canNavigate

class DeleteDeviceResultHandler(private val fragment: TuyaDeviceSettingFragment) : Function1<FlowDataResult<*>?, Unit> {
    override fun invoke(result: FlowDataResult<*>?) {
        fragment.hideLoadingDialog()
        if (result?.success == true) {
            fragment.canNavigate("fragment_home")
        } else {
            fragment.showToastMessage("delete device failed...")
        }
    }
}
