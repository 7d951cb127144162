/*
 * Decides which storage reminder dialog, if any, a live view shows. A firmware-update check runs
 * first and ends the function when it returns true. Otherwise the device's card_state picks the
 * branch: 0 shows a one-button no-card notice, and 2, 3 or 10 shows an abnormal-card dialog
 * offering format or cancel. Either dialog is skipped when the device serial is in its saved
 * ignore set, and buttons report to LiveDialogClickListener with codes 1, 2 and 3.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.CommonDialog

internal suspend fun showDialogs(fragment: LiveFragment) {
    if (checkFirmwareUpdate(fragment)) return
    // A missing serial ends the function, so no dialog appears without a device config.
    val deviceSn =
        fragment.getLiveViewModel().deviceConfig?.deviceSn ?: return
    // Any null along the lookup chain gives 1, which matches no branch. For example, an unknown
    // serial yields 1 and nothing is shown.
    val sdCardExplode =
        XmDevRepository.instance.findXmDevice(deviceSn)?.deviceInfo?.device_info?.storage?.card_state
            ?: 1
    when (sdCardExplode) {
        0 -> {
            val noReminderSn = MMKVUtils.getStringSet("ignore_no_sdcard")
            // Comparing with true treats a missing set as having no ignored serials.
            if (noReminderSn?.contains(deviceSn) == true) return
            CommonDialog.Builder(
                fragment.requireContext(),
                fragment.lifecycle
            ).run {
                setTitle(fragment.getString(R.string.compnent_failed_due_to_sdcart))
                message = fragment.getString(R.string.my_device_sd_card_no_detected)
                setCheckboxText()
                setNegativeButton(
                    fragment.getString(com.calverex.smart.bizbundle.initializer.R.string.got_it),
                    LiveDialogClickListener(fragment, 1)
                )
                create()
            }.show()
            return
        }

        2, 3, 10 -> {
            val noReminderSn = MMKVUtils.getStringSet("ignore_sdcard_exception")
            if (noReminderSn?.contains(deviceSn) == true) return
            CommonDialog.Builder(
                fragment.requireContext(),
                fragment.lifecycle
            ).run {
                setTitle(fragment.getString(R.string.remind))
                message = fragment.getString(R.string.my_device_micro_sd_card_abnormal)
                setCheckboxText()
                setNegativeButton(
                    fragment.getString(R.string.format_sdcard),
                    LiveDialogClickListener(fragment, 2)
                )
                setPositiveButton(
                    fragment.getString(com.calverex.sdk.log.R.string.cancel),
                    LiveDialogClickListener(fragment, 3)
                )
                create()
            }.show()
            return
        }
    }
}
