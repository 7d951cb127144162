// Stand-in for an interface of the device-cloud SDK (its core is not part of this app): hears
// MultiPullHeaderLayout's pull start, its scroll to the bottom and the bottom being hit.
package com.calverex.smart.uispecs.component.swipetoloadlayout

interface MultiPullAnimationListener {
    fun onPrepare()

    fun onStartScroll2Bottom(duration: Int)

    fun onHitBottom()
}
