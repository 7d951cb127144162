package com.valvodex.devices.fragment

import androidx.fragment.app.Fragment

// Supplies the fragment as the view model store owner.
internal class PlaybackFragmentFallbackOwner(private val fragment: PlaybackFragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so its own store is used.
     */
    override fun invoke(): Fragment = fragment
}
