/*
 * Completes a suspending media upload by wrapping the returned file parameters in a success
 * FlowDataResult tagged 6. The waiting coroutine resumes with it as its return value, and the
 * message is ignored.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.FileUploadBackParamBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

/**
 * 上传文件
 */
internal class UploadMediaParamSuspendSuccessCallback(private val continuation: CancellableContinuation<FlowDataResult<FileUploadBackParamBean>>) :
    Function2<FileUploadBackParamBean, String?, Unit> {
    override fun invoke(
        fileUploadBackParamBean: FileUploadBackParamBean, msg: String?) {
        continuation.resumeWith(
            Result.success(
                FlowDataResult.createFlowSuccess<FileUploadBackParamBean>(
                    6,
                    FlowDataResult.instance, fileUploadBackParamBean
                )
            )
        )
    }
}
