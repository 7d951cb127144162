/*
 * Makes the same call with the same arguments as ActivityViewModelStoreProvider, returning the
 * ViewModelStore that RequestErrorHandler.getActivityViewModelStore gives for the held fragment.
 */
package com.valvodex.modular.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.valvodex.devices.fragment.RequestErrorHandler

internal class ActivityViewModelStoreProviderAlt(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = RequestErrorHandler.getActivityViewModelStore(
        fragment,
        "requireActivity()",
        "requireActivity().viewModelStore"
    )
}
