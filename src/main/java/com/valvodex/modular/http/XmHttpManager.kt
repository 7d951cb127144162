package com.valvodex.modular.http

import android.content.Context
import com.jalvivia.xmapi.XMHttp

/** Sets up the XM cloud client (its context and host); called again when the host or the screen layout changes. */
object XmHttpManager {
    @JvmStatic
    fun initHttp(context: Context) {
        XMHttp.init(context)
    }
}
