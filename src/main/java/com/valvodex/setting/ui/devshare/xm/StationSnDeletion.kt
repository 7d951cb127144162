/*
 * Collects the serial numbers of the listed devices and passes them to requestDeleteStations.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.drake.brv.utils.models

private suspend fun DevShareDetailFragment.deleteSelectedStations() {
    val stationSnList = mutableListOf<String?>()
    val shareDeviceInfoList = mBinding.devShareDetailRv.models
    shareDeviceInfoList?.forEach { model ->
        if (model is SharedDeviceInfo) {
            if (model.getDevice()?.isStation() == true) {
                // A station's own serial is added only when it matches the page's stationSn, but
                // its children with non-empty serials are always added.
                if (stationSn == model.shareInfo.sn) {
                    stationSnList.add(model.shareInfo.sn)
                }
                model.sharedChildList?.forEach { child ->
                    val childSn = child.shareInfo.sn
                    if (!childSn.isNullOrEmpty()) {
                        stationSnList.add(childSn)
                    }
                }
            } else {
                // Non-station devices add their serial even when it is null.
                stationSnList.add(model.shareInfo.sn)
            }
        }
    }
    requestDeleteStations(stationSnList)
}
