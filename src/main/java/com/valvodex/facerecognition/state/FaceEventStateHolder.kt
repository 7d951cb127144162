package com.valvodex.facerecognition.state

import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.viewmodel.stateholder.XmDevEventStateHolder

/**
 * 面部识别事件状态持有者，继承自XmDevEventStateHolder。
 */
class FaceEventStateHolder : XmDevEventStateHolder() {

    /**
     * 活体事件启用状态，默认开启。
     */
    @JvmField
    val eventEnabled = State(true, true)

    /**
     * 活体告警提示状态，默认开启。
     */
    @JvmField
    val alarmEnabled = State(true, true)


    /**
     * Starts false, unlike eventEnabled and alarmEnabled, which both default to true.
     */
    val alarmControl = State(false, true)

    /** Whether the event list shows over the player; shown in portrait, hidden in landscape. */
    val showEventList = State(true, true)

    /** Whether the screen is in landscape, which picks the list's white icons and colours. */
    val isLandscape = State(false, true)
}
