/*
 * Passes the scroll view's u the distance from its current scroll position to x 0 and y
 * contentLayout.top plus intType minus topOfUpdateImg, along with false.
 */
package com.valvodex.setting

class ScrollToPositionRunnable(
    private val fragment: FeedBackFragment,
    private val intType: Int,
    private val topOfUpdateImg: Int
) : Runnable {
    override fun run() {
        FeedBackFragment.getBinding(fragment).scrollView.u(
            0 - FeedBackFragment.getBinding(fragment).scrollView.scrollX,
            (FeedBackFragment.getBinding(fragment).contentLayout.top + (intType) - topOfUpdateImg) - FeedBackFragment.getBinding(
                fragment).scrollView.scrollY,
            false
        )
    }
}
