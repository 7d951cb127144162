/*
 * Runnable that saves the video at path to the gallery through AppFileUtil, using the application
 * context and the flag true. Both type branches run the same call, and the apply on the view model
 * only scopes it without using any of its members.
 */
package com.valvodex.devices.fragment

import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.modular.base.BaseApplication

class StreamPlaybackPathRunnable(private val fragment: StreamPlaybackFragment,private val path:String,private val type:Int) :
    Runnable {

    override fun run() {
        when (type) {
            0 -> {
                fragment.playbackViewModel.apply {
                    AppFileUtil.saveVideoToGallery(BaseApplication.appContext,path,true)
                }
            }
            else -> {
                fragment.playbackViewModel.apply {
                    AppFileUtil.saveVideoToGallery(BaseApplication.appContext,path,true)
                }
            }
        }
    }

}
