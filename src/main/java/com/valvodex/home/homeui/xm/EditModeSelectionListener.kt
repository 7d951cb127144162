/*
 * Calls setDeleteMode with false when every item is selected and with true otherwise.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment

internal class EditModeSelectionListener(private val fragment: BaseEventFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(allSelected: Boolean) {
        fragment.selectDeleteModule.getSelectDeleteVm().setDeleteMode(!allSelected)
    }
}
