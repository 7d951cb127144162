package com.valvodex.baseuslibrary.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/*
 * LiveData observed for as long as the owner lives, each value handed to block.
 */

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(this, Observer { block(it) })
}

/** The infix form: owner observe liveData doOnObserver { value -> ... }. */
infix fun <T> LifecycleOwner.observe(liveData: LiveData<T>): LiveDataObserving<T> = LiveDataObserving(this, liveData)

class LiveDataObserving<T>(private val owner: LifecycleOwner, private val liveData: LiveData<T>) {
    infix fun doOnObserver(block: (T) -> Unit) = owner.observe(liveData, block)
}

fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, block: (T) -> Unit) = observe(liveData, block)

fun <T> LifecycleOwner.observeData(liveData: LiveData<T>, block: (T) -> Unit) = observe(liveData, block)

fun <T> LifecycleOwner.observeState(liveData: LiveData<T>, block: (T) -> Unit) = observe(liveData, block)

fun <T> LifecycleOwner.liveDataObserve(liveData: LiveData<T>, block: (T) -> Unit) = observe(liveData, block)

fun <T> LifecycleOwner.observeLaunch(liveData: LiveData<T>, block: (T) -> Unit) = observe(liveData, block)

/**
 * Null values are skipped.
 */
fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, block: (T & Any) -> Unit) =
    observe(liveData) { it?.let(block) }

/**
 * Drops this owner's earlier observers of liveData first, so block is the only one.
 */
fun <T> LifecycleOwner.reObserve(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.removeObservers(this)
    observe(liveData, block)
}

/**
 * Only the first value reaches block; the observer is removed after it.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            block(value)
        }
    })
}

/** LiveData only delivers while owner is started, and hands the latest value again on each restart. */
fun <T> launchAndRepeatStarted(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) = owner.observe(liveData, block)
