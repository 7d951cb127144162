/*
 * Shows the scan-code layout for adding a station, reachable through the router. Apart from
 * inflating the binding, every lifecycle and setup override is empty or only calls the superclass.
 * The screen therefore has no behaviour beyond its layout.
 */
package com.valvodex.devices.fragment.adddev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.valvodex.devices.databinding.FragmentAddStationScanCodeBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.router.annotation.Route

@Route
class AddStationScanCodeFragment : BaseFragment<FragmentAddStationScanCodeBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddStationScanCodeBinding {
        // Passes false so the inflated view is not attached to the container here; the caller adds
        // it.
        return FragmentAddStationScanCodeBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    override fun initView() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
