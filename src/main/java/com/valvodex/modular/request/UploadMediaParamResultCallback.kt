/*
 * Splits a media upload result into LiveData updates on AccountRequest: success posts the bean, an
 * error posts the message, and a null result changes nothing.
 */
package com.valvodex.modular.request

import com.valvodex.modular.data.Result
import com.valvodex.modular.http.bean.FileUploadBackParamBean

class UploadMediaParamResultCallback(private val request: AccountRequest) :
    Function1<Result<FileUploadBackParamBean>?, Unit> {
    override fun invoke(result: Result<FileUploadBackParamBean>?) {
        result?.onSuccess(UploadMediaParamSuccessCallback(request))
        result?.onError(UploadMediaParamErrorCallback(request))
    }
}
