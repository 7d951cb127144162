/*
 * Shows the privacy zones screen and, on save, opens an area-setting screen chosen by the from
 * argument. A from of 0 opens fragment_set_area_during_live with from set to 1. A from of 1 opens
 * fragment_tuya_set_multi_area_during_live with the intent_devId argument and editType 1. Any
 * other value does nothing. The toolbar's left button is handled by FragmentBackClickListener, and
 * the data and observer hooks are empty.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.databinding.FragmentPrivacyZonesBinding
import com.valvodex.devices.viewmodel.LiveViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.router.annotation.Route

@Route
class PrivacyZonesFragment : BaseFragment<ViewBinding>() {

    companion object {
        val INITIAL_VALUE = 0
    }

    /**
     * The store producer returns this fragment's own viewModelStore, so the LiveViewModel is
     * scoped to this fragment rather than to its activity.
     */
    private val homeViewModel: LiveViewModel by createViewModelLazy(
        LiveViewModel::class,
        PrivacyZonesStore(PrivacyZonesOwner(this))
    )

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): ViewBinding {
        return FragmentPrivacyZonesBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        (binding as FragmentPrivacyZonesBinding).toolbar.setLeftClickListener(FragmentBackClickListener(this, 10))

        (binding as FragmentPrivacyZonesBinding).tvSave.clickWithTrigger {
            // Missing arguments or a missing from key both give 0, which takes the first route.
            val from = arguments?.getInt("from",0) ?: 0
            when (from) {
                0 -> {
                    jumpWithBundle("fragment_set_area_during_live", bundleOf(Pair("from",1)))
                }
                1 -> {
                    jumpWithBundle("fragment_tuya_set_multi_area_during_live", bundleOf(
                        Pair("intent_devId",arguments?.getString("intent_devId")),
                        Pair("editType",1)
                    ))
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onViewReady() {

    }

    override fun initViewObservers(lifecycleOwner: LifecycleOwner) {
    }

    override fun initViewModelObservers(lifecycleOwner: LifecycleOwner) {
    }
}
