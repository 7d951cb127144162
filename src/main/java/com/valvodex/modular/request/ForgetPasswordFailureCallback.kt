/*
 * Handles a failed forget-password request by logging its code and resuming the waiting
 * cancellable coroutine with a ServerException, so the failure surfaces as a thrown exception.
 */
package com.valvodex.modular.request

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.component.net.exception.ServerException
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.utils.AppLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * 内部回调类 - 忘记密码失败回调
 */
internal class ForgetPasswordFailureCallback(
    private val request: AccountRequest,
    private val continuation: CancellableContinuation<EmptyBean?>
) : Function2<String, String, Unit> {

    override fun invoke(message: String, code: String) {
        // Only the code is logged, while the message travels inside the exception.
        AppLog.e(request.logTag(), "forgetPassword: $code")
        continuation.resumeWithException(ServerException(message, code))
    }
}
