/*
 * Gets the ViewModelStore of the fragment from the owner producer; Fragment implements
 * ViewModelStoreOwner, so the cast succeeds.
 */
package com.valvodex.facerecognition.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer(val ownerProducer: ViewModelsOwnerProducer):()-> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
