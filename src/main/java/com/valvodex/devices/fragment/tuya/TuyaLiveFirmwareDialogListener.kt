/*
 * Responds to a firmware-update prompt on TuyaLiveFragment. Action 0 opens the firmware upgrade
 * screen with the devId in a bundle, then passes latestVersion to saveDeviceAlias and dismisses.
 * Other actions only save the version and dismiss.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.router.jumpPopUpToWithBundle
import com.valvodex.modular.router.jumpWithBundle

class TuyaLiveFirmwareDialogListener(private val fragment: TuyaLiveFragment, private val data: FirmwareData<*>, private val action: Int) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val bundle = Bundle().apply { putString("intent_devId", fragment.viewModel.devId) }
                // Nested navigation jumps from the grandparent fragment. A forced upgrade uses
                // jumpPopUpToWithBundle, with fragment_tuya_p2p as the pop target when nested and
                // fragment_tuya_live otherwise; an optional upgrade pushes the screen with
                // jumpWithBundle.
                if (fragment.isNestedNavigation) {
                    if (data.forceUpgrade) {
                        fragment.requireParentFragment().requireParentFragment().jumpPopUpToWithBundle("fragment_tuya_firmware_upgrade", "fragment_tuya_p2p", bundle)
                    } else {
                        fragment.requireParentFragment().requireParentFragment().jumpWithBundle("fragment_tuya_firmware_upgrade", bundle)
                    }
                } else {
                    if (data.forceUpgrade) {
                        fragment.jumpPopUpToWithBundle("fragment_tuya_firmware_upgrade", "fragment_tuya_live", bundle)
                    } else {
                        fragment.jumpWithBundle("fragment_tuya_firmware_upgrade", bundle)
                    }
                }
                // A null latestVersion is saved as an empty string; the version is saved on both
                // buttons, whether or not the user upgrades.
                fragment.saveDeviceAlias(data.latestVersion ?: "")
                dialog.dismiss()
            }
            
            else -> {
                fragment.saveDeviceAlias(data.latestVersion ?: "")
                dialog.dismiss()
            }
        }
    }
}
