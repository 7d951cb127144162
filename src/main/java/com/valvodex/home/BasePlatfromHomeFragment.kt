/*
 * Base home screen that inflates a fixed platform binding, hands the user layout to subclasses
 * through setContentLayout, and is registered with DLNetManager from initView until onDestroy.
 * Once the view is ready it registers the push token. Back presses are always consumed, and
 * exiting needs a second press within five seconds.
 */
package com.valvodex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.valvodex.home.databinding.FragmentPlatformHomeBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.DLNetManager
import com.valvodex.modular.utils.PushHelper
import com.valvodex.modular.widget.NetworkErrorView

abstract class BasePlatfromHomeFragment : BaseFragment<FragmentPlatformHomeBinding>() {

    companion object {}

    abstract fun setContentLayout(@LayoutRes layoutResId: Int)


    // ==================== 生命周期方法 ====================
    final override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlatformHomeBinding {
        return FragmentPlatformHomeBinding.inflate(inflater, container, false)
    }

    override fun initView(bundle: Bundle?) {
        NetworkErrorView.get(requireContext())
        // Subclasses decide how R.layout.fragment_user is placed into the binding.
        setContentLayout(R.layout.fragment_user)
        // Paired with the unregister in onDestroy, and skipped when the fragment has no activity.
        activity?.application?.let { DLNetManager.getInstance(it).register(this) }
    }

    override fun onViewReady() {
        PushHelper.registerPushToken(requireContext())
    }

    /**
     * 注册点击事件
     */
    final override fun registerListeners() {
    }

    /**
     * 注册观察者（可选实现）
     */
    override fun initViewObservers(viewLifecycleOwner: LifecycleOwner) {
    }

    override fun initViewModelObservers(viewLifecycleOwner: LifecycleOwner) {
    }

    var lastBackPressTime = 0L
    override fun onBackPressed(): Boolean {
        val now = System.currentTimeMillis()
        // Example: presses at 1000 ms and 4000 ms finish the activity, while presses at 1000 and
        // 7000 only reset the timer and toast. The first press toasts because lastBackPressTime
        // starts at 0.
        if (now - lastBackPressTime < 5000) {
            this.activity?.finish()
        } else {
            lastBackPressTime = now
            showToastResId(R.string.continue_click_exit_app)
        }
        return true
    }

    final override fun onDestroy() {
        super.onDestroy()
        activity?.application?.let { DLNetManager.getInstance(it).unregister(this) }
    }


}
