/*
 * Grabs the current video frame, saves it to the gallery and reports the outcome in a toast. The
 * frame comes from the P2P movie controller in P2P play mode. Otherwise it is read from the first
 * player's surface view, and only when that surface is a TextureView.
 */
package com.valvodex.modular.widget

import android.graphics.Bitmap
import android.view.TextureView
import android.widget.ImageView
import com.valvodex.component.xm.manager.P2PManager
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.modular.R
import com.valvodex.modular.http.bean.PlayMode
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.CustomToast

class ScreenshotSaveClickListener(private val playerView: XmPlayerView): (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        // Stays null unless the gallery save returns true, and any exception on the way also
        // leaves it null.
        var path: String? = null
        try {
            val playMode = playerView.viewModel?.playMode?.get() as PlayMode?
            val bitmap: Bitmap? = if (playMode == PlayMode.P2P) {
                P2PManager.movieController?.getCurrentMainScreenshot()
            } else {
                val videoView = playerView.binding.firstPlayerView.getVideoSurfaceView()
                if (videoView is TextureView) {
                    videoView.getBitmap()
                } else {
                    null
                }
            }
            val fileName =
                ( playerView.deviceConfig?.deviceSn) + System.currentTimeMillis() % (60 * 1000) * 60 * 60 * 24 + ".jpg"
            if (bitmap != null && AppFileUtil.saveImageToGallery(
                XmPlayerView.findActivity(playerView.context),
                bitmap,
                fileName
            )) path = fileName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLog.debugNullable("path:$path")
        // A missing bitmap, a failed save or an exception all end in the failure toast.
        if (path.isNullOrEmpty()) {
            CustomToast.showToastText("capture failed")
        } else {
            val message: String =
                playerView.context.getString(R.string.text_capture_seccess)
            CustomToast.showToastText(message)
        }
    }

}
