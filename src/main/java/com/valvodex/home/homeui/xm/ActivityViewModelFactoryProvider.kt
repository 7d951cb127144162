/*
 * Returns the hosting activity's default ViewModel factory on each call; it throws if the fragment
 * is detached.
 */
package com.valvodex.home.homeui.xm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
