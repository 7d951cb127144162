/*
 * Returns the view model store of whatever owner the wrapped function yields, calling that
 * function again on each invoke.
 */
package com.valvodex.setting.ui.devshare.xm

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultStoreProvider(private val owner: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner().viewModelStore
    }
}
