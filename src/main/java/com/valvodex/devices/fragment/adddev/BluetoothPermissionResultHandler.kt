package com.valvodex.devices.fragment.adddev

import com.valvodex.baseuslibrary.extension.safeRun

/**
 * On true, checks Bluetooth and location, then starts the BLE scan.
 */
class BluetoothPermissionResultHandler(private val fragment: AddTuyaCameraFragment) :
    Function1<Boolean?, Unit> {

    override fun invoke(aBoolean: Boolean?) {
        // A false result does nothing. A true one runs the Bluetooth and location checks.
        if (aBoolean!!) {
            fragment.safeRun { BluetoothLocationCheckAction(this).invoke() }
        }
    }
}
