/*
 * Creates a new TuyaOtaRequest on every call, with nothing cached.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.tuya.TuyaOtaRequest

private fun tuyaOtaRequest() = TuyaOtaRequest()
