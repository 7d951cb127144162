/*
 * Stops the fragment's parent from taking over a gesture by asking it not to intercept touches on
 * finger down and releasing that request on finger up.
 */
package com.valvodex.home.mgrui

import android.view.MotionEvent
import android.view.View

class ParentInterceptTouchListener (private val fragment: DevicesMgrFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                fragment.view?.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> {
                fragment.view?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the touched view free to handle the events itself.
        return false
    }

}
