/*
 * Used when the target has no account yet. Choosing devices does not share them here; instead it
 * packs them, with filterSharedDeviceSn, into a bundle and opens the edit-share-account route,
 * where the sharing continues. The confirm button reads "next".
 */
package com.valvodex.setting.ui.devshare.tuya

import android.os.Bundle
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R

@Route
class TuyaDevShareAddDevWithoutAccountFrag: TuyaBaseDevShareAddDevFragment() {
    override fun onDevicesSelected(selectDev: ArrayList<TuyaShareDev>) {
        // 跳转到编辑共享账号页，携带所选设备进行共享
        val sharedDevs = arrayListOf<TuyaShareDev>()
        // The selection is copied into a new list, which is the list placed in the bundle.
        sharedDevs.addAll(selectDev)
        val bundle = Bundle()
        bundle.putParcelableArrayList("dev_share_pre_share_devs", sharedDevs)
        bundle.putString("filter_shared_device_sn", filterSharedDeviceSn)
        jumpWithBundle("fragment_tuya_dev_share_edit_share_account", bundle)
    }

    override fun getEmptyHint(): String {
        return getString(R.string.device_share)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        binding.messageText.text = getString(R.string.next)
    }
}
