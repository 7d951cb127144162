package com.valvodex.devices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.modular.http.bean.DeviceExpands
import com.valvodex.modular.http.bean.XmDeviceInfo
import com.valvodex.modular.request.xm.XmDeviceRequest
import com.valvodex.modular.utils.RegionUtils

/**
 * The solar charging chart: asks the XM cloud for [days] days of charging before [now]; the reply
 * arrives on xmRequest.batteryLine or xmRequest.batteryError.
 */
class SolarChargingLineViewModel : ViewModel() {
    val xmRequest = XmDeviceRequest()
    val deviceInfoLive = MutableLiveData<XmDeviceInfo>()
    val deviceExpandsLive = MutableLiveData<DeviceExpands>()

    fun getSolarCharge(devSn: String, productId: String, days: Int, now: Long) {
        val startTime = TimeUtils.startOfDayInDefaultZone(now - days * 24 * 60 * 60 * 1000L)
        xmRequest.getDeviceSolarChargingForLine(
            startTime, null, RegionUtils.getCurrentTimeZoneId(), devSn, productId, days
        )
    }
}
