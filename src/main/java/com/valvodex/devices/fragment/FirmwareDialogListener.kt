/*
 * Handles a button press on a firmware-update dialog shown over LiveFragment, reporting the
 * outcome through a CompletableDeferred. The secondary constructor used picks the mode. Mode 0
 * opens the upgrade screen, and the others leave it closed. Both paths save the device's latest
 * version, dismiss the dialog and complete the deferred.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface

import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.router.jump

import kotlinx.coroutines.CompletableDeferred

class FirmwareDialogListener private constructor(
    val mode: Int,
    val fragment: LiveFragment,
    val data: FirmwareData<*>,
    val deferred: CompletableDeferred<Boolean>,
) : DialogInterface.OnClickListener {

    /**
     * Fragment-first argument order selects mode 1, which only records the version and completes
     * with false.
     */
    constructor(
        fragment: LiveFragment,
        data: FirmwareData<*>,
        deferred: CompletableDeferred<Boolean>,
    ) : this(1, fragment, data, deferred)

    /**
     * Data-first argument order selects mode 0, which navigates to the upgrade screen and
     * completes with true.
     */
    constructor(
        data: FirmwareData<*>,
        fragment: LiveFragment,
        deferred: CompletableDeferred<Boolean>,
    ) : this(0, fragment, data, deferred)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // A forced upgrade uses jumpPopUpTo with the live route, while an optional one
                // uses a plain jump.
                if (data.forceUpgrade) {
                    fragment.jumpPopUpTo("fragment_firmware_upgrade_v2", "fragment_live")
                } else {
                    fragment.jump("fragment_firmware_upgrade_v2")
                }
                // A null latestVersion is saved as an empty string.
                fragment.saveDeviceMapping(data.latestVersion.orEmpty())
                dialog.dismiss()
                // CompletableDeferred.complete returns false when the deferred is already
                // completed, so a later click cannot change the first result.
                deferred.complete(true)
            }

            else -> {
                fragment.saveDeviceMapping(data.latestVersion.orEmpty())
                dialog.dismiss()
                deferred.complete(false)
            }
        }
    }
}
