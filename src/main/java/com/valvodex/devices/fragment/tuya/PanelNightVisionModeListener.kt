/*
 * Handles a choice in the night vision mode dialog: it dismisses the dialog, then publishes the
 * index as a decimal string to data point "124", so 2 is sent as "2".
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.modular.widget.NightVisionSelectDialog

class PanelNightVisionModeListener(
    private val fragment: TuyaLiveFragment
) : NightVisionSelectDialog.OnCheckChangeListener {
    override fun onCheckChanged(
        dialog: NightVisionSelectDialog,
        index: Int
    ) {
        dialog.dismiss(true)
        fragment.viewModel.publishDp("124", index.toString(), null)
    }
}
