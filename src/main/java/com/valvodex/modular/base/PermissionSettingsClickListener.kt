package com.valvodex.modular.base

import android.content.DialogInterface
import com.hjq.permissions.XXPermissions

class PermissionSettingsClickListener(
    private val fragment: BaseFragment,
    private val noGranted: List<String>,
    private val onGranted: (List<String>) -> Unit,
    private val onDenied: (List<String>) -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only the permissions still not granted are requested, with the caller's two callbacks.
        XXPermissions.e(fragment, noGranted, GrantedPermissionCallback(onGranted, onDenied))
        dialog.dismiss()
    }
}
