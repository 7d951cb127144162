/*
 * Asks the account service to remove a device's shares only when the share-user query for it
 * returns a non-empty list.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.http.bean.devshare.OwnerDelShareDevParams

suspend fun deleteShareDevices(viewModel: TuyaDeviceSettingViewModel, devId: String) {
    val list = viewModel.mTuyaDevShareRequest.queryDevShareUserList2(devId)
    if (!list.isNullOrEmpty()) {
        viewModel.accountRequest.ownerDelShareDev(OwnerDelShareDevParams(3, devId))
    }
}
