/*
 * Shows a screen whose only behavior is a toolbar left button that acts like the system Back
 * action. The other setup hooks the base fragment requires have empty bodies.
 */
package com.valvodex.devices.fragment

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.valvodex.devices.databinding.FragmentLocationSuggestionBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.router.annotation.Route

@Route
class LocationSuggestionsFragment : BaseFragment<FragmentLocationSuggestionBinding>() {


    /**
     * Passing false inflates without attaching to the container, leaving attachment to the
     * fragment host.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLocationSuggestionBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.toolbar.setLeftClickListener(FragmentBackClickListener(this))
    }

    override fun onViewReady() {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun initData(bundle: Bundle?) {

    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }

    companion object {
        /**
         * Dispatching through the activity's OnBackPressedDispatcher lets any registered back
         * callbacks run before default back handling. requireActivity throws if the fragment is
         * detached when the button is tapped.
         */
        private class FragmentBackClickListener(private val locationSuggestionsFragment: LocationSuggestionsFragment) : (View) -> Unit {
            override fun invoke(view: View) {
                locationSuggestionsFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        const val defaultIndex = 0
    }
}
