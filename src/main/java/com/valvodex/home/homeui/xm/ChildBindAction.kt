/*
 * Binds one child camera row of a device list: it reads the cached thumbnail path, fills the
 * battery, signal and name, and chooses one of three overlays (online, turned off, or
 * offline/upgrading). State comes from the child's own data and from its parent device, because an
 * upgrade on either one makes the row look unavailable. The refresh spinner follows the item's
 * isRefreshing flag, which a refresh click sets before it asks for a rebind.
 */
package com.valvodex.home.homeui.xm

import androidx.core.view.isVisible
import com.valvodex.home.R
import com.valvodex.home.databinding.ItemDevicesListBinding
import com.valvodex.home.datamodel.XmChildDeviceItem
import com.valvodex.modular.ext.formatInt
import com.valvodex.modular.utils.ImageLoader
import com.valvodex.modular.utils.MMKVUtils
import com.drake.brv.BindingAdapter

class ChildBindAction(private val fragment:SubHomeFragment) : (BindingAdapter.BindingViewHolder)->Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<XmChildDeviceItem>()
        val child = item.childData
        val binding = holder.getBinding<ItemDevicesListBinding>()
        val deviceSn = child.child_sn
        // The thumbnail is looked up in MMKV under the serial number with a prefix; a missing
        // entry leaves the loader to fall back to the default image.
        val key = "live_THUMBNAIL" + deviceSn
        val path = MMKVUtils.getString(key)
        val context = holder.context
        // The battery view reports a boolean to this callback, and the label colour is c222222
        // when it is true and c999999 otherwise.
        binding.batteryView.setBatteryPercentage(child.child_info?.battery, callBack = fun(bl) {
            binding.tvBattery.setTextColor(fragment.resources.getColor(if (bl) R.color.c222222 else R.color.c999999))
        })
        // A missing battery value shows as 0 followed by the battery symbol.
        binding.tvBattery.text = "${(child.child_info?.battery ?: 0).formatInt()}${fragment.getString(R.string.battery_symbol)}"
        child.child_info?.charge_state?.let {
            binding.batteryView.setIsCharging(it)
        }
        // This writes to the model itself, so the child keeps type 2 after the bind.
        if (child.child_online_status == 0) {
            child.child_type = 2
        }
        val subDeviceUpgrade = child.isUpgrading()
        val superDeviceUpgrade = item.parent.deviceData.isUpgrading()
        // The online layout needs all three conditions; a reachable camera whose child or parent
        // is upgrading still goes to the masked branch below.
        if (child.child_online_status != 0 && !subDeviceUpgrade && !superDeviceUpgrade) {
            binding.ivRefreshing.cancelAnimation()
            if (child.child_info?.camera_on == 1) {
                binding.clMaskingOffline.isVisible = false
                binding.clMaskingTurnoff.isVisible = false
                binding.tvOnlineState.isVisible = false
                binding.ivNetwork.isVisible = true
                binding.batteryView.isVisible = true
                binding.tvBattery.isVisible = true
                binding.ivPlay.isVisible = true
                binding.ivDevDevnt.isVisible = true
            } else {
                binding.clMaskingTurnoff.isVisible = true
                binding.tvOnlineState.isVisible = false
                binding.clMaskingOffline.isVisible = false
                binding.ivPlay.isVisible = false
                binding.ivDevDevnt.isVisible = true
                binding.ivNetwork.isVisible = true
                binding.batteryView.isVisible = true
                binding.tvBattery.isVisible = true
            }
            binding.ivNetwork.signalStrength = child.child_info?.wifi_signal
            // This runs after both branches, so play stays hidden in the turned-off case.
            binding.ivPlay.isVisible = child.child_info?.camera_on == 1
        } else {
            // Reached when the camera is offline or either device is upgrading.
            binding.clMaskingOffline.isVisible = true
            // Help appears only for a real offline state (status 0), not for an upgrade on a
            // reachable camera.
            binding.ivHelp.isVisible = child.child_online_status == 0
            binding.batteryView.isVisible = false
            binding.tvBattery.isVisible = false
            binding.tvOnlineState.isVisible = false
            binding.ivNetwork.isVisible = false
            binding.clMaskingTurnoff.isVisible = false
            binding.ivNetwork.signalStrength = null
            binding.ivPlay.isVisible = false
            binding.ivDevDevnt.isVisible = false
            // The spinner plays only while a refresh is pending and nothing is upgrading;
            // otherwise the warning, the message and, when nothing is upgrading, the refresh
            // button show instead.
            if (item.isRefreshing && !subDeviceUpgrade && !superDeviceUpgrade) {
                binding.ivCaution.isVisible = false
                binding.tvOffline.isVisible = false
                binding.tvRefresh.isVisible = false
                binding.ivRefreshing.isVisible = true
                binding.ivRefreshing.playAnimation()
            } else {
                binding.ivCaution.isVisible = true
                binding.tvOffline.isVisible = true
                binding.tvRefresh.isVisible = !superDeviceUpgrade && !subDeviceUpgrade
                binding.ivRefreshing.isVisible = false
                binding.ivRefreshing.cancelAnimation()
            }
            binding.ivCaution.setImageResource(if (subDeviceUpgrade || superDeviceUpgrade) R.drawable.ic_blue_warm else R.drawable.ic_red_warm)
            // Message priority is parent upgrade, then child upgrade, then will.status == 1, then
            // plain offline; for example, a child upgrading under an idle parent shows
            // device_is_being_upgraded.
            binding.tvOffline.setText(if (superDeviceUpgrade) R.string.device_firmware_not_support   else if (subDeviceUpgrade) R.string.device_is_being_upgraded  else {
                if (item.childData.child_extend.will?.status == 1) R.string.device_cloud_charging else R.string.camera_offline
            })
        }
        // A null isSet counts as false, so the overlay stays hidden.
        binding.clMaskingSet.isVisible = child.isSet == true
        val activity = fragment.activity
        // getDimension returns pixels, truncated here; without a context the size is 0.
        val displayDpi = context?.resources?.getDimension(R.dimen.size_40dp)?.toInt() ?: 0
        val refreshTag = fragment.refreshTag
        // The default doorbell image is given for both fallback slots.
        ImageLoader.loadImageWithFallback(
            activity,
            path,
            binding.ivThumbnail,
            displayDpi,
            refreshTag,
            R.mipmap.ic_default_doorbell,
            R.mipmap.ic_default_doorbell,
        )
        binding.nameText.text = child.child_name
    }
}
