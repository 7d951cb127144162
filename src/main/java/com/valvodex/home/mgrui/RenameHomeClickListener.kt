package com.valvodex.home.mgrui

import android.view.View
import com.valvodex.modular.base.BaseFragment

/**
 * clickKind decides which fragment type the cast expects, so a kind that does not match the
 * fragment throws ClassCastException.
 */
class RenameHomeClickListener(private val fragment: BaseFragment<*>, private val clickKind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickKind) {
            3 -> {
                (fragment as HomeMgrFragment).popBackOrFinish()
            }
            2 -> {
                (fragment as DevicesMgrFragment).popBackOrFinish()
            }
            0 -> {
                (fragment as CreateHomeFragment).popBackOrFinish()
            }
            4 -> {
                (fragment as HomeSharingFragment).popBackOrFinish()
            }
            // Kind 1 goes through onBackPressed instead of popBackOrFinish.
            1 -> (fragment as DeviceOrderFragment).apply {
                onBackPressed()
            }
            else -> {
                with(fragment as UserInfoFragment) {
                    popupWindow?.dismiss(true)
                    popBackOrFinish()
                }
            }
        }
    }

}
