/*
 * Supplies the fragment it was given, unchanged, each time it is invoked.
 */
package com.valvodex.setting.ui.devshare.xm

import androidx.fragment.app.Fragment

internal class DefaultFragmentProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
