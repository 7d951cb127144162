/*
 * Looks the store up on each call by invoking the owner supplier and reading its viewModelStore.
 */
package com.valvodex.devices.fragment.tuya

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class TuyaLiveStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
