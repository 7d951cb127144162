package com.valvodex.devices.fragment.tuya

import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.widget.CommonDialog
import kotlinx.coroutines.launch

internal class DownloadProgressCallback(
    private val fragment: TuyaPlaybackFragment,
    private val permissionDialog: CommonDialog
) : (Number) -> Unit {
    /**
     * Recibe el progreso de la descarga y actualiza el ProgressBar del diálogo, si existe.
     */
    override fun invoke(progress: Number) {
        // toInt truncates fractional progress, so 42.9 becomes 42.
        val p = progress.toInt()
        fragment.lifecycleScope.launch {
            // With no progress bar, nothing happens.
            permissionDialog.progressBar?.setProgress(p.toFloat())
        }
    }
}
