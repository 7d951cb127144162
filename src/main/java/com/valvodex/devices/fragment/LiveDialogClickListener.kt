/*
 * Handles button clicks for the live screen's dialogs. The constructor's kind chooses the action,
 * and the clicked button index is ignored. Kind 0 forces portrait and leaves the screen, while the
 * other kinds expect a CommonDialog and act on its checkbox first.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.widget.CommonDialog
import java.util.LinkedHashSet

class LiveDialogClickListener(
    val fragment: LiveFragment,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                fragment.liveViewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                fragment.popBackOrFinish()
            }

            1 -> {
                // The cast throws if the dialog is not a CommonDialog. When checked, the device
                // serial is added to a copy of the stored "ignore_no_sdcard" set, which is written
                // back whole. A null serial stores nothing, and a repeated serial leaves the set
                // unchanged.
                if ((dialog as CommonDialog).isChecked) {
                    fragment.liveViewModel.deviceConfig?.deviceSn?.let {
                        val set = MMKVUtils.getStringSet("ignore_no_sdcard")?.toMutableSet()
                            ?: LinkedHashSet<String>()
                        set.add(it)
                        MMKVUtils.mmkv!!.encode("ignore_no_sdcard", set)
                    }
                }
                dialog.dismiss()
            }

            2 -> {
                if ((dialog as CommonDialog).isChecked) fragment.addIgnoreSdcardException()
                fragment.jump("fragment_camera_storage")
                dialog.dismiss()
            }

            else -> {
                if ((dialog as CommonDialog).isChecked) fragment.addIgnoreSdcardException()
                dialog.dismiss()
            }
        }
    }
}
