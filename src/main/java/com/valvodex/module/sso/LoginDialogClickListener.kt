/*
 * Acts on a button press in a dialog over LoginFragment by the type fixed at construction: type 0
 * opens the forgot-password screen, and any other type opens account help with the email field's
 * text at click time under "email". Both then close the dialog.
 */
package com.valvodex.module.sso

import android.content.DialogInterface
import android.os.Bundle
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle

class LoginDialogClickListener(val fragment: LoginFragment, val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                fragment.jump("fragment_forgot_psw")
                dialog.dismiss()
            }
            else -> {
                fragment.jumpWithBundle(
                    "fragment_account_help",
                    Bundle().apply { putString("email", fragment.binding.etEmail.text.toString()) }
                )
                dialog.dismiss()
            }
        }
    }
}
