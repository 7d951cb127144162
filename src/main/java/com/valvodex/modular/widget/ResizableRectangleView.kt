/*
 * Custom view that paints one rectangle with a default Paint and requests a redraw when a touch
 * goes down inside that rectangle.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

class ResizableRectangleView(context: Context) : View(context) {
    private var rectPaint: Paint? = Paint()

    private var mainRectangle: RectF? = RectF()


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(mainRectangle, rectPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when(event.action){
            //按下
            MotionEvent.ACTION_DOWN->{
                //判断按下的点是否在矩形内，若在则刷新
                if (mainRectangle!!.contains(x, y)) {
                    invalidate()
                }
            }
        }
        // Returning true for every action consumes the whole gesture, so this view keeps receiving
        // move and up events after the down event.
        return true
    }


    companion object
}
