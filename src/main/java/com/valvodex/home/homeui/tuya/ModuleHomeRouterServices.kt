package com.valvodex.home.homeui.tuya

/**
 * Route names of the home module's screens, as the route table registers them.
 */
object ModuleHomeRouterServices {
    const val FRAGMENT_DEV_EVENT_TUYA = "fragment_tuya_dev_event"
}
