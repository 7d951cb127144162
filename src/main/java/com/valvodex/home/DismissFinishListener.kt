/*
 * Wraps a no-argument lambda as a dialog dismiss listener, running it on every dismissal.
 */
package com.valvodex.home

import android.content.DialogInterface

class DismissFinishListener(
    private val onFinish: () -> Unit
) : DialogInterface.OnDismissListener {
    
    override fun onDismiss(dialog: DialogInterface) {
        onFinish.invoke()
    }
}
