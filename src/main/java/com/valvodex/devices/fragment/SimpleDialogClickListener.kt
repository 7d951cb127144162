package com.valvodex.devices.fragment

import com.valvodex.modular.widget.CommonDialog

/**
 * A dialog button whose action needs only the dialog, not the button index.
 */
interface SimpleDialogClickListener : CommonDialog.OnClickListener {
    fun onClick(dialog: CommonDialog?)

    override fun onClick(dialog: CommonDialog, index: Int) = onClick(dialog as CommonDialog?)
}
