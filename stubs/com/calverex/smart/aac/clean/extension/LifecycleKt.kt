// Stand-in for the device-cloud SDK's clean-architecture kit (not part of this app): a page
// observes a view model's LiveData, or its failures, for as long as the page lives.
@file:JvmName("LifecycleKt")

package com.calverex.smart.aac.clean.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.calverex.smart.aac.clean.core.exception.Failure

fun <T : Any, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T?) -> Unit) =
    liveData.observe(this, Observer(body))

fun <L : LiveData<Failure>> LifecycleOwner.failure(liveData: L, body: (Failure?) -> Unit) =
    liveData.observe(this, Observer(body))
