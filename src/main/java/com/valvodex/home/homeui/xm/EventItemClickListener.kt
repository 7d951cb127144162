/*
 * Handles a tap on a row's rightLayout. In edit mode it flips the row's checked state; otherwise
 * it fills in face names, hands the event to the shared view model and navigates according to the
 * event status.
 */
package com.valvodex.home.homeui.xm

import com.valvodex.home.homeui.edge.BaseEventFragment
import com.valvodex.modular.http.bean.History
import com.valvodex.modular.router.jump
import com.valvodex.modular.utils.xm.XmEventUtil
import com.valvodex.modular.http.bean.FaceInfoBean
import com.drake.brv.BindingAdapter

class EventItemClickListener(private val fragment: BaseEventFragment, private val adapter: BindingAdapter) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val model = holder.getModel<History>()
        if (fragment.stateHolder.isEditMode.value == true) {
            adapter.setChecked(holder.layoutPosition, !model.checked)
        } else {
            val detectGroupInfo = fragment.eventsViewModel.faces.get() as List<FaceInfoBean>?
            val detectGroupInfoMap = detectGroupInfo?.associate {
                it.doc_id to it.face_name
            }
            // Face names from the known face list overwrite those on the event, matched by doc_id;
            // faces with no match keep their name, and nothing changes when the list is null.
            model.payload?.faces?.onEach { eventFace ->
                if (detectGroupInfoMap != null) {
                    detectGroupInfoMap[eventFace.doc_id]?.let {
                        eventFace.face_name = it
                    }
                }
            }
            // The shared view model is filled before the jump, so the next screen finds the chosen
            // event, an empty history list and no earlier playback parameters.
            fragment.sharedViewModel.historyLiveData.value = model
            fragment.sharedViewModel.historyList.value = arrayListOf()
            fragment.sharedViewModel.playbackParamLiveData.value = null
            val eventStatus = XmEventUtil.resolveEventStatus(model)
            // Statuses -3 and -2 open the exception screen; every other status opens playback.
            when (eventStatus) {
                -3,
                -2
                -> {
                    fragment.jump("fragment_event_exception")
                }

                -1,
                0
                -> {
                    fragment.jump("fragment_playback")
                }

                else -> {
                    fragment.jump("fragment_playback")
                }
            }
        }
    }


}
