/*
 * Supplier that returns the Fragment given at construction every time it is invoked.
 */
package com.valvodex.messgecenter

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
