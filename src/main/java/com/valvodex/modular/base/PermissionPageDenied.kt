/*
 * Settings-page callback: a reports true to the granted callback, and b passes the constructor's
 * rationaleShown flag to the denied callback; a null callback is skipped.
 */
package com.valvodex.modular.base

import com.hjq.permissions.OnPermissionPageCallback

class PermissionPageDenied(private val grantedCallback: ((Boolean) -> Unit)?, private val deniedCallback: ((Boolean) -> Unit)?, private val rationaleShown: Boolean) : OnPermissionPageCallback {
    override fun a() {
        grantedCallback?.invoke(true)
    }

    override fun b() {
        deniedCallback?.invoke(rationaleShown)
    }
}
