package com.valvodex.devices.fragment.tuya

import androidx.lifecycle.lifecycleScope
import com.valvodex.devices.R
import kotlinx.coroutines.launch

/**
 * Callback de deleteVideoAllDay en TuyaPlaybackFragment.
 */
internal class DeleteAllDayResultCallback(
    private val fragment: TuyaPlaybackFragment
) : (Boolean) -> Unit {
    /**
     * Si `beginDelete` es false, cierra el diálogo de carga y muestra un aviso.
     */
    override fun invoke(beginDelete: Boolean) {
        // Only false is handled here; true leaves the loading dialog open.
        if (!beginDelete) {
            fragment.lifecycleScope.launch {
                fragment.hideLoadingDialog()
                fragment.showToastResId(R.string.tuya_sdk_play_back_no_data)
            }
        }
    }
}
