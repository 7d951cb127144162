/*
 * Creates a new TuyaDeviceRequest on every call, with nothing cached.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.tuya.TuyaDeviceRequest

private fun tuyaDeviceRequest() = TuyaDeviceRequest()
