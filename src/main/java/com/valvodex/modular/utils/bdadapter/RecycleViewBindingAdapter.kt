/*
 * Each function sets the given list as the models of the recycler view's BRV adapter; setItems,
 * setList and bindList only forward to setData.
 */
package com.valvodex.modular.utils.bdadapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models

/**
 * Binding adapters handing a list to a recycler view's adapter.
 */
object RecycleViewBindingAdapter {

    @JvmStatic
    fun setData(view: RecyclerView, list: List<Any?>?) {
        view.models = list
    }

    @JvmStatic
    fun setItems(view: RecyclerView, list: List<Any?>?) = setData(view, list)

    @JvmStatic
    fun setList(view: RecyclerView, list: List<Any?>?) = setData(view, list)

    @JvmStatic
    fun bindList(view: RecyclerView, list: List<Any?>?) = setData(view, list)
}
