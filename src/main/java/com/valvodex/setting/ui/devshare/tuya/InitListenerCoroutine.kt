/*
 * Shows a loading dialog and fetches the current home's Tuya devices through the share view model.
 * On success, it opens the add-device screen with the target member and deep copies of that
 * member's already shared devices. UI calls switch to the main dispatcher, while the request runs
 * in the caller's context.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.os.Bundle
import com.valvodex.modular.router.jumpWithBundle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 初始化监听器
 */
internal class InitListenerCoroutine(private val fragment: TuyaDevShareDetailFragment) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            fragment.showLoadingDialogDelayed()
        }
        val devShareDevRes = fragment.shareViewModel.requestHomeTuyaDevices(fragment.shareViewModel.currentHome)
        withContext(Dispatchers.Main) {
            fragment.hideLoadingDialog()
        }
        // A failed request shows its message and cancels the calling coroutine instead of
        // navigating.
        if (!devShareDevRes.success) {
            withContext(Dispatchers.Main) {
                fragment.showToastMessage(devShareDevRes.message)
            }
            throw CancellationException()
        }

        // Each bundle entry is left out when userInfo, or its device list, is null.
        val data = Bundle()
        // 逐个复制出新对象，不传入原对象
        fragment.stateHolder.userInfo?.devList?.let { devList ->
            data.putParcelableArrayList(
                "dev_share_add_dev_owner_already_shared_devs",
                ArrayList(devList.map { dev ->
                    dev.deepCopy()
                })
            )
        }
        fragment.stateHolder.userInfo?.let {
            data.putParcelable("dev_share_add_dev_target_member", it)
        }
        fragment.jumpWithBundle("fragment_tuya_dev_share_add_dev_has_account", data)
    }
}
