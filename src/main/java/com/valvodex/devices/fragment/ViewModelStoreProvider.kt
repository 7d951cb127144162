/*
 * Produces the view model store of the fragment held by a FragmentProvider, and looks it up again
 * on every call.
 */
package com.valvodex.devices.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: FragmentProvider) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
