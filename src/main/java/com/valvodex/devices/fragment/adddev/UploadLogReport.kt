package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.valvodex.modular.utils.AppLog

/**
 * Uploads the log file and toasts the outcome. On failure it also logs the message and code, and
 * shows the returned message, or a generic failure string when there is none.
 */
internal suspend fun AddDeviceFragment.uploadLogAndShowResult() {
    // Report log
    val result = uploadLogViewModelLazy.uploadLogFile()
    if(result.success) {
        showToastMessage(getString(R.string.fixed_log_upload_success))
    } else {
        AppLog.error("Log upload fail msg: ${result.message} code: ${result.code}")
        val toastMsg = result.message ?: getString(R.string.upload_failed)
        showToastMessage(toastMsg)
    }
}
