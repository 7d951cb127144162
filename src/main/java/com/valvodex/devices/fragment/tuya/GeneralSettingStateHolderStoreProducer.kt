/*
 * Calls the owner producer on each invoke and returns its viewModelStore; a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.valvodex.devices.fragment.tuya

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GeneralSettingStateHolderStoreProducer(
    private val ownerProducer: () -> Any,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
