/*
 * Confirms a delete-mode action. It shows a loading dialog and, on an IO coroutine, gathers the
 * checked shares from the list and asks the view model to delete them. Back on the main thread it
 * hides the dialog, then either leaves select mode and refreshes the list or shows the error.
 */
package com.valvodex.setting.ui.devshare.xm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.drake.brv.utils.models
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private class DeleteModeConfirm(
    private val owner: DevShareDetailFragment,
    private val lifecycleOwner: LifecycleOwner
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.showLoadingDialog2()
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val shareInfoList = mutableListOf<SharedDeviceInfo>()
            val shareDeviceInfoList = owner.mBinding.devShareDetailRv.models
            shareDeviceInfoList?.forEach { model ->
                if (model is SharedDeviceInfo) {
                    // A selected parent takes all its children with it, whether or not they are
                    // checked; otherwise only the checked children are taken.
                    if (model.isSelect) {
                        shareInfoList.add(model)
                        model.sharedChildList?.forEach { child ->
                            shareInfoList.add(child)
                        }
                    } else {
                        model.sharedChildList?.forEach { child ->
                            if (child.isSelect) shareInfoList.add(child)
                        }
                    }
                }
            }
            // With nothing checked, the owner is told and no request is sent.
            if (shareInfoList.isEmpty()) {
                owner.onNothingSelected()
                return@launch
            }
            val sharedUserId = owner.userViewModel.sharedUser?.userId ?: ""
            val result = owner.devShareViewModel.requestDelShareDevList(sharedUserId, shareInfoList, false)
            withContext(Dispatchers.Main) {
                owner.hideLoadingDialog()
                if (result.success) {
                    owner.selectDeleteModule.selectDeleteVm.setSelectMode(false)
                    // Stops before refreshing if the lifecycle scope was cancelled while the
                    // request ran.
                    ensureActive()
                    owner.mBinding.refreshLayout.p()
                } else {
                    owner.showToastMessage(result.message)
                }
            }
        }
    }
}
