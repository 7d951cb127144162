/*
 * Closes the fragment it was built for, choosing how by clickType: account help and region pop
 * back or finish, forgot-password runs its back-press handling, and any other value treats the
 * fragment as a SignupFragment that first stores its toolbar's right title under "region" in MMKV.
 */
package com.valvodex.module.sso

import android.view.View
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.module.sso.databinding.FragmentSignupBinding

class FragmentClickListener(private val fragment: BaseFragment<*>, private val clickType : Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The fragment's concrete type must match clickType, since each branch casts it and a
        // mismatch throws ClassCastException.
        when(clickType){
            ACCOUNT_HELP ->{
                (fragment as AccountHelpFragment).popBackOrFinish()
            }
            FORGOT_PSW->{
                (fragment as ForgotPswFragment).onBackPressed()
            }
            REGION ->{
                (fragment as RegionFragment).popBackOrFinish()
            }
            else ->{
                // signup: remember the chosen region before leaving
                (fragment as SignupFragment).run {
                    MMKVUtils.mmkv?.putString(
                        "region",
                        (binding as FragmentSignupBinding).toolBar.rightTit
                    )
                    popBackOrFinish()
                }
            }
        }


    }

    companion object {
        const val ACCOUNT_HELP = 0
        const val FORGOT_PSW = 1
        const val REGION = 2
    }
}
