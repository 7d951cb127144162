/*
 * Resumes the continuation with true, dismisses the dialog, sets portrait orientation and calls
 * the fragment's onBackPressed, the same steps the countdown listener takes when time runs out.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import android.content.res.Configuration
import com.valvodex.modular.request.FlowDataResult

internal class PlayLongTimeConfirmListener(
    private val continuation: FlowDataResult.SafeContinuation<Boolean>,
    private val fragment: TuyaLiveFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        continuation.resumeWith(Result.success(true))
        dialog?.dismiss()
        fragment.viewModel.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT)
        fragment.onBackPressed()
    }
}
