/*
 * Starts the BLE device scan only after three checks pass in this order: a Bluetooth adapter
 * exists and is enabled, fine location permission is granted, and the GPS provider is on. A failed
 * check ends the call at that point. A disabled adapter triggers the system request to enable
 * Bluetooth. A disabled GPS provider opens a dialog whose buttons are handled by
 * AddTuyaCameraDialogClickListener(fragment, 1) and AddDeviceDismissListener(6). When all checks
 * pass, it cancels any running discovery, starts the view model's BLE scan with a
 * CheckAndScanBleCallback, and puts the search layout into its searching state.
 */
package com.valvodex.devices.fragment.adddev

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.content.ContextCompat
import com.valvodex.devices.R
import com.valvodex.modular.widget.CommonDialog

class BluetoothLocationCheckAction(private val fragment: AddTuyaCameraFragment) : Function0<Unit> {

    override fun invoke() {
        // 1. Check Bluetooth
        val bluetoothManager =
            fragment.activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val bluetoothAdapter = bluetoothManager?.adapter

        // A null manager, for example when the fragment has no activity, also leaves the adapter
        // null, so both cases return here with no prompt.
        if (bluetoothAdapter == null) {
            return // Bluetooth not supported
        }

        if (!bluetoothAdapter.isEnabled) {
            // The request uses code 1. This call does not wait for the user's answer, so the scan
            // only starts on a later invoke.
            fragment.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1)
            return
        }
        // 2. Check if Location permission is granted
        if (fragment.activity != null && ContextCompat.checkSelfPermission(
                fragment.activity!!, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // A missing permission returns without requesting it and without showing anything.
            return
        }

        // 3. Check if Location Services are enabled
        val locationManager =
            fragment.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager != null) {
            // Only the GPS provider is checked, so a device with only network location enabled
            // still gets the dialog. A null location manager skips both branches.
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            if (!isGpsEnabled) {
                // The negative slot carries the allow label and the positive slot carries the
                // cancel label.
                val builder = CommonDialog.Builder(
                    fragment.requireContext(), fragment.lifecycle
                )
                    .setTitle(fragment.getString(R.string.location_service_title))
                    .setMessage(fragment.getString(R.string.location_service_ble_message))
                    .setNegativeButton(
                        fragment.getString(R.string.allow),
                        AddTuyaCameraDialogClickListener(fragment, 1)
                    )
                    .setPositiveButton(
                        fragment.getString(com.calverex.sdk.log.R.string.cancel),
                        AddDeviceDismissListener(6)
                    )
                    .setWidthRatio(0.686f).create().show()
            } else {
                // Both Bluetooth and Location are ready
                // Try to scan Bluetooth
                bluetoothAdapter.cancelDiscovery()

                // Scan BLE first in the background
                fragment.tuyaViewModel.startScanBle(CheckAndScanBleCallback(fragment))

                // Already show loading icons while waiting for checkAndScanBle
                fragment.mBinding.layoutBleSearch.loading.visibility = View.VISIBLE
                // The loading state is set right after the scan starts, so it shows before the
                // callback reports anything.
                fragment.mBinding.layoutBleSearch.loading.playAnimation()
                fragment.mBinding.layoutBleSearch.ivSearchAgain.visibility = View.GONE
                fragment.mBinding.layoutBleSearch.tvSelectDevice.visibility = View.GONE
                fragment.mBinding.layoutBleSearch.tvSearching.visibility = View.VISIBLE
                fragment.mBinding.layoutBleSearch.research.visibility = View.GONE
            }
        }
    }
}
