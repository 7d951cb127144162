/*
 * Turns a map of shared users keyed by member id into the detail page's device rows. It picks the
 * current user's entry, counts its devices and filters them if needed, then updates the title and
 * adds the rows.
 */
package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.setting.R
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.setting.bean.TuyaDevShareUserInfo

internal class NetLiveDataHandler(
    private val fragment: TuyaDevShareDetailFragment,
) : Function1<HashMap<Long, TuyaDevShareUserInfo>?, Unit> {
    override fun invoke(value: HashMap<Long, TuyaDevShareUserInfo>?) {
        var devices = ArrayList<TuyaShareDev>()
        val currentUser = fragment.stateHolder.userInfo
        if (currentUser != null) {
            // A null map, a null current user or a missing member id leaves devices empty, so the
            // title shows (0).
            value?.get(currentUser.memberId)?.let { userInfo ->
                fragment.stateHolder.userInfo = userInfo
                devices.addAll(userInfo.devList)
            }
        }
        fragment.deviceCount = devices.size
        // deviceCount keeps the unfiltered total. Only devices whose devId equals
        // filterSharedDeviceSn remain, so 5 devices with one match give deviceCount 5 and a title
        // of (1).
        if (!fragment.filterSharedDeviceSn.isNullOrEmpty()) {
            val filterDevices = ArrayList<TuyaShareDev>()
            devices.forEach { dev ->
                if (dev.devId == fragment.filterSharedDeviceSn) {
                    filterDevices.add(dev)
                }
            }
            devices = filterDevices
        }
        fragment.stateHolder.userName.set(fragment.getString(R.string.shared_devices_title) + " (${devices.size})")
        fragment.mBinding.devShareDetailPage.addData(devices)

        val selectDeleteModule = fragment.selectDeleteModule
        selectDeleteModule.getSelectDeleteVm().postSelectAllState(2)
    }
}
