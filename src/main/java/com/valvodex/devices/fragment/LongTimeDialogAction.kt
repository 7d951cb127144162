/*
 * Shows a warning dialog about long playback that offers to continue or exit, and also counts down
 * 10 seconds and then leaves the live screen on its own.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.widget.CommonDialog

class LongTimeDialogAction(private val fragment: LiveFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity
        if (activity == null) {
            return
        }
        // Skips the dialog when another fragment is current, so it is only shown while the live
        // screen is in front.
        if (BaseFragment.currentFragment !is LiveFragment) {
            return
        }
        val builder = CommonDialog.Builder(activity, fragment.lifecycle)
        builder.setTitle(fragment.getString(R.string.long_time_play_warn))
        builder.setNegativeButton(fragment.getString(R.string._continue), DismissDialogListener(6))
        // Runs from the count-down: sets screen orientation 1, then pops back or finishes.
        val countDownListener =
            CommonDialog.DialogCountDownListenr {
                fragment.getLiveViewModel().setScreenOrientation(1)
                fragment.popBackOrFinish()
            }
        builder.setCountDownSeconds(10)
        builder.setCountDownListener(countDownListener)
        builder.setPositiveButton(fragment.getString(R.string.exit), LiveDialogClickListener(fragment, 0))
        builder.widthRatio = 0.8f

        val dialog = builder.create()
        dialog.show()
    }
}
