/*
 * Passes every TuyaShareDev row shown in the list to removeDevice, then calls popBackOrFinish
 * after it returns.
 */
package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.drake.brv.utils.models

internal class RemoveDevicesCoroutine(
    private val fragment: TuyaDevShareDetailFragment,
) {
    suspend operator fun invoke() {
        val deletes = ArrayList<TuyaShareDev>()
        // Header models are skipped, and a null model list gives an empty delete list.
        fragment.mBinding.devShareDetailRv.models?.forEach {
            if (it is TuyaShareDev) deletes.add(it)
        }
        fragment.removeDevice(deletes)
        fragment.popBackOrFinish()
    }
}
