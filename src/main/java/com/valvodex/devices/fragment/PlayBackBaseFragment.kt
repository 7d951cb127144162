/*
 * Opens playback for one event history entry passed in the arguments, using a PlaybackViewModel
 * shared at activity scope. If "event_data" is missing the screen is left. Otherwise the entry
 * becomes the current event and, when present, "event_list" replaces the history list. The other
 * lifecycle hooks are empty, and the list observer ignores its value.
 */
package com.valvodex.devices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.valvodex.baseuslibrary.extension.observe
import com.valvodex.devices.databinding.FragmentPlaybackBaseBinding
import com.valvodex.devices.viewmodel.PlaybackViewModel
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.http.bean.History
import com.valvodex.router.annotation.Route

 @Route
class PlayBackBaseFragment: BaseFragment<FragmentPlaybackBaseBinding>() {
    /**
     * activityViewModels gives every fragment of the same activity this same instance, so values
     * set here are visible to them.
     */
    private val viewModel by activityViewModels<PlaybackViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaybackBaseBinding =
        FragmentPlaybackBaseBinding.inflate(inflater, container, false)

    override fun initViewLiveDataObserver(owner: LifecycleOwner) {
        owner.observe(viewModel.eventHistoryListLive.liveData) {
        }
    }

    override fun initObserver(owner: LifecycleOwner) {

    }

    override fun initListener() {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onViewReady() {
            arguments?.let {
                val historyData = it.getParcelable<History>("event_data")
                // Without an arguments bundle this block is skipped entirely, and the screen stays
                // open with the view model unchanged.
                if (historyData == null) {
                    popBackOrFinish()
                } else {
                    viewModel.setEventHistory(it.getParcelable<History>("event_data")!!)
                    val parcelableArrayList = it.getParcelableArrayList<History>("event_list")
                    // When "event_list" is absent, the list already held by the shared view model
                    // is kept.
                    if (parcelableArrayList != null){
                        viewModel.eventHistoryListLive.value = parcelableArrayList
                    }
                }
            }
    }
}
