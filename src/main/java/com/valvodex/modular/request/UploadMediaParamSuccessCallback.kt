package com.valvodex.modular.request

import com.valvodex.modular.http.bean.FileUploadBackParamBean

/**
 * 上传文件
 */
internal class UploadMediaParamSuccessCallback :
    Function2<FileUploadBackParamBean, String?, Unit> {
    private val request: AccountRequest? = null

    override fun invoke(data: FileUploadBackParamBean, msg: String?) {
        request!!.mediaUploadLiveData.postValue (data)
    }
}
