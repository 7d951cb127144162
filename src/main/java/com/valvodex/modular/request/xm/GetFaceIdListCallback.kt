/*
 * Resumes a cancellable coroutine with the response payload parsed as FaceList, after pruning its
 * entries in place. Transport errors become a failed Result.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.FaceList
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将请求结果包装为 Result 恢复协程，并去掉没有人脸地址的条目
 */
internal class GetFaceIdListCallback(private val continuation: CancellableContinuation<Result<FaceList?>>) : HttpCallBack<Any?>() {

    override fun error(err: String) {
        continuation.resume(Result.failure(Exception(err)))
    }

    override fun success(response: Any?) {
        val rspBase = response as XMRspBase<*>?
        val faceList = rspBase?.getPayload(FaceList::class.java)
        // Entries whose face_address is null, empty or blank are removed in place; for example,
        // three entries with one blank address leave two. A null list skips this step.
        faceList?.list?.removeIf {
            it.face_address.isNullOrBlank()
        }
        continuation.resume(Result.success(faceList))
    }
}
