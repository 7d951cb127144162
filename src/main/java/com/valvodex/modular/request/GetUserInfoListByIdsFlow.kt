/*
 * Suspends on AccountRequest's user-list lookup for the given ids, then emits that one result into
 * the calling flow.
 */
package com.valvodex.modular.request

import com.valvodex.modular.http.bean.AccountInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询用户列表流式方法
 */
internal suspend fun FlowCollector<FlowDataResult<List<AccountInfo>>>.emitUserInfoListByIds(
    accountRequest: AccountRequest,
    ids: List<String>
) {
    emit(accountRequest.susGetUserInfoListByIds(ids))
}
