/*
 * Handles the Tuya security screen's clicks: action 0 leaves, and any other action opens the web
 * document screen with the security mode help page URL and its title.
 */
package com.valvodex.security

import android.os.Bundle
import android.view.View
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle

class TuyaSecurityFragmentClickListener(val fragment: TuyaSecurityFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.popBackOrFinish()
            }
            else -> {
                fragment.jumpWithBundle("fragment_web_document", Bundle().apply {
                    // The help URL goes under the key websocket_url, the same key
                    // SecurityFragmentClickListener uses for the web document screen.
                    putString("websocket_url", UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_SECURITY_MODE, null))
                    putString("title", fragment.resources.getString(R.string.valvodex_what_the_security_mode))
                }, true)
            }
        }
    }
}
