/*
 * Only failure is handled: the loading dialog closes and toast runnable 0 is posted on the UI
 * thread. Success does nothing here.
 */
package com.valvodex.devices.fragment.adddev

// Binder callback. BLE & independent device bind result
internal class BleBindResultCallback(private val fragment: AddDeviceFragment): (Boolean) -> Unit {
    override fun invoke(bindResult: Boolean) {
        if (!bindResult){
            fragment.hideLoadingDialog()
            fragment.activity?.runOnUiThread(AddDeviceToastRunnable(fragment, 0))
        }
    }
}
