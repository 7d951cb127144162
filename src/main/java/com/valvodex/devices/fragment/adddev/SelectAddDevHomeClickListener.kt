/*
 * Handles two buttons of SelectAddDevHomeFragment. Action 0 calls popBackOrFinish. Any other
 * action shows the loading view in the fragment's binding and then emits a REFRESH_HOME request on
 * the shared view model.
 */
package com.valvodex.devices.fragment.adddev

import android.view.View
import com.valvodex.modular.viewmodel.SharedViewModel
import com.valvodex.modular.widget.LoadingContainerView

class SelectAddDevHomeClickListener(private val fragment: SelectAddDevHomeFragment, private val action: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.apply {
                    popBackOrFinish()
                }
            }
            else -> {
                fragment.apply {
                    LoadingContainerView.showLoading(mBinding.loading)
                    sharedViewModel.emitRefresh(SharedViewModel.RefreshType.REFRESH_HOME)
                }
            }
        }
    }
}
