/*
 * Publishes the uploaded file's returned parameters to the request's media upload LiveData; the
 * accompanying server message is dropped.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.FileUploadBackParamBean

/**
 * 上传文件
 */
internal class UploadMediaParamSuccessCallback(private val request: AccountRequest) :
    Function2<FileUploadBackParamBean, String?, Unit> {
    override fun invoke(data: FileUploadBackParamBean, msg: String?) {
        request.mediaUploadLiveData.postValue (data)
    }
}
