/*
 * Limits a bottom sheet dialog's window to 80 percent of the screen height left after the status
 * bar, with the window anchored to the bottom.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.valvodex.modular.R
import com.google.android.material.bottomsheet.BottomSheetDialog

open class LimitPeekBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.StyleDevControlBottomDialog) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        // A zero display height falls back to 1920. For example, with a 72 px status bar the
        // height is (1920 - 72) * 0.8 = 1478.4, truncated to 1478 px.
        val heightPixels = point.y.takeIf { it != 0 } ?: 1920
        val statusBarHeight = context.resources.getIdentifier("status_bar_height", "dimen", "android").let {
            if (it > 0) context.resources.getDimensionPixelSize(it) else 0
        }
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ((heightPixels - statusBarHeight) * 0.8f).toInt())
        window!!.setGravity(Gravity.BOTTOM)
    }
}
