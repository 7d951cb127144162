/*
 * Post-processes each picked-media result before it reaches the downstream collector. A successful
 * result whose processedUri is a content URI is resolved to a file path through PickDocumentUtil.
 * It is then replaced by either a file-backed PickResult or an exception result. Every upstream
 * value leads to exactly one downstream emit.
 */
package com.valvodex.modular.base

import android.util.Log
import android.content.Context
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.getTag
import com.valvodex.baseuslibrary.extension.isContentUri
import com.valvodex.modular.base.BaseFragment.PickResult
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.widget.pictureselector.PickDocumentUtil
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * 处理图片/视频选择结果的收集器
 *
 * 此收集器负责处理从图片选择器返回的结果，但不负责创建初始的选择流。
 * 它接收一个已经包含图片选择结果的流，并进行额外的处理，如复制content URI等。
 *
 * @param collector 下游的流收集器
 * @property context 用于URI处理的上下文
 */
class BaseFragmentPickMediaCollector(
    private val collector: FlowCollector<FlowDataResult<PickResult>>,
    private val fragment: BaseFragment<ViewBinding>,
    private val context: Context
) : FlowCollector<FlowDataResult<PickResult>> {

    override suspend fun emit(value: FlowDataResult<PickResult>) {
        // Held in a var so the content-URI branch can swap in a new result; failures, null data, a
        // null processedUri and non-content URIs all reach the final emit unchanged.
        var result = value
        if (result.success) {
            val pickResult = result.data
            val processedUri = pickResult?.processedUri
            if (processedUri != null) {
                if (processedUri.isContentUri()) {
                    // 以Any调用，避免Fragment自身的getTag()遮蔽扩展函数
                    AppLog.log(Log.DEBUG, (fragment as Any).getTag(), "copy content uri: $processedUri")

                    // Returns a path or null; a null path turns the successful pick into an
                    // exception result, so downstream never gets a success without a file.
                    val file = PickDocumentUtil.getFilePathFromUri(context, processedUri)
                    if (file == null) {
                        // The exception result carries the srcUri from the original data, so the
                        // picked item stays identifiable even though processing failed.
                        result = FlowDataResult.createExceptionResult(
                            3,
                            FlowDataResult.DEFAULT_ERROR,
                            PickResult(result.data!!.srcUri, 2),
                            null,
                            null
                        )
                    } else {
                        // The !! holds because processedUri was read from this same non-null data;
                        // the new PickResult keeps srcUri and adds the content URI plus a File
                        // built from the resolved path.
                        result = result.map { res -> PickResult(res!!.srcUri, 1, processedUri, File(file)) }
                    }
                }
            }
        }

        // 将转换后的结果发送给下游
        collector.emit(result)
    }
}
