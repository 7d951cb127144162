/*
 * Drives the walkie-talkie button from raw touch events, passing through three gates before
 * talking starts. First the feature must be available for the saved region, the IP country and the
 * device model. Next, audio-record permission must be granted. Finally, the live loading view must
 * not be visible. `pressToTalk` selects the layout: when true, the control-bar hide timer is
 * paused while held and restarted on release. When false, the bottom sheet is locked from dragging
 * while talking and the talk button is re-enabled afterwards. Talking state lives in
 * liveViewModel, set on down and cleared on up or cancel.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.R
import android.view.MotionEvent
import android.view.View

import com.valvodex.devices.databinding.FragmentLiveBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.FunctionLimitManager
import com.valvodex.modular.utils.RegionUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class SpeakTouchListener(
    val fragment: LiveFragment,
    val pressToTalk: Boolean,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The device model is an empty string while device info is null.
        val result = FunctionLimitManager.checkFeature(
            feature = FunctionLimitManager.Feature.WALKIE_TALKIE,
            params = FunctionLimitManager.FeatureParams(
                region = RegionUtils.getSavedRegion(),
                ipCountry = fragment.liveViewModel.currentCountry,
                deviceModel = fragment.liveViewModel.deviceInfoLiveData.value?.cusUIDeviceModel ?: ""
            )
        )
        // The check runs for every event of a gesture, not only the down. Returning false leaves
        // the event to the view.
        if (!result.isAvailable) {
            // 如果功能不可用，显示提示信息
            BaseFragment.showToastMessage(result.message)
            return false
        }

        // Without permission, a down asks for it and an up restarts the timer. The event is
        // consumed so no talking starts.
        if (!XXPermissions.isGranted(fragment.requireContext(), Permission.RECORD_AUDIO)) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (pressToTalk) {
                    fragment.playerController.cancelHideTimer()
                }
                fragment.requestAudioPermission(
                    fragment.getString(R.string.speak_permission_title),
                    fragment.getString(R.string.speak_permission_tip),
                    fragment.permissionDeniedCallback
                )
            } else if (event.action == MotionEvent.ACTION_UP && pressToTalk) {
                fragment.playerController.startHideControlBarTimer()
            }
            return true
        }

        // While loading shows, events are consumed and ignored.
        if ((fragment.mBinding as FragmentLiveBinding).loading.visibility == View.VISIBLE) {
            return true
        }

        // ACTION_MOVE and other actions fall through with no effect.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (pressToTalk) {
                    fragment.playerController.cancelHideTimer()
                } else {
                    fragment.bottomSheetBehavior?.isDraggable = false
                }
                fragment.liveViewModel.setTalking(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Stops only if talking actually began, so an up after a blocked down does
                // nothing. The cast throws if the LiveData holds null.
                if ((fragment.liveViewModel.talkingLiveData.value as Boolean)) {
                    fragment.liveViewModel.setTalking(false)
                    if (pressToTalk) {
                        fragment.playerController.startHideControlBarTimer()
                    } else {
                        fragment.bottomSheetBehavior?.isDraggable = true
                        (fragment.mBinding as FragmentLiveBinding).controlPanelBinding.talkButton.setEnabled(true)
                    }
                }
            }
        }
        return true
    }
}
