/*
 * Runs one of three deferred UI actions on a BaseFragment, chosen by `mode` and posted as a
 * Runnable. Mode 0 does nothing. Mode 1 scrolls the power-manager page to its bottom. Any other
 * mode hides the loading dialog and triggers the stream-playback download icon.
 */
package com.valvodex.devices.fragment

import com.valvodex.devices.databinding.FragmentPowerManagerBinding
import com.valvodex.devices.databinding.FragmentStreamPlaybackBinding
import com.valvodex.modular.base.BaseFragment

class FragmentRunnable(val fragment: BaseFragment<*>, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Nothing to run for the general settings page.
            }

            1 -> {
                val binding = fragment.mBinding as FragmentPowerManagerBinding
                // smoothScrollBy takes deltas, so subtracting the current scroll lands at x 0 and
                // y deltaY. For example, a 1500 px child in a 1000 px view scrolled to 200 scrolls
                // by 300 to reach 500, the bottom.
                val deltaY = binding.scrollView.getChildAt(0).height - binding.scrollView.height
                binding.scrollView.smoothScrollBy(
                    0 - binding.scrollView.scrollX,
                    deltaY - binding.scrollView.scrollY
                )
            }

            else -> {
                // performClick reuses the icon's own click handler instead of repeating its logic.
                fragment.hideLoadingDialog()
                (fragment.mBinding as FragmentStreamPlaybackBinding).layoutInfoIcon.ivDownload.performClick()
            }
        }
    }
}
