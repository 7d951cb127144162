/*
 * Reacts to home tab changes: the Server tab shows the service center fragment, and any other tab,
 * including null, switches to the current home.
 */
package com.valvodex.home

import com.valvodex.modular.viewmodel.SharedViewModel.Companion.HomeTab

/**
 * 首页Tab切换
 */
internal class HomeTabObserver(private val fragment: HomeFragment) : (HomeTab?) -> Unit {

    override fun invoke(tab: HomeTab?) {
        if (tab == HomeTab.Server) {
            fragment.fragmentController?.showFragment("SubServiceCenterFragment")
        } else {
            fragment.switchHomeFragment(fragment.sharedViewModel.currentHomeId)
        }
    }
}
