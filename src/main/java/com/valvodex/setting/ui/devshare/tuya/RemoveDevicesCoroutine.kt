package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.drake.brv.utils.c

internal class RemoveDevicesCoroutine(
    private val fragment: TuyaDevShareDetailFragment,
) {
    suspend operator fun invoke() {
        val deletes = ArrayList<TuyaShareDev>()
        // Header rows share this list, so only TuyaShareDev items are collected; a null result
        // leaves deletes empty.
        TuyaDevShareDetailFragment.getBinding(fragment).devShareDetailRv.c()?.forEach {
            if (it is TuyaShareDev) deletes.add(it)
        }
        TuyaDevShareDetailFragment.removeDevices(fragment, deletes)
        // The page closes only after the removal call returns.
        fragment.popBackOrFinish()
    }
}
