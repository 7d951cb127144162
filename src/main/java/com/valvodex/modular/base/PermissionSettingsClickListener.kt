/*
 * Dialog button listener that passes the fragment, the permissions not yet granted and a
 * PermissionPageGranted wrapper around both callbacks to XXPermissions.e, then dismisses the
 * dialog.
 */
package com.valvodex.modular.base

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions

class PermissionSettingsClickListener(
    private val fragment: BaseFragment<ViewBinding>,
    private val noGranted: List<String>,
    private val onGranted: ((Boolean) -> Unit)?,
    private val onDenied: ((Boolean) -> Unit)?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        XXPermissions.e(fragment, noGranted, PermissionPageGranted(onGranted, onDenied))
        dialog.dismiss()
    }
}
