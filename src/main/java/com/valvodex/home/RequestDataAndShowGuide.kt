/*
 * Fetches first-use guide content and shows the one guide dialog chosen by step. Four stored
 * flags, each defaulting to true, decide whether a guide can still show. Guide lists are cached in
 * the fragment's state holder and refetched when any of them is empty. Every skip path throws
 * CancellationException, which the catch turns into an onFinish call before rethrowing.
 */
package com.valvodex.home

import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.UserGuideDialogUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Splits the fetched guides by type into the three state-holder lists: 1 for login, 2 for xm
 * devices and 3 for tuya devices.
 */
suspend fun HomeFragment.requestGuideData(): Boolean {
    homeViewModel.accountRequest
    val guides = AccountDataApiImpl.instance.getUserGuide()
    with(stateHolder) {
        // Clearing first keeps a second call from appending duplicates.
        loginDevices.clear()
        xmDevices.clear()
        tuyaDevices.clear()
        loginDevices.addAll(guides.filter { it.type == 1 })
        xmDevices.addAll(guides.filter { it.type == 2 })
    }
    // Because the list was just cleared, addAll returns true exactly when at least one type-3
    // guide came back.
    return stateHolder.tuyaDevices.addAll(guides.filter { it.type == 3 })
}

suspend fun HomeFragment.requestDataAndShowGuide(
    step: Int,
    onFinish: (() -> Unit)?
) {
    try {
        // 1. 数据请求阶段 (协程挂起直到请求完成)
        // 快速检查是否需要请求数据
        val firstLogin = MMKVUtils.getBoolean("first_login", true)
        val firstAddXmDev = MMKVUtils.getBoolean("first_add_xm_dev", true)
        val firstAddTuyaDev = MMKVUtils.getBoolean("first_add_tuya_dev", true)
        val firstAddTuyaDev2 = MMKVUtils.getBoolean("first_add_tuya_dev2", true)
        
        val needRequest = firstLogin || firstAddXmDev || firstAddTuyaDev || firstAddTuyaDev2
        
        // With all four flags false no guide can show, so the call ends here without fetching.
        if (!needRequest) {
            // 没有需要显示的引导，取消协程
            throw CancellationException()
        }
        
        // 先判断数据是否已存在，避免不必要的请求
        if (stateHolder.loginDevices.isEmpty() ||
            stateHolder.xmDevices.isEmpty() ||
            stateHolder.tuyaDevices.isEmpty()
        ) {
            withContext(Dispatchers.IO) {
                requestGuideData()
            }
        }
        
        // 2. 根据 step 决定要显示哪个引导
        when (step) {
            1 -> {
                // 为1时，只检查首次登录用户的引导
                if (!firstLogin) {
                    throw CancellationException()
                }
                UserGuideDialogUtil.checkAndShowGuide(
                    this,
                    "first_login",
                    stateHolder.loginDevices,
                    onFinish
                )
            }
            2 -> {
                // 为2时，只检查首次添加 xm 设备的引导
                if (!firstAddXmDev) {
                    throw CancellationException()
                }
                UserGuideDialogUtil.checkAndShowGuide(
                    this,
                    "first_add_xm_dev",
                    stateHolder.xmDevices,
                    onFinish
                )
            }
            3 -> {
                // 为3时，只检查首次添加涂鸦设备的引导
                if (!firstAddTuyaDev) {
                    throw CancellationException()
                }
                UserGuideDialogUtil.checkAndShowGuide(
                    this,
                    "first_add_tuya_dev",
                    stateHolder.tuyaDevices,
                    onFinish
                )
            }
            // Steps 3 and 4 share the tuya list and differ only in the flag key passed to the
            // dialog utility.
            4 -> {
                // 为4时，只检查 first_add_tuya_dev2 对应的引导
                if (!firstAddTuyaDev2) {
                    throw CancellationException()
                }
                UserGuideDialogUtil.checkAndShowGuide(
                    this,
                    "first_add_tuya_dev2",
                    stateHolder.tuyaDevices,
                    onFinish
                )
            }
        }
    } catch (e: CancellationException) {
        // 协程被取消，直接调用 onFinish 并重新抛出异常
        onFinish?.invoke()
        // Rethrowing keeps the caller's coroutine cancelled; for example, step 2 with
        // first_add_xm_dev false still calls onFinish once and then ends here.
        throw e
    }
}
