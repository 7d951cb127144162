/*
 * A fragment that only inflates its own layout: every BaseFragment hook it overrides is empty, so
 * no views, observers or data are set up.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.devices.databinding.FragmentTestBinding
import com.valvodex.modular.base.BaseFragment

class TestFragment : BaseFragment<FragmentTestBinding>() {
    override fun onViewReady() {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * attachToRoot is false, so container only supplies layout parameters and the root view is not
     * added to it here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTestBinding {
        return FragmentTestBinding.inflate(inflater, container, false)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

}
