/*
 * Forwards each Boolean emitted by the observed LiveData to the fragment's select-delete view
 * model as its delete mode.
 */
package com.valvodex.setting.ui.devshare.tuya

import androidx.lifecycle.Observer

/**
 * 删除模式LiveData中的第1个Observer
 */
class DeleteModeObserver(
    private val fragment: TuyaDevShareDetailFragment,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.selectDeleteModule.selectDeleteVm.setDeleteMode(value)
    }
}
