/*
 * On a true click, unless the loading view is VISIBLE (0), asks the view model to stop recording.
 */
package com.valvodex.devices.fragment

class RecordClickStopAction(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(click: Boolean) {
        if (click && LiveFragment.getBinding(fragment).loading.visibility != 0) {
            fragment.getLiveViewModel().recordVideo(false)
        }
    }
}
