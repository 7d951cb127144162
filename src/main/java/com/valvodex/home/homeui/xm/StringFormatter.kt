package com.valvodex.home.homeui.xm

import android.os.Bundle
import com.valvodex.modular.http.url.H5UrlConstant
import com.valvodex.modular.http.url.UrlManager

/**
 * Puts the address of a help document into the arguments of the web page that shows it.
 */
internal object StringFormatter {
    fun putDocUrl(urlManager: UrlManager, type: H5UrlConstant.DocPathType, params: Map<String, String>?, bundle: Bundle, key: String) {
        bundle.putString(key, urlManager.getDocUrl(type, params))
    }
}
