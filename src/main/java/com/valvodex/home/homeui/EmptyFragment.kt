/*
 * Supplies a fragment for the shared base class whose only real work is creating its view binding;
 * no data, view setup or observers are wired.
 */
package com.valvodex.home.homeui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.home.databinding.FragmentEmptyBinding
import com.valvodex.modular.base.BaseFragment

// Placeholder page with an empty layout; none of the lifecycle hooks do any work.
class EmptyFragment : BaseFragment<FragmentEmptyBinding>() {
    override fun onViewReady() {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmptyBinding {
        // The single-argument inflate creates the layout's root without a parent, so it is neither
        // attached to nor measured against the container.
        return FragmentEmptyBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initViewObservers(activity: LifecycleOwner) {
    }
}
