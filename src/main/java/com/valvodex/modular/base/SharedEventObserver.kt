/*
 * Function-typed observer that passes every SharedViewModel event, including null, straight to the
 * fragment's onSharedEvent without filtering or keeping state.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding
import com.valvodex.modular.viewmodel.SharedViewModel

/**
 * 共享事件观察者。
 */
internal class SharedEventObserver(private val fragment: BaseFragment<ViewBinding>) :
    (SharedViewModel.IEvent?) -> Unit {

    /**
     * 事件观察者回调方法。
     *
     * 当SharedViewModel发出事件时，此方法被调用。它将事件转发到处理方法进行具体处理。
     *
     * @param event 接收到的事件
     */
    override fun invoke(event: SharedViewModel.IEvent?) {
        fragment.onSharedEvent(event) // 调用处理共享事件的方法
    }
}
