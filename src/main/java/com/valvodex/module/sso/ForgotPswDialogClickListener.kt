/*
 * Acts on a button press in a dialog over ForgotPswFragment by the type fixed at construction:
 * type 0 closes the dialog and jumps to login, and any other type opens account help and then
 * closes the dialog.
 */
package com.valvodex.module.sso

import android.content.DialogInterface
import android.os.Bundle
import com.valvodex.modular.router.jumpPopUpTo
import com.valvodex.modular.router.jumpWithBundle

class ForgotPswDialogClickListener(val fragment: ForgotPswFragment, val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                fragment.jumpPopUpTo("fragment_login", "main_nv")
            }
            else -> {
                // The email is read from the field at the moment of the click.
                fragment.jumpWithBundle(
                    "fragment_account_help",
                    Bundle().apply { putString("email", fragment.binding.etEmail.text.toString()) },
                )
                dialog.dismiss()
            }
        }
    }
}
