package com.valvodex.devices.fragment

import androidx.viewbinding.ViewBinding

/**
 * The screen's binding as the type its createBinding made.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewBinding> ViewBinding.cast(): T = this as T
