/*
 * Handles the update dialog's button: it opens the app store with the fragment's context, closes
 * the dialog, then passes false to the optional callback.
 */
package com.valvodex.home

import android.content.DialogInterface
import com.valvodex.modular.widget.AppUpdateDialog

/**
 * AppUpdateDialog 点击监听器
 */
internal class AppUpdateClickListener(
    private val fragment: HomeFragment,
    private val callback: ((Boolean?) -> Unit)?
) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.apply {
            AppUpdateDialog.openAppStore(requireContext())
            dialog.dismiss()
            callback?.invoke(false)
        }
    }
}
