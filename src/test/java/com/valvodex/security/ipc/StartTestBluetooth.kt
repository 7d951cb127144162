package com.valvodex.security.ipc

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import device.XmCameraBluetooth
import device.XmDevice
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's Bluetooth for the start's XM camera stand-ins (Robolectric emulates the platform's
 * Bluetooth): the phone's Bluetooth and location are on and the app may use them (and nearby Wi-Fi); the camera's Bluetooth side
 * (XmCameraBluetooth) advertises to the LE scans and accepts a GATT connection: its service is
 * discovered, its notify characteristic may notify, what the app writes to it reaches the camera
 * and the camera's notifications reach the app on the main thread. The secured Wi-Fi network the camera sees,
 * Home, has the password WIFI_PASSWORD.
 */
object StartTestBluetooth {
    const val WIFI_PASSWORD = "secret12"

    /** The phone's Bluetooth and location are on, and the app may use them and see the Wi-Fi networks nearby. */
    fun on() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        listOf(BluetoothAdapter.getDefaultAdapter(), app.getSystemService(BluetoothManager::class.java).adapter).forEach { shadowOf(it).setEnabled(true) }
    }

    /**
     * The camera advertises: the LE scans see it, those that run (on the platform a scan without filters
     * sees every device; Robolectric's scanner gives its results to matching filters only) and later ones.
     */
    fun advertise(camera: XmDevice) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val side = XmCameraBluetooth(camera, WIFI_PASSWORD)
        val device = adapter.getRemoteDevice(side.address())
        shadowOf(device).setName(side.name())
        shadowOf(device).setGattConnectionInterceptor { gatt -> connect(side, gatt) }
        val result = ScanResult(device, ScanRecord.parseFromBytes(side.advertisement()), -50, SystemClock.elapsedRealtimeNanos())
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.activeScans.filter { it.scanFilters().isNullOrEmpty() }.forEach {
            it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
    }

    private fun connect(side: XmCameraBluetooth, gatt: BluetoothGatt) {
        val host = shadowOf(gatt)
        val service = side.service()
        host.addDiscoverableService(service)
        val notify = service.getCharacteristic(XmCameraBluetooth.NOTIFY)
        host.allowCharacteristicNotification(notify)
        val app = host.gattCallback
        val main = Handler(Looper.getMainLooper())
        side.connected { packet -> main.post { notify.value = packet; app.onCharacteristicChanged(gatt, notify, packet) } }
        host.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                app.onConnectionStateChange(gatt, status, newState)

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(gatt, descriptor, status)

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                if (characteristic.uuid == XmCameraBluetooth.WRITE) side.written(characteristic.value)
                app.onCharacteristicWrite(gatt, characteristic, status)
            }
        })
        main.post { host.notifyConnection(gatt.device.address) }
    }
}
