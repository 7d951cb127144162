/*
 * Returns the ViewModelStore of the producer's fragment, calling the producer anew on each
 * invocation.
 */
package com.valvodex.devices.fragment.tuya

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val ownerProducer: () -> Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
