/*
 * Runs a suspend block inside a one-shot flow so that a loading dialog surrounds it: onStart asks
 * the fragment for a delayed dialog before the block starts, and onCompletion dismisses it
 * afterwards.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 执行挂起任务并显示加载对话框
 */
internal class LaunchWithLoading(
    private val block: suspend () -> Unit,
    private val fragment: BaseFragment<ViewBinding>,
    private val cancelable: Boolean,
    private val delayMillis: Long
) {
    suspend fun run() {
        flow {
            block()
            emit(Unit)
        }
            // 开始时显示加载
            .onStart {
                fragment.showLoadingDialogDelayed(cancelable, delayMillis)
            }
            // 结束加载
            .onCompletion {
                fragment.dismissLoading()
            }
            .collect()
    }
}
