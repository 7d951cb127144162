/*
 * Shows the current home's security devices as a list, with each device row holding a nested list
 * of its child devices, their online state and a scene-mode label. initData builds the outer
 * adapter and seeds it from xmShareViewModel.deviceList. Live-data observers then replace the
 * rows, toggle the empty-state view, redraw the row of the selected device and set the title from
 * the current home. Tapping a device or child records the selection in xmShareViewModel and opens
 * the "fragment_security" route, unless the "evt" feature is on, in which case a toast is shown
 * instead. The usage guide is tried whenever the home changes or the fragment becomes visible, and
 * a stored flag limits it to one showing.
 */
package com.valvodex.home.homeui.edge

import unnamed.orDefault
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.clickWithTimer
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.home.R
import com.valvodex.home.databinding.FragmentSubSecurityBinding
import com.valvodex.home.databinding.ItemSecurityChildListBinding
import com.valvodex.home.databinding.ItemSecurityDeviceListBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.http.bean.FunctionUsageGuideBean
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.UserGuideDialogUtil
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class SubSecurityFragment : BaseFragment<FragmentSubSecurityBinding>() {

    /**
     * Null until initRecyclerview runs; every use goes through a safe call, so list updates do
     * nothing while it is null.
     */
    var adapter: BindingAdapter? = null

    companion object {
        /**
         * Used only as defaultPosition.inv() in the device click handler, where 0.inv() is -1.
         */
        const val defaultPosition = 0
    }

    /**
     * Call this method to display the security feature usage guide.
     * The method checks the home type, whether the fragment is currently visible
     * and whether the guide should be shown based on stored preferences.
     */
    fun showSecurityUsageGuide() {
        // Get the current home from sharedViewModel, if available
        val currentHome = sharedViewModel.currentHome.value
        // Check if this is an XM or XM Share home.
        // If not, do not display the guide.
        if (!HomeType.isXm(currentHome?.homeType) && !HomeType.isXmShare(currentHome?.homeType)) return
        // If the fragment is hidden, then avoid showing the guide.
        if (isHidden) return
        // Check if the guide has already been shown for Xm
        // Skip showing the guide if the user has already seen it.
        if (!MMKVUtils.getBoolean("show_security_usage_guide_xm", true)) return
        // Mark the guide as shown to avoid displaying it again.
        MMKVUtils.putBoolean("show_security_usage_guide_xm", false)
        // Create a list of usage guide items.
        // Each item contains a drawable icon, a title string, and a content string.
        val guideItems = listOf(
            FunctionUsageGuideBean(
                R.drawable.ic_time_trigger,
                R.string.home_usage_guide_1_title,
                R.string.home_usage_guide_1_content
            ),
            FunctionUsageGuideBean(
                R.drawable.ic_security_edge_scene,
                R.string.edge_scene,
                R.string.home_usage_guide_2_content
            ),
            FunctionUsageGuideBean(
                R.drawable.selector_device_tab_radio_button,
                R.string.fragment_edge_tab_device,
                R.string.home_usage_guide_3_content
            ),
            FunctionUsageGuideBean(
                R.drawable.ic_band_scene,
                R.string.away,
                R.string.home_usage_guide_7_content
            ),
            FunctionUsageGuideBean(
                R.drawable.ic_security_grid_view_24px,
                R.string.schedule_mode_abbr,
                R.string.home_usage_guide_6_content
            ),
            FunctionUsageGuideBean(
                R.drawable.ic_member,
                R.string.general_manager,
                R.string.home_usage_guide_5_content
            )
        )
        // Display the usage guide dialog for this fragment with the prepared guide items.
        UserGuideDialogUtil.showFunctionUsageGuideDialog(this, guideItems);
    }

    override fun onViewReady() {
        // With the "evt" feature on, the down arrow next to the title is removed for the life of
        // this view.
        if (FeatureManager.isFeatureEnabled("evt")) {
            mBinding.arrowDown.visibility = View.GONE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-checks the guide each time the fragment is shown again, since the guide method skips
        // hidden fragments.
        if (!isHidden) showSecurityUsageGuide()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the current device list on every resume so the empty-state view matches data
        // that may have changed while paused, without waiting for a live-data emission.
        mBinding.llEmpty.rootView.visibility = if (xmShareViewModel.deviceList.isEmpty()) {
            View.VISIBLE
        } else View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSubSecurityBinding.inflate(inflater, container, false)

    override fun initListener() {
        mBinding.contentLayout.clickWithTimer {
            // postValue hands the refresh request to sharedViewModel's live data, and observers
            // receive it on the main thread.
            sharedViewModel.refreshLiveData.postValue(true)
        }
        mBinding.llEmpty.addButton.clickWithTrigger {
            jump("fragment_select_add_device_type")
        }
    }

    override fun initData(saveInstanceState: Bundle?) {
        initRecyclerview()
    }

    private fun initRecyclerview() {
        // linear() gives the RecyclerView a linear layout manager, and setup returns the
        // BindingAdapter that the observers later feed.
        adapter = mBinding.rvDevices.linear().setup {
            addType<Device>(R.layout.item_security_device_list)
            onBind {
                val device: Device = getModel()
                val binding = getBinding<ItemSecurityDeviceListBinding>()
                val tvName: TextView = binding.tvName
                val ivPic: ImageView = binding.ivPic
                val imageView: ImageView = binding.imageView
                val tvMode = binding.tvMode
                val divider = binding.divider

                tvName.text = device.device_name
                // Set on every bind, before the offline branch may hide it, so a recycled row
                // never keeps a previous device's hidden arrow.
                imageView.isVisible = device.category != DeviceCategory.STATION.value
                Glide.with(requireContext()).load(
                    sharedViewModel.getProductIcon(
                        device.device_model
                    )
                ).into(ivPic)
                // A non-station device always shows its mode text; a station shows it only when
                // offline. For example, an online station gets a mode text assigned below but it
                // stays invisible.
                if (device.category != DeviceCategory.STATION.value) {
                    tvMode.visibility = View.VISIBLE
                } else {
                    tvMode.isVisible = device.online_status != 1
                }
                // Any online_status other than 1 counts as offline.
                if (device.online_status != 1) {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_offline)
                    tvMode.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                    tvMode.text = getString(R.string.offline)
                    ivPic.alpha = 0.5f
                    // The online branch restores alpha and enabled state, because row views are
                    // reused for other devices.
                    binding.container.isEnabled = false
                    imageView.visibility = View.GONE
                } else {
                    tvMode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    AppLog.log(
                        Log.DEBUG,
                        logTag(),
                        "scene_mode: ${device.device_info?.scene_mode?.mode}"
                    )
                    // 0 or null means disarm, 1 home and 2 away, and any unknown mode also falls
                    // back to disarm. Mode 3 takes the name of the first scene_list entry with the
                    // same mode, passed through orDefault with the schedule-mode label. Modes 4 to
                    // 6 have no fallback label, so the text is empty when no entry matches.
                    tvMode.text = when (device.device_info?.scene_mode?.mode) {
                        0, null -> getString(R.string.disarm)
                        1 -> getString(R.string.home)
                        2 -> getString(R.string.away)
                        3 -> {
                            device.device_extend?.custom?.scene_list?.firstOrNull {
                                it.mode == device.device_info?.scene_mode?.mode
                            }?.name.orDefault {
                                getString(R.string.schedule_mode_abbr)
                            }
                        }

                        4, 5, 6 -> {
                            device.device_extend?.custom?.scene_list?.firstOrNull {
                                it.mode == device.device_info?.scene_mode?.mode
                            }?.name
                        }

                        else -> getString(R.string.disarm)
                    }
                    ivPic.alpha = 1f
                    binding.container.isEnabled = true
                }
                // The divider separates the device from its children, so it only appears when
                // child_list has entries.
                divider.isVisible = !device.child_list.isNullOrEmpty()
                // A fresh nested adapter is set up on each bind of the parent row, and its click
                // handler captures this row's device.
                binding.rvChild.linear().setup {
                    addType<Child>(R.layout.item_security_child_list)
                    onBind {
                        val childBinding = getBinding<ItemSecurityChildListBinding>()
                        val tvName: TextView = childBinding.tvName
                        val ivPic: ImageView = childBinding.ivPic
                        val imageView: ImageView = childBinding.imageView
                        val textView: TextView = childBinding.textView

                        val child: Child = getModel()
                        tvName.text = child.child_name
                        // The arrow, the enabled state and full opacity all depend on the same
                        // test: child_online_status must equal 1.
                        imageView.isVisible = child.child_online_status == 1
                        childBinding.rootContainer.isEnabled = child.child_online_status == 1
                        ivPic.alpha = if (child.child_online_status == 1) {
                            1f
                        } else {
                            0.5f
                        }
                        if (child.child_online_status != 1) {
                            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_offline)
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                drawable,
                                null,
                                null,
                                null
                            )
                            textView.text = getString(R.string.offline)
                        } else {
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                            textView.text = when (child.child_info?.scene_mode?.mode) {
                                0, null -> getString(R.string.disarm)
                                1 -> getString(R.string.home)
                                2 -> getString(R.string.away)
                                // A child's entry must match both the mode and the child's own sn,
                                // so names belonging to other children in the same scene_list are
                                // not picked up.
                                3 -> child.child_extend.custom?.scene_list?.firstOrNull {
                                    it.mode == child.child_info?.scene_mode?.mode && it.sn == child.child_sn
                                }?.name.orDefault {
                                    getString(R.string.schedule_mode_abbr)
                                }

                                4, 5, 6 -> child.child_extend.custom?.scene_list?.firstOrNull {
                                    it.mode == child.child_info?.scene_mode?.mode && it.sn == child.child_sn
                                }?.name

                                else -> getString(R.string.disarm)
                            }
                        }
                        // empty_home shows while the icon loads, and it stays if no image is
                        // returned.
                        Glide.with(context).load(
                            sharedViewModel.getProductIcon(
                                child.child_model
                            )
                        ).placeholder(R.drawable.empty_home).into(ivPic)
                    }
                    // A child tap selects the parent device together with the child's index in
                    // child_list, for example 1 for the second child.
                    onFastClick(R.id.root_view) {
                        if (FeatureManager.isFeatureEnabled("evt")) {
                            showToastMessage(getString(R.string.coming_soon))
                        } else {
                            xmShareViewModel.selectDevice(device, modelPosition)
                            jump("fragment_security")
                        }
                    }
                }.models = device.child_list
            }
            // Only non-station rows react to their own tap; a station is reached through its child
            // rows.
            onFastClick(R.id.root_view) {
                val device = getModel<Device>()
                if (device.category != DeviceCategory.STATION.value) {
                    if (FeatureManager.isFeatureEnabled("evt")) {
                        showToastMessage(getString(R.string.coming_soon))
                    } else {
                        // Passes -1 instead of a child index, which sets a device-level selection
                        // apart from a child tap.
                        xmShareViewModel.selectDevice(device, defaultPosition.inv())
                        jump("fragment_security")
                    }
                }
            }
        }
        // Seeds the rows from the list already held, so content appears before devicesListLiveData
        // emits.
        adapter?.models = xmShareViewModel.deviceList
    }

    override fun initViewModelObservers(owner: LifecycleOwner) = Unit

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        // Each home emission sets the title when the home is non-null and retries the guide, which
        // exits early unless the home type is XM or XM Share and the stored flag still allows it.
        observe(owner, sharedViewModel.currentHome) {
            it?.let {
                mBinding.titleView.text = it.homeName
            }
            showSecurityUsageGuide()
        }
        // Replaces every row and applies the same empty-state rule as onResume.
        observe(owner, xmShareViewModel.devicesListLiveData) {
            adapter?.models = it
            mBinding.llEmpty.rootView.visibility = if (it.isEmpty()) {
                View.VISIBLE
            } else View.GONE
        }
        // Redraws only the row whose device_sn matches the selected device. indexOfFirst gives -1
        // when nothing matches and takeIf drops it; with the selected device at index 2, only item
        // 2 is notified. Nothing happens while models is null.
        observe(owner, xmShareViewModel.selectedDevice) {
            adapter?.let { bindingAdapter ->
                bindingAdapter.models?.indexOfFirst { model ->
                    model is Device && model.device_sn == it.device_sn
                }?.takeIf { index ->
                    index >= 0
                }?.let { value ->
                    adapter?.notifyItemChanged(value)
                }
            }
        }
    }
}
