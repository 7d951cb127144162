/*
 * On a true click, unless the loading view is VISIBLE (0), resets the fragment's layoutStrategy if
 * it is set.
 */
package com.valvodex.devices.fragment

class CaptureClickAction(private val fragment: LiveFragment) : (Boolean) -> Unit {
    override fun invoke(click: Boolean) {
        if (click && LiveFragment.getBinding(fragment).loading.visibility != 0) {
            fragment.layoutStrategy?.reset()
        }
    }
}
