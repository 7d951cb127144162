package com.valvodex.devices.fragment.tuya

import androidx.lifecycle.lifecycleScope
import com.valvodex.devices.R
import kotlinx.coroutines.launch

/**
 * Callback de deleteVideoAllDay en TuyaPlaybackFragment con el resultado de la eliminación.
 */
internal class DeleteAllDayCallback(
    private val fragment: TuyaPlaybackFragment
) : (Boolean) -> Unit {
    /**
     * Se invoca indicando si la eliminación fue exitosa o no.
     */
    override fun invoke(success: Boolean) {
        fragment.hideLoadingDialog()
        // Only a failed deletion re-queries the record time slices to refresh them.
        fragment.lifecycleScope.launch {
            if (success) {
                fragment.showToastResId(R.string.tuya_sdk_play_back_delete_success)
            } else {
                fragment.showToastResId(R.string.tuya_sdk_play_back_no_data)
                fragment.queryRecordTimeSlice()
            }
        }
    }
}
