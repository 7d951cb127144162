/*
 * Receives media3 Transformer export callbacks. onCompleted and onError each call the default
 * implementation first and then throw NullPointerException. Before throwing, onError reads the
 * numeric error code from the ExportException and looks up its name.
 */
package com.valvodex.setting.mediacompress

import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

@UnstableApi
class IpcTransformerListener : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        super.onCompleted(composition, exportResult)
        throw NullPointerException()
    }

    override fun onError(
        composition: Composition,
        exportResult: ExportResult,
        exportException: ExportException,
    ) {
        super.onError(composition, exportResult, exportException)
        val errorCode = exportException.errorCode
        // getErrorCodeName turns the numeric code into the name of its ExportException constant.
        val des = ExportException.getErrorCodeName(errorCode)
        throw NullPointerException()
    }
}
