/*
 * Binds one UIEvent row of the playback event list. It loads the snapshot with Glide or a fixed
 * local logo, and shows or hides the duration label. It highlights the row whose eventId matches
 * the view model's current playEvent, rebuilds the row of event-type flag icons, and attaches
 * EventThumbClick to the thumbnail. Selection is read from the view model only during a bind, so a
 * row shows a new selection only after it is rebound.
 */
package com.valvodex.devices.widget

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.devices.R
import com.valvodex.devices.databinding.ItemPlaybackEventBinding
import com.valvodex.devices.viewmodel.UIEvent
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.repository.XmDevRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.drake.brv.BindingAdapter

internal class EventItemBinder(private val view: PlaybackEventView) : (BindingAdapter.BindingViewHolder) -> Unit {

    @SuppressLint("SetTextI18n")
    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder) {
        val binding = viewHolder.getBinding<ItemPlaybackEventBinding>()
        val item = viewHolder.getModel<UIEvent>()
        // With no thumbPath, the image falls back to the placeholder and the duration is shown.
        item.thumbPath?.let {
            // The device model is looked up only when the event has a serial number; a missing
            // device or field leaves it null, which never equals the S2 value.
            val deviceModel = item.sn?.let { sn ->
                XmDevRepository.findXmDevice(sn)?.deviceInfo?.device_model
            }
            // An item whose position field is 3, or a zero-length event from an S2 device, gets
            // the local logo with the duration hidden, even though a thumbPath exists.
            if (item.position == 3 || (item.duration == 0L && deviceModel == CurrentDeviceModel.S2.value)) {
                // 使用本地图片
                Glide.with(viewHolder.context).load(R.drawable.logo_event_black).transform(CenterCrop(), RoundedCorners(30)).into(binding.imgSnapshot)
                binding.tvSnapshotType.isGone = true
            }
            else {
                // The startTime signature keys Glide's cache, so the same thumbPath is loaded
                // again when the event's start time differs.
                Glide.with(viewHolder.context)
                    .load(it)
                    .placeholder(if (item.event == "OfflineEvent") R.mipmap.logo_event_offline else R.mipmap.logo_event_default)
                    .transform(CenterCrop(), RoundedCorners(viewHolder.context.resources.getDimensionPixelSize(R.dimen.event_round_corner)))
                    .signature(ObjectKey(item.startTime)) // 添加一个签名
                    .into(binding.imgSnapshot)
                binding.tvSnapshotType.isVisible = true
            }
        }
        if (item.thumbPath == null) {
            // Any pending Glide request on this reused view is cleared first, so an older load
            // cannot replace the placeholder set next.
            Glide.with(viewHolder.context).clear(binding.imgSnapshot)
            binding.imgSnapshot.setImageResource(if (item.event == "OfflineEvent") R.mipmap.logo_event_offline else R.mipmap.logo_event_default)
            binding.tvSnapshotType.isVisible = true
        }
        // If playEvent is null and the item's eventId is also null, the row still counts as
        // selected.
        val selected = item.eventId == view.viewModel.uiState.value.playEvent?.event_id
        binding.imgSnapshot.setBackgroundResource(if (selected) R.drawable.border_event_cover else com.calverex.sdk.log.R.color.transparent)
        binding.tvSnapshotTime.setTextColor(viewHolder.context.getColor(if (selected) R.color.white else R.color.text_main))
        binding.tvSnapshotTime.text = item.eventTime
        binding.tvSnapshotType.text = item.eventDuration
        // Old flags are removed so a reused row drops the previous item's icons; each new icon
        // goes in at index 0, so they appear in reverse order of eventTypeImageIds.
        binding.llFace.removeAllViews()
        item.eventTypeImageIds.forEach { imageId ->
            val imageView = ImageView(viewHolder.context).apply {
                layoutParams = ViewGroup.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.event_flag_size), context.resources.getDimensionPixelSize(R.dimen.event_flag_size))
                setImageResource(imageId)
            }
            binding.llFace.addView(imageView, 0)
        }
        // A new handler is attached on every bind so it holds this row's item rather than an
        // earlier one.
        binding.imgSnapshot.clickWithTrigger(EventThumbClick(item, view))
    }//onBind END

}
