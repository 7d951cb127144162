/*
 * Lets the user pick one of two cloud backup platforms and routes to the matching screen. Both
 * choices are wired in initView: the first opens the fragment_cloud_backup_webview route, and the
 * second opens the not-supported screen with an argument bundle.
 */
package com.valvodex.setting.ui.cloudbackup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentCloudBackupPlatformSelectBinding

@Route
class CloudBackupPlatformSelectFragment : BaseFragment<FragmentCloudBackupPlatformSelectBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCloudBackupPlatformSelectBinding {
        return FragmentCloudBackupPlatformSelectBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener { popBackOrFinish() }
        mBinding.firstPlatform.clickWithTrigger {
            jump("fragment_cloud_backup_webview")
        }
        mBinding.secondPlatform.clickWithTrigger {
            // Passing defaultType makes CloudBackupNotSupportFragment take its 0 branch. That
            // shows the take-photo-backup-not-supported title and the device-cannot-support
            // message.
            val bundle = Bundle()
            bundle.putInt(CloudBackupNotSupportFragment.type, CloudBackupNotSupportFragment.defaultType)
            jumpWithBundle("fragment_cloud_backup_not_support", bundle)
        }
    }

    override fun onViewReady() {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }
}
