/*
 * Each call returns the default ViewModel factory of the fragment's host activity, so view models
 * built with it belong to the activity.
 */
package com.valvodex.setting.ui.devshare.tuya

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached when this runs.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
