// Stand-in for com.drake.brv (BRV, served only from jitpack): RecyclerView helpers to lay out, divide and set up
// a list. Minified names as the callers use them: a divider, b bindingAdapter, c models, f linear (its argument the
// defaults mask), h set models, i setup.
@file:JvmName("RecyclerUtilsKt")

package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) {
        bindingAdapter.models = value
    }

val RecyclerView.mutable: ArrayList<Any?>
    get() = bindingAdapter.mutable

fun RecyclerView.addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
    bindingAdapter.addModels(models, animation, index)
}

fun RecyclerView.setDifferModels(models: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
    bindingAdapter.setDifferModels(models, detectMoves, commitCallback)
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

fun RecyclerView.linear(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    layoutManager = object : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }.apply { this.stackFromEnd = stackFromEnd }
    return this
}

fun RecyclerView.grid(
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true
): RecyclerView {
    layoutManager = object : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    addItemDecoration(DefaultDecoration(context).apply(block))
    return this
}

fun RecyclerView.a(block: DefaultDecoration.() -> Unit): RecyclerView = divider(block)

fun RecyclerView.b(): BindingAdapter = bindingAdapter

fun RecyclerView.c(): List<Any?>? = models

/** [linear] as a Kotlin defaults call: bit i of [defaultsMask] set, argument i defaulted; one passed is its other value. */
fun RecyclerView.f(defaultsMask: Int = 15): RecyclerView = linear(
    if (defaultsMask and 1 == 0) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL,
    defaultsMask and 2 == 0, defaultsMask and 4 != 0, defaultsMask and 8 == 0
)

fun RecyclerView.h(models: List<Any?>?) {
    this.models = models
}

fun RecyclerView.i(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter = setup(block)
