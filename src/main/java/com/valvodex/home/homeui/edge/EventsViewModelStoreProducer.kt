/*
 * Asks the owner producer on each call and returns that fragment's ViewModelStore.
 */
package com.valvodex.home.homeui.edge

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class EventsViewModelStoreProducer(private val ownerProducer: () -> Fragment) :
    () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
