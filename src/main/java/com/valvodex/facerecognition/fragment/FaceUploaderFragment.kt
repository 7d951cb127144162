/*
 * Routable fragment that only inflates its layout through FragmentFaceUploaderBinding. Every
 * lifecycle hook is empty, so the screen shows the static layout with no listeners or data.
 */
package com.valvodex.facerecognition.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.facerecognition.databinding.FragmentFaceUploaderBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.router.annotation.Route

@Route
class FaceUploaderFragment : BaseFragment<FragmentFaceUploaderBinding>() {

    override fun onViewReady() {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFaceUploaderBinding {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentFaceUploaderBinding.inflate(inflater, container, false)
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initView() {
    }

    override fun initData(bundle: Bundle?) {
    }
}
