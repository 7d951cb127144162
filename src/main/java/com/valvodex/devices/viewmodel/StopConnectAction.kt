/*
 * Tears down the model's playback connection when invoked: logs the disconnect, stops audio, video
 * and the device connection if the stream controller is connected, optionally releases the
 * splicing helper, stops recording and playback, then clears both controller references.
 */
package com.valvodex.devices.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import com.xm.xm_log_lib.LogFileManager

 class StopConnectAction(
    private val model:PlaybackViewModel,
    private val releaseSplicing:Boolean
) {

     operator fun invoke() {
         AppLog.log(Log.DEBUG, model.logTag(), "zzz: p2p断开")
         LogFileManager.get().putP2PLog("P2P断开（主动）")
         model.streamComCtrl?.let {
             if (it.isConnected) {
                 model.streamComCtrl?.stopAudioStream()
                 model.streamComCtrl?.stopVideoStream()
                 model.streamComCtrl?.stopConnectDevice()

             }
         }
         if (releaseSplicing) {
             model.dualSplicingHelper?.release()
         }
         // Recording stops before playback is released.
         if (model.movieViewController?.isRecord == true) {
             model.movieViewController?.stopRecordToMP4(false)
         }
         if (model.movieViewController?.isPlay == true) {
             model.movieViewController?.stop()
             model.movieViewController?.releaseAudio()
             model.movieViewController?.releaseVideo()
         }
         // Cleared even if nothing was connected or playing, so later calls find null.
         model.streamComCtrl = null
         model.movieViewController = null
     }

}
