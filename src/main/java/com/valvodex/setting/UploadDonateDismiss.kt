/*
 * Wraps a CommonDialog so that calling invoke closes it.
 */
package com.valvodex.setting

import com.valvodex.modular.widget.CommonDialog

class UploadDonateDismiss(private val dialog: CommonDialog) {
    fun invoke() {
        dialog.dismiss()
    }
}
