/*
 * Handles a format request's result: success dismisses the confirmation dialog, anything else
 * keeps it open and shows an error toast.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import com.valvodex.devices.R
import com.valvodex.modular.request.FlowDataResult

internal class FormatResultListener(
    val dialog: DialogInterface,
    val fragment: TuyaSdcardStorageFragment
): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A null result falls to the error branch, whose message then reads "null".
        val flowResult = result as FlowDataResult<*>?
        if (flowResult != null && flowResult.success) {
            dialog.dismiss()
        } else {
            val hint = fragment.run {
                getString(R.string.devices_common_error) + ", ${flowResult?.message}"
            }
            fragment.showToastMessage(hint)
        }
    }
}
