package com.valvodex.modular.request

internal class UploadMediaParamErrorCallback :
    Function1<String, Unit> {
    private val request: AccountRequest? = null

    /**
     * The message is forwarded unchanged; no code is available on this path.
     */
    override fun invoke(message: String) {
        request!!.mediaUploadErrorLiveData.postValue ( message)
    }
}
