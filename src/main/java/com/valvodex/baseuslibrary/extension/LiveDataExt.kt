/*
 * Top-level forms that take the owner as an argument and hand off to this package's LifecycleOwner
 * extensions, so each one behaves like its extension counterpart.
 */
package com.valvodex.baseuslibrary.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/*
 * The same observers with the owner passed first.
 */

fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) = owner.observe(liveData, block)

fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) = owner.observe(liveData, block)

fun <T> observeState(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) = owner.observe(liveData, block)

/**
 * Null values are skipped before block runs, as in observeNonNull.
 */
fun <T> observeNotNull(owner: LifecycleOwner, liveData: LiveData<T>, block: (T & Any) -> Unit) =
    owner.observeNonNull(liveData, block)
