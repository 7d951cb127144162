/*
 * Receives a download result and handles it in a coroutine through TuyaDownloadResultHandler,
 * passing along the dialog and the mode.
 */
package com.valvodex.devices.fragment.tuya

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.widget.CommonDialog
import kotlinx.coroutines.launch

internal class TuyaDownloadResultCallback(
    private val fragment: TuyaPlaybackFragment,
    private val dialog: CommonDialog,
    private val mode: Int,
) : (FlowDataResult<Pair<String, Uri>>) -> Unit {
    override fun invoke(result: FlowDataResult<Pair<String, Uri>>) {
        // The job belongs to the fragment's lifecycleScope, so it is cancelled if that lifecycle
        // is destroyed first.
        fragment.lifecycleScope.launch {
            TuyaDownloadResultHandler(dialog, result, fragment, mode).handle()
        }
    }
}
