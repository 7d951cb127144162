package com.valvodex.devices.fragment.tuya

import androidx.lifecycle.lifecycleScope
import com.valvodex.devices.R
import com.valvodex.modular.widget.CommonDialog
import kotlinx.coroutines.launch

internal class DownloadVideoPermissionCallback(
    private val fragment: TuyaPlaybackFragment,
    private val permissionDialog: CommonDialog
) : (Boolean) -> Unit {
    /**
     * Cierra el diálogo de carga y:
     *  - Si permission == true → muestra el diálogo.
     *  - Si permission == false → muestra el toast de "timeout".
     */
    override fun invoke(permission: Boolean) {
        // lifecycleScope runs on the main thread, so the dialog and toast update safely from any
        // callback thread.
        fragment.lifecycleScope.launch {
            fragment.hideLoadingDialog()
            if (permission) {
                permissionDialog.show()
            } else {
                fragment.showToastMessage(fragment.getString(R.string.download_timeout))
            }
        }
    }
}
