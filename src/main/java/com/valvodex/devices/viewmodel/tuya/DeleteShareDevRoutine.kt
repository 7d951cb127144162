/*
 * Reports a device share state change to the account service, for the device held by the view
 * model and the signed-in account.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.user.UserData

suspend fun reportDeleteShareDev(viewModel: TuyaDeviceSettingViewModel) {
    val accountRequest: AccountRequest = viewModel.accountRequest
    val devices = mutableListOf<DevShareStateChangeParams.Device>().apply {
        // A missing device bean or field yields an empty string rather than skipping the report.
        val name = viewModel.getDeviceBean()?.name ?: ""
        val devId = viewModel.getDeviceBean()?.devId ?: ""
        add(DevShareStateChangeParams.Device(name, "", devId))
    }
    val account = UserData.getAccountBean()?.accountInfo?.account ?: ""
    accountRequest.reportDevShareStateChange(
        DevShareStateChangeParams(4, devices, account, 3)
    )
}
