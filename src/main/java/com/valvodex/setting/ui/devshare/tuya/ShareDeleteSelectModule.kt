/*
 * Extends FgModuleSelectDelete for the share detail fragment, passing an empty string and the
 * normal text colour, and overrides handleConfirm to choose which of the three given callbacks
 * runs.
 */
package com.valvodex.setting.ui.devshare.tuya

import com.valvodex.modular.base.module.FgModuleSelectDelete
import com.valvodex.modular.widget.CommonDialog
import com.calverex.smart.bizbundle.initializer.R

class ShareDeleteSelectModule(
    private val detailFragment: TuyaDevShareDetailFragment,
    titleText: String,
) : FgModuleSelectDelete(detailFragment, "", R.color.text_normal, titleText) {
    // Deleting with everything selected needs a confirmation first.
    override fun handleConfirm(cancel: () -> Unit, toggleDelete: () -> Unit, normal: () -> Unit) {
        if (getSelectDeleteVm().isAllSelected()) {
            // The negative button has the confirm label and runs toggleDelete, while the positive
            // button has the cancel label and runs cancel. The dialog spans 80% of the width.
            CommonDialog.Builder(detailFragment.requireContext(), detailFragment.lifecycle)
                .setButtonStyle(CommonDialog.ButtonStyle.YELLOW)
                .setTitle(detailFragment.getString(R.string.dev_share_select_delete))
                .setNegativeButton(detailFragment.getString(R.string.confirm)) { _, _ -> toggleDelete() }
                .setPositiveButton(detailFragment.getString(com.calverex.sdk.log.R.string.cancel)) { _, _ -> cancel() }
                .setWhiteStyle()
                .setWidthRatio(0.8f)
                .create().show()
        } else {
            // When not everything is selected, normal runs at once with no dialog.
            normal()
        }
    }
}
