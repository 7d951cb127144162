/*
 * Switches the search panel to its finished state once the Bluetooth scan ends, offering a new
 * search.
 */
package com.valvodex.devices.fragment.adddev

import android.view.View

/**
 * CheckAndScanBleCallback.kt
 * 搜索蓝牙完成后更新UI
 */
internal class CheckAndScanBleCallback(
    private val fragment: AddTuyaCameraFragment
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.mBinding
        binding.layoutBleSearch.loading.cancelAnimation()
        // INVISIBLE keeps the loading view's space, while GONE below removes the searching text
        // from the layout.
        binding.layoutBleSearch.loading.visibility = View.INVISIBLE
        binding.layoutBleSearch.ivSearchAgain.visibility = View.VISIBLE
        binding.layoutBleSearch.tvSearching.visibility = View.GONE
        binding.layoutBleSearch.research.visibility = View.VISIBLE
    }
}
