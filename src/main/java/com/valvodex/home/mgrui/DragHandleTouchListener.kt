/*
 * Starts dragging the bound row when a finger goes down on it, but only while the adapter's m() is
 * above 1.
 */
package com.valvodex.home.mgrui

import android.view.MotionEvent
import android.view.View
import com.drake.brv.BindingAdapter

class DragHandleTouchListener(private val adapter: BindingAdapter, private val holder: BindingAdapter.BindingViewHolder, private val clickKind: Int):View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (clickKind) {
            0 -> adapter.apply {
                if (event.action == MotionEvent.ACTION_DOWN && m() > 1){
                    n?.startDrag(holder)
                }
            }
            else -> adapter.apply {
                if (event.action == MotionEvent.ACTION_DOWN && m() > 1){
                    n?.startDrag(holder)
                }
            }
        }

        // Returning true consumes every event, so the view gets no click or long-press handling
        // from touches reaching this listener.
        return true
    }

}
