/*
 * Dialog button listener that passes the fragment, the permission list and a PermissionPageDenied
 * callback to XXPermissions.e, then dismisses the dialog. The alwaysMustDo flag is only forwarded
 * to that callback.
 */
package com.valvodex.modular.base

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions

class PermissionRetryClickListener(
    private val fragment: BaseFragment<ViewBinding>,
    private val permissions: ArrayList<String>,
    private val onGranted: ((Boolean) -> Unit)?,
    private val onDenied: ((Boolean) -> Unit)?,
    private val alwaysMustDo: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        XXPermissions.e(fragment, permissions, PermissionPageDenied(onGranted, onDenied, alwaysMustDo))
        dialog.dismiss()
    }
}
