/*
 * Popup window built on a fragment and a playback-events view model, holding an optional event
 * view and an atomic flag that starts false.
 */
package com.valvodex.devices.widget

import com.valvodex.devices.viewmodel.PlayBackEventsViewModel
import com.valvodex.modular.base.BaseFragment
import java.util.concurrent.atomic.AtomicBoolean
import razerdp.basepopup.BasePopupWindow

class PlaybackEventDialog(val fragment: BaseFragment<*>, val viewModel: PlayBackEventsViewModel) :
    BasePopupWindow(fragment) {

    var eventView: PlaybackEventView? = null
    var showFlag:AtomicBoolean = AtomicBoolean(false)

}
