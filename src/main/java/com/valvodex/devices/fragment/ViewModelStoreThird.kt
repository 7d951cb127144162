/*
 * Resolves a ViewModelStore lazily. Each call invokes the owner producer and returns that owner's
 * current viewModelStore, so the lookup happens at call time rather than at construction.
 */
package com.valvodex.devices.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreThird(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
