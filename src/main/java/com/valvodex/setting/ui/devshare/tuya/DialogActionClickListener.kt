/*
 * Handles a dialog button by kind. Kinds 0 and 1 dismiss the dialog and then remove devices or
 * members, launched in the detail fragment's lifecycle scope. Any other kind dismisses the dialog
 * and jumps from the main fragment to the add-device-type route. The fragment must match its kind
 * or the cast throws.
 */
package com.valvodex.setting.ui.devshare.tuya

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.router.jump
import kotlinx.coroutines.launch

class DialogActionClickListener(private val fragment: BaseFragment<*>, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (fragment as TuyaDevShareDetailFragment)
                .let {
                    dialog.dismiss()
                    // Because it runs in lifecycleScope, the removal is cancelled if the
                    // fragment's lifecycle is destroyed first.
                    it.lifecycleScope.launch { RemoveDevicesCoroutine(it)() }
                }
            1 -> (fragment as TuyaDevShareDetailFragment)
                .let {
                    dialog.dismiss()
                    it.lifecycleScope.launch { RemoveMembersCoroutine(it)() }
                }
            else -> (fragment as TuyaDevShareMainFragment)
                .let {
                    dialog.dismiss()
                    it.jump("fragment_select_add_device_type")
                }
        }
    }
}
