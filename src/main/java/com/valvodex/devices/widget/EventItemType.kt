/*
 * Returns the single item_playback_event layout for every event row, whatever its position.
 */
package com.valvodex.devices.widget

import com.valvodex.devices.R
import com.valvodex.devices.viewmodel.UIEvent

internal object EventItemType : (UIEvent, Int) -> Int {

    override fun invoke(event: UIEvent, position: Int): Int {
        return R.layout.item_playback_event
    }

}
