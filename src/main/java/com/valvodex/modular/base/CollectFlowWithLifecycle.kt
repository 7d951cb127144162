/*
 * Adds a collector to a stream of results that pauses while the owner's lifecycle is below the
 * given state and passes each result to the builder callbacks.
 */
package com.valvodex.modular.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow

suspend fun Flow<FlowDataResult<Any>>.collectFlowWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    builderBlock: (ResultBuilder<Any>) -> Unit
) {
    flowWithLifecycle(owner.lifecycle, state).collect(CollectInCollector(builderBlock))
}
