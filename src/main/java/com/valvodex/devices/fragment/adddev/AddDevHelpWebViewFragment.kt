/*
 * Supplies the HELP_URL argument as the page for HelpWebviewFragment to load.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.modular.js.HelpWebviewFragment
import com.valvodex.router.annotation.Route

@Route
class AddDevHelpWebViewFragment : HelpWebviewFragment() {
    override fun getPageUrl(): String {
        val url = arguments?.getString("HELP_URL")
        // A null or empty URL shows a toast, leaves the screen and returns an empty string.
        return if(url.isNullOrEmpty()){
            showToastMessage("Empty Url.")
            popBackOrFinish()
            ""
        }else{
            url
        }
    }
}
