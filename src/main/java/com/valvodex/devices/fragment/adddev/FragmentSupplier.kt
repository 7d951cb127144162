package com.valvodex.devices.fragment.adddev

import androidx.fragment.app.Fragment

/**
 * `by viewModels()` の owner producer。fragment 自身を返す。
 * Returns the fragment given at construction, never a new one.
 */
class FragmentSupplier(
    private val fragment: Fragment
) : Function0<Fragment> {
    /**
     * Returns the fragment itself, so the ViewModel is scoped to it.
     */
    override fun invoke(): Fragment = fragment
}
