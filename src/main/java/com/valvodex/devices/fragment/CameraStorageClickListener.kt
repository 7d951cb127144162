/*
 * Handles clicks on the camera storage screen: action 0 pops back, and any other action opens the
 * web document page for the SD card help topic.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.View
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle

class CameraStorageClickListener(private val fragment: CameraStorageFragment, private val action: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                fragment.apply {
                    popBackOrFinish()
                }

            }
            else -> {
                fragment.apply {
                    val bundle = Bundle()
                    // The help URL travels in the bundle under the key websocket_url to the
                    // fragment_web_document destination.
                    bundle.putString("websocket_url", UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_TUYA_SDCARD, null))
                    jumpWithBundle("fragment_web_document", bundle)
                }
            }
        }
    }



}
