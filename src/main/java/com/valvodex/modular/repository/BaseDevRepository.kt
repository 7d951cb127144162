/*
 * Gives device repositories four hot streams, for one item, a list, a count and a result.
 * Subclasses emit through the mutable sources, and everyone else reads through the read-only
 * views.
 */
package com.valvodex.modular.repository

import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex

abstract class BaseDevRepository<T> : BaseRepository() {

    /**
     * Public lock for callers that must serialize work on this repository; nothing in this class
     * acquires it.
     */
    val mutex: Mutex = Mutex()

    /**
     * Sources must be declared above the views, because each asSharedFlow call reads its source
     * during construction. With replay zero, a late subscriber never sees earlier values.
     */
    protected val listSource: MutableSharedFlow<List<T>> = createSharedFlow()
    protected val itemSource: MutableSharedFlow<T> = createSharedFlow()
    protected val countSource: MutableSharedFlow<Long> = createSharedFlow()
    protected val resultSource: MutableSharedFlow<FlowDataResult<String>> = createSharedFlow()

    /**
     * Exposed read-only; the mutable sources are for the subclasses.
     */
    val deviceFlow: SharedFlow<T> = itemSource.asSharedFlow()
    val devicesListFlow: SharedFlow<List<T>> = listSource.asSharedFlow()
    val countFlow: SharedFlow<Long> = countSource.asSharedFlow()
    val resultFlow: SharedFlow<FlowDataResult<String>> = resultSource.asSharedFlow()
}
