package com.valvodex.messgecenter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MsgCenterViewModelStoreProducer(private val ownerProducer: Function0<Any?>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // A null result or a non-owner from the producer throws here.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
