/*
 * Click handler that leaves the add-device or edit-account screen; type 0 expects a
 * BaseDevShareAddDevFragment, and any other value expects a DevShareEditShareAccountFrg.
 */
package com.valvodex.setting.ui.devshare.xm

import android.view.View
import com.valvodex.modular.base.BaseFragment

/**
 * 退出监听器
 */
internal class DevShareAddOrEditClickListener(
    private val fragment: BaseFragment<*>,
    private val type: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // If the fragment is the other class, this cast throws ClassCastException.
            0 -> (fragment as BaseDevShareAddDevFragment).popBackOrFinish()
            else -> (fragment as DevShareEditShareAccountFrg).popBackOrFinish()
        }
    }
}
