/*
 * Returns the hosting activity's ViewModelStore on each call; it throws if the fragment is
 * detached.
 */
package com.valvodex.home.homeui.xm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
