package com.valvodex.universal

import com.github.barteksc.pdfviewer.listener.OnErrorListener

class PdfErrorListener(val fragment: PdfFragment) : OnErrorListener {
    /**
     * Shows the network error string from the calverex log resources as a toast.
     */
    override fun onError(t: Throwable?) {
        fragment.showToastResId(com.calverex.sdk.log.R.string.network_error)
    }
}
