/*
 * Handles a choice in the night vision dialog: it dismisses the dialog, then publishes the chosen
 * string unchanged to data point "108", passing null as the third argument.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.modular.widget.TuyaNightVisionSelectDialog

class PanelNightVisionListener(
    private val fragment: TuyaLiveFragment
) : TuyaNightVisionSelectDialog.OnCheckChangeListener {
    override fun onCheckChanged(
        dialog: TuyaNightVisionSelectDialog,
        checkedValue: String
    ) {
        dialog.dismiss(true)
        fragment.viewModel.publishDp("108", checkedValue, null)
    }
}
