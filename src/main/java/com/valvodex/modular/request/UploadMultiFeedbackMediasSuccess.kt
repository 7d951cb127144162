/*
 * Posts the uploaded-file bean to the AccountRequest's upload LiveData via postValue, which may be
 * called off the main thread.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.FeedbackUploadMultiFileBean

class UploadMultiFeedbackMediasSuccess(private val accountRequest: AccountRequest) : (FeedbackUploadMultiFileBean, String?) -> Unit {

    override fun invoke(data: FeedbackUploadMultiFileBean, s: String?) {
        accountRequest.multiMediaUploadLiveData.postValue(data)
    }

}
