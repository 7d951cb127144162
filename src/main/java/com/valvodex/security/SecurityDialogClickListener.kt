/*
 * Handles three dialog buttons, and each action casts the fragment to the type it expects. Action
 * 0 opens the schedule editor from SecurityFragment. Action 1 deletes the current mode of
 * TuyaSecurityCustomModeEditFragment on the IO dispatcher. Any other action opens the schedule
 * editor from TuyaSecurityFragment and passes the device id.
 */
package com.valvodex.security

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpWithBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecurityDialogClickListener(val fragment: BaseFragment<*>, val action: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                (fragment as SecurityFragment).jumpWithBundle("fragment_security_schedule_edit", Bundle().apply {
                    putInt("type", 0)
                })
                dialog.dismiss()
            }
            1 -> {
                fragment as TuyaSecurityCustomModeEditFragment
                dialog.dismiss()
                // Without a current item there is nothing to delete, so the screen is left and the
                // handler returns before any loading dialog appears.
                val mode = fragment.currentItem?.mode ?: run {
                    fragment.popBackOrFinish()
                    return
                }
                fragment.showLoadingDialog2(true)
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    deleteTuyaMode(fragment, mode)
                }
            }
            else -> {
                fragment as TuyaSecurityFragment
                fragment.jumpWithBundle("fragment_tuya_security_schedule_edit", Bundle().apply {
                    putInt("type", 0)
                    putString("intent_devId", fragment.viewModel.devId)
                })
                dialog.dismiss()
            }
        }
    }
}
