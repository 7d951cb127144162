/*
 * When a password is entered, closes the dialog and stores the SSID and password on the view
 * model. It then shows the delayed loading dialog and requests a bind token, whose result goes to
 * PasswordConfirmResultHandler. Both values are stored before the request is made.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.modular.widget.InputWifiPasswordDialog

class WifiPasswordInputListener(
    private val dialog: InputWifiPasswordDialog,
    private val fragment: AddTuyaCameraFragment,
    private val ssid: String
) : InputWifiPasswordDialog.InputWifiPasswordDialogListener {
    override fun onPasswordInput(password: String) {
        dialog.dismiss()
        fragment.tuyaViewModel.ssid = ssid
        fragment.tuyaViewModel.password = password
        fragment.showLoadingDialogDelayed()
        fragment.tuyaViewModel.getBindDeviceToken(PasswordConfirmResultHandler(fragment))
    }
}
