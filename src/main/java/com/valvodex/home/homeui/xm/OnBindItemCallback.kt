/*
 * Binds one row of the home device list, choosing one of three layouts by view type and device
 * category. Hover header rows get only their title. Station rows show a name, an image and an
 * online, offline or updating label, and pass the station's children to a child adapter. Other
 * devices switch between an offline or upgrading mask, a live layout and a camera-off mask, then
 * always set the thumbnail, battery, charging state and name.
 */
package com.valvodex.home.homeui.xm

import android.util.Log
import android.view.View
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.home.R
import com.valvodex.home.databinding.ItemDevicesStationListBinding
import com.valvodex.home.databinding.ItemHomeHoverTypeBinding
import com.valvodex.home.databinding.ItemIndepentDevicesListBinding
import com.valvodex.home.datamodel.XmDeviceItem
import com.valvodex.modular.ext.formatInt
import com.valvodex.modular.http.bean.DeviceCategory
import com.valvodex.modular.utils.FeatureManager
import com.valvodex.modular.utils.ImageLoader
import com.valvodex.modular.utils.MMKVUtils
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter

class OnBindItemCallback(private val fragment: SubHomeFragment) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Header rows use the hover layout and carry a SubHomeFragment.HoverItem model, not a
        // device.
        if (holder.itemViewType == R.layout.item_home_hover_type) {
            holder.getBinding<ItemHomeHoverTypeBinding>().apply {
                hoverText.text = holder.getModel<SubHomeFragment.HoverItem>().title
            }
        } else {
            val deviceItem = holder.getModel<XmDeviceItem>()
            val device = deviceItem.deviceData
            // Only a non-null category equal to the station value picks the station layout; a null
            // category falls through to the independent-device layout.
            if (device.category != null && device.category == DeviceCategory.STATION.value) {
                holder.getBinding<ItemDevicesStationListBinding>().apply {
                    statusText.text = device.device_name
                    // Full opacity only when online and not upgrading: online_status 1 gives 1.0,
                    // and online_status 0 gives 0.3.
                    arrowImage.alpha = if (device.online_status != 0 && !device.isUpgrading()) 1.0f else 0.3f
                    val imgUrl = fragment.getSharedViewModel().getDeviceImageUrl(device.device_model, 0)
                    // With no URL, Glide is not called and arrowImage keeps whatever it showed
                    // before.
                    if (imgUrl != null) {
                        Glide.with(fragment.requireContext()).load(imgUrl).placeholder(R.mipmap.ic_dev_big_default).into(arrowImage)
                    }
                    // Upgrading is checked first, so an upgrading device that is also offline
                    // reads as updating.
                    if (device.isUpgrading()) {
                        nameText.setText(R.string.updating)
                    } else if (device.online_status == 0) {
                        nameText.text = fragment.getString(R.string.offline)
                    } else {
                        nameText.text = fragment.getString(R.string.bs_online_Text)
                    }
                    ivHelp.visibility = if (device.online_status == 0) View.VISIBLE else View.GONE
                    fragment.getChildItemAdapter(this).models = deviceItem.childList
                }
            } else {
                holder.getBinding<ItemIndepentDevicesListBinding>().apply {
                    with(deviceItem.deviceData) {
                        // The cached thumbnail URL is read from MMKV under a key made by appending
                        // device_sn to "live_THUMBNAIL".
                        val thumbnailUrl = MMKVUtils.getString("live_THUMBNAIL$device_sn")
                        val isUpgrading = this.isUpgrading()

                        //值为0时为离线状态，升级中也按离线展示
                        if (this.online_status == 0 || isUpgrading) {
                            clMaskingOffline.visibility = View.VISIBLE
                            // The help icon shows only for a device that is really offline, not
                            // for one that is only upgrading.
                            ivHelp.visibility =
                                if (this.online_status == 0) View.VISIBLE else View.GONE
                            batteryView.visibility = View.GONE
                            tvBattery.visibility = View.GONE
                            tvOnlineState.visibility = View.GONE
                            ivNetwork.visibility = View.GONE
                            clMaskingTurnoff.visibility = View.GONE
                            ivNetwork.signalStrength = null
                            ivPlay.visibility = View.GONE
                            ivDevDevnt.visibility = View.GONE
                            ivCaution.setImageResource(if (isUpgrading) R.drawable.icon_dev_upgrade else R.drawable.icon_dev_empty)

                            // Label choice: upgrading gives data_upgrading; otherwise
                            // device_extend.will.status equal to 1 gives offline_abnormal; any
                            // other value, including a missing device_extend, gives
                            // status_unknown.
                            tvOffline.setText(
                                if (isUpgrading) R.string.data_upgrading else if (this.device_extend?.will?.status == 1)
                                    R.string.offline_abnormal else R.string.status_unknown
                            )
                            // While an offline row is refreshing, the playing animation takes the
                            // place of the caution icon, label and refresh text; upgrading rows
                            // ignore the flag.
                            if (deviceItem.isRefreshing && !isUpgrading) {
                                ivCaution.visibility = View.GONE
                                tvOffline.visibility = View.GONE
                                tvRefresh.visibility = View.GONE
                                ivRefreshing.visibility = View.VISIBLE
                                ivRefreshing.playAnimation()
                            } else {
                                ivCaution.visibility = View.VISIBLE
                                tvOffline.visibility = View.VISIBLE
                                tvRefresh.visibility = if (isUpgrading) View.GONE else View.VISIBLE
                                ivRefreshing.visibility = View.GONE
                                ivRefreshing.cancelAnimation()
                            }
                        } else {
                            // Stops any animation left playing from an earlier offline bind of
                            // this holder.
                            ivRefreshing.cancelAnimation()
                            // Only camera_on equal to 1 counts as on; null or any other value
                            // takes the turned-off branch.
                            if (this.device_info?.camera_on == 1) {
                                clMaskingOffline.visibility = View.GONE
                                clMaskingTurnoff.visibility = View.GONE
                                tvOnlineState.visibility = View.GONE
                                ivNetwork.visibility = View.VISIBLE
                                batteryView.visibility = View.VISIBLE
                                tvBattery.visibility = View.VISIBLE
                                ivPlay.visibility = View.VISIBLE
                                ivDevDevnt.visibility = View.VISIBLE
                                ivNetwork.signalStrength = this.device_info?.wifi_signal
                            } else {
                                // Camera off: the turn-off mask replaces the play button, while
                                // the network, battery and event icons stay visible.
                                clMaskingTurnoff.visibility = View.VISIBLE
                                tvOnlineState.visibility = View.GONE
                                ivNetwork.visibility = View.GONE
                                clMaskingOffline.visibility = View.GONE
                                ivPlay.visibility = View.GONE
                                ivDevDevnt.visibility = View.VISIBLE
                                ivNetwork.visibility = View.VISIBLE
                                batteryView.visibility = View.VISIBLE
                                tvBattery.visibility = View.VISIBLE
                                ivNetwork.signalStrength = this.device_info?.wifi_signal
                            }
                        }
                        // This is set in every state, so the custom-UI mask toggled by
                        // FastSettingClickCallback appears over offline, live and camera-off
                        // layouts alike.
                        clMaskingSet.visibility =
                            if (this.cusUIIsSet == true) View.VISIBLE else View.GONE

                        // The target size comes from dimen_180 in pixels, or 0 when the holder has
                        // no context; the same default thumbnail is passed for both fallback
                        // slots.
                        ImageLoader.loadImageWithFallback(
                            fragment.activity,
                            thumbnailUrl,
                            ivThumbnail,
                            holder.context?.resources?.getDimension(R.dimen.dimen_180)
                                ?.toInt() ?: 0,
                            fragment.refreshTag,
                            R.mipmap.ic_thumbnail_default,
                            R.mipmap.ic_thumbnail_default
                        )

                        batteryView.setBatteryPercentage(this.device_info?.battery) { _ -> }
                        // A missing battery value shows as 0; for example, 85 is formatted by
                        // formatInt and followed by the common_battery string.
                        tvBattery.text = "${(this.device_info?.battery ?: 0).formatInt()}${fragment.getString(R.string.common_battery)}"

                        Log.i(holder.TAG, "charge_state: ${this.device_info?.charge_state}")
                        // Without a charge state, setIsCharging is not called and the view keeps
                        // its previous charging state.
                        this.device_info?.charge_state?.toInt()?.let {
                            batteryView.setIsCharging(it)
                        }
                        nameView.text = this.device_name

                        // This runs last, so with the evt feature on, the refresh and help icons
                        // stay hidden whatever the branches above set.
                        if (FeatureManager.isFeatureEnabled("evt")) {
                            ivRefresh.visibility = View.GONE
                            ivHelp.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
