/*
 * Smoothly scrolls the fragment's scroll view to its bottom, resetting any horizontal offset to
 * zero.
 */
package com.valvodex.devices.fragment.tuya

class TuyaPowerScrollRunnable(val fragment: TuyaPowerManagerFragment) : Runnable{
    override fun run() {
        fragment.let {
            // Target offset is content height minus viewport height, e.g. 1800 − 1200 = 600.
            val scrollY: Int = it.binding.scrollView.getChildAt(0).height - it.binding.scrollView.height
            it.binding.scrollView.smoothScrollBy(0 - it.binding.scrollView.scrollX, scrollY - it.binding.scrollView.scrollY)
        }
    }

}
