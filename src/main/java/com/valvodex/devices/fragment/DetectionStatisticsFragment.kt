/*
 * Hosts a battery chart page and a solar charging chart page in a ViewPager2 linked to a
 * TabLayout. initData passes the dev_sn and product_id arguments unchanged to both child
 * fragments, builds the adapter over that fixed list, and titles the tabs from string resources by
 * the same index. FunctionLimitManager decides whether solar charging applies to the current
 * device model. If it does not, the tabs are hidden and swiping is disabled, so only the first
 * page can be reached.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvodex.devices.R
import com.valvodex.devices.databinding.FragmentDetectionStatisticsBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.router.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 检测数据
 */
@Route
class DetectionStatisticsFragment : BaseFragment<FragmentDetectionStatisticsBinding>() {

    companion object {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDetectionStatisticsBinding =
        FragmentDetectionStatisticsBinding.inflate(layoutInflater)

    override fun initListener() {
        mBinding.toolbar.setLeftClickListener { popBackOrFinish() }
    }

    override fun initData(bundle: Bundle?) {
        val languageTags = arguments?.getString("dev_sn")
        val productId = arguments?.getString("product_id")
        // Order matters: index 0 is battery and index 1 is solar charging, matching tabTitles
        // below.
        val fragments = listOf(
            DevBatteryLineFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "dev_sn",
                        languageTags
                    )
                    putString(
                        "product_id",
                        productId
                    )
                }
            },
            DevSolarChargingLineFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "dev_sn",
                        languageTags
                    )
                    putString(
                        "product_id",
                        productId
                    )
                }
            }
        )

        val tabTitles = listOf(getString(R.string.battery), getString(R.string.string_charging))
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Returns the instance built above for that page index, so each page carries the
            // arguments set on it.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount()  = fragments.size
        }
        // The adapter is assigned before attach, which TabLayoutMediator requires.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        FunctionLimitManager.checkFeature(FunctionLimitManager.Feature.SOLAR_CHARGING_LINE, FunctionLimitManager.FeatureParams(deviceModel = xmShareViewModel.currentDevice.device_model)).also { result ->
            mBinding.tabLayout.visibility = if (result.isAvailable){
                View.VISIBLE
            }else{
                View.GONE
            }
            // With input disabled and tabs gone, the user cannot leave page 0, the battery chart.
            mBinding.viewPager.setUserInputEnabled(result.isAvailable)
        }
    }

    override fun onViewReady() {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
    }
}
