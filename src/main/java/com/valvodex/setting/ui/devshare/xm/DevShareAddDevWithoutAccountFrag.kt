/*
 * Picks devices to share through the base fragment, shows a different message label, and then
 * opens the share-account edit screen. It passes on the chosen devices together with the user list
 * this fragment received in its arguments.
 */
package com.valvodex.setting.ui.devshare.xm

import android.os.Bundle
import android.os.Parcelable
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentDevShareAddDevBinding

@Route
class DevShareAddDevWithoutAccountFrag : BaseDevShareAddDevFragment() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        (binding as FragmentDevShareAddDevBinding).messageText.text = getString(com.calverex.sdk.log.R.string.next)
    }

    override fun getEmptyText(): String =
            getString(com.calverex.sdk.log.R.string.device_share)

    override fun onSharedDevicesSelected(selectDev: ArrayList<SharedDeviceInfo>) {
        // Each selected device is copied into a new list, so the bundle does not hold the caller's
        // list.
        val selectedDeviceInfoList = arrayListOf<Parcelable>()
        selectDev.forEach {
            selectedDeviceInfoList.add(it)
        }

        // If there are no arguments or no such key, this is null and null is stored under the key.
        val shareUserList = arguments?.getParcelableArrayList<Parcelable>("share_user_list") //选中的用户列表

        val params = Bundle().apply {
            putParcelableArrayList("share_user_list", shareUserList)//选中的用户列表
            putParcelableArrayList("dev_share_pre_share_devs", selectedDeviceInfoList) //已经选中的设备的列表
        }

        jumpWithBundle("fragment_dev_share_edit_share_account", params)
    }
}
