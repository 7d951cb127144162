/*
 * Each call returns the host activity's ViewModelStore, which lets view models be shared at
 * activity scope instead of fragment scope.
 */
package com.valvodex.setting.ui.devshare.tuya

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
