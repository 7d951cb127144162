/*
 * Dialog button handler whose two untyped arguments change meaning with type. For types 0 and 1,
 * primary must be FirmwareData and secondary a StationSettingFragment. For any other type, primary
 * must be a LiveFragment and secondary a CompletableDeferred that gets completed. A wrong pairing
 * throws ClassCastException when the button is clicked.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface
import com.valvodex.modular.datamodel.FirmwareData
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpPopUpTo
import kotlinx.coroutines.CompletableDeferred

class StationSettingDialogClickListener(private val type: Int, private val primary: Any, private val secondary: Any) :
    DialogInterface.OnClickListener {
    /**
     * Builds the type 1 form, which only caches the latest version and closes the dialog without
     * navigating.
     */
    constructor(fragment: StationSettingFragment, data: FirmwareData<*>) : this(1, data, fragment)
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val data: FirmwareData<*> = primary as FirmwareData<*>
                val fragment: StationSettingFragment = secondary as StationSettingFragment
                // A forced upgrade navigates with jumpPopUpTo, passing the station settings
                // destination as well; an optional upgrade uses a plain jump.
                if (data.forceUpgrade) {
                    fragment.jumpPopUpTo("fragment_firmware_upgrade_v2", "fragment_station_setting")
                } else {
                    fragment.jump("fragment_firmware_upgrade_v2")
                }
                // A missing latestVersion is cached as an empty string.
                fragment.cacheDeviceName(data.latestVersion ?: "")
                dialog.dismiss()
            }
            1 -> {
                val fragment: StationSettingFragment = secondary as StationSettingFragment
                val data: FirmwareData<*> = primary as FirmwareData<*>
                fragment.cacheDeviceName(data.latestVersion ?: "")
                dialog.dismiss()
            }
            else -> {
                val fragment: LiveFragment = primary as LiveFragment
                val job: CompletableDeferred<Boolean> = secondary as CompletableDeferred<Boolean>
                dialog.dismiss()
                fragment.onBackPressed()
                // Completes only after the back press has run, so a coroutine awaiting this
                // deferred resumes with true after the screen handles back.
                job.complete(true)
            }
        }
    }

}
