/*
 * Blocks touches to the list while isIntercepting is true: every event is claimed here, and the
 * empty onTouchEvent drops it, so the RecyclerView's items receive no touches.
 */
package com.valvodex.devices.fragment.adddev

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RvInterceptor : RecyclerView.OnItemTouchListener {
    var isIntercepting = false
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = isIntercepting

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
