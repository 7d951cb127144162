/*
 * Reports whether a scanned device supports this pre-control and can send a wake advertisement to
 * a MAC address. The flash, off, on, reverse and sendData operations do nothing and return -1. The
 * advertisement transmitter is built only when first needed.
 */
package com.calverex.sdk.ble.core.prectrl

import com.calverex.sdk.ble.core.protocol.entity.SupportType
import com.calverex.sdk.bluetooth.BwAdvTransmitter
import com.calverex.smart.android.ble.IThingBleBeaconPreCtrl
import com.calverex.smart.android.ble.api.ScanDeviceBean

class BleWifiAdvPreControl : IThingBleBeaconPreCtrl {

    /**
     * Built by createBwAdvTransmitter on the first wake call, so a handler that is only asked
     * about support never creates one.
     */
    private val bwAdvTransmitter: BwAdvTransmitter by lazy { createBwAdvTransmitter() }

    override fun supportPreCtrl(bean: ScanDeviceBean?): Boolean {
        // A null bean or a null flag gives false.
        return bean?.flag?.let { SupportType.isSupportBW(it) } ?: false
    }

    override fun flash(bean: ScanDeviceBean?, times: Int, timeout: Long): Int {
        return -1
    }

    override fun off(bean: ScanDeviceBean?, timeout: Long): Int {
        return -1
    }

    override fun on(bean: ScanDeviceBean?, timeout: Long): Int {
        return -1
    }

    override fun reverse(bean: ScanDeviceBean?, timeout: Long): Int {
        return -1
    }

    override fun sendData(bean: ScanDeviceBean?, data: ByteArray?, timeout: Long): Int {
        return -1
    }

    fun wake(mac: String, timeout: Long) {
        // The fixed 3 and the caller's timeout are passed on, and wake returns nothing.
        bwAdvTransmitter.sendAdv(mac, 3, timeout = timeout)
    }

}
