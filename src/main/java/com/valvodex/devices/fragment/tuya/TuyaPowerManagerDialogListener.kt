/*
 * Mode 0 dismisses the dialog and saves the opposite of the fragment's enabledState; other modes
 * dismiss it and leave the screen.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface

class TuyaPowerManagerDialogListener(val fragment: TuyaPowerManagerFragment, val mode: Int) : DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when(mode){
            0 -> {
                fragment.apply {
                    dialogInterface.dismiss()
                    // For example, enabledState true saves false.
                    val save = !enabledState
                    saveConfig(save)
                }
            }
            else ->{
                fragment.apply {
                    dialogInterface.dismiss()
                    popBackOrFinish()
                }
            }
        }
    }

}
