package com.valvodex.setting.viewmodel

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean

/** Device-list lookup used when building a shared-user row. */
internal class DevDeferredAction(
    private val viewModel: TuyaDevShareViewModel,
    private val bean: SharedUserInfoBean
) {

    /**
     * The lookup is keyed by the member id, not the account.
     */
    suspend fun execute() = viewModel.devShareRequest.getUserDevList(bean.memeberId)
}
