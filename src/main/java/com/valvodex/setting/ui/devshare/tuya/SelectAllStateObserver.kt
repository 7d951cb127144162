/*
 * Recomputes the selected count each time the select-all state changes. It uses the shared user's
 * device count as the total, and falls back to the list adapter's m() only when no shared user
 * info is held.
 */
package com.valvodex.setting.ui.devshare.tuya

import androidx.lifecycle.Observer
import com.drake.brv.utils.bindingAdapter

/**
 * 删除模式LiveData中的第2个Observer
 */
class SelectAllStateObserver(
    private val fragment: TuyaDevShareDetailFragment,
) : Observer<Int> {
    override fun onChanged(checkState: Int) {
        val bindingAdapter = fragment.mBinding.devShareDetailRv.bindingAdapter
        fragment.selectDeleteModule.selectDeleteVm.updateSelectedCount(
            fragment.stateHolder.sharedUserInfo?.countDevices() ?: bindingAdapter.m(), checkState
        ) {
            // The callback's value reaches the adapter only while its v is set; otherwise it is
            // dropped.
            if (bindingAdapter.v != null) {
                bindingAdapter.e(it)
            }
        }
    }
}
