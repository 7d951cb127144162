/*
 * Receives the bind-token result, hides the loading dialog, and on success passes the returned
 * data on as a String, or as an empty string when it is null. Add mode 0 moves to step 4 and binds
 * over BLE. Mode 1 moves to step 3 and loads a QR code into the layout's image. Any other mode
 * does nothing. A failed result shows its message as a toast.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.modular.request.FlowDataResult

class PasswordConfirmResultHandler(private val fragment: AddTuyaCameraFragment) :
    Function1<FlowDataResult<*>, Unit> {

    override fun invoke(flowDataResult: FlowDataResult<*>) {
        fragment.hideLoadingDialog()
        if (flowDataResult.success) {
            when (fragment.addMode) {
                0 -> {
                    fragment.tuyaViewModel.updateStep(4)
                    fragment.tuyaViewModel.startBindDeviceByBle((flowDataResult.data as String?) ?: "")
                }

                1 -> {
                    fragment.tuyaViewModel.updateStep(3)
                    fragment.tuyaViewModel.loadQRCode(fragment.mBinding.layoutShowQrcode.ivQrcode, (flowDataResult.data as String?) ?: "")
                }
            }
        } else {
            fragment.showToastMessage(flowDataResult.message)
        }
    }
}
