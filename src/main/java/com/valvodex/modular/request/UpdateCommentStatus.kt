/*
 * Suspends the caller while the comment is posted, returning whatever FlowDataResult the
 * continuation is later resumed with through CommentStatusResultCallback.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.CommentBean
import com.valvodex.modular.http.bean.EmptyBean
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun updateCommentStatus(body: CommentBean): FlowDataResult<EmptyBean> =
    suspendCancellableCoroutine {
        AccountDataApiImpl.postComment(body, DataResult(CommentStatusResultCallback(continuation = it)))
    }
