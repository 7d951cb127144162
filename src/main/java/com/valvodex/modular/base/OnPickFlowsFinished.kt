/*
 * Waits for the first result of each pick flow, one flow after another, and splits the results
 * into processed uris and the source uris of items without one. It then reports both lists on the
 * main thread.
 */
package com.valvodex.modular.base

import android.net.Uri
import android.util.Log
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend inline fun BaseFragment<*>.onPickFlowsFinished(
    flows: List<Flow<FlowDataResult<BaseFragment.PickResult>>>,
    crossinline onFinish: suspend (processedUris: List<Uri>, srcUris: List<Uri>) -> Unit
) {
    AppLog.log(Log.DEBUG, TAG, "compress flow start, size: ${flows.size} ")
    val mtResultList = ArrayList<FlowDataResult<BaseFragment.PickResult>>(flows.size)
    flows.forEach{
        mtResultList.add(it.first())
    }
    val processedUris = mtResultList.filter { it.success && it.data?.processedUri != null }
        .map { it.data?.processedUri!! }

    // Holds the fallback uris: a failed result with srcUri s2 and a success with null processedUri
    // and srcUri s3 give [s2, s3], while a success with processedUri p1 goes only to
    // processedUris.
    val srcUris = mtResultList.filter {
        !(it.success && it.data?.processedUri != null)
                && it.data?.srcUri != null
    }.map { it.data?.srcUri!! }
    AppLog.log(Log.DEBUG, TAG, "select data onFinish: $processedUris ")
    // 切换到主线程回调结果
    withContext(Dispatchers.Main) {
        onFinish.invoke(processedUris, srcUris)
    }
}
