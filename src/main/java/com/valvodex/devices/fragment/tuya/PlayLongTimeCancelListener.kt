/*
 * Resumes the waiting continuation with false and then dismisses the dialog; no orientation change
 * or navigation follows.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import com.valvodex.modular.request.FlowDataResult

internal class PlayLongTimeCancelListener(
    private val continuation: FlowDataResult.SafeContinuation<Boolean>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        continuation.resumeWith(Result.success(false))
        dialog?.dismiss()
    }
}
