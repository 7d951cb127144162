/*
 * Builds a predicate matching DevStreamQuality entries whose devId equals the given id.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.data.DevStreamQuality

private fun devStreamQualityDevIdFilter(devId: String): (DevStreamQuality) -> Boolean =
    { quality -> quality.devId == devId }
