/*
 * Dialog button listener that builds an XXPermissions request for the fragment's activity, gives
 * it the permissions and a PermissionRequestCallback carrying the denial message and both result
 * callbacks, and then closes the dialog.
 */
package com.valvodex.modular.base

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions

class PermissionRequestClickListener(
    private val fragment: BaseFragment<ViewBinding>,
    private val deniedMsg: String,
    private val onGranted: ((Boolean) -> Unit)?,
    private val onDenied: ((Boolean) -> Unit)?,
    private val permissions: Array<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = fragment.activity
        val request = XXPermissions(activity)
        request.c(permissions)
        request.d(PermissionRequestCallback(fragment, deniedMsg, onGranted, onDenied, permissions))
        dialog.dismiss()
    }
}
