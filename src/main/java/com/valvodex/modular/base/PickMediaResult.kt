package com.valvodex.modular.base

import android.content.Context
import android.net.Uri
import androidx.viewbinding.ViewBinding
import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The source of one picked uri's flow: its compression through pickFlowItem.
 */
class FlowListBlock(
    private val fragment: BaseFragment<ViewBinding>,
    private val uri: Uri,
    private val context: Context
) : suspend (FlowCollector<FlowDataResult<BaseFragment.PickResult>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FlowDataResult<BaseFragment.PickResult>>) {
        collector.emitAll(fragment.pickFlowItem(uri, context))
    }
}

/**
 * Waits for every pick's flow, then hands the processed and the unprocessed uris to onResult.
 */
internal suspend fun pickMediaResult(
    fragment: BaseFragment<ViewBinding>,
    flows: List<Flow<FlowDataResult<BaseFragment.PickResult>>>,
    onResult: suspend (successList: List<Uri>, failedList: List<Uri>) -> Unit
) {
    fragment.onPickFlowsFinished(flows) { processedUris, srcUris -> onResult(processedUris, srcUris) }
}
