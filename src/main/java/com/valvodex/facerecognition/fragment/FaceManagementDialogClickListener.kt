/*
 * Confirms a face-switch dialog: it closes the dialog, then runs the view model's switch action
 * under the fragment's loading indicator.
 */
package com.valvodex.facerecognition.fragment

import android.content.DialogInterface
import com.valvodex.modular.widget.CheckableImageView

class FaceManagementDialogClickListener(
    val checkableView: CheckableImageView,
    val fragment: FaceManagementFragment
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // The view still shows the old state, so checked sends false and unchecked sends true.
        val enable = !checkableView.isChecked
        fragment.launchWithLoading(showLoading = true) { fragment.viewModel.faceSwitchAction(enable) }
    }
}
