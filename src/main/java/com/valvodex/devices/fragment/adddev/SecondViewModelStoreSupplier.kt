/*
 * Looks up the ViewModelStore on each call from the fragment returned by the producer. The cast
 * holds because Fragment implements ViewModelStoreOwner.
 */
package com.valvodex.devices.fragment.adddev

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SecondViewModelStoreSupplier(
    private val ownerProducer: Function0<Fragment>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
