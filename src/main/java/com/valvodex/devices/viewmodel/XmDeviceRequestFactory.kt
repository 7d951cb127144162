/*
 * Lazily creates one XmDeviceRequest on first access, reused afterwards.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.modular.request.xm.XmDeviceRequest

private val XmDeviceRequestFactory by lazy {
    XmDeviceRequest()
}
