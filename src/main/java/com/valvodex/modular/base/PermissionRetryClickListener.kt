package com.valvodex.modular.base

import android.content.DialogInterface
import com.hjq.permissions.XXPermissions

class PermissionRetryClickListener(
    private val fragment: BaseFragment,
    private val permissions: ArrayList<String>,
    private val onGranted: (List<String>) -> Unit,
    private val onDenied: (List<String>) -> Unit,
    private val alwaysMustDo: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The same permissions are requested again, and alwaysMustDo is handed to the callback
        // unchanged.
        XXPermissions.e(fragment, permissions, DeniedPermissionCallback(onGranted, onDenied, alwaysMustDo))
        dialog.dismiss()
    }
}
