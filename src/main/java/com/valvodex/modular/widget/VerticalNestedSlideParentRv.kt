/*
 * A RecyclerView that never intercepts ACTION_DOWN, so each gesture first reaches its child views.
 * Later events use RecyclerView's default interception, which can take over the gesture once it
 * detects a scroll.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class VerticalNestedSlideParentRv(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    /**
     * 按下事件不拦截，交给子视图处理
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (e != null) {
            if (e.action == MotionEvent.ACTION_DOWN) {
                return false
            }
            super.onInterceptTouchEvent(e)
        }
        // A null event skips the down check and goes straight to the default handling.
        return super.onInterceptTouchEvent(e)
    }
}
