/*
 * Lays out children like a ConstraintLayout, but onInterceptTouchEvent returns true, so each
 * gesture is routed to the layout's own onTouchEvent, which defers to ConstraintLayout.
 */
package com.valvodex.devices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class touchConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    // Intercepts every touch event so that children never receive them
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
