/*
 * Mode 0 hides the time-selection area and closes the dialog; any other mode deletes every
 * recording of the fragment's current day. That branch shows the loading dialog, stops playback,
 * then sends the delete request with currentDate in milliseconds plus DeleteAllDayResultCallback
 * and DeleteAllDayCallback bound to the fragment.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import com.valvodex.modular.utils.AppLog

class TuyaPlaybackDialogClickListener(val fragment: TuyaPlaybackFragment, val mode: Int) : DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when(mode){
            0 -> {
                fragment.apply {
                    hideSelectTimeArea()
                    dialogInterface.dismiss()
                }
            }
            else ->{
                fragment.apply {
                    showLoadingDialog()
                    AppLog.warn("deleteVideoAllDay")
                    liveViewModel.stopPlayback()
                    liveViewModel.deleteVideoAllDay(
                        currentDate.timeInMillis,
                        DeleteAllDayResultCallback(this),
                        DeleteAllDayCallback(this)
                    )
                    // The dialog closes right away. The outcome arrives later through the start
                    // and finish callbacks.
                    dialogInterface.dismiss()
                }
            }
        }
    }
}
