/*
 * Shows a screen explaining why cloud backup cannot be used, choosing the toolbar title and
 * message from an integer argument. initData reads that argument once and fills both views. The
 * toolbar's left button leaves the screen.
 */
package com.valvodex.setting.ui.cloudbackup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.modular.base.BaseFragment
import com.valvodex.router.annotation.Route
import com.valvodex.setting.R
import com.valvodex.setting.databinding.FragmentCloudBackupNotSupportBinding

@Route
class CloudBackupNotSupportFragment : BaseFragment<FragmentCloudBackupNotSupportBinding>() {

    /**
     * The argument key, and the value read when the key is absent.
     * CloudBackupPlatformSelectFragment passes defaultType to get the device-not-supported text.
     */
    companion object {
        const val type = "cloud_backup_not_support_type"
        const val defaultType = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCloudBackupNotSupportBinding {
        return FragmentCloudBackupNotSupportBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener { popBackOrFinish() }
    }

    override fun onViewReady() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing key yields defaultType 0. With no arguments bundle at all, the expression is
        // null and neither branch runs. Any value other than 0 or 1 also leaves the layout's own
        // text.
        when (arguments?.getInt(type, defaultType)) {
            0 -> {
                mBinding.toolbar.updateTitle(getString(R.string.cloud_backup_take_photo_backup_not_supported))
                mBinding.message.setText(R.string.cloud_backup_adi_device_can_not_support)
            }

            1 -> {
                mBinding.toolbar.updateTitle(getString(R.string.camera_setting_cloud_backup))
                mBinding.message.setText(R.string.cloud_backup_can_not_try_later)
            }
        }
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }
}
