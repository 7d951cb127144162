/*
 * Each run call invokes the held fragment's onInitialize once.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding

/**
 * 视图创建后执行初始化
 */
internal class OnCreateViewInit(private val fragment: BaseFragment<ViewBinding>) {
    suspend fun run() {
        fragment.onInitialize()
    }
}
