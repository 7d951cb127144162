/*
 * Uploads the log file and toasts the outcome; as a suspend extension it must run inside a
 * coroutine.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.devices.R
import com.valvodex.modular.utils.AppLog

/**
 * UploadLogResultHandler.kt
 * 上传日志并提示结果
 */
internal suspend fun AddTuyaCameraFragment.uploadLogAndShowResult() {
    val result = uploadLogViewModel.uploadLogFile()

    if (result.success) {
        showToastMessage(getString(R.string.log_upload_done))
    } else {
        AppLog.error("Log upload fail msg: ${result.message} code: ${result.code}")
        // The returned message is shown if present, else the generic failure text.
        showToastMessage(result.message ?: getString(R.string.upload_log_failed))
    }
}
