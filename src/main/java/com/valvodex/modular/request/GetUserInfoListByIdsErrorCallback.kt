/*
 * Posts a failed user-list lookup's message to AccountRequest's userInfoListErrorLiveData;
 * postValue lets this run from any thread.
 */
package com.valvodex.modular.request

class GetUserInfoListByIdsErrorCallback(
    private val accountRequest: AccountRequest
) : Function1<String, Unit> {
    override fun invoke(errorMsg: String) {
        accountRequest.userInfoListErrorLiveData.postValue(errorMsg)
    }
}
