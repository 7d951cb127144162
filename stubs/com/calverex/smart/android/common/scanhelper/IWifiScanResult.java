// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the answer of
// a Wi-Fi scan.
package com.calverex.smart.android.common.scanhelper;

public interface IWifiScanResult<T> {
    void onResult(T result);
}
