package com.valvodex.messgecenter

import androidx.lifecycle.ViewModelStore

class FeedbackStateHolderStoreProducer(private val ownerProducer: FragmentOwnerProvider) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is read from the fragment on every call, not cached.
        return ownerProducer().viewModelStore
    }
}
