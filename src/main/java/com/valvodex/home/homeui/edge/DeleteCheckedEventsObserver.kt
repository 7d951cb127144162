/*
 * Deletes the events the user has checked: on the lifecycle scope it shows a loading dialog, then
 * on the IO dispatcher gathers event IDs from the fragment's adapter models and passes them to the
 * view model's request object in one call.
 */
package com.valvodex.home.homeui.edge

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvodex.modular.http.bean.History
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 批量删除选中的事件
 */
internal class DeleteCheckedEventsObserver(
    private val owner: LifecycleOwner,
    private val fragment: BaseEventFragment,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.lifecycleScope.launch {
            fragment.showLoadingDialog2()
            val list = ArrayList<String>()
            withContext(Dispatchers.IO) {

                // Only checked History items with a non-empty event_id are collected; with no
                // adapter, the empty list is still sent.
                fragment.adapter?.models?.forEach {
                    if (it is History) {
                        if (it.checked && !it.event_id.isNullOrEmpty()) {
                            list.add(it.event_id!!)
                        }

                    }
                }

                fragment.eventsViewModel.xmRequest.deleteEventList(list)
            }
        }
    }
}
