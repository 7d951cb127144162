/*
 * Add-shared-devices page used when the target account already exists. After the user confirms a
 * device selection, it sends the share request, records the outcome, and then closes the page or
 * shows the error. The target account comes from the fragment arguments. The requests run on the
 * IO dispatcher and UI work switches back to Main. The base fragment supplies the list and calls
 * back with the selection.
 */
package com.valvodex.setting.ui.devshare.xm

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentDevShareAddDevBinding
import com.valvodex.setting.viewmodel.DevShareViewModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 分享账号设备添加分享设备页（已有账号）
 */
@Route
class DevShareAddDevHasAccountFrag : BaseDevShareAddDevFragment() {

    /**
     * Scoped to this fragment through viewModels(), not to the host activity.
     */
    private val devShareViewModel: DevShareViewModel by viewModels()

    override fun getEmptyText(): String {
        return getString(R.string.add_shared_devices)
    }


    override fun onSharedDevicesSelected(selectDev: ArrayList<SharedDeviceInfo>) {
        // 确定操作
        arguments?.getString("dev_share_add_dev_target_account")?.let { targetAccount ->
            showLoadingDialog(true)

            lifecycleScope.launch(Dispatchers.IO) {

                // The share request runs first. Its code, message and success are then passed to
                // requestShareRecord, so a record is made on both success and failure.
                val result: FlowDataResult<*> =
                    devShareViewModel.requestShareDevSnList(targetAccount, selectDev)

                val code: String? = result.code
                val message = result.message
                val success = result.success

                devShareViewModel.requestShareRecord(
                    targetAccount, selectDev, code, message, success
                )

                // Hiding the dialog, navigation and the toast all run on the Main dispatcher.
                withContext(Dispatchers.Main) {
                    if (result.success) {
                        hideLoadingDialog()
                        popBackOrFinish()
                    } else {
                        hideLoadingDialog()
                        // 这两个错误码也直接返回上一页
                        if (code == "201002" || code == "9100207") {
                            // For example, code 201002 closes the page as a success does. Any
                            // other failing code, null included, keeps the page open and shows the
                            // message.
                            popBackOrFinish()
                        } else {
                            showToastMessage(message)
                        }
                    }
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        // The confirm label comes from another module's resource class.
        mBinding.messageText.text = getString(com.calverex.smart.bizbundle.initializer.R.string.confirm)

        // Set after super.initData, so this page's value is the one in effect after setup.
        selectUnsharedAllowed = false
    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
        super.initViewObservers(lifecycleOwner)


    }

}
