/*
 * Callable that asks the held fragment for a loading dialog with a fixed 1000 ms delay, leaving
 * cancelable at its default.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding

/**
 * 开始时显示加载对话框
 */
internal class ShowDelayedLoading(
    private val fragment: BaseFragment<ViewBinding>
) : () -> Unit {
    override fun invoke() {
        fragment.showLoadingDialogDelayed(delayMillis = 1000L)
    }
}
