/*
 * Adapts FgModuleSelectDelete to the device-share detail fragment. The base passes in three
 * outcome callbacks and this module picks one of them, using the fragment for its context, strings
 * and lifecycle.
 */
package com.valvodex.setting.ui.devshare.xm

import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.widget.CommonDialog
import com.valvodex.setting.R

class DevShareDeleteSelectModule(
    private val fragment: DevShareDetailFragment,
    text: String
) : FgModuleSelectDelete(fragment, "", R.color.C_14000000, text) {
    override fun handleConfirm(
        cancel: () -> Unit,
        toggleDelete: () -> Unit,
        normal: () -> Unit
    ) {
        // Only a select-all delete asks for confirmation, and any partial selection goes straight
        // to normal. In the dialog, the negative button runs toggleDelete and the positive button
        // runs cancel.
        if (getSelectDeleteVm().isAllSelected()) {
            // A new dialog is built with the fragment's context and lifecycle each time a full
            // selection is confirmed. It is shown with widthRatio 0.8, and its confirm and cancel
            // texts come from other modules' string resources.
            CommonDialog.Builder(fragment.requireContext(), fragment.lifecycle)
                .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                .setTitle(fragment.getString(R.string.delete_share_device_desc))
                .setNegativeButton(
                    fragment.getString(com.calverex.smart.bizbundle.initializer.R.string.confirm),
                    { _, _ ->
                        toggleDelete.invoke()
                    }
                )
                .setPositiveButton(
                    fragment.getString(com.calverex.sdk.log.R.string.cancel),
                    { _, _ ->
                        cancel.invoke()
                    }
                )
                .setWhiteStyle()
                .apply { widthRatio = 0.8f }
                .create()
                .show()
        } else {
            normal.invoke()
        }
    }
}
