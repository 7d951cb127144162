package com.valvodex.setting.viewmodel

import com.valvodex.modular.http.bean.AccountInfo
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean
import java.util.concurrent.CancellationException

/**
 * Per-member avatar lookup used by
 * [TuyaDevShareViewModel.requestUserAvaterByAsync].
 *
 * It walks the complete [sharedUsers] set and gathers the account ids, keeping
 * a bean per account so each returned user can be mapped back onto its
 * shared member by member id.
 */
internal class UserAvatarByAsyncAction(
    private val sharedUsers: List<SharedUserInfoBean>,
    private val viewModel: TuyaDevShareViewModel
) {

    suspend fun execute(): HashMap<Long, AccountInfo> {
        val userInfoByAccount = HashMap<String, SharedUserInfoBean?>()
        val accounts = ArrayList<String>(sharedUsers.size)
        for (bean in sharedUsers) {
            // The account is the second "_"-separated part of userName, or empty when there is
            // none. A repeated account keeps only its last bean, while the id list keeps every
            // entry.
            val account = bean?.userName?.split("_")?.getOrNull(1).orEmpty()
            userInfoByAccount[account] = bean
            accounts.add(account)
        }
        val accountInfoByMemberId = HashMap<Long, AccountInfo>()

        val result = viewModel.accountRequest.getUserInfoListByIdsSuspend(accounts)
        if (!result.success) {
            // A failed request cancels the lookup instead of returning a partial map.
            throw CancellationException()
        }
        // Returned users whose account is not in the map are dropped. Null data yields an empty
        // map.
        result.data?.forEach { item ->
            userInfoByAccount[item.accountId.toString()]?.let { bean ->
                accountInfoByMemberId[bean.memeberId] = item
            }
        }
        return accountInfoByMemberId
    }
}
