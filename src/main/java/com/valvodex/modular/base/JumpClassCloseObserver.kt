/*
 * Closes the owning fragment through popBackOrFinish when the received class matches the
 * fragment's runtime class.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding

/**
 * 通用视图的观察者。
 *
 * 收到的类与当前Fragment的类相同时，关闭该Fragment。
 */
internal class JumpClassCloseObserver(private val fragment: BaseFragment<ViewBinding>) :
    (Class<*>?) -> Unit {

    override fun invoke(jumpClass: Class<*>?) {
        // Exact class equality: null, a subclass or a superclass leaves the fragment open.
        if (jumpClass == fragment::class.java) {
            fragment.popBackOrFinish()
        }
    }
}
