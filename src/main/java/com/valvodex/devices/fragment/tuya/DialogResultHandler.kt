/*
 * Dismisses the dialog when a request finishes, then toasts success, or the result's code and
 * message otherwise.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import android.content.DialogInterface
import com.valvodex.modular.request.FlowDataResult

class DialogResultHandler(private val dialog: DialogInterface, private val fragment: TuyaDirectionSettingsFragment) :
    Function1<FlowDataResult<*>?, Unit> {
    override fun invoke(it: FlowDataResult<*>?) {
        dialog.dismiss()
        if (it?.success == true) {
            fragment.showToastResId(R.string.set_successfully)
        } else {
            // A null result also lands here, giving the toast text "null null".
            fragment.showToastMessage("${it?.code} ${it?.message}")
        }
    }
}
