/*
 * Dialog button handler whose type picks the action. Type 0 dismisses and starts device sharing on
 * the detail fragment, and 1 dismisses and deletes the share user in a coroutine. Any other value
 * dismisses and opens the add-device-type page from the main fragment.
 */
package com.valvodex.setting.ui.devshare.xm

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import kotlinx.coroutines.launch

internal class DevShareDialogClickListener(
    private val fragment: BaseFragment<*>,
    private val type: Int
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                fragment as DevShareDetailFragment
                dialog.dismiss()
                fragment.shareDeviceAction()
            }

            1 -> {
                fragment as DevShareDetailFragment
                dialog.dismiss()
                // Launched in lifecycleScope, so the work is cancelled when the fragment's
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.delShareUser()
                }
            }

            else -> {
                fragment as DevShareMainFragment
                dialog.dismiss()
                fragment.jump("fragment_select_add_device_type")
            }
        }
    }
}
