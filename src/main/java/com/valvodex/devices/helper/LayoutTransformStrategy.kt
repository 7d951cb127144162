package com.valvodex.devices.helper

import androidx.viewbinding.ViewBinding

/**
 * Pairs a layout change with its reset for one binding type.
 */
interface LayoutTransformStrategy<V : ViewBinding> {
    fun applyLayout(binding: V)
    fun resetLayout(binding: V)
}
