/*
 * Success callback that resumes the given continuation with the received EmptyBean; invoke it at
 * most once per continuation.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.EmptyBean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class AccountRequestForgetPasswordSuccess(private val continuation: CancellableContinuation<EmptyBean>):
    Function2<EmptyBean, String?, Unit> {
    override fun invoke(data: EmptyBean, ver: String?) {
        continuation.resume(data)
    }

}
