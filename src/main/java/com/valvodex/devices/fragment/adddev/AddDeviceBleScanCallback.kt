/*
 * Drives the fragment's BLE search panel from scan events. onScanStarted shows the loading
 * animation and the searching text, and hides the retry controls. Each onScanning result is
 * appended to the fragment's deviceDataList, which the adapter displays, and the whole list is
 * refreshed. onScanFinished stops the animation and brings the retry controls back. If the list is
 * still empty at the end, the view model's scan state is set to 1.
 */
package com.valvodex.devices.fragment.adddev

import android.annotation.SuppressLint
import android.view.View
import com.valvodex.modular.utils.AppLog
import com.xm.ble.callback.BleScanCallback
import com.xm.ble.data.BleDevice

class AddDeviceBleScanCallback(private val fragment: AddDeviceFragment) : BleScanCallback() {

    /**
     * Only defers to the base class and adds nothing.
     */
    override fun onLeScan(bleDevice: BleDevice) {
        super.onLeScan(bleDevice)
    }

    override fun onScanFinished(scanResultList: List<BleDevice>) {
        AppLog.debug("结束了扫描蓝牙")
        fragment.mBinding.layoutBleSearch.loading.cancelAnimation()
        fragment.mBinding.layoutBleSearch.loading.visibility = View.INVISIBLE
        fragment.mBinding.layoutBleSearch.ivSearchAgain.visibility = View.VISIBLE
        fragment.mBinding.layoutBleSearch.tvSearching.visibility = View.GONE
        fragment.mBinding.layoutBleSearch.research.visibility = View.VISIBLE
        // The check uses the fragment's accumulated list, so a scan that finds nothing after
        // earlier results were stored does not set the state.
        if (fragment.deviceDataList.isEmpty()) {
            fragment.viewModel.setScanState(1)
        }
    }

    override fun onScanStarted(success: Boolean) {
        AppLog.debug("扫描蓝牙：onScanStarted")
        fragment.mBinding.layoutBleSearch.loading.visibility = View.VISIBLE
        fragment.mBinding.layoutBleSearch.loading.playAnimation()
        fragment.mBinding.layoutBleSearch.ivSearchAgain.visibility = View.GONE
        // The select-device hint stays hidden until the first result arrives in onScanning.
        fragment.mBinding.layoutBleSearch.tvSelectDevice.visibility = View.GONE
        fragment.mBinding.layoutBleSearch.tvSearching.visibility = View.VISIBLE
        fragment.mBinding.layoutBleSearch.research.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onScanning(bleDevice: BleDevice) {
        AppLog.debug("扫描蓝牙：onScanning" + bleDevice.name)
        fragment.mBinding.layoutBleSearch.tvSelectDevice.visibility = View.VISIBLE
        fragment.mBinding.layoutBleSearch.rvBleList.visibility = View.VISIBLE
        fragment.deviceDataList.add(bleDevice)
        // bleAdapter is nullable; without it the device is still stored in the list.
        fragment.bleAdapter?.notifyDataSetChanged()
    }
}
