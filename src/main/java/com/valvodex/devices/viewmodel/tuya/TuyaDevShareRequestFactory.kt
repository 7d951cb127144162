/*
 * Creates a new TuyaDevShareRequest on every call, with nothing cached.
 */
package com.valvodex.devices.viewmodel.tuya

import com.valvodex.modular.request.tuya.TuyaDevShareRequest

private fun tuyaDevShareRequest() = TuyaDevShareRequest()
