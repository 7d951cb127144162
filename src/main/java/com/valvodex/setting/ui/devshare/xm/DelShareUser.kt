/*
 * Deletes the given shares for the page's shared user, then on the main thread either leaves
 * select mode and closes the page, or shows the failure message.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.datamodel.SharedDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun DevShareDetailFragment.delShareUser(shareInfoList: List<SharedDeviceInfo>) {
    // A missing user sends an empty id.
    val sharedUserId = stateHolder.sharedUserInfo?.userId ?: ""
    val result = devShareViewModel.requestDelShareDevList(sharedUserId, shareInfoList, true)
    withContext(Dispatchers.Main) {
        if (result.success) {
            selectDeleteModule.selectDeleteVm.setSelectMode(false)
            popBackOrFinish()
        } else {
            showToastMessage(result.message)
        }
    }
}
