/*
 * Click handler for the share main screen: type 0 goes back, and any other type opens the
 * help-share document in the web document fragment.
 */
package com.valvodex.setting.ui.devshare.xm

import android.os.Bundle
import android.view.View
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle

internal class DevShareMainClickListener(
    private val fragment: DevShareMainFragment,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.popBackOrFinish()
            else -> {
                val bundle = Bundle()
                // The document URL is passed under the key websocket_url, with no extra
                // parameters.
                bundle.putString(
                    "websocket_url", UrlManager.instance.getDocPathWithParams(
                        H5UrlConstant.DocPathType.HELP_SHARE, null
                    )
                )
                fragment.jumpWithBundle(
                    "fragment_web_document",
                    bundle
                )
            }
        }

    }
}
