package com.valvodex.modular.utils.app

import android.content.Context
import androidx.window.layout.WindowLayoutInfo

/** The window layout MainActivity last saw, and whether it found the device to be a tablet. */
object ScreenLayoutUtil {
    private var windowLayoutInfo: WindowLayoutInfo? = null

    fun setWindowLayoutInfo(info: WindowLayoutInfo?) {
        windowLayoutInfo = info
    }

    fun getWindowLayoutInfo(): WindowLayoutInfo? = windowLayoutInfo

    /** MainActivity stores its answer under "isTablet" in the "AppConfig" preferences; false until it has. */
    fun isTablet(context: Context): Boolean =
        context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getBoolean("isTablet", false)
}
