/*
 * Cancels the fragment's sheet dialog, if there is one, whenever invoked; the text view argument
 * is ignored.
 */
package com.valvodex.modular.js

import android.widget.TextView
import androidx.viewbinding.ViewBinding

internal class FileChooserCancelAction(private val fragment: WebViewFragment<ViewBinding>) :
    (TextView) -> Unit {
    override fun invoke(it: TextView) {
        fragment.sheetDialog?.cancel()
    }
}
