/*
 * Hides the owning fragment's loading dialog once the dialog it listens to is shown.
 */
package com.valvodex.home.homeui.edge

import android.content.DialogInterface

class EventFragmentShowListener(
    private val fragment: BaseEventFragment
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        fragment.hideLoadingDialog()
    }

}
