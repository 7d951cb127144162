/*
 * Base popup that keeps its content above the system bars by adding the bottom system-bar inset to
 * the content view's own bottom padding. Subclasses must call super in onViewCreated so that the
 * inset listener is installed.
 */
package com.valvodex.modular.widget.popwindow

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import razerdp.basepopup.BasePopupWindow

open class BottomPopupWindow : BasePopupWindow {

    constructor(context: Context?) : super(context)
    constructor(fragment: Fragment?) : super(fragment)

    @CallSuper
    override fun onViewCreated(contentView: View) {
        // This is read once so that each inset pass adds to the original value; for example, 16 +
        // 48 gives 64 on every pass and never grows.
        val basePaddingBottom = contentView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, windowInsetsCompat ->
            val appInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            val i = appInsets.bottom

            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                i + basePaddingBottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }
}
