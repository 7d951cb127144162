/*
 * Binds one camera setting row. It gets or creates the row's view binding, resets the row to the
 * arrow style, then fills the title from the fragment's view model according to the item's id.
 * Only the motion, sound, power management and privacy ids set a title; other ids leave it
 * untouched.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.R
import android.view.View
import com.valvodex.devices.databinding.ItemCommondMultiTextArrowBinding
import com.valvodex.devices.datamodel.CameraSettingItem
import com.valvodex.devices.datamodel.CameraSettingItemCreator
import com.valvodex.devices.datamodel.TuyaVideoRecordConfig
import com.drake.brv.BindingAdapter

class ItemBindHandler(private val fragment: TuyaDeviceSettingFragment) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<CameraSettingItem>()
        val binding = holder.d
        val itemBinding: ItemCommondMultiTextArrowBinding
        // holder.d caches the binding. Null means this holder has not been bound yet, and any
        // non-null value is cast to this binding type.
        if (binding == null) {
            // The binding is created reflectively on first use and cached on the holder
            val bindMethod = ItemCommondMultiTextArrowBinding::class.java.getMethod("bind", View::class.java)
            val rawBinding = bindMethod.invoke(null, holder.itemView)
            itemBinding = rawBinding as ItemCommondMultiTextArrowBinding
            holder.d = itemBinding
        } else {
            itemBinding = binding as ItemCommondMultiTextArrowBinding
        }
        // These defaults are set on every bind so that a recycled holder last used for privacy
        // mode gets its arrow back and its switch hidden. Only the privacy branch overrides them.
        itemBinding.subtitleText.setText(item.textRes)
        itemBinding.arrowIcon.setVisibility(View.VISIBLE)
        itemBinding.switchIcon.setVisibility(View.GONE)
        val id = item.id
        if (id == CameraSettingItemCreator.MOTION_DETECTION.id) {
            // A false or null dp134 gives off. Otherwise dp198 true picks the human-only text and
            // anything else the detect-all text; for example, dp134=true with dp198=null shows
            // detection_all.
            itemBinding.titleText.setText(if (fragment.viewModel.dp134.value == true) (if (fragment.viewModel.dp198.value == true) fragment.getString(R.string.motion_on_human_only) else fragment.getString(R.string.detection_all)) else fragment.getString(R.string.setting_off))
        } else if (id == CameraSettingItemCreator.SOUND_DETECTION.id) {
            // Same shape: dp139 gates on or off, and dp167 chooses the with-alarm variant.
            itemBinding.titleText.setText(if (fragment.viewModel.dp139.value == true) (if (fragment.viewModel.dp167.value == true) fragment.getString(R.string.sound_detect_on_with_alarm) else fragment.getString(R.string.sound_detect_on)) else fragment.getString(R.string.setting_off))
        } else if (id == CameraSettingItemCreator.POWER_MANAGER.id) {
            val config: TuyaVideoRecordConfig? = fragment.viewModel.videoRecordConfig.value
            // A null config, or an m outside 0 to 2, leaves text null, and that null is set as the
            // title.
            var text: String? = null
            if (config != null) {
                when (config.m) {
                    0 -> text = fragment.getString(R.string.power_mode_saving)
                    1 -> text = fragment.getString(R.string.power_mode_standard)
                    2 -> text = fragment.getString(R.string.power_mode_super_saving)
                }
            }
            itemBinding.titleText.setText(text)
        } else if (id == CameraSettingItemCreator.PRIVACY_MODE.id) {
            // The switch and the title both show the inverse of item.checked. Checked true shows
            // an unchecked switch and off; checked false shows a checked switch and on.
            val isOpen = item.checked.get()
            val textView = itemBinding.titleText
            val string: String
            if (isOpen) {
                itemBinding.switchIcon.setChecked(false)
                string = fragment.getString(R.string.setting_off)
            } else {
                itemBinding.switchIcon.setChecked(true)
                string = fragment.getString(R.string.setting_on)
            }
            textView.setText(string)
            itemBinding.subtitleText.setText(fragment.getString(R.string.privacy_mode_item_desc))
            itemBinding.arrowIcon.setVisibility(View.GONE)
            itemBinding.switchIcon.setVisibility(View.VISIBLE)
        }
    }
}
