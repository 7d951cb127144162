/*
 * Calls the owner producer on each invoke and returns the store of whichever owner it gives at
 * that moment.
 */
package com.valvodex.setting.ui.devshare.tuya

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
