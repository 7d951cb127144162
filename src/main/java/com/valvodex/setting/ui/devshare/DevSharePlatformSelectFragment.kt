/*
 * Shows a screen that lets the user pick one of two sharing platforms. Each platform entry opens
 * its own share flow by route name, and the toolbar's left button leaves the screen. Only initView
 * wires up behaviour; the other lifecycle hooks are empty.
 */
package com.valvodex.setting.ui.devshare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.FragmentDevSharePlatformSelectBinding

@Route
class DevSharePlatformSelectFragment: BaseFragment<FragmentDevSharePlatformSelectBinding>() {
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDevSharePlatformSelectBinding {
        // Passing false means the view is not attached to the container here; the container only
        // supplies layout parameters.
        return FragmentDevSharePlatformSelectBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {

    }

    override fun initView() {
        binding.toolBar.setLeftClickListener {
            popBackOrFinish()
        }

        binding.firstPlatformLayout.clickWithTrigger {
            // The two entries differ only in the route they open: this one goes to
            // fragment_dev_share_main, and the next one goes to fragment_tuya_dev_share_main.
            jump("fragment_dev_share_main")
        }

        binding.secondPlatformLayout.clickWithTrigger {
            jump("fragment_tuya_dev_share_main")
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    companion object {
        const val defaultCode = 0
    }
}
