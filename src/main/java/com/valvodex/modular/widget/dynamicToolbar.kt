/*
 * Declares a FrameLayout subclass with a protected constructor. Its onLayout runs the normal
 * layout and then throws NullPointerException, and setTitleStr throws it too.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.widget.FrameLayout

class dynamicToolbar protected constructor(context: Context) : FrameLayout(context) {

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        throw NullPointerException()
    }

    fun setTitleStr(title: String) {
        throw NullPointerException()
    }
}
