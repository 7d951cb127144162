/*
 * When the dialog countdown finishes, resumes the continuation with true, switches to portrait and
 * calls onBackPressed. This matches the confirm button's path, except that no dialog is dismissed
 * here.
 */
package com.valvodex.devices.fragment.tuya

import android.content.res.Configuration
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.widget.CommonDialog

class PlayLongTimeCountDownListener(
    private val continuation: FlowDataResult.SafeContinuation<Boolean>,
    private val fragment: TuyaLiveFragment
) : CommonDialog.DialogCountDownListenr {
    override fun onFinish() {
        continuation.resumeWith(Result.success(true))
        fragment.viewModel.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT)
        fragment.onBackPressed()
    }
}
