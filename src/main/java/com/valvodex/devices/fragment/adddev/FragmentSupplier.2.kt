package com.valvodex.devices.fragment.adddev

import androidx.fragment.app.Fragment

/**
 * Returns the fragment given at construction, never a new one.
 */
internal class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
