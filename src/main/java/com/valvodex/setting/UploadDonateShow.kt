/*
 * Wraps a CommonDialog so that calling invoke displays it.
 */
package com.valvodex.setting

import com.valvodex.modular.widget.CommonDialog

class UploadDonateShow(private val dialog: CommonDialog) {
    fun invoke() {
        dialog.show()
    }
}
