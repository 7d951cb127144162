/*
 * Builds a cold flow that, once collected, checks the uri's mime type and emits one pick result.
 * Compressed images and videos keep the original uri as source, and other types pass through
 * unchanged.
 */
package com.valvodex.modular.base

import android.content.Context
import android.net.Uri
import android.util.Log
import com.valvodex.baseuslibrary.extension.getMimeType
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.pictureselector.PickDocumentUtil
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun BaseFragment<*>.pickFlowItem(
    uri: Uri,
    context: Context
): Flow<FlowDataResult<BaseFragment.PickResult>> = flow {
    AppLog.log(Log.DEBUG, this@pickFlowItem.TAG, "flow start uri: $uri")
    val mimeType = context.getMimeType(uri)
    var result: FlowDataResult<BaseFragment.PickResult>
    when {
        // The image check comes first, so a mime type that matches both tests is compressed as an
        // image.
        PictureMimeType.isHasImage(mimeType) -> {
            result = PickDocumentUtil.compressImage(context, uri).map { BaseFragment.PickResult(uri, it) }
        }

        PictureMimeType.isHasVideo(mimeType) -> {
            result = PickDocumentUtil.compressVideo(context, uri).map { BaseFragment.PickResult(uri, it) }
        }

        else -> {
            // 其余类型直接使用原始uri
            result = FlowDataResult.success(BaseFragment.PickResult(uri, uri))
        }
    }
    // The flow emits exactly once per collection, and first() in onPickFlowsFinished reads that
    // value.
    emit(result)
}
