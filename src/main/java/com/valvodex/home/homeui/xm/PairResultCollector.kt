/*
 * Collects integer pairs from a flow. When the first is 9989 and the second is anything but 1, it
 * resets the home refresh state with null in place of a serial number and redraws the whole device
 * list.
 */
package com.valvodex.home.homeui.xm

import com.drake.brv.utils.bindingAdapter
import kotlinx.coroutines.flow.FlowCollector

class PairResultCollector(private val fragment: SubHomeFragment) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        handlePairResult(value)
    }

    private suspend fun handlePairResult(result: Pair<Int, Int>) {
        if (result.first == 9989 && result.second != 1) {
            fragment.homeViewModel.resetRefreshing(null)
            fragment.binding.rvDevices.bindingAdapter.notifyDataSetChanged()
        }
    }
}
