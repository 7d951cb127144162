package com.valvodex.modular.request

import com.valvodex.modular.data.Result

class UploadMediaParamResultCallback() :
    Function1<Result?, Unit> {
    /**
     * A fresh pair of handlers is created per result; a null result registers none.
     */
    override fun invoke(result: Result?) {
        result?.onSuccess(UploadMediaParamSuccessCallback())
        result?.onError(UploadMediaParamErrorCallback())
    }
}
