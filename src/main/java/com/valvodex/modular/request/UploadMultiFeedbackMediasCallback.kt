package com.valvodex.modular.request

import com.valvodex.modular.data.Result

/**
 * Handlers are built per call, each holding the same AccountRequest.
 */
class UploadMultiFeedbackMediasCallback(private val accountRequest: AccountRequest) : (Result?) -> Unit {

    /**
     * A null result registers neither handler.
     */
    override fun invoke(it: Result?) {
        it?.onSuccess(UploadMultiFeedbackMediasSuccess(accountRequest))
        it?.onError(UploadMultiFeedbackMediasError(accountRequest))
    }
}
