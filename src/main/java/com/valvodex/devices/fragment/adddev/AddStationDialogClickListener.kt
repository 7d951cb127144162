/*
 * Handles dialog buttons in the station-binding flow and casts the stored fragment according to
 * the action. Action 0 expects AddStationFragment and calls popBackOrFinish. Any other value
 * expects SelectDeviceBindStationFragment. Each branch dismisses the dialog before doing anything
 * else.
 */
package com.valvodex.devices.fragment.adddev

import android.content.DialogInterface
import com.valvodex.devices.viewmodel.AddDeviceViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.canNavigate

class AddStationDialogClickListener(private val fragment: BaseFragment<*>, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                (fragment as AddStationFragment).apply {
                    dialog.dismiss()
                    popBackOrFinish()
                }
            }
            else -> {
                (fragment as SelectDeviceBindStationFragment).apply {
                    dialog.dismiss()
                    // Sends the fragment's pairExpands with false, then navigates by route name to
                    // the add-device guide.
                    addDeviceViewModel.sendPairedDevice2(pairExpands, false)
                    canNavigate("fragment_add_device_guide")
                }
            }
        }
    }
}
