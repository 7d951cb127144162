/*
 * Finds a ViewModelStore lazily: each call asks the supplied producer for its owner, then returns
 * that owner's store.
 */
package com.valvodex.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeStateHolderStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val storeOwner = ownerProducer()
        return storeOwner.viewModelStore
    }
}
