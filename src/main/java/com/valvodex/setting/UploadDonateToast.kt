/*
 * Shows the sending toast, then pops back or finishes the screen.
 */
package com.valvodex.setting

class UploadDonateToast(private val fragment: FeedBackFragment) {
    fun invoke() {
        fragment.showToastResId(R.string.feedback_toast_sending)
        fragment.popBackOrFinish()
    }
}
