/*
 * Opens the offline-device help document in the web document screen under the help_tip title.
 */
package com.valvodex.home.homeui.xm

import android.os.Bundle
import com.valvodex.home.R
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.router.jumpWithBundle
import com.drake.brv.BindingAdapter

class HelpClickAction(private val fragment: SubHomeFragment) : (BindingAdapter.BindingViewHolder,Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val supportLink
                = H5UrlConstant.DocPathType.HELP_DEVICE_OFFLINE
        val title =  fragment.resources.getString(R.string.help_tip)
        val bundle = Bundle()
        // The document URL is passed under the "websocket_url" key with a null second argument;
        // the title goes under "title".
        bundle.putString("websocket_url", UrlManager.getDocUrl(supportLink, null))
        bundle.putString("title",title)
        fragment.jumpWithBundle("fragment_web_document",bundle, true)
    }
}
