/*
 * Returns the fragment given at construction whenever it is invoked.
 */
package com.valvodex.devices.fragment.tuya

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
