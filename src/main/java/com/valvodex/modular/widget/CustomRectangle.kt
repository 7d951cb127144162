/*
 * A bare View that draws only what the base View draws. It returns true for every touch event,
 * consuming it, so touches on it do not reach views beneath.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class CustomRectangle(context: Context) : View(context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return false
        }
    }
}
