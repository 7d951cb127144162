/*
 * A RecyclerView whose onTouchEvent always returns false, so it never consumes touches itself and
 * unhandled events go back to its parent. Dispatch still defers to RecyclerView, so its item views
 * keep getting events.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class VerticalNestedSlideChildRv(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(e)
    }

    /**
     * 自身不消费触摸事件
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
