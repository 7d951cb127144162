/*
 * Turns a click on the device-move page into either leaving the page or asking the fragment's view
 * model to move the device into the chosen home.
 */
package com.valvodex.home.mgrui

import android.view.View
import com.valvodex.modular.base.BaseFragment

class MoveDevClickListener(
    private val fragment: MoveDevFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // action 0 closes the page, any other action moves the device
            0 -> fragment.popBackOrFinish()
            else -> {
                // params
                val deviceSn = fragment.devSn
                val productId = fragment.devProductId
                // Read at click time, so the currently selected home is the move target.
                val newFamilyId = fragment.stateHolder.selectedHomeId.get()
                // A null or empty value shows a toast and sends no request.
                if (deviceSn.isNullOrEmpty() || productId.isNullOrEmpty() || newFamilyId.isNullOrEmpty()) {
                    BaseFragment.showToastMessage("Params error")
                    return
                }
                fragment.xmHomeViewModel.xmFamilyMgrRequest.moveDev2Home(
                    deviceSn, productId, newFamilyId
                )
            }
        }
    }

}
