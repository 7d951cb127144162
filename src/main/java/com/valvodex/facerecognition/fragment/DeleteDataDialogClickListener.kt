/*
 * Dialog button handler that dismisses the dialog, then calls popBackOrFinish on the given
 * DeleteFaceDataFragment, whatever button was pressed.
 */
package com.valvodex.facerecognition.fragment

import android.content.DialogInterface

class DeleteDataDialogClickListener(private val fragment: DeleteFaceDataFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.popBackOrFinish()
    }
}
