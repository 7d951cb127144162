/*
 * Copies the MP4 at mp4Path into the device gallery through AppFileUtil, using the application
 * context rather than the fragment's.
 */
package com.valvodex.devices.fragment

import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.modular.base.BaseApplication

class Mp4DeleteRunnable(
    private val owner: PlaybackFragment,
    private val mp4Path: String,
    private val branch: Int,
) : Runnable {
    override fun run() {
        // Both branches make the same call with the same arguments, so the branch value does not
        // change the result.
        when (branch) {
            0 -> with(owner) {
                AppFileUtil.saveVideoToGallery(BaseApplication.appContext, mp4Path, true)
            }

            else -> with(owner) {
                AppFileUtil.saveVideoToGallery(BaseApplication.appContext, mp4Path, true)
            }
        }
    }
}
