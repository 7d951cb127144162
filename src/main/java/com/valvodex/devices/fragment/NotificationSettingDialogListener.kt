/*
 * Answers the unsaved notification changes prompt: action 0 dismisses the dialog and saves the
 * chosen mode, and any other action dismisses it and leaves without saving. Both branches dismiss
 * the dialog first.
 */
package com.valvodex.devices.fragment

import android.content.DialogInterface

class NotificationSettingDialogListener(
    private val notificationSettingFragment: NotificationSettingFragment,
    private val action: Int
) : DialogInterface.OnClickListener {



    override fun onClick(dialog: DialogInterface, which: Int) {
        when(action) {
            0 -> {
                notificationSettingFragment.apply {
                    dialog.dismiss()
                    saveNotificationMode()
                }
            }
            else -> {
                notificationSettingFragment.apply {
                    dialog.dismiss()
                    popBackOrFinish()
                }
            }
        }
    }
}
