package com.valvodex.modular.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The playback screens' touch area: a ConstraintLayout that the layout strategies re-constrain.
 * Every touch event dispatched to it is first handed to the dispatch-event listener, if one is set.
 */
class TouchEventFlowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var dispatchEventListener: ((MotionEvent?) -> Unit)? = null

    fun setDispatchEventListener(listener: ((MotionEvent?) -> Unit)?) {
        dispatchEventListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        dispatchEventListener?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
