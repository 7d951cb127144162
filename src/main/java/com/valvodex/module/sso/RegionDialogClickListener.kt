/*
 * Applies a CountryModel once the user presses a dialog button on the region screen. Both branches
 * close the dialog and store the model in the shared view model first. Type 0 then calls logout2,
 * and any other type navigates by where the region request came from.
 */
package com.valvodex.module.sso

import android.content.DialogInterface
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.router.canNavigate
import com.valvodex.modular.router.jumpWithFlag

class RegionDialogClickListener(
    val fragment: RegionFragment,
    val model: CountryModel,
    val type: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                fragment.sharedViewModel.selectRegion(model)
                fragment.logout2("manual")
            }

            else -> {
                dialog.dismiss()
                fragment.sharedViewModel.selectRegion(model)
                // The key comes from the fragment's arguments; with no arguments, no key or an
                // unmatched value, the screen just pops back or finishes.
                when(fragment.arguments?.getString("region_select_req_from")){
                    "login"-> fragment.canNavigate("fragment_login")
                    "signUp"-> fragment.jumpWithFlag(true, "fragment_signup")
                    "forgotPassword"-> fragment.jumpWithFlag(true, "fragment_forgot_psw")
                    else-> fragment.popBackOrFinish()
                }
            }
        }
    }
}
