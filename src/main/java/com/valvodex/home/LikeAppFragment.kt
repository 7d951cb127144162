/*
 * A routed fragment whose toolbar left action and back button both leave the screen through
 * popBackOrFinish. It applies a transparent status bar style during initData and registers no view
 * or view model observers.
 */
package com.valvodex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.home.databinding.FragmentLikeAppBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.router.annotation.Route

@Route
class LikeAppFragment : BaseFragment<FragmentLikeAppBinding>() {

    /**
     * attachToRoot is false because the fragment system adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLikeAppBinding =
        FragmentLikeAppBinding.inflate(inflater, container, false)

    override fun onViewReady() = Unit

    override fun initView() {
        mBinding.toolbar.setLeftClickListener {
            popBackOrFinish()
        }

        mBinding.btnBack.clickWithTimer {
            popBackOrFinish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        applyStatusBarStyle(R.color.transparent)
    }

    override fun initViewModelObservers(owner: LifecycleOwner) = Unit

    override fun initViewObservers(owner: LifecycleOwner) = Unit

}
