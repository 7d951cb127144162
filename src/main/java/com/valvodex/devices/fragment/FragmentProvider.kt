/*
 * Supplies a fixed fragment instance as a producer, such as ViewModelStoreProvider calls.
 */
package com.valvodex.devices.fragment

import androidx.fragment.app.Fragment

/**
 * 这里手动提供了创建ViewModel需要的参数
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
