/*
 * Handles touches for two screens and returns whether the event was consumed. Mode 0 drives
 * push-to-talk on a TuyaLiveFragment: a press starts speaking, turns the microphone on if it was
 * off, locks the bottom sheet and starts the pressed button's indicator; release undoes these
 * steps. pendingFlag keeps the microphone state seen at press time. Other modes forward the touch
 * to a view that is itself a touch listener and stop the outer scroll view from intercepting while
 * that view consumes the gesture.
 */
package com.valvodex.devices.fragment.tuya

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.base.BaseFragment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch

class TuyaTouchListener(val fragment: BaseFragment<*>, val mode: Int) : View.OnTouchListener{
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var consume = false
        when(mode){
            0 -> {
                fragment as TuyaLiveFragment
                fragment.apply {
                    // Unavailable talk leaves the event unconsumed; otherwise consume is set
                    // before the early exits below, so the button keeps receiving the gesture.
                    if (viewModel.cameraStatus.talkAvailable){
                        consume = true
                    }else{
                        return false
                    }
                    //检查对讲功能是否可用
                    if (!checkWalkieTalkieFeature()) {
                        // Returns true so the gesture is swallowed without starting talk.
                        return true
                    }

                    if (!XXPermissions.isGranted(requireContext(), Permission.RECORD_AUDIO)) {
                        //未获得录音权限
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            BaseFragment.requestAudioPermission(
                                this@apply,
                                getString(2131954978),
                                getString(2131954976),
                                { },
                            )
                        }
                        // return@apply leaves only the apply block; onTouch still returns consume,
                        // which is true here.
                        return@apply
                    }

                    //未播放中
                    if (viewModel.liveStatus != 0) {
                        return@apply
                    }
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            //禁止滑动事件
                            bottomSheetBehavior?.isDraggable = false
                            if (viewModel.cameraStatus.useTalkSession){
                                lifecycleScope.launch {
                                    startTalkSession()
                                }
                            }else{
                                viewModel.setSpeakingEnabled(true)
                            }
                            pendingFlag = viewModel.cameraStatus.microphoneEnabled
                            if (!pendingFlag) {
                                viewModel.setMicrophoneEnabled(true, false)
                            }
                            // Only the indicator of the touched button, landscape or portrait, is
                            // animated.
                            if (view.id == binding.llOperateLand.talkButton.id) {
                                binding.llOperateLand.talkIndicator.start()
                            } else if (view.id == binding.llOperatePortrait.talkButton.id) {
                                binding.llOperatePortrait.talkIndicator.start()
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            //允许滑动事件
                            bottomSheetBehavior?.isDraggable = true
                            //关闭喇叭
                            viewModel.setSpeakingEnabled(false)
                            // Example: microphone on at press gives pendingFlag true and it stays
                            // on; off at press means it was turned on and is turned off here.
                            if (!pendingFlag) {
                                viewModel.setMicrophoneEnabled(false, false)
                            }
                            if (view.id == binding.llOperateLand.talkButton.id) {
                                binding.llOperateLand.talkIndicator.stop()
                            } else if (view.id == binding.llOperatePortrait.talkButton.id) {
                                binding.llOperatePortrait.talkIndicator.stop()
                            }
                        }
                        else -> {
                            // Move and other actions change nothing but stay consumed.
                            return@apply
                        }
                    }
                }
            }
            else -> {
                fragment as TuyaPlaybackFragment
                fragment.apply {
                    if (view is View.OnTouchListener) {
                        consume = view.onTouch(view, event)
                        if (consume) {
                            when(event.action){
                                MotionEvent.ACTION_DOWN -> {
                                    // While the inner view owns the gesture, the scroll view is
                                    // kept from taking over its moves.
                                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                                }
                                MotionEvent.ACTION_UP , MotionEvent.ACTION_CANCEL -> {
                                    binding.scrollView.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }else{
                            // Releases the lock whenever the inner view declines the event.
                            binding.scrollView.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return consume
    }
}
