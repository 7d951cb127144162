/*
 * Logs the current configuration orientation, portrait or landscape, each time the sensor reports
 * a change. The reported angle is ignored, and other orientations log nothing.
 */
package com.valvodex.devices.widget

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.OrientationEventListener

import com.valvodex.baseuslibrary.extension.logTag

internal class OrientationListener(
    context: Context,
    private val player: CustomVideoPlayer
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        // 检查当前屏幕方向
        when (player.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> Log.d(this.logTag(), "屏幕方向是竖屏")
            Configuration.ORIENTATION_LANDSCAPE ->
                Log.d(this.logTag(), "屏幕方向是横屏")
        }
    }
}
