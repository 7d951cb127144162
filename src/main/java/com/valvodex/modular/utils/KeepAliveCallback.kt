/*
 * Called when a keep-alive check finds the user idle too long.
 */
package com.valvodex.modular.utils

interface KeepAliveCallback {
    fun onKeepAlive()
}
