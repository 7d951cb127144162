/*
 * Builds a predicate matching DevP2pMute entries whose devId equals the given id.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.data.DevP2pMute

private fun devP2pMuteDevIdFilter(devId: String): (DevP2pMute) -> Boolean =
    { mute -> mute.devId == devId }
