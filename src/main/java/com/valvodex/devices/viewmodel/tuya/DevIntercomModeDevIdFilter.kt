/*
 * Builds a predicate matching DevIntercomMode entries whose devId equals the given id.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.data.DevIntercomMode

private fun devIntercomModeDevIdFilter(devId: String): (DevIntercomMode) -> Boolean =
    { mode -> mode.devId == devId }
