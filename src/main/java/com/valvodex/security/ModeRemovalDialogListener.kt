/*
 * Deletes the fragment's current mode when the removal dialog is confirmed. Every bean whose mode
 * differs from the fragment's mode is kept, plan entries that point at the removed mode are
 * stripped from mode 3 beans, and the resulting list is saved under a loading indicator.
 */
package com.valvodex.security

import android.util.Log
import android.content.DialogInterface
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.http.bean.SceneModeBean
import com.valvodex.modular.utils.AppLog

class ModeRemovalDialogListener(val fragment: SecurityCustomModeEditFragment, val totalList: List<SceneModeBean>): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fun removeModes(fragment: SecurityCustomModeEditFragment, totalList: MutableList<SceneModeBean>) {
            AppLog.log(Log.DEBUG, fragment.logTag(), "totalList: $totalList")
            fragment.launchWithLoading {
                fragment.saveConfigs(totalList)
            }
        }
        val list = mutableListOf<SceneModeBean>()
        totalList.forEach {
            val mode = fragment.mode
            // Mode 3 beans carry a plan; drop the plan entries that refer to the removed mode
            if (it.mode == 3) {
                // The plan entries are rewritten on the bean objects themselves, so the items of
                // totalList change too, not only the copies placed in the new list.
                it.plan?.forEach { subItem ->
                    subItem.t = subItem.t?.filterNot { i ->
                        i.m == mode
                    }?.toMutableList()
                }
            }
            if (it.mode != mode) {
                list += it
            }
        }
        removeModes(fragment, list.toMutableList())
    }
}
