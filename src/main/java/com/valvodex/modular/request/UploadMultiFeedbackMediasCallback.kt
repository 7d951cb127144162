/*
 * Hands an upload Result to both a success and an error handler, each bound to the same
 * AccountRequest; a null result does nothing.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.FeedbackUploadMultiFileBean

class UploadMultiFeedbackMediasCallback(private val accountRequest: AccountRequest) : (Result<FeedbackUploadMultiFileBean>?) -> Unit {

    override fun invoke(it: Result<FeedbackUploadMultiFileBean>?) {
        it?.onSuccess(UploadMultiFeedbackMediasSuccess(accountRequest))
        it?.onError(UploadMultiFeedbackMediasError(accountRequest))
    }
}
