/*
 * Publishes the uploaded avatar result to the request's avatar LiveData for observers; the server
 * message is unused.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.UploadAvatarBean

internal class UploadAvatarSuccessCallback(private val request: AccountRequest) :
    Function2<UploadAvatarBean, String?, Unit> {
    override fun invoke(data: UploadAvatarBean, msg: String?) {
        request.avatarLiveData.postValue (data)
    }
}
