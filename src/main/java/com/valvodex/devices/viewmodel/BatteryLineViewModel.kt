/*
 * Gives its screen one XmDeviceRequest, created with the view model.
 */
package com.valvodex.devices.viewmodel

import androidx.lifecycle.ViewModel
import com.valvodex.modular.request.xm.XmDeviceRequest

class BatteryLineViewModel: ViewModel() {
    val xmDeviceRequest = XmDeviceRequest()
}
