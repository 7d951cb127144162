/*
 * When invoked, asks RequestErrorHandler.getActivityViewModelFactory for a factory, passing the
 * held fragment and the text "requireActivity()".
 */
package com.valvodex.modular.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valvodex.devices.fragment.RequestErrorHandler

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = RequestErrorHandler.getActivityViewModelFactory(fragment, "requireActivity()")
}
