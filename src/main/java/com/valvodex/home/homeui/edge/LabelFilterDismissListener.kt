/*
 * When its dialog is dismissed, passes a new mutable list of the values in
 * mStateHolder.labelFilterMap to the fragment's updateTopFilter.
 */
package com.valvodex.home.homeui.edge

import android.content.DialogInterface

/**
 * @ClassName LabelFilterDismissListener
 *
 */
class LabelFilterDismissListener(private val fragment: BaseEventFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.run {
            updateTopFilter(mStateHolder.labelFilterMap.values.toMutableList())
        }
    }

}
