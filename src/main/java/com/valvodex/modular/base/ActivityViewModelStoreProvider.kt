/*
 * A no-argument function that, on each invoke, gets a ViewModelStore from
 * RequestErrorHandler.getActivityViewModelStore for the held fragment, passing two descriptive
 * strings.
 */
package com.valvodex.modular.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.valvodex.devices.fragment.RequestErrorHandler

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = RequestErrorHandler.getActivityViewModelStore(
        fragment,
        "requireActivity()",
        "requireActivity().viewModelStore"
    )
}
