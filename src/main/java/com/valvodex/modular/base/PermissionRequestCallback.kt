/*
 * Handles permission request results for a BaseFragment. A plain denial shows a toast and reports
 * false to the denied callback, while a permanent denial opens a dialog offering cancel or
 * settings. A full grant reports true at once, and a partial grant opens a dialog about the
 * missing permissions. Dialogs are built only while the fragment has a context, and the button
 * listeners carry the later work.
 */
package com.valvodex.modular.base

import androidx.viewbinding.ViewBinding
import com.valvodex.modular.widget.CommonDialog
import com.hjq.permissions.OnPermissionCallback
import com.calverex.sdk.log.R

class PermissionRequestCallback(private val fragment: BaseFragment<ViewBinding>, private val message: String, private val onGrantedCallback: ((Boolean) -> Unit)?, private val onDeniedCallback: ((Boolean) -> Unit)?, private val requestedPermissions: Array<String>) : OnPermissionCallback {

    // 拒绝（doNotAskAgain == false）的 Toast 提示逻辑
    private fun showDenyToast() {
        fragment.apply {
            showToastResId(R.string.deny_your_request)
        }
    }
    // 拒绝时调用外部回调的逻辑
    private fun onDenyCallback(isPermanentlyDenied: Boolean) {
        onDeniedCallback?.invoke(isPermanentlyDenied)
    }
    // 永久拒绝（doNotAskAgain == true）的对话框逻辑
    private fun showPermanentDenyDialog(permissions: ArrayList<String>) {
        fragment.apply {
            // Checked first because requireContext throws on a detached fragment; a detached
            // fragment gets no dialog and no callback.
            context?.let {
                CommonDialog.Builder(requireContext(), lifecycle).apply {
                    setTitle(this@PermissionRequestCallback.message)
                    // Cancel hands onDeniedCallback and true to DialogCallbackListener.
                    setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel), DialogCallbackListener(onDeniedCallback, true))
                    setNegativeButton(getString(R.string.go_to_Settings), PermissionRetryClickListener(this@PermissionRequestCallback.fragment, permissions, this@PermissionRequestCallback.onGrantedCallback, this@PermissionRequestCallback.onDeniedCallback, true))
                    setWidthRatio(0.8f)
                }.create().show()
            }
        }
    }
    override fun a(permissions: ArrayList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            // 永久拒绝：显示对话框
            showPermanentDenyDialog(permissions)
        } else {
            // 普通拒绝：显示 Toast + 调用拒绝回调
            showDenyToast()
            onDenyCallback(false)
        }
    }

    override fun b(grantedPermissions: ArrayList<String>, fullyGranted: Boolean) {
        fragment.apply {
            if (fullyGranted) {
                onGrantedCallback?.invoke(fullyGranted)
                return
            } else {
                // 分析未获得的权限
                val notGrantedPermissions = requestedPermissions.toList() - grantedPermissions.toSet()
                if (context != null){
                    CommonDialog.Builder(requireContext(),lifecycle).apply {
                        setTitle(getString(R.string.no_all_granted))
                        // Only the missing permissions reach the settings listener.
                        setPositiveButton(getString(com.calverex.sdk.log.R.string.cancel), DialogDismissListener(1, onGrantedCallback))
                        setNegativeButton(getString(R.string.go_to_Settings), PermissionSettingsClickListener(this@PermissionRequestCallback.fragment, notGrantedPermissions, onGrantedCallback, onDeniedCallback))
                        setWidthRatio(0.8f)
                    }.create().show()
                }
            }
        }
    }
}
