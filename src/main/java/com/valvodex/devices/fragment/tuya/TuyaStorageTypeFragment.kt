/*
 * Lets the user pick where a device's recordings go, as two rows that each open another page. The
 * first row opens the SD card storage page and the second the cloud backup platform selection.
 * Both pages get the same device id, taken from this page's arguments.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.databinding.FragmentTuyaStorageTypeSettingBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route

/**
 * 涂鸦设备 - 存储方式: the SD card storage of the device, or the cloud backup.
 */
@Route
class TuyaStorageTypeFragment : BaseFragment<FragmentTuyaStorageTypeSettingBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTuyaStorageTypeSettingBinding {
        return FragmentTuyaStorageTypeSettingBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mBinding.toolbar.setLeftClickListener(TuyaFragmentClickListener(this, 12))
        // The bundle is built once in initView and shared by both row clicks. A missing
        // intent_devId argument puts a null id into it.
        val bundle = Bundle().apply { putString("intent_devId", arguments?.getString("intent_devId")) }
        mBinding.layoutFirst.clickWithTrigger { jumpWithBundle("fragment_tuya_sdcard_storage", bundle) }
        mBinding.layoutSecond.clickWithTrigger { jumpWithBundle("fragment_cloud_backup_platform_select", bundle) }
    }
}
