/*
 * Builds one processing flow per picked URI and hands the flows, together with onResult, to
 * pickMediaResult. Null or empty input short-circuits with an immediate callback. An optional
 * transform may replace the list first.
 */
package com.valvodex.modular.base

import android.content.Context
import android.net.Uri
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

/**
 * 处理选中的URI列表并回调结果
 *
 * ## 功能说明
 *  1. uris为空时直接以空列表回调onResult;
 *  2. 若提供transform，先对uris进行转换，转换结果为空时直接回调;
 *  3. 为每个URI创建BaseFragmentPickMediaFlow处理流;
 *  4. 在Dispatchers.Default上等待并汇总处理结果;
 *
 */
internal suspend fun pickMediaCallback(
    uris: List<Uri>?,
    onResult: suspend (
        successList: List<Uri>,
        failedList: List<Uri>
    ) -> Unit,
    transform: (suspend (uris: List<Uri>) -> List<Uri>)?,
    fragment: BaseFragment<ViewBinding>,
    context: Context
) {
    suspend fun doCallbackAction() {
        if (uris.isNullOrEmpty()) {
            onResult(emptyList(), emptyList())
            return
        }
        // transform runs only for a non-empty list, and its output replaces uris entirely; for
        // example, three URIs transformed to one yields a single flow.
        val uriList = transform?.invoke(uris) ?: uris
        if (uriList.isEmpty()) {
            // The transformed list is empty here, so this call is equivalent to passing two empty
            // lists.
            onResult(uriList, emptyList())
            return
        }

        // Flows are only built here, not collected; each wraps a FlowListBlock source for its URI
        // so content URIs get resolved once collection happens.
        val flowList = uriList.map { uri ->
            BaseFragmentPickMediaFlow(
                flow(block = FlowListBlock(fragment, uri, context)),
                fragment,
                context
            )
        }

        suspend fun doWaitResult() {
            pickMediaResult(fragment, flowList, onResult)
        }

        // pickMediaResult runs on Dispatchers.Default, and the caller suspends until it returns.
        withContext(Dispatchers.Default) {
            doWaitResult()
        }

    }
    doCallbackAction()
}
