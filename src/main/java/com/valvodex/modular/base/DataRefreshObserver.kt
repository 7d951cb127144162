/*
 * Function-typed observer that forwards each refresh type unchanged to the fragment's
 * onDataRefresh, keeping no state of its own.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding
import com.valvodex.modular.viewmodel.SharedViewModel

/**
 * 数据刷新观察者。
 */
internal class DataRefreshObserver constructor(private val fragment: BaseFragment<ViewBinding>) :
    (SharedViewModel.RefreshType) -> Unit {
    /**
     * 数据刷新回调方法。
     *
     * 当SharedViewModel通知数据刷新时，此方法被调用。它将刷新事件转发到处理方法进行具体处理。
     *
     * @param refreshType 刷新类型
     */
    override fun invoke(refreshType: SharedViewModel.RefreshType) {
        fragment.onDataRefresh(refreshType) // 调用处理数据刷新的方法
    }
}
