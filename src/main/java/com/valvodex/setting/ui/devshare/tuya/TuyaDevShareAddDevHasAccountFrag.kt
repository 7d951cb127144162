/*
 * Adds devices to an existing member's shares. When devices are chosen, it reads the target member
 * from the fragment arguments, drops entries without a device id and asks the view model to append
 * the rest under that member's id and account name. A loading dialog covers the request. On
 * success the screen closes; on failure the returned message is shown as a toast.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.bean.TuyaDevShareUserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Route
class TuyaDevShareAddDevHasAccountFrag: TuyaBaseDevShareAddDevFragment() {
    override fun onDevicesSelected(selectDev: ArrayList<TuyaShareDev>) {
        lifecycleScope.launch {
            // If the arguments lack a member under this key, the coroutine ends silently, with no
            // request and no feedback.
            val targetMember = arguments?.getParcelable<TuyaDevShareUserInfo>("dev_share_add_dev_target_member")
                ?: return@launch
            val result = async {
                //过滤掉devId为空的设备
                val validDevices = selectDev.filter { !it.devId.isNullOrEmpty() }.toMutableList()
                // Example: of three selected devices where one has a null devId, only two are
                // sent.
                tuyaDevShareViewModel.appendShareDevByMemberId(targetMember.memberId, targetMember.bsAccountName, validDevices)
            }
            showLoadingDialogDelayed()
            val apiResult = result.await()
            // The dialog is hidden before branching, so it is closed for both the success and the
            // failure path.
            hideLoadingDialog()
            if (apiResult.success) {
                popBackOrFinish()
            } else {
                showToastMessage(apiResult.message)
            }
        }
    }

    override fun getEmptyHint(): String {
        return getString(R.string.add_shared_devices)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        binding.messageText.text = getString(R.string.confirm)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
        super.initViewObservers(owner)
    }

    companion object {
        const val defaultCode = 0
    }
}
