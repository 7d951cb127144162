// Stand-in for an interface of the device-cloud SDK (its core is not part of this app): the
// second-pull callbacks a header of SwipeToLoadLayout2 answers.
package com.calverex.smart.uispecs.component.swipetoloadlayout

import com.calverex.smart.uispecs.component.SwipeToLoadLayout2

interface SwipeTrigger2 {
    fun onHitBottom()

    /** Returns true when the header takes over the release. */
    fun onRefreshRelease(layout: SwipeToLoadLayout2, distance: Int): Boolean

    fun onRestoreState()
}
