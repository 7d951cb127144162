/*
 * Routes a dialog button press for the multi-area live fragment: action type 0 dismisses and calls
 * saveAreas(true), and any other type dismisses and requests portrait orientation through the
 * fragment's view model.
 */
package com.valvodex.devices.fragment.tuya

import android.content.DialogInterface
import android.content.pm.ActivityInfo

// 弹窗按键
class LiveDialogClickListener(
    private val fragment: TuyaSetMultiAreaDuringLiveFragment,
    private val actionType: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
                dialog.dismiss()
                fragment.saveAreas(true)
            }

            else -> {
                dialog.dismiss()
                fragment.viewModel.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
    }
}
