/*
 * Returns the fragment given at construction on every call, acting as a fixed producer.
 */
package com.valvodex.devices.fragment

import androidx.fragment.app.Fragment

class ViewModelOwnerSecond(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
