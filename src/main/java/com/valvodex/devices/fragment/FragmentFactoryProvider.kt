/*
 * Wraps an existing fragment as a producer that returns that same instance.
 */
package com.valvodex.devices.fragment

import androidx.fragment.app.Fragment

/**
 * 返回持有的Fragment
 */
class FragmentFactoryProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
