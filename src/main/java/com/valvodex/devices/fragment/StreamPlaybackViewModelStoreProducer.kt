package com.valvodex.devices.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls [ownerProducer] and returns the produced owner's view model store.
 */
class StreamPlaybackViewModelStoreProducer(val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    /**
     * The owner is looked up again on every call, not captured once.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
