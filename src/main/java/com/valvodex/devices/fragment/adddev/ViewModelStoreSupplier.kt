/*
 * Supplies a ViewModelStore by calling the owner producer on every invocation and reading the
 * store of the fragment it returns, which must implement ViewModelStoreOwner.
 */
package com.valvodex.devices.fragment.adddev

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * `by viewModels()` の store producer。owner の ViewModelStore を返す。
 */
class ViewModelStoreSupplier(
    private val ownerProducer: Function0<Fragment>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
