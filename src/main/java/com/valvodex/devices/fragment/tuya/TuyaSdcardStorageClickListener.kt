/*
 * Handles clicks on the SD card storage screen, with mode choosing the action. Mode 0 pops back or
 * finishes the fragment. Any other value opens the web document route, handing it the SD card help
 * document url in a bundle.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import android.view.View
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle

class TuyaSdcardStorageClickListener(
    val fragment: TuyaSdcardStorageFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.popBackOrFinish()
            }

            else -> {
                val bundle = Bundle()
                // Stores the help document url for the web page under "websocket_url"
                bundle.putString("websocket_url", UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_TUYA_SDCARD, null))
                fragment.jumpWithBundle("fragment_web_document", bundle)
            }
        }
    }
}
