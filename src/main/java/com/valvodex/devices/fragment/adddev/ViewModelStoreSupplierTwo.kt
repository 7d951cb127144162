package com.valvodex.devices.fragment.adddev

import androidx.lifecycle.ViewModelStoreOwner

/**
 * `by viewModels()` の store producer。owner の ViewModelStore を返す。
 */
class ViewModelStoreSupplierTwo(
    private val ownerProducer: FragmentSupplierTwo
) : Function0<Any> {
    /**
     * Fragment implements ViewModelStoreOwner, so this cast holds for the supplied owner.
     */
    override fun invoke(): Any = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
