/*
 * Posts a media upload failure message to AccountRequest's media upload error LiveData.
 */
package com.valvodex.modular.request

internal class UploadMediaParamErrorCallback(private val request: AccountRequest) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        request.mediaUploadErrorLiveData.postValue ( message)
    }
}
