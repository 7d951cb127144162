/*
 * Resolves a view model store lazily: each call invokes the owner supplier and returns that
 * owner's current store.
 */
package com.valvodex.devices.fragment.tuya

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class TuyaLiveSettingStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
