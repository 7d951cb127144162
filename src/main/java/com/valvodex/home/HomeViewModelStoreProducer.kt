/*
 * Finds a ViewModelStore lazily: each call gets an owner from the producer and returns that
 * owner's store.
 */
package com.valvodex.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val storeOwner = ownerProducer()
        return storeOwner.viewModelStore
    }
}
