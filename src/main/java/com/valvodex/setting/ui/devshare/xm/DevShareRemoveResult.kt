/*
 * Always hides the loading dialog, then leaves the detail screen on success or shows the result
 * message as a toast on failure.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.request.FlowDataResult

internal fun DevShareDetailFragment.handleRemoveResult(result: FlowDataResult<String>): Unit =
    with(this) {
        hideLoadingDialog()
        if (result.success) {
            popBackOrFinish()
        } else showToastMessage(
            result.message
        )
    }
