/*
 * Posts an upload error message to the AccountRequest's error LiveData, from any thread.
 */
package com.valvodex.modular.request

class UploadMultiFeedbackMediasError(private val accountRequest: AccountRequest) : (String) -> Unit {

    override fun invoke(message: String) {
        accountRequest.multiMediaUploadErrorLiveData.postValue(message)
    }
}
