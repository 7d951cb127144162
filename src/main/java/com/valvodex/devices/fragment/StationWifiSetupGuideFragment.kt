/*
 * Shows a multi-page guide in a view flipper whose current page is driven by the view model's step
 * value. Buttons on the first two pages call next(), and the observer registered in
 * initViewLiveDataObserver turns each new step into the flipper's displayed child. The last page's
 * button and the toolbar's left button close the screen, and another button opens a help document.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.databinding.FragmentStationWifiSetupGuideBinding
import com.valvodex.devices.viewmodel.RepeaterGuideViewmodel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.router.annotation.Route

@Route
class StationWifiSetupGuideFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to this fragment, so the step value survives configuration changes.
     */
    val viewModel: RepeaterGuideViewmodel by viewModels()

    /**
     * The binding is typed as the base ViewBinding, so each use below casts it back; that cast
     * fails if this returns another type.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentStationWifiSetupGuideBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        (binding as FragmentStationWifiSetupGuideBinding).action1.tvNext.clickWithTrigger {
            // Advancing goes through the view model rather than the flipper, so the shown page
            // always follows stepLive.
            viewModel.next()
        }

        (binding as FragmentStationWifiSetupGuideBinding).action2.firstButton.clickWithTrigger {
            viewModel.next()
        }

        (binding as FragmentStationWifiSetupGuideBinding).action2.secondButton.clickWithTrigger {
            openDocument(H5UrlConstant.DocPathType.HELP_STATION_FLASH_RED)
        }

        (binding as FragmentStationWifiSetupGuideBinding).action3.actionButton.clickWithTrigger {
            popBackOrFinish()
        }

        (binding as FragmentStationWifiSetupGuideBinding).toolbar.setLeftClickListener {
            popBackOrFinish()
        }
    }

    /**
     * This observer is the only code that changes the flipper's page.
     */
    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Each setup step is one child of the flipper
        owner.observe(viewModel.stepLive.liveData) {
            (binding as FragmentStationWifiSetupGuideBinding).viewFlipper.displayedChild = it
        }
    }

    override fun onViewReady() {
    }

    override fun initLiveDataObserver(owner: LifecycleOwner) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
