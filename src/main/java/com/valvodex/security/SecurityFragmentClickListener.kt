/*
 * Handles three actions on the security screen. Action 0 runs getDeviceSecurityConfig on the IO
 * dispatcher, action 1 leaves the screen, and any other action opens the web document screen with
 * the security mode help page and its title.
 */
package com.valvodex.security

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecurityFragmentClickListener(val fragment: SecurityFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The coroutine is tied to the view lifecycle, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.run {
                    lifecycleScope.launch(Dispatchers.IO) {
                        getDeviceSecurityConfig(fragment)
                    }
                }
            }
            1 -> {
                fragment.popBackOrFinish()
            }
            else -> {
                fragment.jumpWithBundle("fragment_web_document", Bundle().apply {
                    putString("websocket_url", UrlManager.getDocUrl(H5UrlConstant.DocPathType.HELP_SECURITY_MODE, null))
                    putString("title", fragment.resources.getString(R.string.valvodex_what_the_security_mode))
                }, true)
            }
        }
    }
}
