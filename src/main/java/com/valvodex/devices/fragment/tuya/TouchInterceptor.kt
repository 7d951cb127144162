/*
 * Lets a RecyclerView's touch stream be swallowed on demand by flipping a flag.
 */
package com.valvodex.devices.fragment.tuya

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchInterceptor : RecyclerView.OnItemTouchListener {
    /**
     * While this is true, gestures are claimed and then dropped by the empty onTouchEvent.
     */
    var intercepting = false
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = intercepting
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
