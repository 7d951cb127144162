/*
 * Like PermissionPageDenied, except that b always reports false to the denied callback; a reports
 * true to the granted one.
 */
package com.valvodex.modular.base

import com.hjq.permissions.OnPermissionPageCallback

class PermissionPageGranted(private val grantedCallback: ((Boolean) -> Unit)?, private val deniedCallback: ((Boolean) -> Unit)?) : OnPermissionPageCallback {
    override fun a() {
        grantedCallback?.invoke(true)
    }

    override fun b() {
        deniedCallback?.invoke(false)
    }
}
