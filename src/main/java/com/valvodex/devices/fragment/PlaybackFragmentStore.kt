package com.valvodex.devices.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the view model store of the owner.
internal class PlaybackFragmentStore(private val owner: () -> Fragment) : () -> ViewModelStore {
    /**
     * Reads viewModelStore on each call from whatever fragment the owner returns.
     */
    override fun invoke(): ViewModelStore = owner().viewModelStore
}
