/*
 * Acts on a dialog button press by the type fixed at construction: type 0 closes the dialog and
 * jumps to login, and any other type goes back first and then closes it.
 */
package com.valvodex.module.sso

import android.content.DialogInterface
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpPopUpTo

class AccountHelpDialogClickListener(val fragment: BaseFragment<*>, val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                (fragment as SignupFragment).run {
                    dialog.dismiss()
                    jumpPopUpTo("fragment_login", "main_nv")
                }
            }
            else -> {
                (fragment as AccountHelpFragment).run {
                    popBackOrFinish()
                    dialog.dismiss()
                }
            }
        }
    }
}
