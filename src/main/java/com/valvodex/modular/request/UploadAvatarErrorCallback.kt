/*
 * Posts an avatar upload failure message to AccountRequest's avatar error LiveData.
 */
package com.valvodex.modular.request

internal class UploadAvatarErrorCallback(private val request: AccountRequest) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        request.avatarErrorLiveData.postValue (message)
    }
}
