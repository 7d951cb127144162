/*
 * Reacts to each Int emission by launching a coroutine in the owner's lifecycle scope that removes
 * shared devices. If every item is selected, it removes the whole member instead. Otherwise it
 * gathers the selected TuyaShareDev rows, asks the share view model to remove them for the current
 * member, and clears the checked state. The emitted value itself is never read.
 */
package com.valvodex.setting.ui.devshare.tuya

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.drake.brv.utils.models
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * 删除模式LiveData中的第3个Observer
 */
class DeleteSelectedObserver(
    private val owner: LifecycleOwner,
    private val fragment: TuyaDevShareDetailFragment,
) : Observer<Int> {
    override fun onChanged(deleteState: Int) {
        owner.lifecycleScope.launch {
            try {
                // Selecting everything means removing the whole member. The cancellation below
                // then skips per-device removal and the trailing dialog hiding and refresh.
                if (fragment.selectDeleteModule.selectDeleteVm.isAllSelected()) {
                    fragment.removeMember()
                    throw CancellationException()
                }
                fragment.showLoadingDialogDelayed()

                // find all selected items
                val list = arrayListOf<TuyaShareDev>()
                // Only TuyaShareDev models with isSelect set are collected; other row types in the
                // adapter are ignored.
                fragment.mBinding.devShareDetailRv.models?.forEach {
                    if (it is TuyaShareDev && it.isSelect) {
                        list.add(it)
                    }
                }

                if (list.isNotEmpty()) {
                    // 找到分享给自己的成员，调用删除时必须要有memberId
                    val memberInfo = fragment.stateHolder.userInfo
                    // Removal needs the memberId, so when userInfo is null nothing is sent and the
                    // selection stays checked.
                    if (memberInfo != null) {
                        fragment.shareViewModel.ownerRemoveShareDevList(
                            memberId = memberInfo.memberId,
                            userName = fragment.stateHolder.userInfo?.bsAccountName
                                ?: "",
                            devices = list,
                        )

                        fragment.selectDeleteModule.selectDeleteVm.setCheckedState(false)
                    } else {
                        fragment.showToastMessage("Member id is null")
                    }
                }
            } catch (e: CancellationException) {
                fragment.hideLoadingDialog()
                fragment.showToastMessage(e.message)
                throw e
            }

            // Reached whenever no cancellation occurred, including when no item was selected.
            fragment.hideLoadingDialog()
            fragment.mBinding.devShareDetailPage.p()
        }
    }
}
