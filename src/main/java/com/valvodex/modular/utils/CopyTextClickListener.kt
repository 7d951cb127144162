/*
 * On a click, copies a fixed string to the system clipboard as plain text labelled "text", then
 * asks CustomToast for the copied message, which its throttle may suppress.
 */
package com.valvodex.modular.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication

class CopyTextClickListener(val context: Context, val textToCopy: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", textToCopy)
        clipboard.setPrimaryClip(clip)
        CustomToast.showToastText(BaseApplication.appContext?.getString(R.string.copied))
    }
}
