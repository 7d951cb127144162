/*
 * Applies button update events to the fragment's panel buttons by matching on type and changing
 * the icon index; an event whose type matches no button is ignored.
 */
package com.valvodex.devices.fragment.tuya

import com.valvodex.devices.datamodel.ControlPanelButtonUpdateEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ButtonUpdateCollector(private val fragment: TuyaLiveFragment) :
    FlowCollector<ControlPanelButtonUpdateEvent> {
    override suspend fun emit(event: ControlPanelButtonUpdateEvent) {
        fragment.panelButtons.find { it.type == event.type }?.apply {
            // A type 5 update also dismisses any open alarm popup before its icon changes.
            if (event.type == 5) {
                fragment.alarmPopup?.dismiss(true)
            }
            when (event.updateType) {
                0 -> {
                    setIconIndex(if (event.updateValue as Boolean) 1 else 0)
                }

                1 -> {
                    setIconIndex(event.updateValue as Int)
                }
            }
        }
    }
}
