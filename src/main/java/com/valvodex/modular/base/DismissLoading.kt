/*
 * Callable that forwards each invoke to the held fragment's dismissLoading.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding

/**
 * 加载完成隐藏加载对话框
 */
internal class DismissLoading(
    private val fragment: BaseFragment<ViewBinding>
) : () -> Unit {
    override fun invoke() {
        fragment.dismissLoading()
    }
}
