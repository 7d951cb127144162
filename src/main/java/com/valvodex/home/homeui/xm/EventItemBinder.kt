/*
 * Binds one History event row: it picks the device or child name, label text, start time and
 * duration, chooses between the event thumbnail and a default icon, sets the swipe-to-delete side
 * and the edit-mode checkbox, and fills a nested list of face avatars. Each bind reads fragment
 * state (edit mode, 24-hour setting, device list, face-off devices), so a row shows that state
 * only as it stood when the row was last bound.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.home.homeui.edge.DeleteEventClickListener
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.valvodex.baseuslibrary.extension.TAG
import com.valvodex.baseuslibrary.utils.DateUtil
import com.valvodex.baseuslibrary.utils.DensityUtil
import com.valvodex.home.R
import com.valvodex.home.databinding.AdapterEventsBinding
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.EventFace
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.user.NewEventsLabelType
import com.valvodex.modular.utils.AppLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.f
import com.drake.brv.utils.setup
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventItemBinder(private val fragment: BaseEventFragment) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val data = holder.getModel<History>()
        val viewBinding = holder.getBinding<AdapterEventsBinding>()
        val isRTL = DensityUtil.isRtl(fragment.requireContext())
        // Swipe is turned off in edit mode; RTL layouts open the menu with a right swipe and LTR
        // with a left swipe, matching the side the delete listener is attached to below.
        if (isRTL) {
            viewBinding.swipeMenu.setCanRightSwipe(fragment.stateHolder.isEditMode.value != true)
            viewBinding.swipeMenu.setCanLeftSwipe(false)
        } else {
            viewBinding.swipeMenu.setCanRightSwipe(false)
            viewBinding.swipeMenu.setCanLeftSwipe(fragment.stateHolder.isEditMode.value != true)
        }
        var name: String? = null
        var deviceInfo = fragment.xmShareViewModel.getDeviceList().firstOrNull { it.device_sn == data.payload?.sn }
        // A direct device serial match wins; only when none matches are child devices searched,
        // and then the matching child's name replaces the device name and its isSelect flag is set
        // while every other child's is cleared.
        if (deviceInfo == null) {
            for (device in fragment.xmShareViewModel.getDeviceList()) {
                device.child_list?.forEach { child ->
                    if (child.child_sn == data.payload?.sn) {
                        child.isSelect = true
                        name = child.child_name
                        deviceInfo = device
                    } else {
                        child.isSelect = false
                    }
                }
            }
        }
        viewBinding.statusView.text = name ?: deviceInfo?.device_name
        val stringBuilder = StringBuilder()
        data.payload?.label?.forEach { label ->
            NewEventsLabelType.values().firstOrNull {
                // The label is turned into integer text before it is compared with filterData.key;
                // labels with no matching NewEventsLabelType are skipped, and the trailing space
                // the loop leaves is trimmed below.
                it.filterData.key == label.toInt().toString()
            }?.let {
                stringBuilder.append("${it.filterData.getDisplayName()} ")
            }
        }
        val subtitleText = stringBuilder.toString()
        viewBinding.subtitleView.text = (subtitleText).trim()
        AppLog.log(Log.DEBUG, holder.TAG, "events initRecyclerView: time" + data.payload?.start_time.toString())
        viewBinding.timeView.text = DateUtil.formatTime(Date(data.payload?.start_time ?: 0L), Locale.getDefault())
        // diffTime is null when either time is missing and is then formatted as 0; for example,
        // start_time 1000 and end_time 6000 give 5000.
        val diffTime = (data.payload?.start_time)?.let { startTime ->
            data.payload?.end_time?.let { endTime -> endTime - startTime }
        }
        data.eventTime = if (fragment.is24HourFormat) {
            DateUtil.formatDateWithPattern(diffTime ?: 0L, pattern = "HH:mm:ss", locale = Locale.getDefault(), zone = TimeZone.getDefault())
        } else {
            DateUtil.formatDateWithPattern(diffTime ?: 0L, pattern = "h:mm:ss a", locale = Locale.getDefault(), zone = TimeZone.getDefault())
        }
        viewBinding.topEventsTime.text = DateUtil.formatDateWithPattern(diffTime ?: 0L, "mm:ss")
        // Unlike diffTime, each missing time counts as 0 here, so start_time 1000 with no end_time
        // gives -1000, which is non-zero.
        val eventDuration = (data.payload?.end_time ?: 0L) - (data.payload?.start_time ?: 0L)
        val deviceModel = (data.sn?.let { XmDevRepository.findXmDevice(it) }?.deviceInfo?.device_model)
        val isPTZ = data.payload?.position == 3
        val isS2 = deviceModel == CurrentDeviceModel.S2.value
        // The real thumbnail is shown unless position is 3, or the device is an S2 and the
        // duration is zero; for example, an S2 event with equal start and end times gets the
        // default icon and no duration label, while other models get the thumbnail whenever
        // position isn't 3.
        if (!isPTZ && (!isS2 || eventDuration != 0L)) {
            Glide.with(holder.context)
                .load(data.payload?.thumb_path)
                .placeholder(if (data.event == "OfflineEvent") R.mipmap.img_event_offline else R.mipmap.img_event_default)
                .transform(CenterCrop(), RoundedCorners(30))
                .signature(ObjectKey(data.payload?.start_time ?: 0L))
                .into(viewBinding.iconView)
            viewBinding.topEventsTime.visibility = View.VISIBLE
        } else {
            Glide.with(holder.context).load(R.drawable.ic_event_default).transform(CenterCrop(), RoundedCorners(30)).into(viewBinding.iconView)
            viewBinding.topEventsTime.visibility = View.GONE
        }
        // Each row gets a transition name built from its event_id, and the postponed enter
        // transition is released on every bind.
        ViewCompat.setTransitionName(viewBinding.iconView, "transitionName_${data.event_id}")
        fragment.startPostponedEnterTransition()
        viewBinding.cbChoose.isChecked = data.checked
        viewBinding.cbChoose.visibility = if (fragment.stateHolder.isEditMode.value == true) View.VISIBLE else View.GONE
        val deleteListener = DeleteEventClickListener(
            binding = viewBinding,
            holder = holder,
            fragment = fragment,
            model = data
        )
        if (isRTL) {
            viewBinding.leftLayout.setOnClickListener(deleteListener)
        } else {
            viewBinding.rightLayout.setOnClickListener(deleteListener)
        }
        val faces = data.payload?.faces
        Log.i(fragment.TAG, "faces: $faces")
        // At most the first six faces are passed on, and a null faces list is passed as null.
        viewBinding.rvFaces.f(14)
        viewBinding.rvFaces.setup {
            addType<EventFace>(R.layout.item_face_small)
        }.w(faces?.take(6))
        viewBinding.rvFaces.visibility = if (fragment.faceSwitchOffDevices.contains(data.sn)) View.GONE else View.VISIBLE
    }


}
