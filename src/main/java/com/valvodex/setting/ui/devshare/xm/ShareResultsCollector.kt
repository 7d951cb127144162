/*
 * Collects share results from the share view model and hides the loading dialog on each one. A
 * failure shows its message as a toast, and refreshLayout.u receives the success flag.
 */
package com.valvodex.setting.ui.devshare.xm

class ShareResultsCollector(
    private val fragment: DevShareDetailFragment
) {
    suspend fun collectShareResults() {
        fragment.devShareViewModel.shareResults.collect { result ->
            fragment.hideLoadingDialog()
            if (!result.success) {
                fragment.showToastMessage(result.message)
                fragment.mBinding.refreshLayout.u(false)
            } else {
                fragment.mBinding.refreshLayout.u(true)
            }
        }
    }
}
