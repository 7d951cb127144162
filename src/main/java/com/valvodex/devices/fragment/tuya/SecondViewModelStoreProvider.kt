/*
 * Supplies the ViewModelStore of whatever fragment the producer returns, looked up on each
 * invocation.
 */
package com.valvodex.devices.fragment.tuya

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SecondViewModelStoreProvider(private val ownerProducer: () -> Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
