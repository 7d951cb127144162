package com.valvodex.devices.fragment.adddev

import androidx.fragment.app.Fragment

/**
 * `by viewModels()` の owner producer。fragment 自身を返す。
 */
class FragmentSupplierTwo(
    private val fragment: Fragment
) : Function0<Any> {
    /**
     * Returns the fragment itself, so the ViewModel is scoped to it.
     */
    override fun invoke(): Any = fragment
}
