/*
 * Runs one of four deferred view actions chosen by caseIndex, casting target to the type that
 * action needs, so a target of any other type throws ClassCastException. Case 0 ends
 * double-tapping on a zoom layout and deactivates its zoom helper, case 1 shows a dialog and case
 * 2 repositions a face camera preview. Any other value sends a control call for the pending record
 * playback on an XmPlayerView, then either reconnects P2P or asks for a device recording.
 */
package com.valvodex.modular.widget

import android.util.Log
import androidx.camera.view.PreviewView
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.component.xm.manager.P2PManager
import com.valvodex.modular.utils.AppLog

class ViewTaskRunnable(
    private val target: Any,
    private val caseIndex: Int
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                val zoomLayout = (target as ZoomLayout1).zoomLayout
                zoomLayout.doubleTapping = false
                zoomLayout.zoomHelper.setActive(false)
            }
            1 -> {
                (target as CommonDialog).show()
            }
            2 -> {
                val cameraView = target as FaceCameraView
                // Shift the preview up by a sixth of its height, minus the mask's center offset
                val translationY = -cameraView.previewView.height / 6.0f - cameraView.cameraMask.centerYOffset
                // For example, a preview height of 600 and a centerYOffset of 20 give -100 - 20 =
                // -120 pixels.
                cameraView.previewView.translationY = translationY
                cameraView.previewView.scaleType = PreviewView.ScaleType.FIT_CENTER
            }
            else -> {
                val playerView = target as XmPlayerView
                val recordPlayInfo = playerView.recordPlayInfo
                if (recordPlayInfo != null) {
                    // A missing or non-integer token or channel throws here; the exception is only
                    // printed, and the info is still cleared below.
                    try {
                        val token = recordPlayInfo.getInt("token")
                        val channel = recordPlayInfo.getInt("channel")
                        Log.i(playerView.logTag(), "onPlayDeviceRecordVideoProcResult: $token")
                        P2PManager.streamCtrl?.playRecViewCtrl(token, 2, channel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                playerView.recordPlayInfo = null
                playerView.updatePlayState(false)
                // A missing serial, folder or name falls back to an empty string, so the request
                // below still goes out with it.
                val cameraSn = playerView.deviceConfig?.sn ?: ""
                val folder = playerView.history?.payload?.folder ?: ""
                val name = playerView.history?.payload?.name ?: ""
                AppLog.d("toPlayDeviceRecordVideo camera_sn:$cameraSn folder:$folder name:$name")
                val streamCtrl = P2PManager.streamCtrl
                // Without a connected stream control, only a reconnect happens, and the recording
                // is not requested in that call.
                if (streamCtrl == null || !streamCtrl.isConnected()) {
                    AppLog.d("\u9700\u8981\u91cd\u8fdeP2P")
                    playerView.reconnectP2P()
                } else {
                    P2PManager.streamCtrl?.playDeviceRecordVideo(folder, name, 1, 0, "1.0")
                }
            }
        }
    }
}
