/*
 * Handles buttons of dialogs shown over TuyaLiveFragment, with the action picking the behaviour.
 * Action 0 dismisses the dialog and backs out of the fragment. Actions 1 and 2 call
 * ignoreSdcardException when the CommonDialog checkbox is ticked, and action 1 also opens the
 * SD-card storage screen for this devId. Any other action adds the devId to the persisted
 * ignore_no_sdcard set when the box is ticked.
 */
package com.valvodex.devices.fragment.tuya

import android.os.Bundle
import com.valvodex.modular.router.jumpWithBundle
import com.valvodex.modular.utils.MMKVUtils

class TuyaLiveDialogListener(private val fragment: TuyaLiveFragment, private val action: Int) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (action) {
            0 -> {
                dialog.dismiss()
                fragment.onBackPressed()
            }
            
            1 -> {
                // Actions 1 and above cast the dialog to CommonDialog, so they only work with that
                // dialog type.
                if ((dialog as com.valvodex.modular.widget.CommonDialog).isChecked) {
                    fragment.ignoreSdcardException()
                }
                val bundle = Bundle().apply { putString("intent_devId", fragment.viewModel.devId) }
                // In nested navigation the jump is issued from the grandparent fragment;
                // requireParentFragment throws IllegalStateException if either parent is absent.
                if (fragment.isNestedNavigation) {
                    fragment.requireParentFragment().requireParentFragment().jumpWithBundle("fragment_tuya_sdcard_storage", bundle)
                } else {
                    fragment.jumpWithBundle("fragment_tuya_sdcard_storage", bundle)
                }
                dialog.dismiss()
            }
            
            2 -> {
                if ((dialog as com.valvodex.modular.widget.CommonDialog).isChecked) {
                    fragment.ignoreSdcardException()
                }
                dialog.dismiss()
            }
            
            else -> {
                if ((dialog as com.valvodex.modular.widget.CommonDialog).isChecked) {
                    fragment.viewModel.devId?.let {
                        val cache = MMKVUtils.getStringSet("ignore_no_sdcard")
                        // The cached set is copied into a new mutable set and written back whole.
                        // Set semantics mean ignoring the same devId twice leaves it unchanged,
                        // and a null devId skips the write entirely.
                        val ignoreSet = mutableSetOf<String>()
                        cache?.let { ignoreSet.addAll(it) }
                        ignoreSet.add(it)
                        MMKVUtils.mmkv!!.encode("ignore_no_sdcard", ignoreSet)
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
