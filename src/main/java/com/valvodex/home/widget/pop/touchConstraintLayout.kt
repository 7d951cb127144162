/*
 * A ConstraintLayout that claims every touch sequence for itself, so events reach only its
 * inherited ConstraintLayout touch handling rather than any child view.
 */
package com.valvodex.home.widget.pop

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class touchConstraintLayout(context: Context, attributeSet:AttributeSet?):ConstraintLayout(context, attributeSet) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    // always intercept touches so children never receive them
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
